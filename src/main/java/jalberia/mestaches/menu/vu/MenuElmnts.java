/*
 * Builds one menu row as a horizontal LinearLayout. The first constructor gives an optional icon
 * plus a label, and the second gives a label only. All views take the static context held by
 * VuElmnt, so VuElmnt.setContext must have run before any row is built. Callers get the row
 * through getElmnt and can relabel it later with setText.
 */
package jalberia.mestaches.menu.vu;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.inscription.VuElmnt;

/**Classe qui va me permettre de générer les éléments récurant que j'aurai besoin pour le menu.
 * */
public class MenuElmnts {

    LinearLayout elmnt;
    TextView txt;
    /**
     * Used only to reach the static context; this instance holds nothing else the row needs.
     */
    VuElmnt vu=new VuElmnt();

    public MenuElmnts(String text,int resImg) {
        elmnt=new LinearLayout(vu.getContext());
        elmnt.setOrientation(LinearLayout.HORIZONTAL);

        ImageView img;
        img=new ImageView(vu.getContext());

        txt=new TextView(vu.getContext());

        LinearLayout.LayoutParams parameter1;
        LinearLayout.LayoutParams parameter2;

        // Width 0 with weights 8 and 92 splits the row between icon and text in an 8:92 ratio, for
        // example 8 px and 92 px of a 100 px row.
        parameter1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8);
        parameter2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 92);

        img.setLayoutParams(parameter1);
        txt.setLayoutParams(parameter2);
        txt.setPadding(10,0,0,0);
        txt.setTextSize(17);
        txt.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        elmnt.setPadding(0,0,0,20);
        txt.setText(text);
        // A resImg of -1 leaves the icon out of the row, so only the text view is added.
        img.setImageResource(resImg);  if(resImg!=-1)
            elmnt.addView(img);
        elmnt.addView(txt);

    }

    public MenuElmnts(String text) {
        elmnt=new LinearLayout(vu.getContext());
        elmnt.setOrientation(LinearLayout.HORIZONTAL);

        txt=new TextView(vu.getContext());

        LinearLayout.LayoutParams parameter1;
        LinearLayout.LayoutParams parameter2;

        parameter1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8);
        parameter2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 92);

        txt.setLayoutParams(parameter2);
        txt.setPadding(10,0,0,0);
        // The label-only row uses smaller text, 12 instead of 17, and pads 20 above and below
        // instead of only below.
        txt.setTextSize(12);
        txt.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        elmnt.setPadding(0,20,0,20);
        txt.setText(text);
        elmnt.addView(txt);

    }

    /**
     * @return L'element construit par le constructeur
     */

    public LinearLayout getElmnt() {
        return elmnt;
    }

    public void setText(String text) {
        txt.setText(text);//pour me permettre de changer les textes
    }
}
