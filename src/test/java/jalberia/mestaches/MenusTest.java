/*
 * Robolectric tests of the side menu, built on the shared Essai base class, which supplies
 * demarre(), clic(), menu(), texte() and the other helpers. Each test starts the activity, usually
 * dismisses the first window with "Fermer", then acts on buttons or menu entries and checks views,
 * started intents or stored values. Several tests call demarre() a second time and check again, so
 * a choice made earlier must still hold after the restart. Rows in TachesAdmin are edited by hand
 * between starts to reach states that would otherwise take days to arise.
 */
package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

/** Boutons du menu, design, analyse de connexion, note et politique, rappels. */
public class MenusTest extends Essai {

    @Test
    public void leBoutonDevBasculeLesBoutonsEtDure() {
        demarre();
        clic("Fermer");
        assertEquals(View.GONE, act.findViewById(R.id.hideMenu).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ajoute_f).getVisibility());
        // The dev button toggles two panels against each other: hideMenu goes from GONE to VISIBLE
        // while ajoute_f goes the other way.
        act.findViewById(R.id.dev).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.hideMenu).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.ajoute_f).getVisibility());
        // After the restart hideMenu is still visible and menu_f is hidden, so the dev choice has
        // been stored rather than held only in the views.
        demarre();
        assertEquals(View.VISIBLE, act.findViewById(R.id.hideMenu).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.menu_f).getVisibility());
    }

    @Test
    public void unDesignRedemarreLActiviteEtDure() {
        demarre();
        clic("Fermer");
        menu(StringApp.getDesign());
        clic(StringApp.getDesignDark());
        // Choosing a design finishes the activity and starts FullscreenActivity again, so the new
        // look applies on a fresh start.
        assertTrue(act.isFinishing());
        Intent relance = shadowOf(act).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), relance.getComponent().getClassName());
        demarre();
        // Child 0 of the result list is the entry shown when the page is empty; its text colour
        // shows whether the dark design took effect.
        TextView vide = (TextView) ((LinearLayout) act.findViewById(R.id.res)).getChildAt(0);
        assertEquals(Color.parseColor("#45f704"), vide.getCurrentTextColor());
        demarre();
        // A third start still reports design "1", so the choice persists beyond the start that
        // first applied it.
        assertEquals("1", Divers.getDesign());
    }

    @Test
    public void lAnalyseDeConnexionProposeCompteEtInscription() {
        demarre();
        clic("Fermer");
        act.findViewById(R.id.conn).performClick();
        assertEquals(Divers.formateStr(StringApp.getTitreAnalyse(), 0), texte(R.id.fenTitre));
        // The analysis window has one line for the internet check, one for the server and a
        // summary; the expected values are the ones this test setup produces.
        assertEquals(StringApp.getOk(), texte(R.id.internetOk));
        assertEquals(StringApp.getAucune(), texte(R.id.serveurOk));
        assertEquals(StringApp.getAnalyse3_1(), texte(R.id.resume));
        List<String> boutons = textes(act.findViewById(R.id.fenBut));
        assertEquals(List.of("Connexion", "Inscription", "Fermer"), boutons);
        clic("Inscription");
        // Choosing Inscription makes the rMdpChp view visible, which the connection form does not
        // show.
        assertEquals(View.VISIBLE, act.findViewById(R.id.rMdpChp).getVisibility());
    }

    @Test
    public void laNoteSeDemandeUneSemaineApresEtUneFois() {
        demarre();
        // 8 * 86400000 ms is eight days, so dateSys2 now falls more than a week in the past and
        // the next start asks for a rating.
        base().execSQL("update TachesAdmin set dateSys2=?", new Object[]{System.currentTimeMillis() - 8 * 86400000L});
        demarre();
        assertEquals(Divers.formateStr(StringApp.getTitreRate(), 0), texte(R.id.fenTitre));
        clic(Divers.formateStr(StringApp.butRate(), 0));
        // The rating button opens the store page for this package through a market: URI.
        assertEquals("market://details?id=jalberia.mestaches", shadowOf(act).getNextStartedActivity().getDataString());
        demarre();
        // On the next start no window opens, so the request is made only once.
        assertFalse(fenetreOuverte());
        menu(StringApp.getPoliticPrivacy());
        Intent lien = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, lien.getAction());
        assertEquals(StringApp.getLinkPol(), lien.getDataString());
    }

    @Test
    public void lesPanneauxDeRappelListentLesTaches() {
        demarre();
        clic("Fermer");
        LinearLayout jour = act.findViewById(R.id.sousMenu), avant = act.findViewById(R.id.sousMenu2);
        // Both reminder panels start empty: sousMenu holds today's tasks and sousMenu2 holds
        // earlier ones.
        assertEquals(0, jour.getChildCount() + avant.getChildCount());
        // recule1 moves back one day, so the first task added here belongs to yesterday and counts
        // as late.
        act.findViewById(R.id.recule1).performClick();
        ajouteTaches("en retard");
        act.findViewById(R.id.actuel).performClick();
        ajouteTaches("du jour");
        assertEquals(1, jour.getChildCount());
        assertEquals(1, avant.getChildCount());
        avant.getChildAt(0).performClick();
        assertEquals(Divers.formateStr(StringApp.getAuparavant(), 0), texte(R.id.fenTitre));
        // Each task in the reminder window is listed with a "-  " prefix.
        assertEquals(List.of("-  en retard"), textes(act.findViewById(R.id.affFen)));
        clic("Fermer");
        jour.getChildAt(0).performClick();
        assertEquals(List.of("-  du jour"), textes(act.findViewById(R.id.affFen)));

        // Moving dateSys to an older day makes the next demarre() count as the first start of a
        // new day.
        base().execSQL("update TachesAdmin set dateSys=?", new Object[]{"01-01-2020"});
        demarre();
        assertTrue("le premier démarrage du jour ouvre la liste du jour", fenetreOuverte());
        assertEquals(Divers.formateStr(StringApp.getToday(), 0), texte(R.id.fenTitre));
        assertEquals(List.of("-  du jour"), textes(act.findViewById(R.id.affFen)));
    }
}
