/*
 * Robolectric tests of the account flow against the local account server. They cover sign-up with
 * field checks and a failing server, login after logout, and logout from the save window and from
 * the menu. They also check that the push token reaches the server, that a pushed message becomes
 * a notification, and that the connection label follows network changes. compte looks up an
 * account on the server by the mail as Divers.cryptage encodes it. mdpGarde reads the password
 * kept in the local membre table.
 */
package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jalberia.mestaches.notifi.MyGcmListnerService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Le compte: inscription, connexion, déconnexion, messages poussés, réseau. */
public class CompteTest extends Essai {

    /**
     * Background tasks are drained after each test so a late server reply does not land in the
     * next one.
     */
    @After
    public void fin() {
        attendFond();
    }

    private String nonConnecte() {
        return act.getString(R.string.Nconnecte);
    }

    /** Le mot de passe que la base locale garde pour le compte. */
    private String mdpGarde() {
        // Reads the last row the query returns from membre.
        Cursor c = base().rawQuery("select mdp from membre", null);
        c.moveToLast();
        String mdp = c.getString(0);
        c.close();
        return mdp;
    }

    private static Map<String, String> compte(String mail) {
        return serveur.getCompte(Divers.cryptage(mail, false));
    }

    /**
     * Checks run in order: missing fields, mismatched passwords, a server error, then a real
     * sign-up.
     */
    @Test
    public void inscriptionCreeLeCompte() {
        demarre();
        clic("Fermer");
        menu(StringApp.getInscription());
        formulaire("j17@essai.fr", "", "");
        bouton(StringApp.getInscription());
        alerte(StringApp.getTsChpOblgtre());
        formulaire("j17@essai.fr", "secret", "autre");
        bouton(StringApp.getInscription());
        alerte(StringApp.getMdpIdentique());
        formulaire("j17@essai.fr", "secret", "secret");
        // Un serveur qui répond par une erreur (404) n'inscrit pas.
        Variables.domaine = serveur.getDomaine() + "absent/";
        // The domain now points at a path the local server does not serve, so the request fails
        // and the label stays on not connected.
        bouton(StringApp.getInscription());
        attendFond();
        assertEquals(nonConnecte(), texte(R.id.conn));
        assertFalse(new Divers().IsInscrit(act));
        // Restoring the domain before retrying lets the same form succeed.
        Variables.domaine = serveur.getDomaine();
        bouton(StringApp.getInscription());
        attend(() -> texte(R.id.conn).equals("j17@essai.fr"));
        alerte(StringApp.getInscriptTrue());
        assertEquals("secret", compte("j17@essai.fr").get("mdp"));
        // The server holds the plain password, while the local copy must not contain it.
        assertFalse("le mot de passe n'est gardé que haché", mdpGarde().contains("secret"));
    }

    /**
     * Signing up again with a known mail is refused as already associated. A wrong password leaves
     * the user logged out, and the right one logs in.
     */
    @Test
    public void connexionApresDeconnexionDuChargement() {
        demarre();
        clic("Fermer");
        inscrit("j18@essai.fr");
        menu(StringApp.getCharge());
        bouton(StringApp.getDeconnect());
        assertEquals(nonConnecte(), texte(R.id.conn));
        bouton("Fermer");
        menu(StringApp.getInscription());
        formulaire("j18@essai.fr", "secret", "secret");
        bouton(StringApp.getInscription());
        attend(() -> montre(StringApp.getDejaAssoce()));
        bouton("Fermer");
        menu(StringApp.getConnexion());
        formulaire("j18@essai.fr", "faux", null);
        bouton(StringApp.getConnexion());
        attend(() -> montre(StringApp.getfalseConnect()));
        assertEquals(nonConnecte(), texte(R.id.conn));
        formulaire("j18@essai.fr", "secret", null);
        bouton(StringApp.getConnexion());
        attend(() -> texte(R.id.conn).equals("j18@essai.fr"));
        assertTrue(new Divers().IsInscrit(act));
        assertFalse("le mot de passe n'est gardé que haché", mdpGarde().contains("secret"));
    }

    /**
     * Logs out by two paths: first the button in the save window, then the main menu entry, which
     * also shows the logout alert.
     */
    @Test
    public void deconnexionParLaSauvegardeEtLeMenu() {
        demarre();
        clic("Fermer");
        inscrit("j19@essai.fr");
        menu(StringApp.getSauvegarder());
        bouton(StringApp.getDeconnect());
        assertEquals(nonConnecte(), texte(R.id.conn));
        formulaire("j19@essai.fr", "secret", null);
        bouton(StringApp.getConnexion());
        attend(() -> texte(R.id.conn).equals("j19@essai.fr"));
        bouton("Fermer");
        menu(StringApp.getDeconnect());
        bouton(StringApp.getDeconnect());
        assertEquals(nonConnecte(), texte(R.id.conn));
        alerte(StringApp.getTrueDeconnect());
    }

    @Test
    public void leJetonVaAuServeurEtLeMessageOuvreLAppli() {
        demarre();
        clic("Fermer");
        MyGcmListnerService service = Robolectric.buildService(MyGcmListnerService.class).create().get();
        // The token is first stored under key in the fcmKey preferences; after sign-up it is
        // expected on the server as notifyKey.
        service.onNewToken("jeton-j27");
        assertEquals("jeton-j27", act.getSharedPreferences("fcmKey", Context.MODE_PRIVATE).getString("key", null));
        inscrit("j27@essai.fr");
        attend(() -> "jeton-j27".equals(compte("j27@essai.fr").get("notifyKey")));

        // A message with no notification part must post nothing. Exactly one notification
        // therefore comes from the second message, and touching it opens FullscreenActivity.
        service.onMessageReceived(new RemoteMessage()); // données seules: rien à montrer
        service.onMessageReceived(new RemoteMessage("Rappel", "Trois tâches aujourd'hui"));
        NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Rappel", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Trois tâches aujourd'hui", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent ouvre = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(FullscreenActivity.class.getName(), ouvre.getComponent().getClassName());
    }

    /**
     * Offline, the label keeps the mail but is struck through. Once a connected Wi-Fi network is
     * set, the same broadcast clears the strike.
     */
    @Test
    public void leReseauQuiChangeRafraichitLEtiquette() {
        demarre();
        clic("Fermer");
        inscrit("j28@essai.fr");
        horsLigne();
        // The broadcast is delivered on the main looper, so idling it lets the receiver update the
        // label before the assertions run.
        act.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("j28@essai.fr", texte(R.id.conn));
        assertTrue((vue(R.id.conn).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        act.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("j28@essai.fr", texte(R.id.conn));
        assertEquals(0, vue(R.id.conn).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
