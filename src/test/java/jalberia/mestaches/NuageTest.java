/*
 * Robolectric tests of cloud sync, run against the ServeurComptes test server that the Essai base
 * exposes as serveur. Tests sign in, change tasks, menu options or account settings, wait with
 * attend() until the server holds the expected rows, and read the server back through auServeur(),
 * which encrypts the mail and decrypts task names with Divers.cryptage. Failure paths point
 * Variables.domaine at a path the server does not serve, then check that the error alert appears
 * and that the local value did not change. horsLigne() covers the case with no network, where the
 * save and load menus show the no-web window instead.
 */
package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import serveur.ServeurComptes;

/**
 * Le nuage: sauvegarde, chargement, fréquence, envois en fond, heures des
 * notifications, rappels par mail, message de l'équipe.
 */
public class NuageTest extends Essai {

    /**
     * Runs after every test and waits for background work, so requests a test started do not reach
     * the server during the next test.
     */
    @After
    public void fin() {
        attendFond();
    }

    /**
     * The server keys accounts and tasks by the encrypted mail and name, so every lookup encrypts
     * first; the false flag encrypts and true decrypts.
     */
    private static String crypte(String x) {
        return Divers.cryptage(x, false);
    }

    /** Les taches que le serveur garde pour ce mail, décodées. */
    private static List<String> auServeur(String mail) {
        List<String> noms = new ArrayList<>();
        // Each stored task map holds its name encrypted under "tache"; the names are decrypted so
        // they can be compared with plain text.
        for (Map<String, String> t : serveur.getTaches(crypte(mail))) noms.add(Divers.cryptage(t.get("tache"), true));
        return noms;
    }

    /** Le champ de la tache que le serveur garde pour ce mail, ou null. */
    private static String auServeur(String mail, String tache, String champ) {
        // The match compares encrypted forms, so it works only because cryptage gives the same
        // output for the same input.
        for (Map<String, String> t : serveur.getTaches(crypte(mail)))
            if (t.get("tache").equals(crypte(tache))) return t.get(champ);
        return null;
    }

    /**
     * A null typeface counts as not bold; otherwise only the BOLD bit of the style is checked.
     */
    private static boolean gras(TextView t) {
        return t.getTypeface() != null && (t.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    /**
     * Returns "" when no window is open, so the polls inside attend() can compare the title
     * without reading a closed window.
     */
    private String titre() {
        return fenetreOuverte() ? texte(R.id.fenTitre) : "";
    }

    @Test
    public void sauvegarderEnvoieToutesLesTaches() {
        demarre();
        clic("Fermer");
        ajouteTaches("Réserver le train");
        ajouteTaches("Rendre les livres");
        menu(StringApp.getSauvegarder());
        // Saving while not signed in first offers to sign in or register instead of sending
        // anything.
        assertEquals(List.of("Connexion", "Inscription", "Fermer"), textes(act.findViewById(R.id.fenBut)));
        bouton(StringApp.getInscription());
        formulaire("j20@essai.fr", "secret", "secret");
        bouton(StringApp.getInscription());
        attend(() -> texte(R.id.conn).equals("j20@essai.fr"));
        assertEquals(StringApp.getSauvegarde(), titre());
        // Registering alone sends no tasks; the server list stays empty until Sauvegarder is
        // pressed.
        assertEquals(List.of(), auServeur("j20@essai.fr"));
        bouton(StringApp.getSauvegarder());
        // Sending runs in the background, so the test polls until both tasks have arrived rather
        // than checking at once.
        attend(() -> auServeur("j20@essai.fr").size() == 2);
        assertTrue(auServeur("j20@essai.fr").containsAll(List.of("Réserver le train", "Rendre les livres")));
        attend(() -> montre(StringApp.gettrueSave()));
        assertFalse(fenetreOuverte());

        horsLigne();
        menu(StringApp.getSauvegarder());
        // Once offline, the same menu entry opens the no-web window instead of the save window.
        assertEquals(Divers.formateStr(StringApp.getNoWebTitre(), 0), titre());
    }

    @Test
    public void chargerAjouteCeQuiManqueIci() {
        demarre();
        clic("Fermer");
        inscrit("j21@essai.fr");
        String jour = new Divers().getCurrentDte(System.currentTimeMillis());
        SQLiteDatabase bdd = base();
        // The category is created together with the task so the load can be shown to restore the
        // category name as well.
        bdd.execSQL("insert into categorie(cat, col) values(?, ?)", new Object[]{"Jardin", "10,120,30"});
        bdd.execSQL("insert into TachesCrs(timeTo, clef_tache, tache, dateStr, position, supprimer2, importance, categorie)"
                + " values(?, ?, ?, ?, 0, 0, 0, ?)", new Object[]{System.currentTimeMillis(), "k21", "Tailler la haie", jour, "Jardin"});
        bdd.execSQL("insert into Taches(tache, desc, clef) values(?, ?, ?)", new Object[]{"Tailler la haie", "Avant l'hiver", "k21"});
        menu(StringApp.getSauvegarder());
        bouton(StringApp.getSauvegarder());
        // The server must hold the one task before the local rows are deleted; otherwise the load
        // would find nothing to bring back.
        attend(() -> auServeur("j21@essai.fr").size() == 1);
        // Ici, la tache, sa description et sa catégorie manquent (un autre téléphone).
        bdd.execSQL("delete from TachesCrs");
        bdd.execSQL("delete from Taches");
        bdd.execSQL("delete from categorie where cat=?", new Object[]{"Jardin"});

        menu(StringApp.getCharge());
        bouton(StringApp.getCharge());
        attend(() -> montre(StringApp.gettrueCharge()));
        // The load restores the task row, its description and its category, as the window for that
        // task then shows.
        assertEquals(List.of("Tailler la haie"), lignes());
        clic("Tailler la haie");
        assertEquals("Avant l'hiver", texte(R.id.suppTch));
        assertEquals(StringApp.getCategorie() + ": Jardin", texte(R.id.catSup));
        bouton("Fermer");

        // Rien de nouveau: rien n'est ajouté deux fois.
        menu(StringApp.getCharge());
        bouton(StringApp.getCharge());
        attend(() -> !fenetreOuverte());
        attendFond();
        assertEquals(List.of("Tailler la haie"), lignes());
        // After a second load the table still has one row, so tasks already present locally are
        // not inserted again.
        assertEquals(1, new BaseCreation(act, "taches.db", null, Divers.dbVersion).compteTable("TachesCrs", "", null, bdd));

        horsLigne();
        menu(StringApp.getCharge());
        assertEquals(Divers.formateStr(StringApp.getNoWebTitre(), 0), titre());
    }

    @Test
    public void auDemarrageLesTachesDuServeurReviennent() {
        demarre();
        clic("Fermer");
        inscrit("j21b@essai.fr");
        ajouteTaches("Payer le loyer");
        // Adding a task while signed in sends it without an explicit save; the test waits until it
        // reaches the server.
        attend(() -> auServeur("j21b@essai.fr").contains("Payer le loyer"));
        base().execSQL("delete from TachesCrs");
        demarre();
        // Clearing TachesCrs and restarting brings the task back from the server on startup.
        attend(() -> lignes().contains("Payer le loyer"));
    }

    @Test
    public void laFrequenceChoisieEstEnvoyeeEtGardee() {
        demarre();
        clic("Fermer");
        inscrit("j22@essai.fr");
        ajouteTaches("Arroser les plantes");
        clic("Arroser les plantes");
        // A new task starts with the "uneFois" repeat label.
        assertEquals(act.getString(R.string.uneFois), texte(R.id.repete));
        vue(R.id.repete).performClick();
        clic(act.getString(R.string.jours));
        attend(() -> act.getString(R.string.jours).equals(texte(R.id.repete)));
        // Choosing "jours" is stored on the server as importance "1".
        assertEquals("1", auServeur("j22@essai.fr", "Arroser les plantes", "importance"));
        // Un serveur qui répond par une erreur: rien ne change ici non plus.
        Variables.domaine = serveur.getDomaine() + "absent/";
        vue(R.id.repete).performClick();
        clic(act.getString(R.string.semaine));
        attendFond();
        alerte(StringApp.getNoWebTitre());
        // After the failed request the label is still "jours", both in the open window and, below,
        // after the task is opened again.
        assertEquals(act.getString(R.string.jours), texte(R.id.repete));
        bouton("Fermer");
        clic("Arroser les plantes");
        assertEquals(act.getString(R.string.jours), texte(R.id.repete));
    }

    @Test
    public void ajoutsEtCorbeilleArriventAuServeur() {
        String mail = "j23@essai.fr", tache = "Poster le courrier";
        demarre();
        clic("Fermer");
        inscrit(mail);
        ajouteTaches(tache);
        // A new task reaches the server with supprimer2 "0"; Supprimer sets it to "1" and Activer
        // sets it back to "0".
        attend(() -> "0".equals(auServeur(mail, tache, "supprimer2")));
        clic(tache);
        bouton(StringApp.getSupprimer());
        attend(() -> "1".equals(auServeur(mail, tache, "supprimer2")));
        clic(tache);
        bouton(StringApp.getActiver());
        attend(() -> "0".equals(auServeur(mail, tache, "supprimer2")));
        clic(tache);
        bouton(StringApp.getSupprimer());
        attend(() -> "1".equals(auServeur(mail, tache, "supprimer2")));
        // Today's trash header reads the trash label, a space and today's date string, as
        // corbeilleDuJour() builds in TachesTest.
        clic(StringApp.getCorbeille() + " " + new Divers().getCurrentDte(System.currentTimeMillis()));
        bouton(StringApp.getToutes());
        // Emptying the trash with "Toutes" removes the task from the server entirely, not just
        // marks it.
        attend(() -> auServeur(mail).isEmpty());
    }

    @Test
    public void lesHeuresDesNotificationsVontAuServeur() {
        demarre();
        clic("Fermer");
        inscrit("j24@essai.fr");
        menu(StringApp.getNotification());
        attend(() -> titre().equals(StringApp.getNotification()));
        TextView matin = trouve(act.findViewById(R.id.fenContent), StringApp.getMatin());
        // Before any choice, the morning entry is not bold; bold marks the current notification
        // time.
        assertFalse(gras(matin));
        clic(StringApp.getMatin());
        // Choosing the morning entry stores "0" in the account's notification field.
        attend(() -> "0".equals(serveur.getCompte(crypte("j24@essai.fr")).get("notification")));
        attend(() -> montre(StringApp.getTrueModif()));
        bouton("Fermer");
        menu(StringApp.getNotification());
        // The window is rebuilt after reopening, so the entries are found again before their style
        // is read.
        attend(() -> fenetreOuverte() && trouve(act.findViewById(R.id.fenContent), StringApp.getMatin()) != null);
        TextView matin2 = trouve(act.findViewById(R.id.fenContent), StringApp.getMatin());
        TextView soir = trouve(act.findViewById(R.id.fenContent), StringApp.getSoir());
        assertTrue(gras(matin2));
        assertFalse(gras(soir));
        Variables.domaine = serveur.getDomaine() + "absent/";
        clic(StringApp.getSoir());
        attendFond();
        alerte(StringApp.getNoWebTitre());
        // When the server call fails, the evening entry does not become bold, so the shown choice
        // follows only what the server accepted.
        assertFalse(gras(soir));
    }

    @Test
    public void lesRappelsParMailBasculent() {
        demarre();
        clic("Fermer");
        inscrit("j25@essai.fr");
        menu(StringApp.getMailNA());
        attend(() -> trouve(act.findViewById(R.id.fenContent), StringApp.getMailA()) != null);
        // While the window offers the getMailA entry, the account holds notMail "1"; clicking that
        // entry stores "0" and the offer switches to getMailNA.
        assertEquals("1", serveur.getCompte(crypte("j25@essai.fr")).get("notMail"));
        clic(StringApp.getMailA());
        attend(() -> trouve(act.findViewById(R.id.fenContent), StringApp.getMailNA()) != null);
        assertEquals("0", serveur.getCompte(crypte("j25@essai.fr")).get("notMail"));
        Variables.domaine = serveur.getDomaine() + "absent/";
        clic(StringApp.getMailNA());
        attendFond();
        alerte(StringApp.getNoWebTitre());
        // After the failed request the local flag stays off and the same entry is still offered.
        assertFalse(Divers.isNotMailActif());
        assertTrue(trouve(act.findViewById(R.id.fenContent), StringApp.getMailNA()) != null);
    }

    @Test
    public void leMessageDeLEquipeSeMontreUneFois() throws IOException {
        // Un serveur à part: un message gardé s'afficherait au démarrage des autres essais.
        ServeurComptes propre = ServeurComptes.demarre();
        try {
            Variables.domaine = propre.getDomaine();
            propre.ajouteMessage("Nouvelle version disponible");
            // The team message is shown on startup in a window titled with getAdminMess().
            demarre();
            attend(() -> titre().equals(Divers.formateStr(StringApp.getAdminMess(), 0)));
            assertTrue(textes(act.findViewById(R.id.fenContent)).contains("Nouvelle version disponible"));
            clic("Fermer");
            demarre();
            attendFond();
            // After it is closed once, the next start leaves it out.
            assertFalse("il ne revient pas", fenetreOuverte());
        } finally {
            // Stopping inside finally frees the separate server even when an assertion fails.
            propre.arrete();
        }
    }
}
