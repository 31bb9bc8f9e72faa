/*
 * Starts a cloud action. It records the calling activity type through VuElmnt.setType and makes
 * sure the membre table exists. It then chooses a dialog: offline shows the no-web warning, online
 * but unregistered shows the connect dialog, and registered shows the save dialog for type 0 or
 * the update dialog for any other value.
 */
package jalberia.mestaches.cloud.traitement;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import jalberia.mestaches.BaseCreation;
import jalberia.mestaches.Divers;
import jalberia.mestaches.R;
import jalberia.mestaches.StringApp;
import jalberia.mestaches.fenetre.vu.FenetrePerso;
import jalberia.mestaches.inscription.VuElmnt;

public class Main {
    public Main(Context cnt,int ds_quelleActivite){
        VuElmnt.setType(ds_quelleActivite);
        BaseCreation b = new BaseCreation(cnt, "taches.db", null, Divers.dbVersion);//cree table membre si pas creee
        SQLiteDatabase bdd = b.getWritableDatabase();
        // "if not exists" makes repeated calls harmless when the table is already there.
        bdd.execSQL("create table if not exists membre(mdp text,mail text,id_not text,pseudo text,sex INTEGER ,etat INTEGER ,anniv INTEGER ,clef INTEGER PRIMARY KEY AUTOINCREMENT );");
        bdd.close();
        Divers div=new Divers();
        if(div.isConnect(cnt))
            if(div.IsInscrit(cnt)){
                FenetrePerso fen=new FenetrePerso(cnt,(Activity) cnt);
                if(ds_quelleActivite==0)fen.fenSauve();
                else fen.fenAJours();
            }
            else new FenetrePerso(cnt,(Activity) cnt).fenConnect();
        else new FenetrePerso(cnt,(Activity) cnt).fenSimpleFermer(StringApp.getNoWebTitre(),StringApp.getNoWebContent(), R.drawable.warning);
    }
}
