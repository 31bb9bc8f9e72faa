package jalberia.mestaches;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Glissement horizontal sur la date: plus de 100 px vers la gauche passe au jour suivant, vers
 * la droite au jour précédent. Le point d'appui est gardé d'un événement à l'autre.
 */
public class DetectMoove {
    /**
     * Static, so the press point survives between instances; one instance is made per touch event.
     */
    private static float xAppui;
    private long time;

    public DetectMoove(MotionEvent event, TextView date, long time, LinearLayout res, Context cnt, TextView alert,
                       LinearLayout alarme, LinearLayout alarme2, String selection) {
        // The time stays unchanged unless a swipe moves the day.
        this.time = time;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            xAppui = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float ecart = event.getX() - xAppui;
            // Example: down at 300 and up at 150 gives -150, so the next day shows. A 50 px move
            // does nothing.
            if (Math.abs(ecart) > 100) {
                this.time = new ChangeJrs(ecart < 0 ? 0 : 1, date, time, res, cnt, alert, alarme, alarme2, selection).getTime();
            }
        }
    }

    public long getTime() {
        return time;
    }
}
