/*
 * Holds the date view, layout, timestamp, context and location string of the page currently shown.
 * They sit in static fields that setVar fills through any instance and the static getters read
 * back, so every caller shares one set of values.
 */
package jalberia.mestaches.cloud.var;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/*** Stocker des variables à propos de la page afficher ***/
public class VarPage {
    private static TextView dte;
    private static LinearLayout rs;
    private static Long time;
    private static Context cnt;
    private static String where;

    /**
     * Getters return null until this has run, and a later call overwrites the values for all
     * readers.
     */
    public void setVar(TextView dte, LinearLayout rs, Long time, Context cnt, String where){
        this.dte = dte;
        this.rs = rs;
        this.time = time;
        this.cnt = cnt;
        this.where = where;
    }

    public static TextView getDte() {
        return dte;
    }

    public static LinearLayout getRs() {
        return rs;
    }

    public static Long getTime(){
        return time;
    }

    public static Context getCnt(){
        return cnt;
    }

    public static String getWhere(){
        return where;
    }
}
