/*
 * Builds a vertical panel titled with the categories label, with one row per category from
 * MenuCategorie; each row has a coloured "~ " marker and the name cut to 75 characters. Clicking a
 * row makes that category the global selection, rebuilds the Page for it, and rewrites the
 * R.id.catgre header text and gradient. It then attaches a delete-category dialog to the header,
 * or removes it for the general view, and closes the open FenetrePerso window. The category and
 * colour lists are parallel and indexed by nbr.
 */
package jalberia.mestaches.categorie.vu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.Divers;
import jalberia.mestaches.MenuCategorie;
import jalberia.mestaches.Page;
import jalberia.mestaches.R;
import jalberia.mestaches.StringApp;
import jalberia.mestaches.Variables;
import jalberia.mestaches.cloud.var.VarPage;
import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.fenetre.vu.FenetrePerso;
import jalberia.mestaches.inscription.VuElmnt;

import java.util.ArrayList;

public class Categorie {
    private LinearLayout line;
    public Categorie(){
        VuElmnt vu=new VuElmnt();
        this.line=new LinearLayout(vu.getContext());
        this.line.setOrientation(LinearLayout.VERTICAL);
        this.line.setBackgroundResource(DesignType.shape_cat());
        this.line.setPadding(0,0,0,10);
        // The panel keeps its own params; the rows share another one.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(30,30,30,30);
        this.line.setLayoutParams(lp);
        // This one params object is shared by every row; setMargins in the loop resets it to the
        // same values each time.
        LinearLayout.LayoutParams lpLigne=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView t=new TextView(vu.getContext());
        t.setText(StringApp.getCategories());
        t.setBackgroundResource(DesignType.shape_cat_titre());
        t.setPadding(10,10,10,10);
        t.setTextColor(Color.parseColor(DesignType.getNoirViolet()));
        t.setTextSize(22);
        this.line.addView(t);
        MenuCategorie mc=new MenuCategorie(vu.getContext());
        ArrayList<String> catgr=mc.getCat();
        ArrayList<String> col=mc.getCol();
        int nbr=0;
        for(final String cat:catgr){
            LinearLayout ligne=new LinearLayout(vu.getContext());
            final TextView txt=new TextView(vu.getContext());
            lpLigne.setMargins(10,10,10,0);
            ligne.setLayoutParams(lpLigne);
            ligne.setOrientation(LinearLayout.HORIZONTAL);
            txt.setTextColor(Color.parseColor(DesignType.getVertNoir()));
            txt.setTextSize(18);
            txt.setTypeface(null, Typeface.ITALIC);
            TextView rond=new TextView(vu.getContext());
            rond.setGravity(Gravity.CENTER);
            rond.setTextSize(17);
            rond.setTypeface(null, Typeface.BOLD);
            // "0" means the category has no custom colour. Otherwise the value is "r,g,b", so
            // "255,0,128" gives Color.rgb(255,0,128); a malformed value makes parseInt or the
            // array access throw.
            if(col.get(nbr).equals("0"))rond.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            else  {
                String str=col.get(nbr);
                String[] ch=str.split(",");
                rond.setTextColor(Color.rgb(Integer.parseInt(ch[0]),Integer.parseInt(ch[1]),Integer.parseInt(ch[2])));
            }
            rond.setText("~ ");
            LinearLayout.LayoutParams L1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,95.0f);
            LinearLayout.LayoutParams L2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,5.0f);
            rond.setLayoutParams(L1);
            txt.setLayoutParams(L2);
            txt.setText(Divers.limiteStr(75,cat));
            ligne.addView(rond);
            ligne.addView(txt);
            this.line.addView(ligne);
            ligne.setOnClickListener(new View.OnClickListener() {//chaque onclic doit obligatoirement etre decrire dans la boucle for
                @Override
                public void onClick(View v) {
                    Variables var=new Variables(vu.getContext());
                    // The selection is the whole name, not the displayed text that limiteStr may
                    // have cut to 75 characters.
                    Variables.setSelection(cat);
                    VarPage vp=new VarPage();
                    // The Page is rebuilt with VarPage's time, date, container and context plus
                    // cat, which redraws the task list for this category.
                    new Page(vp.getTime(),vp.getDte(),vp.getRs(),vp.getCnt(),cat);//pour raffraichir
                    TextView tvt=(TextView)vu.getActivity().findViewById(R.id.catgre);
                    tvt.setText(StringApp.getCategorie()+": "+var.getSelection());
                    Divers d=new Divers();DesignType dt=new DesignType();
                    // The header gets a gradient built from the category's colour and the theme's
                    // category colour.
                    tvt.getPaint().setShader(d.getShade(d.getColorCat(Variables.getSelection(),vu.getContext()),dt.getColorCat(),125));
                    // Only a real category gets the delete-on-click listener; the general view takes
                    // away any set earlier.
                    if(Variables.getSelection().equals(StringApp.getGeneral())) tvt.setOnClickListener(null);
                    else tvt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<Object> atl=new ArrayList<Object>();
                            // fenSupCat receives, in this order, the selection, the date, the
                            // time, the header view and a null.
                            atl.add(Variables.getSelection());atl.add(vp.getDte());atl.add(vp.getTime());
                            atl.add(tvt);atl.add(null);
                            new FenetrePerso(vu.getContext(),vu.getActivity()).fenSupCat(Variables.getSelection(),vp.getRs(),atl);
                        }
                    });
                    FenetrePerso.ferme();
                }
            });
            // Advances in step with catgr so that col.get(nbr) stays on the same category.
            nbr++;
        }
    }

    public LinearLayout getLine() {
        return line;
    }
}
