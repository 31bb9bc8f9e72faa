package jalberia.mestaches.messages.vu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jalberia.mestaches.BaseCreation;
import jalberia.mestaches.Divers;
import jalberia.mestaches.Variables;
import jalberia.mestaches.fenetre.vu.FenetrePerso;
import jalberia.mestaches.inscription.VuElmnt;
import jalberia.mestaches.notifi.InsertKey;

// Ouvre une fenêtre de dialogue si le champs « versionCode » de la base
// de données est inférieur au champs « versionCode » de la classe Variables
// et inscrit les champ « version » et « versionCode » de la base de données
// avec la valeur des champs des mêmes nom de la classe Variables.
// Ceci est pour informer l'utilisateur des modification lors de la mises à jour.
public class Message{
    // Vu dans son état dynamic
    private VuElmnt vu = new VuElmnt();

    // Constructeur
    public Message(){
        // Récupération des valeur depuis la base de donnée
        vu = new VuElmnt();
        SQLiteDatabase db1;
        // -1 stays when TachesAdmin has no row, so an empty table always counts as older than
        // Variables.versionCode and shows the dialog.
        int iVersionCode = -1;
        BaseCreation db = new BaseCreation(vu.getContext(),"taches.db",null,Divers.dbVersion);
        db1 = db.getWritableDatabase();

        // Récupération du versionCode enregistré
        Cursor cur1 = db1.rawQuery("select version, versionCode from TachesAdmin;",null);
        // Every row is read and only the last one's versionCode is kept.
        while (cur1.moveToNext()){ iVersionCode = cur1.getInt(1);}
        cur1.close();

        // The stored code is rewritten just below, so the message shows once per new versionCode.
        if (iVersionCode < Variables.versionCode){
            FenetrePerso fp = new FenetrePerso(vu.getContext(), vu.getActivity());
            fp.fenMessage(true, "-1");

            // Inscription de version et versionCode dans la base de donnée
            ContentValues values = new ContentValues();
            values.put("version", Variables.version);
            values.put("versionCode", Integer.valueOf(Variables.versionCode));
            // A null where clause updates every row of TachesAdmin, not a single one.
            db1.update("TachesAdmin",values,null,null);

            Divers divers = new Divers();
            // The FCM key and account mail are only sent to the server when the user is
            // registered.
            if (divers.IsInscrit(vu.getContext())) {
                InsertKey insertKey = new InsertKey(Divers.getClefFcm(), Divers.getMailCompte());
            }
        }
        db1.close();
    }
}
