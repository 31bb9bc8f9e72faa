package jalberia.mestaches;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * Écrit dans la ligne d'alerte le nombre de taches vivantes que liste la page.
 */
public class Cpt {
    public Cpt(String selection, long time, Context cnt) {
        int nombre = 0;
        // Counts only entries whose supprimer2 is 0. cnt must be an Activity whose layout has
        // R.id.alert.
        for (int sup : new UneTache(cnt, time, selection).getSupprimer()) {
            if (sup == 0) nombre++;
        }
        ((TextView) ((Activity) cnt).findViewById(R.id.alert)).setText("" + nombre);
    }
}
