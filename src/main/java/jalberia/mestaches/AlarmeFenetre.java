/*
 * Builds the two reminder icons beside the day page from TachesCrs. One icon covers live tasks
 * (supprimer2=0) dated today. The other covers live tasks on other days whose time has already
 * passed. Both lists are narrowed to the chosen category unless it is the general one. Each icon
 * is placed only when its list is not empty, and touching it opens that list in a FenetrePerso
 * window.
 */
package jalberia.mestaches;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.fenetre.vu.FenetrePerso;

import java.util.ArrayList;

/**
 * Panneaux de rappel à côté de la page: alarme montre les taches vivantes du jour, alarme2
 * celles des jours passés; un toucher en ouvre la liste.
 */
public class AlarmeFenetre {
    private Context cnt;
    /**
     * Names of today's tasks, read once in the constructor, so newTch shows this snapshot rather
     * than fresh data.
     */
    private ArrayList<String> aujourdhui;

    public AlarmeFenetre(BaseCreation base, Context cnt, LinearLayout alarme, LinearLayout alarme2, String selection) {
        this.cnt = cnt;
        SQLiteDatabase bdd = base.getWritableDatabase();
        long maintenant = System.currentTimeMillis();
        String jour = new Divers().getCurrentDte(maintenant);
        String filtre = "";
        ArrayList<String> args = new ArrayList<>();
        // The general category stands for every category, so it adds neither a filter nor an
        // argument.
        if (!selection.equals(StringApp.getGeneral())) {
            filtre = "categorie=? and ";
            args.add(selection);
        }
        args.add(jour);
        aujourdhui = liste(bdd, "select tache from TachesCrs where " + filtre + "supprimer2=0 and dateStr=? order by timeTo", args);
        // The same argument list is reused, so its order must follow the placeholders: with a
        // category it becomes [category, day, now], and under the general one [day, now]. Now is
        // in milliseconds, like timeTo.
        args.add("" + maintenant);
        ArrayList<String> avant = liste(bdd, "select tache from TachesCrs where " + filtre + "supprimer2=0 and dateStr<>? and timeTo<? order by timeTo", args);

        // Both panels are emptied first, so a rebuild after a day change does not stack a second
        // icon.
        alarme.removeAllViews();
        alarme2.removeAllViews();
        if (!aujourdhui.isEmpty()) alarme.addView(icone(new DesignType().getNewClk(), aujourdhui, StringApp.getToday()));
        if (!avant.isEmpty()) alarme2.addView(icone(new DesignType().getOldClk(), avant, StringApp.getAuparavant()));
    }

    private ArrayList<String> liste(SQLiteDatabase bdd, String requete, ArrayList<String> args) {
        ArrayList<String> taches = new ArrayList<>();
        Cursor c = bdd.rawQuery(requete, args.toArray(new String[0]));
        while (c.moveToNext()) taches.add(c.getString(0));
        c.close();
        return taches;
    }

    private ImageView icone(int image, final ArrayList<String> taches, final String titre) {
        ImageView img = new ImageView(cnt);
        img.setImageResource(image);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // cnt is cast to Activity here, so the context given to the constructor must be
                // one.
                new FenetrePerso(cnt, (Activity) cnt).fenNotTaches(taches, titre);
            }
        });
        return img;
    }

    /**
     * Ouvre la liste des taches du jour quand elle n'est pas vide.
     */
    public void newTch() {
        if (!aujourdhui.isEmpty()) new FenetrePerso(cnt, (Activity) cnt).fenNotTaches(aujourdhui, StringApp.getToday());
    }
}
