package jalberia.mestaches;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Ouvre la base locale et la crée au premier accès: les taches du jour (lues par index, l'ordre
 * des colonnes compte), leurs descriptions, les catégories et la ligne unique de réglages.
 */
public class BaseCreation extends SQLiteOpenHelper {
    private Context context;

    public BaseCreation(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are read by column index, so this column order must not change. clef is the row id
        // that ChoixCat updates by.
        db.execSQL("create table TachesCrs(timeTo INTEGER, clef_tache TEXT, tache TEXT, dateStr TEXT, position INTEGER, supprimer2 INTEGER, importance INTEGER, categorie TEXT, clef INTEGER PRIMARY KEY AUTOINCREMENT);");
        // The UNIQUE name lets BaseInsertion keep the first description of a name with an ignored
        // insert.
        db.execSQL("create table Taches(tache TEXT UNIQUE, desc TEXT, clef TEXT);");
        // The general category is stored with colour "0", which Dessin draws in its default
        // colour.
        db.execSQL("create table categorie(cat TEXT UNIQUE, col TEXT, clef INTEGER PRIMARY KEY AUTOINCREMENT);");
        // One row only; it holds the settings.
        db.execSQL("create table TachesAdmin(design TEXT, menu INTEGER, trier INTEGER, notMail INTEGER, rate INTEGER, dateSys TEXT, dateSys2 INTEGER, version TEXT, versionCode INTEGER, clefMessage INTEGER);");

        ContentValues general = new ContentValues();
        general.put("cat", context.getString(R.string.general));
        general.put("col", "0");
        db.insert("categorie", null, general);

        // dateSys vide: le premier jour compte comme un nouveau jour; dateSys2 date la création
        // pour la demande de note une semaine plus tard.
        ContentValues admin = new ContentValues();
        admin.put("design", "0");
        admin.put("menu", 0);
        admin.put("trier", 0);
        admin.put("notMail", 0);
        admin.put("rate", 0);
        admin.put("dateSys", "");
        admin.put("dateSys2", System.currentTimeMillis());
        admin.put("version", "");
        admin.put("versionCode", 0);
        admin.put("clefMessage", 0);
        db.insert("TachesAdmin", null, admin);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Nombre de lignes de la table qui répondent à where ("" pour toutes).
     */
    public int compteTable(String table, String where, String[] args, SQLiteDatabase db) {
        // An empty where becomes null, which counts every row of the table.
        return (int) DatabaseUtils.queryNumEntries(db, table, where.equals("") ? null : where, args);
    }
}
