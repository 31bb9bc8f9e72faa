/*
 * Reads the categorie table of the local taches.db SQLite database and returns two lists, both
 * ordered by the clef column: the cat values, passed through Divers.ConvertStr, and the col values
 * as stored. Both queries use the same ordering, so entry i of one list belongs to the same row as
 * entry i of the other.
 */
package jalberia.mestaches;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class MenuCategorie
{

    private ArrayList<String> cat = new ArrayList<>();
    private ArrayList<String> col = new ArrayList<>();
    private Context context;


    public MenuCategorie(Context cnt)
    {
        context = cnt;
    }




    /**
     * Opens the database, walks the cursor row by row, appends each converted cat value, then
     * closes the cursor and both handles before returning the field list.
     */
    public ArrayList<String> getCat(){

        // Accès BDD en lecture
        BaseCreation maBDDCatgr = new BaseCreation(context, "taches.db",null, Divers.dbVersion);
        SQLiteDatabase dbCatr = maBDDCatgr.getWritableDatabase();

        Cursor curs = dbCatr.rawQuery("select cat from categorie order by clef", null);

        while (curs.moveToNext())
        {
            //Stocker catégorie
            cat.add(Divers.ConvertStr(curs.getString(0)));
        }
        curs.close();
        //Fermer les accès à la base
        maBDDCatgr.close();
        dbCatr.close();

        return cat;
    }




    public ArrayList<String> getCol()
    {
        // Accès BDD en lecture
        BaseCreation maBDDCatgr = new BaseCreation(context, "taches.db",null, Divers.dbVersion);
        SQLiteDatabase dbCatr = maBDDCatgr.getWritableDatabase();
        // Unlike getCat, the raw column value is kept without conversion.
        Cursor curs = dbCatr.rawQuery("select col from categorie order by clef", null);

        while (curs.moveToNext())
        {
            //Stocker couleur
            col.add(curs.getString(0));
        }
        curs.close();
        //Fermer les accès à la base
        maBDDCatgr.close();
        dbCatr.close();

        return col;
    }


}
