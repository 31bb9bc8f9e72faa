/*
 * Fills a list with one text row per category from MenuCategorie and tracks which row is chosen.
 * In mode 0 a touch only updates the cat label and the value getSelection returns. In any other
 * mode a touch writes the category onto the TachesCrs row whose clef matches. It then shows the
 * label with its prefix, hides the scroll list and redraws the page.
 */
package jalberia.mestaches;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jalberia.mestaches.design.variables.DesignType;

/**
 * Liste des catégories à choisir. Mode 0 (ajout d'une tache): le choix est montré dans cat et lu
 * par getSelection. Mode 1 (fenêtre d'une tache): le choix est enregistré sur la tache clef, la
 * liste se referme et la page est redessinée.
 */
public class ChoixCat {
    private String selection;
    /**
     * Row currently shown as chosen; it stays null when selec matches no category, until the first
     * touch.
     */
    private TextView choisie;

    public ChoixCat(LinearLayout liste, final Context cnt, final TextView cat, final String selec, final int mode,
                    final ScrollView scroll, final int clef, final long time, final TextView date, final LinearLayout viewer) {
        selection = selec;
        if (mode == 0) cat.setText(selec);
        // Emptied first so reopening the list does not append a second copy of the rows.
        liste.removeAllViews();
        for (final String categorie : new MenuCategorie(cnt).getCat()) {
            final TextView txt = new TextView(cnt);
            txt.setText(categorie);
            txt.setTextSize(18);
            txt.setPadding(10, 5, 5, 5);
            marque(txt, categorie.equals(selec));
            if (categorie.equals(selec)) choisie = txt;
            txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The null check covers the case where no row matched selec when the list was
                    // built.
                    if (choisie != null) marque(choisie, false);
                    marque(txt, true);
                    choisie = txt;
                    // Updated in both modes, so getSelection reflects the last touch.
                    selection = categorie;
                    if (mode == 0) {
                        cat.setText(categorie);
                    } else {
                        // A helper is opened and closed around the single update; for example,
                        // clef 7 updates the row where clef is '7'.
                        BaseCreation maBD = new BaseCreation(cnt, "taches.db", null, Divers.dbVersion);
                        SQLiteDatabase bdd = maBD.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("categorie", categorie);
                        bdd.update("TachesCrs", values, "clef=?", new String[]{clef + ""});
                        maBD.close();
                        cat.setText(StringApp.getCategorie() + ": " + categorie);
                        cat.setVisibility(View.VISIBLE);
                        scroll.setVisibility(View.GONE);
                        // The page is redrawn with selec, the filter the list was opened with, not
                        // the category just chosen.
                        new Page(time, date, viewer, cnt, selec);
                    }
                }
            });
            liste.addView(txt);
        }
    }

    // La catégorie choisie est en gras, de la couleur de sélection.
    private static void marque(TextView txt, boolean choisie) {
        txt.setTypeface(null, choisie ? Typeface.BOLD : Typeface.NORMAL);
        txt.setTextColor(Color.parseColor(choisie ? DesignType.getVioletMarron() : DesignType.getVertNoir()));
    }

    public String getSelection() {
        return selection;
    }
}
