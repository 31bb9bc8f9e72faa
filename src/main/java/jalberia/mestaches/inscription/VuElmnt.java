package jalberia.mestaches.inscription;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import jalberia.mestaches.R;

//Conserve en statique le contexte et l'activité courants, partagés par toutes les instances
public class VuElmnt {
    /**
     * Static fields, so any new VuElmnt sees the last context and activity set by any instance.
     * They are null until a setter has run.
     */
    private static Context context;//faut vraiment pas d'initialisation de la valeur sinon on écrase celle d'avant
    private static Activity activity;
    /**
     * -1 until setType is called.
     */
    private static int type=-1;
    /**
     * Per instance, unlike context and activity. It is only set here and never read in this class.
     */
    private Menu menuObj;

    public void setContext(Context context) {
        VuElmnt.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        VuElmnt.type = type;
    }

    public void setActivity(Activity activity) {
        VuElmnt.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setMenuObj(Menu menuObj) {
        this.menuObj = menuObj;
    }

    /** return l'id de la ligne d'alerte (LinearLayout) */
    public int getLineWarning() {
        return R.id.warning;
    }

    /**
     * @return l'id de la ligne d'alerte générée
     */
    public int getLineWarningGenere() {
        return R.id.warning_recoit;
    }

    /**
     * Returns a view id, not a menu resource.
     */
    public int getMenu() {
        return R.id.menu;
    }

    /**
     * @return l'id du logo d'alerte
     */
    public int getWarningImg() {
        return R.id.warningImg;
    }

    public int getWarningInfo() {
        return R.drawable.info;
    }

    public int getWarningShapeInVal() {
        return R.drawable.warning_;
    }
    public int getWarningShapeInfo() {
        return R.drawable.warning_i;
    }
    public int getWarningShapeVal() {
        return R.drawable.warning_v;
    }

    public int getWarningValide() {
        return R.drawable.valide;
    }
    public int getWarningWrong() {
        return R.drawable.wrong;
    }



}
