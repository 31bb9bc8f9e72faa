/*
 * Edits parts of a window layout inside a given activity, each method looking up a view by an id
 * that FenVar supplies and then filling, replacing, showing or hiding it. The button container is
 * looked up once in the constructor and cleared, and addBut and supBut then work on that cached
 * reference. The other views are found again on every call. The activity's current layout must
 * already contain the FenVar ids before construction.
 */
package jalberia.mestaches.fenetre.traitement;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.Divers;
import jalberia.mestaches.fenetre.var.FenVar;

/***************************************************************************************************
 ******                             Classe FenetreManage                                       *****
 ****** Cette classe est reponsable de la gestion de l'affichage et de la modification          *****
 ****** des différents vues de la fenetre.                                                     *****
 ***************************************************************************************************/
public class FenetreManage {
    private FenVar fenVar = new FenVar();
    private Activity activity;
    private Context context;
    private LinearLayout but;

    public FenetreManage(Activity activity, Context c){
        this.activity = activity;
        this.context = c;

        // Clearing the button row here means each new instance starts with no buttons, whatever an
        // earlier window left in that container.
        this.but = (LinearLayout) activity.findViewById(fenVar.getBut());
        but.removeAllViews();
    }

    public void setImg(int id){
        ((ImageView)activity.findViewById(fenVar.getImg())).setImageResource(id);
    }

    /**
     * Formats the title first and then cuts it. A 40-character formatted title keeps its first 35
     * characters plus "...", giving 38, while 35 characters or fewer pass unchanged.
     */
    public void setTitre(String titre){

        String str = Divers.formateStr(titre, 0);

        if(str.length() > 35)
            str = str.substring(0, 35) + "...";

        ((TextView)activity.findViewById(fenVar.getTitre())).setText(str);
    }

    /**
     * Removing the existing children first leaves only the given view, so repeated calls replace
     * content rather than stack it. setExt does the same for the extension area.
     */
    public void setContentT(View vue){
        LinearLayout contentT = (LinearLayout) activity.findViewById(fenVar.getContentT());
        contentT.removeAllViews();
        contentT.addView(vue);
    }

    public void setExt(View vue){
        LinearLayout contentT = (LinearLayout) activity.findViewById(fenVar.getExt());
        contentT.removeAllViews();
        contentT.addView(vue); //ajouter m'importe quelle vue ( image , text ... )
    }

    /**
     * Only visibility changes here and in hideExt; GONE also frees the space the extension
     * occupied in the layout.
     */
    public void displayExt(){
        LinearLayout contentT = (LinearLayout) activity.findViewById(fenVar.getExt());
        contentT.setVisibility(View.VISIBLE);
    }

    public void hideExt(){ //cacher l'extension
        LinearLayout contentT = (LinearLayout) activity.findViewById(fenVar.getExt());
        contentT.setVisibility(View.GONE);
    }

    /**
     * The view must be a Button, otherwise the cast throws ClassCastException. Its label is
     * rewritten with Divers.formateStr before it joins the row, so callers see the formatted text
     * afterwards.
     */
    public void addBut(View vue){
        Button v = (Button)vue;
        String name = v.getText().toString();
        name = Divers.formateStr(name,0);
        v.setText(name);
        but.addView(v);
    }

    public void supBut(){  //supprimer tout les boutton
        but.removeAllViews();
    }

}
