/*
 * Divers gathers helpers that the app's screens call for small jobs. These jobs are reading and
 * writing settings in the TachesAdmin table of taches.db, showing, hiding, enabling or disabling
 * views of the current activity, reporting the account kept in the membre table, launching
 * intents, and formatting text, dates and colours. Most methods get their context or activity from
 * a fresh VuElmnt and open a new BaseCreation on taches.db with dbVersion, so the class keeps no
 * state beyond its two static fields. Many TachesAdmin reads loop over every row and keep the last
 * value, falling back to -1 when no row exists. Some flows chain calls: HideMenu reads the flag
 * that updateEtatHideMenu flips, setDesign stores a design and restarts the activity so a layout
 * can be picked again, and deconnexion drops membre before connexion redraws the account label.
 */
package jalberia.mestaches;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalberia.mestaches.cloud.traitement.Synchronisation;
import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.fenetre.vu.FenetrePerso;
import jalberia.mestaches.inscription.AlertePhrs;
import jalberia.mestaches.inscription.AlerteVu;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VuElmnt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Divers {
    /**
     * Name of the SharedPreferences file that getClefFcm opens in private mode.
     */
    public static final String MyPREFERENCES = "fcmKey";
    /**
     * Schema version passed to every BaseCreation this class opens on taches.db.
     */
    public static int dbVersion = 34;

    /**
     * Starts a sync only when a network is active and IsInscrit finds a row in membre; the
     * Synchronisation instance is not kept, so any work must happen from its constructor.
     */
    public void autoSynchronise(Context context) {
        if (isConnect(context) && this.IsInscrit(context)) {
            new Synchronisation(4);
        }
    }
    /**
     * Never returns a Java null: an absent "key" preference yields the literal text "null", so
     * callers must compare against that text.
     */
    public static String getClefFcm(){
        SharedPreferences prefs = Variables.cnt.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE
        );
        // The first read only tests whether the key exists; when it does, the second read returns
        // the stored value, so its "null" default is not returned there.
        if(prefs.getString("key",null)!=null){
            return prefs.getString("key", "null");
        }
        else{
            return "null";
        }
    }
    /**
     * Asks the platform speech recognizer for free-form dictation with an empty prompt; the
     * recognized text comes back to the current activity's onActivityResult under request code 1,
     * so that handler must check that code.
     */
    public static void startSpeech(){
        VuElmnt vuElmnt=new VuElmnt();
        Intent speechRecognizerIntent =
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "");

        vuElmnt.getActivity().startActivityForResult(speechRecognizerIntent, 1);

    }
    /**
     * Builds the same intent with the same request code as startSpeech, so the activity cannot
     * tell which of the two started the recognition.
     */
    public static void getSpeech() {
        VuElmnt vuElmnt=new VuElmnt();
        Intent speechRecognizerIntent =
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "");
        vuElmnt.getActivity().startActivityForResult(speechRecognizerIntent, 1);
    }
    /**
     * Returns the menu flag from TachesAdmin: the value of the last row read, or -1 when the table
     * has no rows.
     */
    public int getEtatHideMenu(){
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation baseCreation = new BaseCreation(vuElmnt.getContext(), "taches.db", null,
                dbVersion);
        SQLiteDatabase sqLiteDatabase = baseCreation.getWritableDatabase();
        int resultat=-1;
        Cursor resultats = sqLiteDatabase.rawQuery("select menu from TachesAdmin", null);
        while (resultats.moveToNext()) {
            resultat = resultats.getInt(0);
        }
        resultats.close();
        sqLiteDatabase.close();
        return resultat;
    }
    /**
     * Flips the menu flag: 0 becomes 1, and any other value, including -1 from an empty table,
     * becomes 0.
     */
    public void updateEtatHideMenu(){
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation baseCreation = new BaseCreation(vuElmnt.getContext(), "taches.db", null,
                dbVersion);
        SQLiteDatabase sqLiteDatabase = baseCreation.getWritableDatabase();
        ContentValues values=new ContentValues();
        if(getEtatHideMenu()==0){
            values.put("menu",1);
        }
        else{
            values.put("menu",0);
        }
        // An empty where clause makes the update apply to every TachesAdmin row; on an empty table
        // nothing is written.
        sqLiteDatabase.update("TachesAdmin", values, "", null);
    }
    /**
     * Redraws the bottom-right controls from the stored flag: 0 shows the plus image, hides the
     * hideMenu panel and shows the add, menu and ref buttons, while any other value shows the
     * minus image and the panel and hides those three buttons.
     */
    public void HideMenu() {
        VuElmnt vuElmnt=new VuElmnt();
        RelativeLayout menu = (RelativeLayout) vuElmnt.getActivity().findViewById(R.id.hideMenu);
        ImageView dev = (ImageView) vuElmnt.getActivity().findViewById(R.id.dev);
        ImageView ajoute = (ImageView) vuElmnt.getActivity().findViewById(R.id.ajoute_f);
        ImageView menub = (ImageView) vuElmnt.getActivity().findViewById(R.id.menu_f);
        ImageView ref = (ImageView) vuElmnt.getActivity().findViewById(R.id.ref);
        // changeDev gets the same flag, so the button's size and background match the image chosen
        // just below.
        changeDev(getEtatHideMenu(),dev);
        if(getEtatHideMenu()==0){
            dev.setImageResource(R.drawable.plus_m);
            menu.setVisibility(View.GONE);
            ajoute.setVisibility(View.VISIBLE);
            menub.setVisibility(View.VISIBLE);
            ref.setVisibility(View.VISIBLE);
        }
        else{
            dev.setImageResource(R.drawable.moins_m);
            menu.setVisibility(View.VISIBLE);
            ajoute.setVisibility(View.GONE);
            menub.setVisibility(View.GONE);
            ref.setVisibility(View.GONE);
        }
    }

    /**
     * Resizes the dev button: flag 0 gives a 117 by 117 pixel box with the dev_plus background,
     * anything else 90 by 90 with but_persox3, and both layouts pin it to the parent's
     * bottom-right corner.
     */
    private void changeDev(int etatHideMenu, ImageView dev) {
        if(etatHideMenu==0){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(117, 117);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dev.setBackgroundResource(R.drawable.dev_plus);
            dev.setLayoutParams(lp);
        }
        else{
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(90, 90);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dev.setBackgroundResource(R.drawable.but_persox3);
            dev.setLayoutParams(lp);
        }

    }

    /**
     * True only when the trier value of the last TachesAdmin row is 1; 0, any other value, or an
     * empty table (-1) gives false.
     */
    public static boolean isTrieActif(){
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation baseCreation = new BaseCreation(vuElmnt.getContext(), "taches.db", null,
                dbVersion);
        SQLiteDatabase sqLiteDatabase = baseCreation.getWritableDatabase();
        int resultat=-1;
        Cursor resultats = sqLiteDatabase.rawQuery("select trier from TachesAdmin", null);
        while (resultats.moveToNext()) {
            resultat = resultats.getInt(0);
        }
        resultats.close();
        sqLiteDatabase.close();
        if(resultat==1){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Same rule as isTrieActif applied to the notMail column: only a stored 1 returns true.
     */
    public static boolean isNotMailActif(){
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation baseCreation = new BaseCreation(vuElmnt.getContext(), "taches.db", null,
                dbVersion);
        SQLiteDatabase sqLiteDatabase = baseCreation.getWritableDatabase();
        int resultat=-1;
        Cursor resultats = sqLiteDatabase.rawQuery("select notMail from TachesAdmin", null);
        while (resultats.moveToNext()) {
            resultat = resultats.getInt(0);
        }
        resultats.close();
        sqLiteDatabase.close();
        if(resultat==1){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Toggles dev and ref together from dev's visibility alone, so ref ends up matching dev
     * whatever its own state was.
     */
    public static void HideMenuBut(){
        VuElmnt vuElmnt=new VuElmnt();
        ImageView dev = (ImageView) vuElmnt.getActivity().findViewById(R.id.dev);
        ImageView ref = (ImageView) vuElmnt.getActivity().findViewById(R.id.ref);
        if (dev.getVisibility() == View.VISIBLE) {
            dev.setVisibility(View.GONE);
            ref.setVisibility(View.GONE);
        } else {
            dev.setVisibility(View.VISIBLE);
            ref.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Writes design into every TachesAdmin row, then finishes the activity and starts it again
     * with its own intent; the recreated activity is what shows the new design, since nothing here
     * changes the current view.
     */
    public static void setDesign(String design){
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation baseCreation = new BaseCreation(vuElmnt.getContext(), "taches.db", null,dbVersion);
        SQLiteDatabase sqd = baseCreation.getWritableDatabase();
        sqd.execSQL("update "+"TachesAdmin"+" set design=?", new Object[]{design});
        vuElmnt.getActivity().finish();
        vuElmnt.getActivity().startActivity(vuElmnt.getActivity().getIntent());
    }
    /**
     * Reads nothing from the database itself; the result comes entirely from
     * Variables.getRealOnceDesign.
     */
    public static String getDesign(){
        return Variables.getRealOnceDesign();
    }
    /**
     * The week in the check below is 604800000 ms (7 × 24 × 3600 × 1000) added to dateSys2. With
     * no TachesAdmin row, rate stays -1, so no window is shown.
     */
    public static void getRate(){
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation db = new BaseCreation(vuElmnt.getContext(),"taches.db", null,dbVersion);
        SQLiteDatabase sq=db.getWritableDatabase();
        long resultat2=-1;
        int rate=-1;
        Cursor resultats = sq.rawQuery("select rate,dateSys2 from TachesAdmin", null);
        while (resultats.moveToNext()) {
            resultat2=resultats.getLong(1);
            rate=resultats.getInt(0);
        }
        // ask for a rating once, a week after dateSys2
        if(System.currentTimeMillis()>(resultat2+604800000L) && rate==0 ){
            FenetrePerso fenetre=new FenetrePerso(vuElmnt.getContext(),vuElmnt.getActivity());
            ContentValues values=new ContentValues();
            // rate is stored as 1 before the window opens, so the stored flag already blocks a
            // second prompt whatever the user does in the window.
            values.put("rate", 1);
            sq.update("TachesAdmin",values,"",null);
            fenetre.fenRate();
        }
        resultats.close();
        sq.close();
    }
    /**
     * Shows message in a simple closable window titled "debug"; the trailing 0 is passed to
     * fenSimpleFermer unchanged.
     */
    public static void fenDebug(String message){
        VuElmnt vuElmnt=new VuElmnt();
        FenetrePerso fenetrePerso=new FenetrePerso(vuElmnt.getContext(),vuElmnt.getActivity());
        fenetrePerso.fenSimpleFermer("debug",message,0);
    }
    /**
     * Returns false instead of throwing when no installed activity can handle aIntent, which lets
     * callers try a fallback.
     */
    private boolean MyStartActivity(Intent aIntent) {
        VuElmnt vuElmnt=new VuElmnt();
        try
        {
            vuElmnt.getActivity().startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Tries the store app's details page first and, only if nothing handles that scheme, opens the
     * same page over https. NO_HISTORY keeps the opened page off the back stack, and NEW_DOCUMENT
     * with MULTIPLE_TASK opens it as a separate task.
     */
    public void rate(){
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            rateIntent.setData(Uri.parse("market://details?id=jalberia.mestaches"));
            boolean marketFound = MyStartActivity(rateIntent);

            if (!marketFound)
            {
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=jalberia.mestaches"));
                    MyStartActivity(rateIntent);
            }
    }
    /**
     * Opens lin with the same flags as rate; if no activity accepts it, a second start is tried
     * with the identical URI and its result is ignored, so the call never reports failure.
     */
    public void ouvreLien(String lin) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            rateIntent.setData(Uri.parse(lin));
            boolean marketFound = MyStartActivity(rateIntent);

            if (!marketFound) {
                rateIntent.setData(Uri.parse(lin));
                MyStartActivity(rateIntent);
            }
    }
    /**
     * Maps a recurrence code to its label: 1 day, 2 week, 3 month, 4 year, 0 once and -1 the
     * notify label, with any other code yielding an empty string. Labels come from resources, so
     * they follow the device language.
     */
    public static String getFrequence(int recu,Activity activity) {
        if(recu==1){
            return activity.getResources().getString(R.string.jours);
        }
        else if(recu==2){
            return activity.getResources().getString(R.string.semaine);
        }
        else if(recu==3){
            return activity.getResources().getString(R.string.mois);
        }
        else if(recu==4){
            return activity.getResources().getString(R.string.annees);
        }
        else if(recu==0){
            return activity.getResources().getString(R.string.uneFois);
        }
        else if(recu==-1){
            return activity.getResources().getString(R.string.Notifier_);
        }
        return "";
    }



    /**
     * Chooses the activity layout by design code: "1", "2" and "3" pick their numbered layouts and
     * anything else the default one; design must not be null because equals is called on it.
     */
    public static void setTheContentView(String design){
        VuElmnt vuElmnt=new VuElmnt();
        if(design.equals("1")){
            vuElmnt.getActivity().setContentView(R.layout.activity_fullscreen1);
        }
        else if(design.equals("2")){
            vuElmnt.getActivity().setContentView(R.layout.activity_fullscreen2);
        }
        else if(design.equals("3")){
            vuElmnt.getActivity().setContentView(R.layout.activity_fullscreen3);
        }
        else{
            vuElmnt.getActivity().setContentView(R.layout.activity_fullscreen);
        }
    }

    /**
     * Stores the recurrence locally through Variables.setVarRec before any network check, so the
     * local value changes even when offline. With a connection it also sends code and message to
     * the server's upRec script; otherwise it shows the no-network alert.
     */
    public static void setNotificationRecurrence(int code,String message,TextView vue){
        Variables.setVarRec(code,message,vue);
        // isConnect is an instance method, so this static helper builds a Divers to call it.
        Divers divers=new Divers();
        VuElmnt vuElmnt=new VuElmnt();
        if(divers.isConnect(vuElmnt.getContext())){
            VarPourTransfert varPourTransfert=new VarPourTransfert();
            InterrogeServer interrogeServer=new InterrogeServer(varPourTransfert.getVarUpRec(code,message),6);
            interrogeServer.execute(Variables.domaine+"ths_upRec.php");
        }
        else{
            alerteSimple(StringApp.getNoWebTitre(),0);
        }
    }

    /**
     * Cuts message to its first limite characters and appends "..." only when it is longer; for
     * example limite 5 and "bonjour" give "bonjo...", so the result can reach limite + 3
     * characters.
     */
    public static String limiteStr(int limite,String message){
        if(message.length()>limite){
            message=message.substring(0,limite)+"...";
        }
        return message;
    }

    /**
     * Wraps one message with its code in an AlertePhrs list and hands the lists, with 3000, to the
     * AlerteVu constructor, which is the only call made.
     */
    public static void alerteSimple(String message,int code) {
        AlertePhrs phrs=new AlertePhrs(); phrs.add(message,code);
        //-Alerte Vu
        AlerteVu vu=new AlerteVu(phrs.getAlertes(),phrs.getValides(),3000);
    }

    /**
     * Capitalizes the first character and lowercases the rest; mode 0 then drops one trailing
     * period and any other mode makes sure one is present. For example "hELLO." with mode 0 gives
     * "Hello" and "hello" with mode 1 gives "Hello.". An empty str makes substring(0,1) throw.
     */
    public static String formateStr(String str,int mode){
        String convert;
        if(mode==0){
            convert=str.substring(0,1).toUpperCase()+str.substring(1).toLowerCase();

            if(convert.charAt(convert.length()-1)=='.'){
                convert=convert.substring(0,convert.length()-1);
            }
        }
        else{
            convert=str.substring(0,1).toUpperCase()+str.substring(1).toLowerCase();

            if(convert.charAt(convert.length()-1)!='.'){
                convert=convert+".";
            }

        }
        return convert;
    }

    /**
     * enable and its siblings invert their flag, so false here means setEnabled(true): this
     * enables the listed controls and the children of sousMenu, sousMenu2 and res.
     */
    public void active() {
        enable(R.id.recule, false);
        enable(R.id.date, false);
        enable(R.id.recule1, false);
        enable(R.id.actuel, false);
        enable(R.id.avance, false);
        enable(R.id.avance1, false);
        enable(R.id.sommaire, false);
        enable(R.id.ajouter, false);
        enable(R.id.cloud, false);
        enable(R.id.catgre, false);
        enableChild(R.id.sousMenu, false);
        enableChild(R.id.sousMenu2, false);
        enableChild(R.id.res, false);
        enableChildChild(R.id.res, false);
    }

    /**
     * Passing true disables exactly the set that active enables; the two lists must stay identical
     * or a control can remain in the wrong state.
     */
    public void desactive() {
        enable(R.id.recule, true);
        enable(R.id.date, true);
        enable(R.id.recule1, true);
        enable(R.id.actuel, true);
        enable(R.id.avance, true);
        enable(R.id.avance1, true);
        enable(R.id.sommaire, true);
        enable(R.id.ajouter, true);
        enable(R.id.cloud, true);
        enable(R.id.catgre, true);
        enableChild(R.id.sousMenu, true);
        enableChild(R.id.sousMenu2, true);
        enableChild(R.id.res, true);
        enableChildChild(R.id.res, true);
    }

    /**
     * Sets enabled to the opposite of n on each direct child of the LinearLayout id. Children
     * whose toString contains "RelativeLayout" also get it on their own direct children, and
     * deeper levels are untouched. The cast fails if id is not a LinearLayout.
     */
    public void enableChildChild(int id, boolean n) {
        VuElmnt vuElmnt=new VuElmnt();
        LinearLayout ll = (LinearLayout) vuElmnt.getActivity().findViewById(id);
        for (int i = 0; i < ll.getChildCount(); i++) {
            View child = ll.getChildAt(i);
            if (n == true) {
                child.setEnabled(false);
            } else {
                child.setEnabled(true);
            }
            if (child.toString().contains("RelativeLayout")) {
                RelativeLayout rl = (RelativeLayout) ll.getChildAt(i);
                for (int j = 0; j < rl.getChildCount(); j++) {
                    View child2 = rl.getChildAt(j);
                    if (n == true) {
                        child2.setEnabled(false);
                    } else {
                        child2.setEnabled(true);
                    }
                }

            }
        }
    }

    /**
     * One-level version of enableChildChild: each direct child of the LinearLayout id gets the
     * opposite of n.
     */
    public void enableChild(int id, boolean n) {
        VuElmnt vuElmnt=new VuElmnt();
        LinearLayout ll = (LinearLayout) vuElmnt.getActivity().findViewById(id);
        int li = ll.getChildCount();
        for (int i = 0; i < li; i++) {
            View child = ll.getChildAt(i);
            if (n == true) {
                child.setEnabled(false);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * n true disables the view and false enables it; an id missing from the activity makes
     * findViewById return null and the call throw.
     */
    private void enable(int id, boolean n) {
        VuElmnt vuElmnt=new VuElmnt();
        View vl = vuElmnt.getActivity().findViewById(id);
        if (n == true) {
            vl.setEnabled(false);
        } else {
            vl.setEnabled(true);
        }

    }
    /**
     * Creates membre if it is absent, so the count also works after deconnexion dropped it, then
     * reports registration as any non-zero result of compteTable on membre.
     */
    public Boolean IsInscrit(Context c){
        BaseCreation db = new BaseCreation(c, "taches.db", null,dbVersion);
        SQLiteDatabase sq=db.getWritableDatabase();
        sq.execSQL("create table if not exists membre(mdp text,mail text,id_not text,pseudo text,sex INTEGER ,etat INTEGER ,anniv INTEGER ,clef INTEGER PRIMARY KEY AUTOINCREMENT );");
        Boolean dejaPresent=false;
        if(db.compteTable("membre", "", null, sq)!=0){
            dejaPresent=true;
        }
        return dejaPresent;
    }
    /**
     * Paints the conn label in one of three states. Online and registered shows the mail in the
     * getBleuVert colour without strikethrough. Offline and registered shows it struck through in
     * the getVioletMarron colour. Not registered shows the Nconnecte text in getVioletMarron with
     * strikethrough cleared. Any RuntimeException, such as a missing conn view, ends the update
     * silently.
     */
    public void connexion() {
        VuElmnt vuElmnt=new VuElmnt();
        Context c=vuElmnt.getContext();
        try {
            TextView compte = (TextView) vuElmnt.getActivity().findViewById(R.id.conn);
            if (isConnect(c) && IsInscrit(c)) {
                compte.setTextColor(Color.parseColor(DesignType.getBleuVert()));
                compte.setText(getMailCompte());
                compte.setPaintFlags(compte.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (!isConnect(c) && IsInscrit(c)) {
                compte.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                compte.setText(getMailCompte());
                compte.setPaintFlags(compte.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                compte.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                compte.setText(R.string.Nconnecte);
                compte.setPaintFlags(compte.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }catch (RuntimeException e){
        }
    }
    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public Boolean isConnect(Context ct) {
        ConnectivityManager cm = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns column 1 of membre, which is mail in the column order IsInscrit creates, from the
     * last row read, or "-1" when there is none.
     */
    public static String getMailCompte() {
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation db = new BaseCreation(vuElmnt.getContext(),
                "taches.db", null,dbVersion);
        SQLiteDatabase sq=db.getWritableDatabase();
        String mail="-1";
        Cursor resul=sq.rawQuery("select * from membre",null);
        while (resul.moveToNext()) {
            mail=resul.getString(1);
        }
        resul.close();
        sq.close();
        return mail;
    }

    /**
     * Reads the mail like getMailCompte, then returns it after cryptage's forward substitution,
     * since antiCryptage is false; with no row, "-1" comes back in its substituted form.
     */
    public static String getMailCompte2() {
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation db = new BaseCreation(vuElmnt.getContext(),
                "taches.db", null,dbVersion);
        SQLiteDatabase sq=db.getWritableDatabase();
        String mail="-1";
        Cursor resul=sq.rawQuery("select * from membre",null);
        while (resul.moveToNext()) {
            mail=resul.getString(1);
        }
        resul.close();
        sq.close();
        return cryptage(mail,false);
    }
    /**
     * Drops membre, which erases the stored account, then redraws the label; IsInscrit recreates
     * an empty membre, so connexion shows the not-registered text.
     */
    public void deconnexion() {
        VuElmnt vuElmnt=new VuElmnt();
        BaseCreation db = new BaseCreation(vuElmnt.getContext(),"taches.db", null,dbVersion);
        SQLiteDatabase sq=db.getWritableDatabase();
        sq.execSQL("drop table membre");
        Divers divers=new Divers();
        divers.connexion();
    }

    /**
     * Returns the col of the last categorie row whose cat matches, or "0" when none does; cat is
     * bound as a parameter, so quotes in it cannot alter the query.
     */
    public String getColorCat(String cat, Context ctc) {
        BaseCreation db = new BaseCreation(ctc, "taches.db", null,dbVersion);
        SQLiteDatabase sq=db.getWritableDatabase();
        Cursor resul=sq.rawQuery("select col from categorie where cat=?", new String[]{cat});
        String col="0";
        while(resul.moveToNext()){
            col=resul.getString(0);
        }
        resul.close();
        db.close();
        sq.close();
        return col;
    }

    /**
     * Builds a horizontal gradient from x = v to x = 0, with the colour from code at v, the colour
     * parsed from cat at 0, and CLAMP repeating the edge colours outside that span. code is either
     * "0" for a fixed fallback colour or "r,g,b" as CouleursAleatoire returns; for example
     * "200,0,100" gives Color.rgb(200, 0, 100). cat must be a string Color.parseColor accepts.
     */
    public Shader getShade(String code, String cat, int v) {

        Shader color = null;
        int col=0, col1;
        if(code.equals("0")) {
            col= Color.parseColor("#9298FF");
        } else {
            String rgbCodeTb[]=code.split(",");
            col=(Color.rgb(Integer.parseInt(rgbCodeTb[0]), Integer.parseInt(rgbCodeTb[1]),Integer.parseInt(rgbCodeTb[2])));
        }
        col1= Color.parseColor(cat);
        int colorTb[]={col,col1};
        color = new LinearGradient(v, 0, 0, 0, colorTb, null, Shader.TileMode.CLAMP);
        return  color;
    }

    /**
     * Focuses ed and toggles the soft keyboard with SHOW_FORCED; because it is a toggle, it can
     * also hide a keyboard already showing. A NullPointerException, for instance with no current
     * activity, is printed instead of thrown.
     */
    public static void ouvreClavier(EditText ed){
        VuElmnt vuElmnt=new VuElmnt();
        try {
            InputMethodManager imm = (InputMethodManager)vuElmnt.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            ed.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for nom's window and clears its focus; a NullPointerException is printed
     * and swallowed as in ouvreClavier.
     */
    public static void fermeClavier(EditText nom){
        VuElmnt vuElmnt=new VuElmnt();
        try {
            InputMethodManager imm = (InputMethodManager) vuElmnt.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nom.getWindowToken(), 0);
            nom.clearFocus();
        }
        catch(NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Returns "r,g,b" with each channel drawn from 0 to 254, then zeroes one channel. Red is
     * zeroed when it exceeds neither other channel; otherwise green is zeroed if red ≥ green and
     * green ≤ blue, and blue in every other case. For example 200,50,100 gives "200,0,100",
     * 100,50,30 gives "100,50,0" and 10,50,100 gives "0,50,100".
     */
    public String CouleursAleatoire() {
        Random rand=new Random();
        int rouge=rand.nextInt(255);
        int vert=rand.nextInt(255);
        int bleu=rand.nextInt(255);
        if(rouge>vert || rouge>bleu){
            if(rouge>=vert && vert<=bleu){
                vert=0;
            }else{
                bleu=0;
            }
        }else{
            rouge=0;
        }
        String rgb=rouge+","+vert+","+bleu;
        return rgb;
    }
    /**
     * Builds an id from the current epoch milliseconds, "_" and a random 0 to 999, such as
     * "<millis>_417"; keys made in the same millisecond differ only by that suffix.
     */
    public String createKey(){

        int  n2 = new Random().nextInt(1000);
        long n=System.currentTimeMillis();

        return n+"_"+n2;
    }
    /**
     * Formats mills with a pattern chosen from the default locale's language name: day-month-year
     * for French, the Chinese pattern for Chinese, and month-day-year otherwise.
     * getDisplayLanguage names the language in the locale's own language, which is why "français"
     * can match.
     */
    public String getCurrentDte(Long mills) {
        Date date=new Date(mills);
        DateFormat df;
        String pays=Locale.getDefault().getDisplayLanguage();
        String formateDte=setDeateFormateCountry(pays);
        df = new SimpleDateFormat(formateDte);
        return df.format(date);
    }

    private String setDeateFormateCountry(String pays) {
        if(pays.equals("français")) return "dd-MM-yyyy";
        else if(pays.equals("中文")) return "yyyy年MMMd日EEEE";
        else return "MM-dd-yyyy";
    }
    /**
     * Formats a long date for the device language, then replaces every one- or two-digit number
     * followed by a comma with the day's ordinal and a comma. Only the English pattern puts a
     * comma after the day, so "Jan 22," becomes "Jan 22nd,"; the French and Chinese patterns
     * contain no comma and pass through unchanged.
     */
    public  String getFrCurrentDte(Long mills) {
        Date date=new Date(mills);
        DateFormat df,df2;
        String pays=Locale.getDefault().getDisplayLanguage();
        df2=new SimpleDateFormat( "d");
        String formateDte=setFrDeateFormateCountry(pays);
        df = new SimpleDateFormat(formateDte);
        String f2=setEnglishOrdinnaux(df2.format(date));
        String resultat=df.format(date);
        f2=f2+",";
        resultat=resultat.replaceAll("[0-9]?[0-9],",f2);
        return resultat;
    }
    /**
     * Swaps characters for tokens or back using two parallel lists, where index i of cara pairs
     * with index i of code; only the listed digits and lowercase letters change. The forward pass
     * runs from the first index, so digits are replaced before the letter tokens, which contain
     * digits, are inserted. The reverse pass runs from the last index, so those letter tokens are
     * restored before any digit is.
     */
    public static String cryptage(String mes,boolean antiCryptage){
        ArrayList cara=new ArrayList();
        ArrayList code=new ArrayList();
        cara.add('1'); cara.add('2'); cara.add('3');cara.add('4');cara.add('5');cara.add('6');
        cara.add('8');cara.add('9');cara.add('0');cara.add('7');
        cara.add('a');cara.add('z');cara.add('e');cara.add('r');cara.add('w');cara.add('t');
        cara.add('y');cara.add('u');cara.add('i');cara.add('o');cara.add('p');
        cara.add('g');cara.add('q');cara.add('s');cara.add('d');cara.add('f');cara.add('h');
        cara.add('j');cara.add('k');cara.add('l');cara.add('m');
        cara.add('x');cara.add('c');cara.add('v');cara.add('b');cara.add('n');

        code.add("#@;#");code.add("#@,#");code.add("#@.#");code.add("#@:#");code.add("#@-#");
        code.add("#@)#");code.add("#@?#");code.add("#@$#");code.add("#@_#");code.add("#@(#");
        code.add("#@10#");code.add("#@11#");code.add("#@12#");code.add("#@13#");code.add("#@14#");
        code.add("#@15#");code.add("#@16#");code.add("#@17#");code.add("#@18#");code.add("#@19#");
        code.add("#@20#");code.add("#@21#");code.add("#@22#");code.add("#@23#");code.add("#@24#");
        code.add("#@25#");code.add("#@26#");code.add("#@27#");code.add("#@28#");code.add("#@29#");
        code.add("#@30#");code.add("#@31#");code.add("#@32#");code.add("#@33#");code.add("#@34#");
        code.add("#@35#");
        if(antiCryptage==false){
            for(int i=0;i<cara.size();i++){
                mes=mes.replace(cara.get(i).toString() , code.get(i).toString());
            }

        }
        else{
            for(int i=cara.size()-1;i>=0;i--){
                mes=mes.replace(code.get(i).toString() , cara.get(i).toString());
            }
        }
        return mes;
    }

    /**
     * Picks the long-date pattern: the four listed spellings of English give the
     * weekday-comma-month form, Chinese gets its own pattern, and every other language gets
     * weekday, day, full month, year.
     */
    private  String setFrDeateFormateCountry(String pays) {
        if(pays.equals("English") || pays.equals("english") || pays.equals("anglais") || pays.equals("Anglais")){
            return "EEEE, MMM d, yyyy";
        }
        else if(pays.equals("中文")) return "yyyy年MMMd日EEEE";
        else return "EEEE d MMMM yyyy";
    }
    /**
     * Adds the English suffix to a day number given as text: 1, 21 and 31 take "st", 2 and 22
     * "nd", 3 and 23 "rd", and every other day, including 11, 12 and 13, "th".
     */
    private String setEnglishOrdinnaux(String j) {
        String jour;
        if(j.equals("1")){
            jour=j+"st";
        }
        else if(j.equals("2")){
            jour=j+"nd";
        }
        else if(j.equals("3")){
            jour=j+"rd";
        }else if(j.equals("21")){
            jour=j+"st";
        }
        else if(j.equals("22")){
            jour=j+"nd";
        }
        else if(j.equals("23")){
            jour=j+"rd";
        }else if(j.equals("31")){
            jour=j+"st";
        }
        else{
            jour=j+"th";
        }
        return jour;
    }
    /**
     * Returns true when dateSys differs from today's date formatted by getCurrentDte, after
     * storing today in its place. With no row the update writes nothing and the result is false.
     * Because the stored text depends on the device language, a language change also counts as a
     * new day.
     */
    public boolean testToday(BaseCreation baseCreation){

        SQLiteDatabase sq=baseCreation.getWritableDatabase();
        Cursor result= sq.rawQuery("select dateSys from TachesAdmin", null);
        String date = "-1";
        boolean rep=false;
        boolean premfois=false;
        while (result.moveToNext()) {

            date= result.getString(0);
            premfois=true;
        }
        result.close();
        if(premfois==false){
            ContentValues values=new ContentValues();
            values.put("dateSys", getCurrentDte(System.currentTimeMillis()));
            sq.update("TachesAdmin",values,"",null);
        }
        else{
            if(!date.equals(getCurrentDte(System.currentTimeMillis()))) {
                ContentValues values=new ContentValues();
                values.put("dateSys", getCurrentDte(System.currentTimeMillis()));

                sq.update("TachesAdmin",values,"",null);
                rep=true;
            }
        }
        return rep;
    }


    /**
     * Returns stRic unchanged.
     */
    public static String ConvertStr(String stRic){
            return stRic;
    }
}
