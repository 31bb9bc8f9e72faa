/*
 * Holds app-wide state in static fields: the server base URL, the current category selection, the
 * sort flags, the current page's views, repeat settings and the design. The constructor binds an
 * Activity for the instance view getters and also sets the static cnt as a side effect.
 */
package jalberia.mestaches;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.inscription.VuElmnt;
import jalberia.mestaches.menu.vu.MenuElmnts;

public class Variables {
    public static String domaine="https://app-server.example/serverApp/requetes/";
    public TextView getAlerte(){
        return (TextView) act.findViewById(R.id.alert);
    }
    public LinearLayout getAlarme(){
        return (LinearLayout)act.findViewById(R.id.sousMenu);
    }
    public LinearLayout getAlarme2(){
        return (LinearLayout)act.findViewById(R.id.sousMenu2);
    }
    public Activity act;
    /**
     * "-1" until setSelection is first called.
     */
    private static String selection="-1";
    public static boolean trieJours,trieCorbeil;
    public static int clefMessage = 1;
    public static Context cnt;

    public static String design,clef,version="5.1.2";
    public static int rec,versionCode=63;
    public static TextView repete;
    public static void setSelection(String s){
        selection=s;
    }
    public static String getSelection() {
        return selection;
    }
    /**
     * cnt must be an Activity, or the cast throws ClassCastException.
     */
    public Variables(Context cnt){
        act=(Activity)cnt;
        Variables.cnt=cnt;
    }

    /**
     * Reads design from TachesAdmin and returns the last row's value, or "" when the table is
     * empty.
     */
    public static String getOnceDesign(){
        Context cnt=new VuElmnt().getContext();
        BaseCreation b = new BaseCreation(cnt, "taches.db", null, Divers.dbVersion);
        SQLiteDatabase bdd = b.getWritableDatabase();
        String str="";
        Cursor c=bdd.rawQuery("select design from TachesAdmin",null);
        while (c.moveToNext()){
            str=c.getString(0);
        }
        c.close();
        bdd.close();
        return str;
    }
    /**
     * Only caches the value; getRealOnceDesign returns null until this is called.
     */
    public static void stockOnceDesign(String s){
        design=s;
    }
    public static String getRealOnceDesign() {
        return design;
    }
    public static Long time;
    public static TextView dte;
    public static LinearLayout rs;
    public static MenuElmnts notMail;
    public static String where;
    /**
     * Records the page currently shown (time, date view, list container and place) so that other
     * code can redraw it.
     */
    public static void setPageActuel(Long time1,TextView dte1, LinearLayout rs1, String s){
        time=time1;
        dte=dte1;
        rs=rs1;
        where=s;
    }
    public static void setVarRec(int nb,String s,TextView t){//rec,clef
        clef=s;
        rec=nb;
        repete=t;
    }
    public static void setNotMail(MenuElmnts vu){
        notMail=vu;
    }
}
