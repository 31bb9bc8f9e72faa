package jalberia.mestaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Ajouter une tache (J2), à la voix (J3). */
public class TachesTest extends Essai {

    private void ajoute(String nom) {
        EditText chp = act.findViewById(R.id.tache);
        chp.setText(nom);
        clic("Ajouter");
    }

    @Test
    public void ajouteUneTacheDansLaCategorieChoisie() {
        demarre();
        clic("Fermer");
        appui(act.findViewById(R.id.ajouter), 0);
        assertTrue(fenetreOuverte());
        assertEquals(Divers.formateStr(new Divers().getFrCurrentDte(System.currentTimeMillis()), 0), texte(R.id.fenTitre));
        clic("Général");
        assertEquals("Général", texte(R.id.categorie));
        ajoute("Acheter du pain");
        alerte(StringApp.getTacheSave());
        assertEquals(List.of("Acheter du pain"), lignes());
        assertEquals("", texte(R.id.tache));
        RelativeLayout ligne = (RelativeLayout) ((LinearLayout) act.findViewById(R.id.res)).getChildAt(1);
        assertTrue(ligne.getChildAt(0).getBackground() instanceof Dessin);
    }

    @Test
    public void unNomVideEstRefuse() {
        demarre();
        clic("Fermer");
        appui(act.findViewById(R.id.ajoute_f), 0);
        ajoute("");
        alerte(StringApp.getTachOblg());
        assertEquals(List.of(), lignes());
        assertEquals(0, new BaseCreation(act, "taches.db", null, Divers.dbVersion).compteTable("TachesCrs", "", null, base()));
    }

    @Test
    public void unAppuiLongDicteUneTache() {
        demarre();
        clic("Fermer");
        appui(act.findViewById(R.id.ajouter), 600);
        ShadowActivity.IntentForResult demande = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, demande.intent.getAction());
        assertEquals(1, demande.requestCode);
        ArrayList<String> phrases = new ArrayList<>(List.of("appeler le médecin"));
        shadowOf(act).receiveResult(demande.intent, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, phrases));
        assertEquals(List.of("appeler le médecin"), lignes());
        assertFalse(fenetreOuverte());
    }
}
