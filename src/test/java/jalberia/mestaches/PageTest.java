/*
 * Robolectric tests of the main page: the first start, moving between days, a one-day view, the
 * back key and the task counter. Expected headers are built with the same Divers date formatting
 * the page uses, offset from the current time in whole days of JOUR milliseconds. Day changes come
 * from the avance, recule and actuel buttons or from swipes sent to the date view through
 * glisse().
 */
package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

/** Démarrage, jours, un seul jour, retour, compteur. */
public class PageTest extends Essai {
    /**
     * Formats dates the same way the page does, so expected headers match exactly.
     */
    private final Divers divers = new Divers();
    /**
     * Milliseconds in a day: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long JOUR = 86400000L;

    private String entete(long decalage) {
        // Expected header for the day at now plus decalage; for example entete(-JOUR) is
        // yesterday's header.
        return divers.getFrCurrentDte(System.currentTimeMillis() + decalage);
    }

    /**
     * Sends a press at x = de and a release at x = a 100 ms later, both at y = 10, to the date
     * view; moving from 400 to 200 is a 200-pixel swipe to the left.
     */
    private void glisse(float de, float a) {
        View date = act.findViewById(R.id.date);
        long t = SystemClock.uptimeMillis();
        date.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, de, 10, 0));
        date.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, a, 10, 0));
    }

    @Test
    public void leDemarrageOuvreLaPageDuJourEtLAvisDeMiseAJour() {
        demarre();
        assertEquals(entete(0), texte(R.id.date));
        assertEquals("Catégorie: Général", texte(R.id.catgre));
        assertEquals(List.of(StringApp.getNoRes()), textes(act.findViewById(R.id.res)));
        assertEquals("Non connecté", texte(R.id.conn));
        assertTrue(fenetreOuverte());
        // The first start opens an update notice, and while it is open the add button is disabled.
        assertEquals("Mise à jour 5.1.2", texte(R.id.fenTitre));
        assertFalse(act.findViewById(R.id.ajouter).isEnabled());
        clic("Fermer");
        assertFalse(fenetreOuverte());
        assertTrue(act.findViewById(R.id.ajouter).isEnabled());
        demarre();
        assertFalse("l'avis ne se montre qu'une fois", fenetreOuverte());
    }

    @Test
    public void lesBoutonsEtLeGlissementChangentDeJour() {
        demarre();
        clic("Fermer");
        ajouteTaches("arroser");
        act.findViewById(R.id.avance1).performClick();
        assertEquals(entete(JOUR), texte(R.id.date));
        assertEquals("une tache ouverte suit les jours", List.of("arroser"), lignes());
        act.findViewById(R.id.avance).performClick();
        // From +1 day, avance lands on +8, so it jumps a full week.
        assertEquals(entete(8 * JOUR), texte(R.id.date));
        act.findViewById(R.id.recule).performClick();
        act.findViewById(R.id.recule1).performClick();
        // recule goes back seven days to +1 and recule1 goes back one more to today.
        assertEquals(entete(0), texte(R.id.date));
        act.findViewById(R.id.recule1).performClick();
        assertEquals(entete(-JOUR), texte(R.id.date));
        // The open task follows later days but does not appear on the day before it was added.
        assertEquals(List.of(), lignes());
        act.findViewById(R.id.actuel).performClick();
        assertEquals(entete(0), texte(R.id.date));
        glisse(400, 200);
        // A swipe to the left moves one day forward, and the reverse swipe below moves one day
        // back.
        assertEquals(entete(JOUR), texte(R.id.date));
        glisse(200, 400);
        assertEquals(entete(0), texte(R.id.date));
        glisse(200, 260);
        assertEquals("un glissement court ne change rien", entete(0), texte(R.id.date));
        // The ref button keeps the current day.
        act.findViewById(R.id.ref).performClick();
        assertEquals(entete(0), texte(R.id.date));
    }

    @Test
    public void unTamponDeDateMontreCeJourSeulement() {
        demarre();
        clic("Fermer");
        ajouteTaches("ce jour-ci");
        ajouteTaches("jeté");
        act.findViewById(R.id.recule1).performClick();
        ajouteTaches("la veille");
        act.findViewById(R.id.actuel).performClick();
        clic("jeté");
        clic("Supprimer");
        // The page lists yesterday's task first, then today's; the deleted task stays listed,
        // below today's trash header.
        assertEquals(List.of("la veille", "ce jour-ci", "jeté"), lignes());
        clic(divers.getCurrentDte(System.currentTimeMillis() - JOUR));
        // Clicking yesterday's date stamp keeps only that day's tasks and moves the header to
        // yesterday.
        assertEquals(List.of("la veille"), lignes());
        assertEquals(entete(-JOUR), texte(R.id.date));
        clic("Fermer");
        assertEquals(List.of("la veille", "ce jour-ci", "jeté"), lignes());
        assertEquals(entete(0), texte(R.id.date));
        // Clicking today's header among the results narrows the list to today's tasks, deleted
        // ones included.
        clic(act.findViewById(R.id.res), StringApp.getToday());
        assertEquals("la corbeille du jour reste sous son en-tête", List.of("ce jour-ci", "jeté"), lignes());
        assertTrue(textes(act.findViewById(R.id.res)).contains(StringApp.getCorbeille() + " " + divers.getCurrentDte(System.currentTimeMillis())));
    }

    @Test
    public void retourFermeLaFenetreOuverte() {
        demarre();
        assertTrue(fenetreOuverte());
        // Back closes the start notice and enables the add button again.
        act.onBackPressed();
        assertFalse(fenetreOuverte());
        assertTrue(act.findViewById(R.id.ajouter).isEnabled());
    }

    @Test
    public void leCompteurDitLesTachesVivantesDeLaPage() {
        demarre();
        clic("Fermer");
        assertEquals("0", texte(R.id.alert));
        ajouteTaches("un");
        ajouteTaches("deux");
        assertEquals("2", texte(R.id.alert));
        clic("un");
        clic("Supprimer");
        // The counter shows only live tasks on the page: two after adding, one once a task is
        // deleted.
        assertEquals("1", texte(R.id.alert));
        act.findViewById(R.id.recule1).performClick();
        // It counts the shown day only, so it is 0 on the previous day.
        assertEquals("0", texte(R.id.alert));
    }
}
