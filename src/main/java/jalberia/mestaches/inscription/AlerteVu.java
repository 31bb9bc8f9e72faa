/*
 * Shows messages in the warning strip of the current activity and colours each text and the strip
 * by its status: 0 wrong, 1 right, anything else info. The strip background and icon follow the
 * last message, but a final check restores the wrong look if any status was 0. Each message also
 * starts a delayed fade-out, and tapping the strip hides it. IsValide later reports whether no
 * status was 0.
 */
package jalberia.mestaches.inscription;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.Divers;
import jalberia.mestaches.design.variables.DesignType;

import java.util.ArrayList;

public class AlerteVu {

    private LinearLayout line;
    private ArrayList<Integer> val;

    /**
     * phrase and val are read by the same index, so phrase needs at least as many entries as val,
     * or phrase.get throws IndexOutOfBoundsException.
     */
    public AlerteVu(ArrayList<String> phrase, ArrayList<Integer> val, int scd) {

        VuElmnt vu = new VuElmnt();
        Activity activity = vu.getActivity();
        line = (LinearLayout) activity.findViewById(vu.getLineWarning());
        LinearLayout linear = (LinearLayout) activity.findViewById(vu.getLineWarningGenere());
        line.setVisibility(View.VISIBLE);
        line.animate().alpha(1);
        this.val=val;
        Boolean bon = true;
        // Clears texts left by an earlier alert so only this call's messages are listed.
        linear.removeAllViews();
        int cpt=0;
        for (Integer i:this.val) {
            TextView text = new TextView(vu.getContext());
            text.setText(Divers.formateStr(phrase.get(cpt), 1));
            text.setTypeface(Typeface.create("sans", Typeface.BOLD));
            text.setTextSize(18);
            linear.addView(text);
            //si une valeur n'est pas bonne
            if (i==0){
                text.setTextColor(Color.parseColor(DesignType.wrong()));
                line.setBackgroundResource(DesignType.back_wrong());
                ((ImageView)activity.findViewById(vu.getWarningImg())).setImageResource(DesignType.img_wrong());
                // Kept because a later right or info message overwrites the background and icon;
                // the check after the loop puts the wrong look back.
                bon=false;
            }else if (i==1){
                text.setTextColor(Color.parseColor(DesignType.right()));
                line.setBackgroundResource(DesignType.back_right());
                ((ImageView)activity.findViewById(vu.getWarningImg())).setImageResource(DesignType.img_right());
            }else{
                text.setTextColor(Color.parseColor(DesignType.info()));
                line.setBackgroundResource(DesignType.back_info());
                ((ImageView)activity.findViewById(vu.getWarningImg())).setImageResource(DesignType.img_info());
            }

            cpt++;
            // Tapping the strip fades it and sets it GONE at once; the same listener is set again
            // for each message.
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    line.animate().alpha(0);
                    line.setVisibility(View.GONE);

                }
            });
            // One fade-out task starts per message, each firing 1500 ms later, so three messages
            // start three tasks.
            Ferme_warning ferme=new Ferme_warning(1500);
            ferme.execute("");
        }
        //show the wrong sign
        if (!bon){
            ((ImageView)activity.findViewById(vu.getWarningImg())).setImageResource(DesignType.img_wrong());
            line.setBackgroundResource(DesignType.back_wrong());
        }
    }

    //retourne true seulement si aucune valeur n'est fausse
    public Boolean IsValide(){
        // An empty val list gives true, since no entry can be 0.
        Boolean retourne=true;
        for (Integer i:val) {
            if (i==0){
                retourne=false;
            }
        }
        return retourne;
    }



}
