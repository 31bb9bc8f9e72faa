package jalberia.mestaches.inscription;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import jalberia.mestaches.BaseCreation;
import jalberia.mestaches.Divers;

public class InsertionSql {



    private SQLiteDatabase bdd;
    private String key;

    public InsertionSql(String clef) {
        VuElmnt vu = new VuElmnt();
        BaseCreation maBaseSQLite = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
        this.key=clef;
        bdd = maBaseSQLite.getWritableDatabase();
    }

    public void inscription(VarFormInscript formulaire){

        Divers divers = new Divers();
        divers.IsInscrit(new VuElmnt().getContext());

        ContentValues value = new ContentValues();
        value.put("mdp",formulaire.getMdp());
        value.put("mail",formulaire.getMail());
        value.put("pseudo",formulaire.getPseudo());
        Integer etat=0;
        value.put("etat",etat);
        value.put("anniv",etat);
        value.put("clef",Integer.valueOf(-1));
        bdd.insert("membre", null, value);
    }

    public void connexion(VarFormConnect formulaire){

        Divers divers = new Divers();
        divers.IsInscrit(new VuElmnt().getContext());

        ContentValues value = new ContentValues();
        value.put("mdp",formulaire.getMdp());
        value.put("mail",formulaire.getMail());
        value.put("sex","no");
        value.put("pseudo","no");
        Integer etat=0;
        value.put("etat",etat);
        value.put("anniv",etat);
        value.put("clef",Integer.valueOf(-1));

        bdd.insert("membre", null, value);
    }
}
