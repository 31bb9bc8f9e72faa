/*
 * Loads the tasks for one day and one category selection from the TachesCrs table of taches.db,
 * and splits each row into parallel lists that callers read through the getters. The constructor
 * derives the day string from time, picks one of three queries from the static flags
 * Variables.trieCorbeil and Variables.trieJours, and hands the cursor to initSelectTaches. For
 * each row, initSelectTaches calls getCouleurs, which reuses the same open bdd, so the database is
 * closed only after the walk. Index i in every list refers to the same row.
 */
package jalberia.mestaches;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class UneTache {
    private ArrayList<String> content = new ArrayList<String>();
    private ArrayList<String> tamponDate = new ArrayList<String>();
    private ArrayList<Integer> key = new ArrayList<Integer>();
    private ArrayList<String> keyTchs = new ArrayList<String>();
    private ArrayList<Integer> supprimer = new ArrayList<Integer>();
    private ArrayList<String> categorie = new ArrayList<String>();
    private ArrayList<String> couleurs= new ArrayList<String>();
    private ArrayList<Integer> importance = new ArrayList<Integer>();
    private ArrayList<Long> t=new ArrayList<Long>();
    private long time;
    private String dte;
    private SQLiteDatabase bdd;
    UneTache( Context cnt, Long time,String select){
        this.time=time;
        BaseCreation b = new BaseCreation(cnt, "taches.db", null, Divers.dbVersion);
        dte= new Divers().getCurrentDte(time);
        bdd = b.getWritableDatabase();
        // ctg2 binds, in order, the day for dateStr=?, the time for timeTo<?, and the day again;
        // recavance stays empty for ascending order.
        String[] ctg1; String recavance=""; String[] ctg2={dte,""+time,dte};String req2="";
        // The general selection has no category filter, so only the date and time parameters are
        // bound: one argument per placeholder, the day's date for every dateStr=?.
        String[] jours={dte,dte};
        if (select.equals(StringApp.getGeneral()))  ctg1 = ctg2;
        else {
            // select comes first here to fill the "categorie=? and" placeholder that req2 puts
            // ahead of the date conditions.
            ctg1 = new String[]{select, dte, "" + time, dte};
            jours = new String[]{select, dte, dte};
            req2="categorie=? and";
        }
        // Sorting switches timeTo to descending order.
        if(Divers.isTrieActif()) recavance="desc";
        Cursor c;
        // The bin view ignores date and category: it takes every row with supprimer2=1 and binds
        // no arguments.
        if(Variables.trieCorbeil) c = bdd.rawQuery("select * from TachesCrs where supprimer2=1 order by timeTo "+ recavance, null);
        else if(Variables.trieJours) c = bdd.rawQuery("select * from TachesCrs where "+req2+" (dateStr=? and supprimer2=0) or (dateStr=? and supprimer2=1) order by supprimer2, timeTo "+recavance,jours);
        else c = bdd.rawQuery("select * from TachesCrs where "+req2+" (dateStr=? or timeTo<? and supprimer2=0) or (dateStr=? and supprimer2=1) order by supprimer2, timeTo "+recavance, ctg1);
        // This must run before bdd.close(), because getCouleurs queries bdd once per row.
        initSelectTaches(c);
        b.close();
        bdd.close();
    }
    /**
     * Column 3 goes into tamponDate only when it differs from the previous row, otherwise "-1";
     * values "a","a","b" give "a","-1","b". The other columns read are: 0 time, 1 keyTchs, 2
     * content, 5 supprimer, 6 importance, 7 categorie and 8 key.
     */
    private void initSelectTaches(Cursor c){
        String stp="";
        while (c.moveToNext()) {
            String k;
            if (!c.getString(3).equals(stp)) {
                k = c.getString(3);
                tamponDate.add(k);
                stp = c.getString(3);
            }
            else tamponDate.add("-1");
            content.add(c.getString(2));
            key.add(c.getInt(8));
            categorie.add(c.getString(7));
            supprimer.add(c.getInt(5));
            importance.add(c.getInt(6));
            t.add(c.getLong(0));
            keyTchs.add(c.getString(1));
            String col=getCouleurs(c.getString(7));couleurs.add(col);
        }
        c.close();
    }
    /**
     * Returns the col of the last matching categorie row, or "-1" when the category has no entry.
     */
    private String getCouleurs(String cate){
        String[] selection=new String[]{cate};
        Cursor c=bdd.rawQuery("select col from categorie where cat=?",selection);
        String str="-1";
        while (c.moveToNext()){
            str=c.getString(0);
        }
        c.close();
        return str;
    }
    public ArrayList<String> getRes() {
        return this.content;
    }
    public ArrayList<String> getCategorie() {return this.categorie;}
    public ArrayList<String> getTamponDate() {return this.tamponDate;}
    public ArrayList<Long> getTime(){return this.t;}
    public ArrayList<Integer> getKey() {return this.key;}
    public ArrayList<String> getKeyTchs() {return this.keyTchs;}
    public ArrayList<Integer> getImportance() {return this.importance;}
    public ArrayList<Integer> getSupprimer() {return this.supprimer;}
    public String getDateStr(){return this.dte;}
    public ArrayList<String> getCouleurs() {return couleurs;}
    public long getDateTime(){return this.time;}
}
