package jalberia.mestaches;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Change le jour affiché: 0 jour suivant, 1 jour précédent, 2 semaine suivante, 3 semaine
 * précédente, 4 maintenant. Dessine la page de ce jour et remet à jour les rappels.
 */
public class ChangeJrs {
    /**
     * One day in milliseconds, a fixed step of 86 400 000.
     */
    private static final long JOUR = 86400000L;
    private long time;

    public ChangeJrs(int mode, TextView date, long time, LinearLayout res, Context cnt, TextView alert,
                     LinearLayout alarme, LinearLayout alarme2, String selection) {
        // Any mode other than 0–4 keeps the given time and only redraws.
        if (mode == 0) time += JOUR;
        else if (mode == 1) time -= JOUR;
        else if (mode == 2) time += 7 * JOUR;
        else if (mode == 3) time -= 7 * JOUR;
        else if (mode == 4) time = System.currentTimeMillis();
        this.time = time;
        new Page(time, date, res, cnt, selection);
        // The reminder panels are rebuilt for the same category filter as the page.
        new AlarmeFenetre(new BaseCreation(cnt, "taches.db", null, Divers.dbVersion), cnt, alarme, alarme2, selection);
    }

    public long getTime() {
        return time;
    }
}
