/*
 * Sends one POST request to a server and acts on the answer according to a numeric type.
 * onPreExecute shows a progress alert for types 0 to 3, 6, 7 and 34. doInBackground posts var as
 * UTF-8 to the URL passed to execute and stores the body, after Divers.cryptage, in responseStr,
 * or "-1" for a status other than 200. onPostExecute then runs on the main thread: it shows
 * alerts, writes the member, tasks or settings into taches.db and rebuilds the page. responseStr
 * starts at "-1", so a request that throws before reading leaves that value.
 */
package jalberia.mestaches.inscription;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import jalberia.mestaches.BaseCreation;
import jalberia.mestaches.Divers;
import jalberia.mestaches.NotifieContent;
import jalberia.mestaches.Page;
import jalberia.mestaches.StringApp;
import jalberia.mestaches.Variables;
import jalberia.mestaches.cloud.var.ExtractJSonMaj;
import jalberia.mestaches.cloud.var.VarPage;
import jalberia.mestaches.fenetre.vu.FenetrePerso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * TYPE :
 *
 * 0 : INSCRIPTION
 * 1 : CONNEXION
 * 2 : SAUVEGARDE
 * 3 : SYNCHRONISATION
 *
 *
 * 112 : REQUETE WHERE
 *
 * 5 : REQUETE MESSAGE
 * 6 : MODIF REP
 * 7 : MODIF MAIL
 * 34 : MODIF NOTIFICATION
 * 55 : WARNING TO COMMENTS
 *
 *
 */

public class InterrogeServer extends AsyncTask<String, Integer, Void>{

    /**
     * Source of the alert texts shown before and after the request.
     */
    private Phrase p;
    /**
     * onPostExecute passes it to InsertionSql on a successful type 0 request.
     */
    private VarFormInscript formIns;
    /**
     * onPostExecute passes it to InsertionSql on a successful type 1 request.
     */
    private VarFormConnect formCon;
    private VuElmnt vu;

    /**
     * Picks the branch in onPreExecute and onPostExecute; the codes are listed in the class
     * comment.
     */
    private int type;

    /**
     * Request body, written to the connection unchanged.
     */
    private String var;
    /**
     * Types 0 to 3, 6, 7 and 34 treat "-1" as failure; types 5, 55 and 112 use the answer without
     * that check.
     */
    private String responseStr;


    public InterrogeServer(String variable, AlertDialog alertDialog, int type) {

        this.var=variable;
        responseStr = "-1";
        this.type=type;
        p=new Phrase();
        vu=new VuElmnt();
    }

    public InterrogeServer(String variable, int type){
        this.var=variable;
        responseStr = "-1";
        this.type=type;
        p=new Phrase();
        vu=new VuElmnt();
    }

    /**
     * Must be called before execute for type 0, or the success path hands null to
     * InsertionSql.inscription.
     */
    public void setFormIns(VarFormInscript formIns){
        this.formIns=formIns;
        }
    /**
     * Must be called before execute for type 1, or the success path hands null to
     * InsertionSql.connexion.
     */
    public void setFormCon(VarFormConnect formCon){
        this.formCon=formCon;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Types with no case here, such as 5, 55 and 112, show nothing while the request runs.
        if (type==0){
            Divers.alerteSimple(p.getVerifInscript(),2);
        }else if (type==1){
            Divers.alerteSimple(p.getVerifConnexion(),2);
        }else if (type==2){
            Divers.alerteSimple(p.getSaveCours(),2);
        }else if (type==3){
            Divers.alerteSimple(p.getSynchroCours(),2);
        }else if (type==6||type==7||type==34){
            Divers.alerteSimple(StringApp.getinCharge(),2);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Divers divers = new Divers();
        VuElmnt vu = new VuElmnt();

        if (type==0){
            // For sign-up, "-1" is read as the mail already being in use, and it is shown with
            // status 0, the wrong look.
            if (responseStr.equals("-1")){
                AlertePhrs phrase= new AlertePhrs();
                phrase.add(p.getMailDejaAssoce(),0);
                // The alert shows itself in its constructor, so the object is not needed
                // afterwards.
                AlerteVu alerte = new AlerteVu(phrase.getAlertes(),phrase.getValides(),3000);
                //montrer qu'un autre mail doit etre assigne

            }else {
                //fermer la fenetre ouverte
                FenetrePerso.ferme();
                //inserer dans la base de données locale l'utilisateur
                InsertionSql ins = new InsertionSql(responseStr);
                // The member row is written before the success alert and before the connection and
                // sync calls below.
                ins.inscription(formIns);
                //valider l'inscription
                Divers.alerteSimple(p.getInscriptValide(),1);
                // After success the next window follows VuElmnt.getType(): 0 opens the save
                // window, 1 the update window, any other value closes the window.
                FenetrePerso fenetre = new FenetrePerso(vu.getContext(),vu.getActivity());
                if (VuElmnt.getType()==0){
                    fenetre.fenSauve();
                }else if (VuElmnt.getType()==1){
                    fenetre.fenAJours();
                }else {
                    FenetrePerso.ferme();}
                divers.connexion();
                divers.autoSynchronise(vu.getContext());
            }
        }else if (type==1){
            // Unlike sign-up, a successful login does not close the open window before writing the
            // member.
            if (responseStr.equals("-1")){
                AlertePhrs phrase= new AlertePhrs();
                phrase.add(p.getConEchec(),0);
                AlerteVu alerte = new AlerteVu(phrase.getAlertes(),phrase.getValides(),3000);
            }else {
                InsertionSql ins = new InsertionSql(responseStr);
                ins.connexion(formCon);
                Divers.alerteSimple(p.getConValide(),1);
                FenetrePerso fenetre = new FenetrePerso(vu.getContext(),vu.getActivity());
                if (VuElmnt.getType()==0){
                    fenetre.fenSauve();
                }else if (VuElmnt.getType()==1){
                    fenetre.fenAJours();
                }else {
                    FenetrePerso.ferme();}
                divers.connexion();
                divers.autoSynchronise(vu.getContext());
            }
        }else if (type == 2){
            // Save only reports: success shows a confirmation and closes the window, and nothing
            // is written locally.
            if (responseStr.equals("-1")) {
                AlertePhrs phrase = new AlertePhrs();
                phrase.add(p.getSaveEchec(), 0);
                AlerteVu alerte = new AlerteVu(phrase.getAlertes(), phrase.getValides(), 3000);
            } else {
                Divers.alerteSimple(p.getSaveReussie(), 1);
                FenetrePerso.ferme();            }
        }else if (type==3){
            if (responseStr.equals("-1")) {
                AlertePhrs phrase = new AlertePhrs();
                phrase.add(p.getSynchroEchec(), 0);
                AlerteVu alerte = new AlerteVu(phrase.getAlertes(), phrase.getValides(), 3000);
            } else {

                FenetrePerso.ferme();
                // The answer is split into parallel JSON arrays that are read below by the same
                // index i.
                ExtractJSonMaj element = new ExtractJSonMaj(responseStr);

                JSONArray timeTo= element.getTimeTo();
                JSONArray categorie= element.getCategorie();
                JSONArray clef= element.getClef();
                JSONArray clef_tache= element.getClef_tache();
                JSONArray dateStr= element.getDateStr();
                JSONArray supprimer2= element.getSupprimer2();
                JSONArray tache= element.getTache();
                JSONArray description= element.getDesc();
                JSONArray importance= element.getImportance();
                BaseCreation bas = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
                SQLiteDatabase bdd = bas.getWritableDatabase();

                // A null timeTo means the answer held no task list: the user sees the getNoWay
                // alert, nothing is inserted, but the page is still rebuilt.
                if (timeTo!=null) {
                    Divers.alerteSimple(p.getSynchroReussie(), 1);
                    // Each array is read at every index below timeTo's length, so a shorter array
                    // throws JSONException, which skips only that task.
                    for (int i = 0; i < timeTo.length(); i++) {
                        try {

                            //si la tache n'est pas inseree
                            if (!clef.get(i).equals("-1")) {
                                // equals compares the element object itself, so only the string
                                // "-1" skips a task; the number -1 does not match "-1" and is
                                // inserted.
                                ContentValues value = new ContentValues();
                                ContentValues valueList = new ContentValues();
                                ContentValues valueAdmin = new ContentValues();

                                // Each value becomes text through "" +, so a number 3 is stored as
                                // "3".
                                valueAdmin.put("tache", "" + tache.get(i));
                                valueAdmin.put("timeTo", "" + timeTo.get(i));
                                valueAdmin.put("importance", "" + importance.get(i));
                                valueAdmin.put("categorie", "" + categorie.get(i));
                                valueAdmin.put("clef_tache", "" + clef_tache.get(i));
                                valueAdmin.put("dateStr", "" + dateStr.get(i));
                                valueAdmin.put("supprimer2", "" + supprimer2.get(i));


                                value.put("desc", "" + description.get(i));
                                value.put("tache", "" + tache.get(i));
                                value.put("clef", "" + clef_tache.get(i));

                                valueList.put("cat", "" + categorie.get(i));
                                // A new random colour is drawn for each task but only kept if the
                                // category row is actually inserted.
                                valueList.put("col", divers.CouleursAleatoire());

                                // TachesCrs uses a plain insert; for Taches and categorie a row
                                // rejected by a constraint is skipped and the row already there is
                                // kept.
                                bdd.insert("TachesCrs", null, valueAdmin);
                                bdd.insertWithOnConflict("Taches", null, value, SQLiteDatabase.CONFLICT_IGNORE);
                                bdd.insertWithOnConflict("categorie", null, valueList, SQLiteDatabase.CONFLICT_IGNORE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }else {Divers.alerteSimple(StringApp.getNoWay(),2);}
                // Closed before the Page is built, so the page reads a database that holds every
                // inserted task.
                bdd.close();

                // A new Page is built from the values VarPage keeps, so the inserted tasks show.
                new VarPage();
                new Page(VarPage.getTime(), VarPage.getDte(), VarPage.getRs(), VarPage.getCnt(),VarPage.getWhere());

            }
        }else if (type==112){
            // Type 112 stores tasks like a successful sync but never checks for "-1", closes no
            // window and shows no alert.
            ExtractJSonMaj element = new ExtractJSonMaj(responseStr);

            JSONArray timeTo= element.getTimeTo();
            JSONArray categorie= element.getCategorie();
            JSONArray clef= element.getClef();
            JSONArray clef_tache= element.getClef_tache();
            JSONArray dateStr= element.getDateStr();
            JSONArray supprimer2= element.getSupprimer2();
            JSONArray tache= element.getTache();
            JSONArray description= element.getDesc();
            JSONArray importance= element.getImportance();
            BaseCreation bas = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
            SQLiteDatabase bdd = bas.getWritableDatabase();

            if (timeTo!=null) {
                for (int i = 0; i < timeTo.length(); i++) {
                    try {

                        //si la tache n'est pas inseree
                        if (!clef.get(i).equals("-1")) {
                            ContentValues value = new ContentValues();
                            ContentValues valueList = new ContentValues();
                            ContentValues valueAdmin = new ContentValues();

                            valueAdmin.put("tache", "" + tache.get(i));
                            valueAdmin.put("timeTo", "" + timeTo.get(i));
                            valueAdmin.put("importance", "" + importance.get(i));
                            valueAdmin.put("categorie", "" + categorie.get(i));
                            valueAdmin.put("clef_tache", "" + clef_tache.get(i));
                            valueAdmin.put("dateStr", "" + dateStr.get(i));
                            valueAdmin.put("supprimer2", "" + supprimer2.get(i));


                            value.put("desc", "" + description.get(i));
                            value.put("tache", "" + tache.get(i));
                            value.put("clef", "" + clef_tache.get(i));

                            valueList.put("cat", "" + categorie.get(i));
                            valueList.put("col", divers.CouleursAleatoire());

                            bdd.insert("TachesCrs", null, valueAdmin);
                            bdd.insertWithOnConflict("Taches", null, value, SQLiteDatabase.CONFLICT_IGNORE);
                            bdd.insertWithOnConflict("categorie", null, valueList, SQLiteDatabase.CONFLICT_IGNORE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            bdd.close();

            new VarPage();
            new Page(VarPage.getTime(), VarPage.getDte(), VarPage.getRs(), VarPage.getCnt(),VarPage.getWhere());
        }else if (type==5){
            // Ends as the clefMessage of the last row read, or -1 when TachesAdmin has no rows.
            int max =-1;

            BaseCreation bas = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
            SQLiteDatabase bdd = bas.getWritableDatabase();

            String extract="select clefMessage from TachesAdmin;";
            Cursor c= bdd.rawQuery(extract,null);
            while(c.moveToNext()){
                max=c.getInt(0);
            }
            c.close();


            // The answer is read as number,text: with max 5, "7,Hello" gives {"7", "Hello"} and
            // opens the message window with "Hello".
            String[] liste = responseStr.split(",");
            if (liste[0]== null || liste[0].equals("")){
                // une reponse vide ne donne qu'un seul element
                liste = new String[]{"0", "-1"};
            }


            // An answer with no comma, such as "7", yields one element, so showing the message
            // throws at liste[1]; a non-numeric first part throws NumberFormatException.
            if (max<Integer.parseInt(liste[0])){
                FenetrePerso fenetre =new FenetrePerso(vu.getContext(),vu.getActivity());
                fenetre.fenMessage(false,liste[1]);

                // The stored value becomes Variables.clefMessage, not the number parsed from the
                // answer.
                ContentValues value = new ContentValues();
                value.put("clefMessage",Variables.clefMessage);
              // A null where clause updates every TachesAdmin row.
              bdd.update("TachesAdmin", value, null, null);




            }
            bdd.close();


        }else if ((type==6||type==7||type==34) && responseStr.equals("-1")){
            // Le serveur n'a rien changé : rien ne change ici.
            Divers.alerteSimple(StringApp.getNoWebTitre(),0);
        }else if (type==6){

            // Reached only with an answer other than "-1", because the combined check above
            // handles failures for 6, 7 and 34 first; that check must stay ahead of these
            // branches.
            BaseCreation bas = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
            SQLiteDatabase base = bas.getWritableDatabase();

            // Sets importance to Variables.rec on the TachesCrs row whose clef is Variables.clef,
            // then refreshes the repeat label and page from the view state kept in Variables.
            String sql = "update TachesCrs set importance="+Variables.rec+" where clef="+Variables.clef;
            base.execSQL(sql);
            base.close();

            Variables.repete.setText(Divers.getFrequence(Variables.rec,vu.getActivity()));
            new Page(Variables.time,Variables.dte, Variables.rs,vu.getContext(), Variables.where);
            Divers.alerteSimple(StringApp.getTrueModif(),1);
        }else if (type==7){
            BaseCreation bas = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
            SQLiteDatabase base = bas.getWritableDatabase();
            ContentValues value = new ContentValues();
            // Flips the mail setting: when Divers.isNotMailActif() is true it stores 0 and shows
            // the off text, otherwise 1 and the on text, in every TachesAdmin row.
            if (Divers.isNotMailActif()){
                value.put("notMail", 0);
                base.update("TachesAdmin", value, null, null);
                Variables.notMail.setText(StringApp.getMailNA());
            }else {
                value.put("notMail",1);
                base.update("TachesAdmin", value, null, null);
                Variables.notMail.setText(StringApp.getMailA());
            }
            base.close();
            Divers.alerteSimple(StringApp.getTrueModif(),1);
        }else if (type==55){
            // Type 55 shows the answer as it is in a notification window, "-1" included.
            FenetrePerso fen= new FenetrePerso(vu.getContext(),vu.getActivity());
            fen.fenNotification(responseStr);

        } else if (type==34){
            // As with 6 and 7, this runs only when the answer is not "-1".
            NotifieContent.manage();
            Divers.alerteSimple(StringApp.getTrueModif(),1);
        }

    }

    @Override
    protected Void doInBackground(String... strings) {

        URL url= null;
        try {
            // strings[0] is the URL, so execute needs at least one argument or the
            // ArrayIndexOutOfBoundsException escapes the catches below.
            url = new URL(strings[0]);
            HttpURLConnection connexion = (HttpURLConnection) url.openConnection();
            // Waits up to 15 s to connect and 10 s for each read.
            connexion.setReadTimeout(10000);
            connexion.setConnectTimeout(15000);
            connexion.setRequestMethod("POST");
            connexion.setDoInput(true);
            connexion.setDoOutput(true);

            OutputStream outputStream = connexion.getOutputStream();
            // Closing the writer also closes the connection's output stream, which ends the body
            // before the response code is asked for.
            try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"))) {
                bufferedWriter.write(var);
                bufferedWriter.flush();
            }

            // Only a 200 reply is read; its lines are joined without line breaks, so "a" and "b"
            // become "ab" before Divers.cryptage.
            if (connexion.getResponseCode()==HttpURLConnection.HTTP_OK){
                StringBuilder responseOutput= new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(connexion.getInputStream()));
                String line = "";
                while ((line = br.readLine()) != null) {
                    responseOutput.append(line);
                }
                br.close();
                responseStr= Divers.cryptage(responseOutput.toString(),true);
            }else {
                responseStr="-1";
            }
            connexion.connect();
            connexion.disconnect();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }}
