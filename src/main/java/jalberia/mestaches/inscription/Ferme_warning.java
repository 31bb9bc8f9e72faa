/*
 * Fades the warning strip after a delay: doInBackground sleeps for time milliseconds off the main
 * thread, then onPostExecute, back on the main thread, animates the strip of the current activity
 * to transparent.
 */
package jalberia.mestaches.inscription;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.LinearLayout;

public class Ferme_warning extends AsyncTask<String,Integer,Void>{
    private int time;
    private VuElmnt vu;

    private Activity activity;

    public Ferme_warning(int time) {
        this.time=time;
    }

    @Override
    protected void onPostExecute(Void result) {
        fermeWarning();
    }

    @Override
    protected Void doInBackground(String... strings) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void fermeWarning(){

        vu=new VuElmnt();
        activity=vu.getActivity();
        LinearLayout line = (LinearLayout) activity.findViewById(vu.getLineWarning());
        // Only the alpha changes; the strip's visibility is left as it is.
        line.animate().alpha(0);
    }
}
