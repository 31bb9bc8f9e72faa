/*
 * Builds URL-encoded query strings for the app's remote calls: signup, login, the
 * mail-notification toggle, trash cleanup, reception updates, task upload and notification lookup.
 * Each method fills a fresh Uri.Builder and returns getEncodedQuery(), so values are
 * percent-encoded and joined with & in the order they are appended. Every query carries a code
 * parameter. Account mail comes from Divers: getMailCompte is passed through Divers.cryptage,
 * while getMailCompte2 is sent as is. Only getTaches reads the local SQLite base, and it does so
 * through the static context held by VuElmnt, which must have been set first.
 */
package jalberia.mestaches.inscription;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import jalberia.mestaches.BaseCreation;
import jalberia.mestaches.Divers;
import jalberia.mestaches.notifi.InsertKey;

import java.util.Locale;

/**Là ou on les préparent pour le net après toutes vérifications
 * */
public class VarPourTransfert {
    /**
     * Reads the form fields through VarFormInscript at call time, so the form view must still be
     * attached. mdp is sent unchanged and mail goes through Divers.cryptage. lng is the display
     * name of the default locale, for example "français" on a French device.
     */
    public String getInscription(VarFormInscript varFormInscript){
        Uri.Builder argument=new Uri.Builder();
        argument.appendQueryParameter("mdp", varFormInscript.getMdp());
        argument.appendQueryParameter("mail", Divers.cryptage(varFormInscript.getMail(),false));
        argument.appendQueryParameter("pseudo",varFormInscript.getPseudo());
        argument.appendQueryParameter("lng",Locale.getDefault().getDisplayLanguage());
        argument.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
        return argument.build().getEncodedQuery();
    }
    /**Connect l'utilisateur et l'identifie sur le compte en meme temps et en autre renouvelle
     * sa clef firebase (vue son refresh.*/
    public String getConnexion(VarFormConnect var){

        Uri.Builder argument=new Uri.Builder();
        argument.appendQueryParameter("mdp",var.getMdp());
        argument.appendQueryParameter("mail",Divers.cryptage(var.getMail(),false));
        argument.appendQueryParameter("code","SERVICE_CODE_PLACEHOLDER");

        // On every login this builds an InsertKey from Divers.getClefFcm() and the raw mail, while
        // the query itself carries the mail after cryptage.
        new InsertKey(Divers.getClefFcm(),var.getMail());

        return argument.build().getEncodedQuery();
    }

    public String getMessageDistant(){
        Uri.Builder argument=new Uri.Builder();
        argument.appendQueryParameter("lng",Locale.getDefault().getDisplayLanguage());
        argument.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
        return argument.build().getEncodedQuery();
    }

    /** Inverse l'état d'activation des notifications par mail du compte. */
    public String getUpNotMail(){
        int notMail;
        // Sends the opposite of the current state: if Divers.isNotMailActif() is false it sends
        // notMail=1, and if it is true it sends notMail=0.
        if(!Divers.isNotMailActif())notMail=1;
        else notMail=0;

        Uri.Builder arg=new Uri.Builder();
        arg.appendQueryParameter("mail",Divers.getMailCompte2());
        arg.appendQueryParameter("notMail",""+notMail);
        arg.appendQueryParameter("code","SERVICE_CODE_PLACEHOLDER");

        return arg.build().getEncodedQuery();
    }

    /**
     Suppression automatique des messages de la corbeille selon la date donnée */
    public String getSupAutoCorb(String date){
        Uri.Builder arg=new Uri.Builder();
        arg.appendQueryParameter("mail",Divers.getMailCompte2());
        // The date is forwarded as given; nothing here checks its format.
        arg.appendQueryParameter("date",date);
        arg.appendQueryParameter("code","SERVICE_CODE_PLACEHOLDER");
        return arg.build().getEncodedQuery();
    }

    /**
     * Met a jour la reception d'un message database distance
     * */
    public String getVarUpRec(int rec,String clef){
        Uri.Builder arg=new Uri.Builder();
        arg.appendQueryParameter("clef",clef);
        arg.appendQueryParameter("mail",Divers.getMailCompte2());
        // rec is sent as decimal text, so 1 becomes "rec=1". The mail here is getMailCompte2 sent
        // unprocessed, unlike the task methods, which pass getMailCompte through cryptage.
        arg.appendQueryParameter("rec",""+rec);
        arg.appendQueryParameter("code","SERVICE_CODE_PLACEHOLDER");
        return arg.build().getEncodedQuery();
    }

    public String getUneTaches(String tache,String clefTache,long timeTo,String dateStr,String cat,int clef,int gereAlr){
        new Divers(); new VuElmnt();
        String position="0";
        String mail=Divers.getMailCompte();

        Uri.Builder arg=new Uri.Builder();
        arg.appendQueryParameter("timeTo",timeTo+"");arg.appendQueryParameter("clef_tache",clefTache);
        arg.appendQueryParameter("tache",Divers.cryptage(tache,false));arg.appendQueryParameter("dateStr",dateStr);
        // position, supprimer2 and importance are always sent as "0" for a single task, whatever
        // the local row holds.
        arg.appendQueryParameter("position",position);arg.appendQueryParameter("supprimer2","0");
        arg.appendQueryParameter("importance","0");
        arg.appendQueryParameter("categorie",Divers.cryptage(cat,false));arg.appendQueryParameter("clef",clef+"");
        arg.appendQueryParameter("mail",Divers.cryptage(mail,false));
        // Unlike placeDsCrb, this uses a different code value and appends gereAlr and fcmKey after
        // it.
        arg.appendQueryParameter("code", "SERVICE_CODE_2_PLACEHOLDER");
        arg.appendQueryParameter("gereAlr",gereAlr+"");
        arg.appendQueryParameter("fcmKey",Divers.getClefFcm()+"");

        return arg.build().getEncodedQuery();
    }

    /**Envoi de tache sur place sur le crb après mise a jour*/
    public String placeDsCrb(String tache,String clefTache,long timeTo,String dateStr,String cat,int clef,int bool){
        new Divers();
        String position="0";
        String mail=Divers.getMailCompte();

        Uri.Builder arg=new Uri.Builder();
        arg.appendQueryParameter("timeTo",timeTo+"");arg.appendQueryParameter("clef_tache",clefTache);
        arg.appendQueryParameter("tache",Divers.cryptage(tache,false));arg.appendQueryParameter("dateStr",dateStr);
        arg.appendQueryParameter("position",position);arg.appendQueryParameter("supprimer2","0");
        arg.appendQueryParameter("importance","0");
        arg.appendQueryParameter("categorie",Divers.cryptage(cat,false));arg.appendQueryParameter("clef",clef+"");
        arg.appendQueryParameter("mail",Divers.cryptage(mail,false));
        arg.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
        // bool is appended last, after code, as decimal text.
        arg.appendQueryParameter("bool",bool+"");

        return arg.build().getEncodedQuery();
    }

    public String modifNot(String clefTache){
        new Divers();
        String mail=Divers.getMailCompte();
        Uri.Builder arg=new Uri.Builder();

        arg.appendQueryParameter("mail",Divers.cryptage(mail,false));
        arg.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
        // The order is mail, then code, then clef_tache, which is the order they appear in the
        // encoded string.
        arg.appendQueryParameter("clef_tache",clefTache);

        return arg.build().getEncodedQuery();
    }

    /** les variables qui constituent chaque taches*/
    public String getTaches(){
        new Divers(); VuElmnt vuElmnt=new VuElmnt();
        // Opens taches.db at Divers.dbVersion through BaseCreation, using the context stored
        // statically by VuElmnt.setContext.
        BaseCreation baseACreer=new BaseCreation((vuElmnt.getContext()), "taches.db",null,Divers.dbVersion);
        SQLiteDatabase database=baseACreer.getWritableDatabase();
        Cursor cursor=database.rawQuery("select * from "+ "TachesCrs",null);
        // cpt counts the rows and suffixes every key, so row i gives timeTo_i, clef_tache_i and so
        // on. Two rows give keys ending in _0 and _1 and cpt=2; an empty table gives only mail,
        // code and cpt=0.
        Uri.Builder arg=new Uri.Builder();int cpt=0;
        while(cursor.moveToNext()){
            // Columns are read by index: 0 timeTo, 1 clef_tache, 2 tache, 3 dateStr, 5 supprimer2,
            // 6 importance, 7 categorie and 8 clef. Column 4 is not read, and position is always
            // "0".
            arg.appendQueryParameter("timeTo_"+cpt,cursor.getLong(0)+"");
            arg.appendQueryParameter("clef_tache_"+cpt,cursor.getString(1));
            arg.appendQueryParameter("tache_"+cpt,Divers.cryptage(cursor.getString(2),false)+"");
            arg.appendQueryParameter("dateStr_"+cpt,cursor.getString(3));
            arg.appendQueryParameter("position_"+cpt,"0");
            arg.appendQueryParameter("supprimer2_"+cpt,cursor.getInt(5)+"");
            arg.appendQueryParameter("importance_"+cpt,cursor.getInt(6)+"");
            arg.appendQueryParameter("categorie_"+cpt,Divers.cryptage(cursor.getString(7),false));
            arg.appendQueryParameter("clef_"+cpt,cursor.getInt(8)+"");

            // Descriptions are matched in Taches on the unprocessed task text from column 2. Each
            // match appends another desc_i, so several matches repeat the key and no match leaves
            // it out.
            Cursor cursor1=database.rawQuery("select * from "+ "Taches where tache=?",new String[]{cursor.getString(2)});
            while (cursor1.moveToNext()){
                arg.appendQueryParameter("desc_"+cpt,cursor1.getString(1)+"");
            }
            cursor1.close();
            cpt++;
        }
        // Both cursors and the database are closed before the trailing mail, code and cpt are
        // added. cpt comes last and equals the number of rows sent.
        cursor.close();
        database.close();
        arg.appendQueryParameter("mail",Divers.cryptage(Divers.getMailCompte(),false));
        arg.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
        arg.appendQueryParameter("cpt",""+cpt);
        return arg.build().getEncodedQuery();
    }


    public String getNotify(String notifyKey,String mailNoCrypt){
    new Divers();
    // The mail arrives unprocessed and goes through cryptage here, rather than being read from
    // Divers.
    String mailCrypte= Divers.cryptage(mailNoCrypt,false);
        Uri.Builder arg=new Uri.Builder();
        arg.appendQueryParameter("mail",mailCrypte);
        arg.appendQueryParameter("notifyKey",notifyKey);
        arg.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
    return arg.build().getEncodedQuery();
    }

    /**
     * Cette methode me permet de trouuver toute les notifications instancié que j'associerai vers
     * */
    public String findNotification() {
        new Divers();
        Uri.Builder arg=new Uri.Builder();
        // Only the account mail after cryptage and the code are sent.
        arg.appendQueryParameter("mail",Divers.cryptage(Divers.getMailCompte(),false));

        arg.appendQueryParameter("code", "SERVICE_CODE_PLACEHOLDER");
        return arg.build().getEncodedQuery();
    }
}
