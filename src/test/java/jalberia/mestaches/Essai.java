package jalberia.mestaches;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jalberia.mestaches.inscription.VuElmnt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serveur.ServeurComptes;

/**
 * Base des essais: le serveur de comptes de stubs/ sur la boucle locale, l'activité démarrée
 * comme Android le fait, et de quoi toucher, attendre et lire l'écran.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Essai {
    /**
     * Static, so one stub server serves every test class; the null check keeps it from starting
     * twice.
     */
    protected static ServeurComptes serveur;
    protected FullscreenActivity act;

    @BeforeClass
    public static void serveur() throws IOException {
        if (serveur == null) serveur = ServeurComptes.demarre();
    }

    @Before
    public void remiseAZero() {
        // Static values that tests change are set back before each test.
        Variables.domaine = serveur.getDomaine();
        Variables.trieCorbeil = false;
        Variables.trieJours = false;
        Page.tamp = "-1";
        VuElmnt.setType(-1);
    }

    protected FullscreenActivity demarre() {
        // setup() runs the activity through create, start and resume, as Android does.
        act = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        // A condition that holds at once still idles the main looper once, so posted startup work
        // runs.
        attend(() -> true);
        return act;
    }

    /** Fait tourner la boucle principale jusqu'à ce que la condition tienne (tâches de fond comprises). */
    protected static void attend(BooleanSupplier condition) {
        // Gives up after 20 s with "condition jamais remplie".
        long fin = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition jamais remplie", System.nanoTime() < fin);
            // The sleep lets background threads make progress between idles.
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    protected static void horsLigne() {
        ConnectivityManager cm = (ConnectivityManager) new VuElmnt().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the app sees itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected SQLiteDatabase base() {
        return new BaseCreation(act, "taches.db", null, Divers.dbVersion).getWritableDatabase();
    }

    /** Un appui de la durée donnée (l'appli la mesure avec l'horloge réelle). */
    protected static void appui(View v, long duree) {
        // The down and up events share the down time t; the up is stamped t + duree. The real
        // sleep is needed because the app times the press itself.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        try { Thread.sleep(duree); } catch (InterruptedException e) { throw new RuntimeException(e); }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + duree, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected TextView vue(int id) {
        return act.findViewById(id);
    }

    protected String texte(int id) {
        return vue(id).getText().toString();
    }

    protected boolean fenetreOuverte() {
        return act.findViewById(R.id.fenetre).getVisibility() == View.VISIBLE;
    }

    /** Les textes de toutes les TextView sous la vue, dans l'ordre. */
    protected static List<String> textes(View v) {
        List<String> liste = new ArrayList<>();
        if (v instanceof TextView) liste.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) liste.addAll(textes(((ViewGroup) v).getChildAt(i)));
        return liste;
    }

    /** La TextView (bouton compris) qui montre ce texte sous la vue, ou null. */
    protected static TextView trouve(View v, String texte) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texte)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = trouve(((ViewGroup) v).getChildAt(i), texte);
                if (t != null) return t;
            }
        return null;
    }

    /** Touche ce qui montre ce texte, dans la fenêtre ouverte d'abord, puis dans l'écran. */
    protected void clic(String texte) {
        // A match inside the open window wins over the same text elsewhere on screen.
        clic(fenetreOuverte() && trouve(act.findViewById(R.id.fenetre), texte) != null
                ? act.findViewById(R.id.fenetre) : act.getWindow().getDecorView(), texte);
    }

    /** Touche ce qui montre ce texte sous la vue donnée. */
    protected static void clic(View dans, String texte) {
        TextView t = trouve(dans, texte);
        assertTrue("introuvable: " + texte, t != null);
        // Comme un doigt: le toucher va à la première vue qui l'écoute, en remontant.
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Les lignes de la liste du jour (hors en-têtes). */
    protected List<String> lignes() {
        List<String> liste = new ArrayList<>();
        ViewGroup res = act.findViewById(R.id.res);
        for (int i = 0; i < res.getChildCount(); i++)
            if (res.getChildAt(i) instanceof android.widget.RelativeLayout) liste.addAll(textes(res.getChildAt(i)));
        // Empty texts inside a row are dropped.
        liste.removeIf(String::isEmpty);
        return liste;
    }

    /** Ajoute ces taches au jour affiché par la fenêtre d'ajout, puis la ferme. */
    protected void ajouteTaches(String... noms) {
        // A 0 ms press on the add button opens the add window.
        appui(act.findViewById(R.id.ajouter), 0);
        for (String nom : noms) {
            ((EditText) act.findViewById(R.id.tache)).setText(nom);
            clic("Ajouter");
        }
        clic("Fermer");
    }

    /** Ouvre le menu principal et touche cette entrée. */
    protected void menu(String entree) {
        appui(act.findViewById(R.id.menu_f), 0);
        clic(entree);
    }

    /** La ligne d'alerte montre ce message (mis en forme par l'appli). */
    protected void alerte(String message) {
        String montre = String.join(" ", textes(act.findViewById(R.id.warning_recoit)));
        // Matched as a case-insensitive prefix, since the app formats messages and may append text
        // after them.
        assertTrue(montre, montre.toLowerCase().startsWith(message.toLowerCase()));
    }

    /** La ligne d'alerte montre-t-elle ce message (pour attendre une réponse du serveur). */
    protected boolean montre(String message) {
        return String.join(" ", textes(act.findViewById(R.id.warning_recoit))).toLowerCase().startsWith(message.toLowerCase());
    }

    /** Touche le bouton de la fenêtre ouverte qui porte ce texte (mis en forme comme l'appli le fait). */
    protected void bouton(String texte) {
        // Labels are looked up after formateStr(texte, 0), the form the app gives its buttons.
        TextView b = trouve(act.findViewById(R.id.fenBut), Divers.formateStr(texte, 0));
        assertTrue("pas de bouton: " + texte, b != null);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Remplit le formulaire de connexion (rMdp null) ou d'inscription ouvert. */
    protected void formulaire(String mail, String mdp, String rMdp) {
        ((EditText) act.findViewById(R.id.mailChp)).setText(mail);
        ((EditText) act.findViewById(R.id.mdpChp)).setText(mdp);
        if (rMdp != null) ((EditText) act.findViewById(R.id.rMdpChp)).setText(rMdp);
    }

    /** Inscrit ce mail (mot de passe "secret") par le menu et attend que l'étiquette de connexion le montre. */
    protected void inscrit(String mail) {
        appui(act.findViewById(R.id.menu_f), 0);
        clic(StringApp.getInscription());
        formulaire(mail, "secret", "secret");
        bouton(StringApp.getInscription());
        attend(() -> texte(R.id.conn).equals(mail));
    }

    /** Attend que les tâches de fond en série (requêtes, alertes) et leurs suites soient passées. */
    protected static void attendFond() {
        // Each round queues a marker behind the tasks already queued and waits for it. Three
        // rounds cover tasks whose follow-up queues more tasks.
        for (int i = 0; i < 3; i++) {
            java.util.concurrent.CountDownLatch fait = new java.util.concurrent.CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks in order, so the marker runs only after earlier tasks.
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(fait::countDown);
            attend(() -> fait.getCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
