package jalberia.mestaches;

import android.view.View;

import org.junit.Test;

/**
 * Le démarrage de l'appli sous Robolectric, son hôte ici: `mvn -q test -Dtest=Demarrage`. Le
 * serveur de comptes de stubs/ tourne sur la boucle locale; l'écran est imprimé. Hors de la suite:
 * son nom ne finit pas par Test.
 */
public class Demarrage extends Essai {
    @Test
    public void demarrage() {
        // Les curseurs que l'appli laisse ouverts ne sont pas signalés ici.
        dalvik.system.CloseGuard.setEnabled(false);
        demarre();
        System.out.println("Date      : " + texte(R.id.date));
        System.out.println("Titre     : " + texte(R.id.catgre));
        System.out.println("Connexion : " + texte(R.id.conn));
        System.out.println("Liste     :");
        // Empty texts are skipped in the printout.
        for (String ligne : textes(act.findViewById(R.id.res))) if (!ligne.isEmpty()) System.out.println("  " + ligne);
        // The startup window is printed only when it is open.
        if (fenetreOuverte()) {
            System.out.println("Fenêtre   : " + texte(R.id.fenTitre));
            for (String ligne : textes(act.findViewById(R.id.fenContent))) System.out.println("  " + ligne);
            System.out.println("Boutons   : " + String.join(" | ", textes(act.findViewById(R.id.fenBut))));
        }
    }
}
