/*
 * Writes the member who signed up or logged in as one row of the local membre table in taches.db.
 * The constructor opens the database for writing, and inscription and connexion each close it
 * after their single insert, so an instance serves one call. Both store the password only through
 * hache.
 */
package jalberia.mestaches.inscription;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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
        value.put("mdp",hache(formulaire.getMdp()));
        value.put("mail",formulaire.getMail());
        value.put("pseudo",formulaire.getPseudo());
        // A new row starts with etat and anniv at 0 and clef at -1.
        Integer etat=0;
        value.put("etat",etat);
        value.put("anniv",etat);
        value.put("clef",Integer.valueOf(-1));
        // SQLiteDatabase.insert returns -1 on failure instead of throwing; the database is closed
        // whether or not the row was written.
        bdd.insert("membre", null, value);
        bdd.close();
    }

    public void connexion(VarFormConnect formulaire){

        Divers divers = new Divers();
        divers.IsInscrit(new VuElmnt().getContext());

        ContentValues value = new ContentValues();
        value.put("mdp",hache(formulaire.getMdp()));
        value.put("mail",formulaire.getMail());
        // A login form carries no sex or pseudo, so both columns get the placeholder "no".
        value.put("sex","no");
        value.put("pseudo","no");
        Integer etat=0;
        value.put("etat",etat);
        value.put("anniv",etat);
        value.put("clef",Integer.valueOf(-1));

        bdd.insert("membre", null, value);
        bdd.close();
    }

    /** Le mot de passe n'est gardé ici que haché (PBKDF2, sel aléatoire) : "sel:hache" en base 64. */
    private static String hache(String mdp){
        try {
            byte[] sel = new byte[16];
            // A fresh 16-byte salt per call means the same password gives a different stored
            // string each time, so a later check needs the salt stored before the colon.
            new SecureRandom().nextBytes(sel);
            // 10000 rounds of PBKDF2 with HMAC-SHA1 produce a 256-bit key, that is 32 bytes, which
            // is encoded after the salt.
            byte[] hache = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(mdp.toCharArray(), sel, 10000, 256)).getEncoded();
            return Base64.encodeToString(sel, Base64.NO_WRAP) + ":" + Base64.encodeToString(hache, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Hashing runs before insert, so if the algorithm is unavailable this unchecked
            // exception means no row is written.
            throw new IllegalStateException(e);
        }
    }
}
