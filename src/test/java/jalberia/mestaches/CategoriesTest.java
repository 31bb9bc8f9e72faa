/*
 * Robolectric tests that drive category handling through the running activity. They cover adding
 * through the add window, filtering the day list by choosing a category, and deleting a category.
 * A category is chosen from the action bar menu, the summary window or a press on the menu button.
 * Helpers type a name into the shared tache field and press Ajouter, and find action bar entries
 * by exact title.
 */
package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

/** Catégories: ajout, choix, suppression. */
public class CategoriesTest extends Essai {

    /**
     * act.m is read after idling the main looper for 100 ms, the delay the action bar needs to
     * build its menu, and the helper fails if it is still absent.
     */
    private Menu menu() {
        // La barre d'action crée son menu à la prochaine image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(act.m);
        return act.m;
    }

    /**
     * Matches titles exactly and calls the activity's item handler directly; a title not found
     * fails the test.
     */
    private void choisitDansLeMenu(String titre) {
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(titre)) {
                act.onOptionsItemSelected(menu.getItem(i));
                return;
            }
        throw new AssertionError("pas dans le menu: " + titre);
    }

    private void nomme(String nom) {
        ((EditText) act.findViewById(R.id.tache)).setText(nom);
        clic("Ajouter");
    }

    /**
     * An empty name and Général, the category onCreate inserts, are both refused before Maison is
     * saved and the window closes.
     */
    @Test
    public void ajouterUneCategorieRefuseLeVideEtLeDoublon() {
        demarre();
        clic("Fermer");
        choisitDansLeMenu("ajouter catégorie");
        assertTrue(fenetreOuverte());
        nomme("");
        alerte(StringApp.getCateOblg());
        nomme("Général");
        alerte(StringApp.getCatModif());
        nomme("Maison");
        alerte(StringApp.getCateSave());
        assertFalse(fenetreOuverte());
        choisitDansLeMenu("Maison");
        assertEquals("Catégorie: Maison", texte(R.id.catgre));

        // Adding from the main menu leaves that menu showing instead. The activity is then
        // restarted so the action bar menu is built again and lists Jardin.
        menu(StringApp.getAjouteCategories());
        nomme("Jardin");
        assertEquals("le menu principal revient", Divers.formateStr(StringApp.getMenu(), 0), texte(R.id.fenTitre));
        demarre();
        menu();
        choisitDansLeMenu("Jardin");
        assertEquals("Catégorie: Jardin", texte(R.id.catgre));
    }

    @Test
    public void choisirUneCategorieFiltreLaListe() {
        demarre();
        clic("Fermer");
        choisitDansLeMenu("ajouter catégorie");
        nomme("Maison");
        // partout is added under Général, so it must disappear once Maison is chosen and come back
        // under Général.
        ajouteTaches("partout");
        choisitDansLeMenu("Maison");
        assertEquals(List.of(), lignes());
        ajouteTaches("chez soi");
        assertEquals(List.of("chez soi"), lignes());
        assertNotNull("le titre prend la couleur de la catégorie", vue(R.id.catgre).getPaint().getShader());

        act.findViewById(R.id.sommaire).performClick();
        clic(act.findViewById(R.id.fenetre), "Général");
        assertFalse(fenetreOuverte());
        assertEquals("Catégorie: Général", texte(R.id.catgre));
        assertEquals(List.of("partout", "chez soi"), lignes());
        vue(R.id.catgre).performClick();
        assertFalse("rien à supprimer sous Général", fenetreOuverte());

        // A 600 ms press on the menu button here opens the category list, while the zero-length
        // press in menu() opens the main menu.
        appui(act.findViewById(R.id.menu_f), 600);
        clic(act.findViewById(R.id.fenetre), "Maison");
        assertEquals("Catégorie: Maison", texte(R.id.catgre));
        assertEquals(List.of("chez soi"), lignes());
        choisitDansLeMenu("Général");
        vue(R.id.catgre).performClick();
        assertFalse("rien à supprimer sous Général", fenetreOuverte());
    }

    /**
     * Deleting Maison through its title moves its task to Général in the database and removes the
     * category row. Touching the title under Général opens nothing and leaves that row in place.
     */
    @Test
    public void supprimerUneCategorieRendSesTachesAGeneral() {
        demarre();
        clic("Fermer");
        choisitDansLeMenu("ajouter catégorie");
        nomme("Maison");
        choisitDansLeMenu("Maison");
        ajouteTaches("chez soi");
        clic("Catégorie: Maison");
        clic(Divers.formateStr(StringApp.getSupprimer().toLowerCase(), 0));
        alerte(StringApp.getAlrCatSup());
        assertEquals("Catégorie: Général", texte(R.id.catgre));
        assertEquals(List.of("chez soi"), lignes());
        Cursor c = base().rawQuery("select categorie from TachesCrs", null);
        c.moveToFirst();
        assertEquals("Général", c.getString(0));
        c.close();
        assertEquals(0, new BaseCreation(act, "taches.db", null, Divers.dbVersion).compteTable("categorie", "cat=?", new String[]{"Maison"}, base()));

        vue(R.id.catgre).performClick();
        assertFalse("Général ne se supprime pas", fenetreOuverte());
        assertEquals(1, new BaseCreation(act, "taches.db", null, Divers.dbVersion).compteTable("categorie", "cat=?", new String[]{"Général"}, base()));
    }
}
