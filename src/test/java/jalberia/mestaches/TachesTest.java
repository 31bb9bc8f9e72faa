/*
 * Robolectric tests of task handling: adding a task through the window or by voice, rejecting an
 * empty name, editing description, category and name, deleting to the trash and restoring,
 * emptying the trash and reversing the sort order. Results are checked on the page through
 * lignes() and textes(), and in the database through BaseCreation.compteTable() or direct queries
 * on TachesCrs. Some tests write rows directly, such as a trash entry on an older day, to reach
 * states that the interface would only produce over time.
 */
package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Ajouter une tache, à la voix, une tache, corbeille, tri. */
public class TachesTest extends Essai {

    /**
     * Types the name into the task field and presses Ajouter; an empty name is passed through
     * unchanged so that the refusal can be tested.
     */
    private void ajoute(String nom) {
        EditText chp = act.findViewById(R.id.tache);
        chp.setText(nom);
        clic("Ajouter");
    }

    private String corbeilleDuJour() {
        // Header of today's trash group: the trash label, a space and today's date string.
        return StringApp.getCorbeille() + " " + new Divers().getCurrentDte(System.currentTimeMillis());
    }

    @Test
    public void ajouteUneTacheDansLaCategorieChoisie() {
        demarre();
        clic("Fermer");
        // A press held for 0 ms opens the add window titled with today's date; a 600 ms press
        // below starts dictation instead.
        appui(act.findViewById(R.id.ajouter), 0);
        assertTrue(fenetreOuverte());
        assertEquals(Divers.formateStr(new Divers().getFrCurrentDte(System.currentTimeMillis()), 0), texte(R.id.fenTitre));
        clic("Général");
        assertEquals("Général", texte(R.id.categorie));
        ajoute("Acheter du pain");
        alerte(StringApp.getTacheSave());
        assertEquals(List.of("Acheter du pain"), lignes());
        assertEquals("", texte(R.id.tache));
        // The new task is child 1 of the results list, and its first child is drawn by a Dessin
        // background.
        RelativeLayout ligne = (RelativeLayout) ((LinearLayout) act.findViewById(R.id.res)).getChildAt(1);
        assertTrue(ligne.getChildAt(0).getBackground() instanceof Dessin);
        // The main looper runs for 100 ms so that layout completes before sizes and positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (View v : new View[] {ligne, act.findViewById(R.id.ajoute_f)}) {
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            // Each view must have a height and end within the window, so the new row and the add
            // panel are not pushed off screen.
            assertTrue(v.getHeight() > 0 && xy[1] + v.getHeight() <= act.getWindow().getDecorView().getHeight());
        }
    }

    @Test
    public void unNomVideEstRefuse() {
        demarre();
        clic("Fermer");
        appui(act.findViewById(R.id.ajoute_f), 0);
        ajoute("");
        alerte(StringApp.getTachOblg());
        assertEquals(List.of(), lignes());
        // The refusal leaves no row in TachesCrs, not only nothing shown on the page.
        assertEquals(0, new BaseCreation(act, "taches.db", null, Divers.dbVersion).compteTable("TachesCrs", "", null, base()));
    }

    @Test
    public void unAppuiLongDicteUneTache() {
        demarre();
        clic("Fermer");
        appui(act.findViewById(R.id.ajouter), 600);
        ShadowActivity.IntentForResult demande = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, demande.intent.getAction());
        // Dictation is started for a result with request code 1, which the activity handles when
        // the result arrives.
        assertEquals(1, demande.requestCode);
        ArrayList<String> phrases = new ArrayList<>(List.of("appeler le médecin"));
        // The recognizer result holds a single phrase; it is added as a task directly, with no
        // window left open.
        shadowOf(act).receiveResult(demande.intent, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, phrases));
        assertEquals(List.of("appeler le médecin"), lignes());
        assertFalse(fenetreOuverte());
    }

    @Test
    public void laFenetreDUneTacheModifieDescriptionCategorieEtNom() {
        demarre();
        clic("Fermer");
        menu(StringApp.getAjouteCategories());
        ((EditText) act.findViewById(R.id.tache)).setText("Travail");
        clic("Ajouter");
        clic("Fermer");
        ajouteTaches("lire");

        clic("lire");
        // The task window title shows the name with its first letter capitalised.
        assertEquals("Lire", texte(R.id.fenTitre));
        assertEquals(StringApp.getDesc(), texte(R.id.suppTch));
        clic(StringApp.getDesc());
        ((EditText) act.findViewById(R.id.modifDesc)).setText("chapitre 3");
        act.findViewById(R.id.valideDesc).performClick();
        assertEquals("chapitre 3", texte(R.id.suppTch));
        // Building a Tache from the name reads the stored description back, so the change reached
        // the database.
        assertEquals("chapitre 3", new Tache("lire", act).getDesc());

        clic("Catégorie: Général");
        assertEquals(View.VISIBLE, act.findViewById(R.id.modifCatScro).getVisibility());
        clic("Travail");
        assertEquals("Catégorie: Travail", texte(R.id.catSup));
        assertEquals(View.GONE, act.findViewById(R.id.modifCatScro).getVisibility());
        Cursor c = base().rawQuery("select categorie from TachesCrs where tache=?", new String[]{"lire"});
        c.moveToFirst();
        // The category change is written to the categorie column of the task row.
        assertEquals("Travail", c.getString(0));
        c.close();

        clic("Fermer");
        clic("lire");
        // Modifier closes the window and turns the task's row into an editable field; child 1 of
        // that field's parent confirms the new name.
        clic("Modifier");
        assertFalse(fenetreOuverte());
        EditText renomme = (EditText) trouve(act.findViewById(R.id.res), "lire");
        renomme.setText("relire");
        ((LinearLayout) renomme.getParent()).getChildAt(1).performClick();
        assertEquals(List.of("relire"), lignes());
        // Renaming keeps the description, so the description follows the task under its new name.
        assertEquals("chapitre 3", new Tache("relire", act).getDesc());

        // Le nom d'une autre tache est refusé: rien n'est renommé.
        ajouteTaches("écrire");
        clic("relire");
        clic("Modifier");
        renomme = (EditText) trouve(act.findViewById(R.id.res), "relire");
        renomme.setText("écrire");
        ((LinearLayout) renomme.getParent()).getChildAt(1).performClick();
        // The refusal shows the getTachModif() alert, and the task keeps its name and description.
        alerte(StringApp.getTachModif());
        assertTrue(lignes().contains("relire"));
        assertEquals("chapitre 3", new Tache("relire", act).getDesc());
    }

    @Test
    public void supprimerMetALaCorbeilleDuJourEtActiverRend() {
        demarre();
        clic("Fermer");
        ajouteTaches("laver", "ranger");
        clic("laver");
        clic("Supprimer");
        assertFalse(fenetreOuverte());
        List<String> page = textes(act.findViewById(R.id.res));
        // The page text is used as the failure message; the trash header must come after the live
        // task, and the deleted task after the header.
        assertTrue(page.toString(), page.indexOf(corbeilleDuJour()) > page.indexOf("ranger"));
        assertTrue(page.indexOf("laver") > page.indexOf(corbeilleDuJour()));
        clic("laver");
        clic("Activer");
        assertFalse(textes(act.findViewById(R.id.res)).contains(corbeilleDuJour()));
        // Activer removes today's trash header and leaves no row marked supprimer2 = 1.
        assertEquals(0, new BaseCreation(act, "taches.db", null, Divers.dbVersion).compteTable("TachesCrs", "supprimer2=1", null, base()));
    }

    @Test
    public void laCorbeilleSeVideParJourOuToutEntiere() {
        demarre();
        clic("Fermer");
        ajouteTaches("vieux", "neuf", "reste");
        // Marks "vieux" as deleted on an older day, giving a second trash group that today's
        // emptying must not touch.
        base().execSQL("update TachesCrs set supprimer2=1, dateStr=? where tache=?", new Object[]{"01-01-2020", "vieux"});
        clic("neuf");
        clic("Supprimer");
        clic(corbeilleDuJour());
        // This entry, getLe() followed by today's date, empties only today's trash group.
        clic(StringApp.getLe() + new Divers().getCurrentDte(System.currentTimeMillis()));
        BaseCreation b = new BaseCreation(act, "taches.db", null, Divers.dbVersion);
        assertEquals(0, b.compteTable("TachesCrs", "tache=?", new String[]{"neuf"}, base()));
        assertEquals("la corbeille d'un autre jour reste", 1, b.compteTable("TachesCrs", "tache=?", new String[]{"vieux"}, base()));

        menu(StringApp.getCorb());
        // The trash view shows "Corbeille" in place of the date and lists only deleted tasks.
        assertEquals("Corbeille", texte(R.id.date));
        assertEquals(List.of("vieux"), lignes());
        clic(act.findViewById(R.id.res), "Corbeille");
        clic("Toutes");
        assertEquals(List.of(), lignes());
        // "Toutes" clears every deleted task, so only the live task "reste" remains in the table.
        assertEquals(1, b.compteTable("TachesCrs", "", null, base()));
        menu(StringApp.getNcorb());
        assertEquals(List.of("reste"), lignes());
    }

    @Test
    public void leTriInverseLOrdreEtDure() {
        demarre();
        clic("Fermer");
        act.findViewById(R.id.recule1).performClick();
        ajouteTaches("d'abord");
        act.findViewById(R.id.actuel).performClick();
        ajouteTaches("ensuite");
        assertEquals(List.of("d'abord", "ensuite"), lignes());
        menu(StringApp.getTrierNa());
        // The default order puts the task from the earlier day first; the menu entry reverses it.
        assertEquals(List.of("ensuite", "d'abord"), lignes());
        demarre();
        // The reversed order is still in place after a restart, so the choice is stored.
        assertEquals(List.of("ensuite", "d'abord"), lignes());
    }
}
