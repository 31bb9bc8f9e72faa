/*
 * Reads column 1 of the Taches row whose tache column equals the given text; getDesc returns it,
 * or the StringApp.getDesc text when it is null, empty or the literal "null".
 */
package jalberia.mestaches;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Tache
{


    private String desc;



    public Tache(String tache, Context cont){
        BaseCreation bd = new BaseCreation(cont, "taches.db",null, Divers.dbVersion);
        SQLiteDatabase db = bd.getWritableDatabase();

        Cursor curs = db.rawQuery("select * from Taches where tache=?", new String[]{tache});
        // With several matches the last row read wins; with none, desc stays null.
        while (curs.moveToNext()) {
            desc = curs.getString(1);
        }
        curs.close();

        bd.close();
        db.close();
    }




    public String getDesc(){
        String dsc = "";
        if(desc!=null && !desc.equals("")){
            if(!desc.equals("null")){
                dsc = desc;
            }
            else dsc=StringApp.getDesc();
        }
        else dsc=StringApp.getDesc();

        return dsc;
    }
}
