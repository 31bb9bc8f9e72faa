package jalberia.mestaches;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import jalberia.mestaches.cloud.traitement.AjouteAutoTache;

/**
 * Ajoute à la base le texte d'un champ, comme catégorie ou comme tache; getValide dit si
 * l'ajout a eu lieu et getAlert le message à montrer.
 */
public class BaseInsertion {
    private boolean valide = false;
    private String alert;

    /**
     * Ajoute une catégorie avec une couleur au hasard; un nom vide ou déjà pris est refusé.
     */
    public BaseInsertion(SQLiteDatabase bdd, EditText chp) {
        String cat = chp.getText().toString();
        // The helper is used only for compteTable; the count runs on bdd.
        BaseCreation base = new BaseCreation(chp.getContext(), "taches.db", null, Divers.dbVersion);
        if (cat.equals("")) {
            alert = StringApp.getCateOblg();
        } else if (base.compteTable("categorie", "cat=?", new String[]{cat}, bdd) != 0) {
            alert = StringApp.getCatModif();
        } else {
            ContentValues values = new ContentValues();
            values.put("cat", cat);
            values.put("col", new Divers().CouleursAleatoire());
            bdd.insert("categorie", null, values);
            valide = true;
            alert = StringApp.getCateSave();
        }
    }

    /**
     * Ajoute une tache au jour de time dans la catégorie donnée, gereAlr étant sa fréquence, puis
     * l'envoie au serveur quand un compte est en ligne.
     */
    public BaseInsertion(SQLiteDatabase bdd, EditText chp, long time, String categorie, int gereAlr) {
        String tache = chp.getText().toString();
        // An empty name writes nothing and leaves valide false.
        if (tache.equals("")) {
            alert = StringApp.getTachOblg();
            return;
        }
        Divers divers = new Divers();
        // The same key is stored in TachesCrs and in Taches, and is passed on to AjouteAutoTache.
        String clef = divers.createKey();
        String dateStr = divers.getCurrentDte(time);

        ContentValues values = new ContentValues();
        values.put("timeTo", time);
        values.put("clef_tache", clef);
        values.put("tache", tache);
        values.put("dateStr", dateStr);
        values.put("position", 0);
        // supprimer2 0 marks the task as live; AlarmeFenetre only lists such rows.
        values.put("supprimer2", 0);
        values.put("importance", gereAlr);
        values.put("categorie", categorie);
        // rowId is the clef of the new row, or -1 if the insert failed. It is narrowed to int
        // below.
        long rowId = bdd.insert("TachesCrs", null, values);

        // Une description par nom de tache: un nom déjà connu garde la sienne.
        ContentValues desc = new ContentValues();
        desc.put("tache", tache);
        desc.put("desc", "");
        desc.put("clef", clef);
        bdd.insertWithOnConflict("Taches", null, desc, SQLiteDatabase.CONFLICT_IGNORE);

        AjouteAutoTache auto = new AjouteAutoTache(tache, clef, time, dateStr, categorie, (int) rowId, gereAlr);
        valide = true;
        // The alert is the save message followed by the text returned by getAlr.
        alert = StringApp.getTacheSave() + auto.getAlr();
    }

    public boolean getValide() {
        return valide;
    }

    public String getAlert() {
        return alert;
    }
}
