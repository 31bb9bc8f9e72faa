/*
 * Builds a small vertical panel with a heading, an italic right-aligned note and two toggleable
 * labels, matin and soir, and keeps a one-character state code in step with them. getContent
 * stores the incoming code, creates and styles the views, lets manage colour the toggles and set
 * the flags from the code, then attaches the click handlers. Each click flips one flag, recomputes
 * the code in genereEtat and sends it to the server through InterrogeServer. All state lives in
 * static fields, so only the views and flags of the latest getContent call are tracked, and
 * getContent must run before manage or any handler.
 */
package jalberia.mestaches;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VuElmnt;

public class NotifieContent
{
    /**
     * Static references to the views built by the most recent getContent call; manage and the
     * click handlers act on these.
     */
    private static TextView choix;
    private static TextView fuseau;
    private static TextView matin;
    private static TextView soir;
    /**
     * State code: "0" for matin only, "1" for soir only, "2" for both and "3" for neither, as
     * written by genereEtat and read by manage.
     */
    private static String etat;
    private static boolean isMatinActif=false;
    private static boolean isSoirActif=false;





    public static LinearLayout getContent(String et){

        // Flags are cleared first, and manage then sets them from the code; a code other than "0"
        // to "3" leaves both false and both labels in the default getVertNoir colour.
        isMatinActif=false;
        isSoirActif=false;
        etat=et;

        VuElmnt vue = new VuElmnt();

        choix = new TextView(vue.getContext());
        fuseau = new TextView(vue.getContext());
        matin = new TextView(vue.getContext());
        soir = new TextView(vue.getContext());

        choix.setText(StringApp.getNot_choix());
        fuseau.setText(StringApp.getNot_fuseau());
        matin.setText(StringApp.getMatin());
        soir.setText(StringApp.getSoir());

        choix.setTextSize(17);
        fuseau.setTextSize(12);
        matin.setTextSize(18);
        soir.setTextSize(18);
        choix.setPadding(10,0,0,10);
        fuseau.setPadding(0,0,10,10);
        matin.setPadding(0,0,0,20);
        soir.setPadding(0,0,0,20);

        choix.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        fuseau.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        matin.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        soir.setTextColor(Color.parseColor(DesignType.getVertNoir()));

        fuseau.setTypeface(null, Typeface.ITALIC);
        fuseau.setGravity(Gravity.RIGHT);

        matin.setGravity(Gravity.CENTER);
        soir.setGravity(Gravity.CENTER);

        // manage has to run after the four views exist, since it restyles matin and soir directly.
        manage();
        click();

        LinearLayout mainlayout1 = new LinearLayout(vue.getContext());
        mainlayout1.setOrientation(LinearLayout.VERTICAL);
        mainlayout1.addView(choix);
        mainlayout1.addView(fuseau);
        mainlayout1.addView(matin);
        mainlayout1.addView(soir);

        return mainlayout1;
    }





    /**
     * Each handler toggles only its own flag and then pushes the new code; restyling of the labels
     * happens only in manage, which these handlers do not call.
     */
    private static void click(){
        matin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(isMatinActif==true){
                    isMatinActif=false;
                }
                else {
                    isMatinActif=true;
                }

                genereEtat();
                PostModif();
            }
        });

        soir.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(isSoirActif==true){
                    isSoirActif=false;
                }
                else {
                    isSoirActif=true;
                }

                genereEtat();
                PostModif();
            }
        });
    }








    /**
     * Maps the two flags to the code, for example matin true and soir false gives "0", and both
     * true gives "2". The four branches cover every combination, so etat is always reassigned
     * here.
     */
    private static String genereEtat(){


        if(isSoirActif==false && isMatinActif==true){
            etat="0";
        }

        else if(isSoirActif==true && isMatinActif==false){
            etat="1";
        }

        else if(isSoirActif==true && isMatinActif==true){
            etat="2";
        }

        else if(isSoirActif==false && isMatinActif==false){
            etat="3";
        }


        return etat;
    }




    /**
     * Builds the payload from the current etat through VarPourTransfert.modifNot and runs
     * InterrogeServer against ths_modifNot.php under Variables.domaine, so genereEtat must have
     * run first for the sent value to match the flags.
     */
    private static void PostModif(){

        //envoi de la sauvegarde
        VarPourTransfert upl = new VarPourTransfert();
        InterrogeServer sendNot = new InterrogeServer(upl.modifNot(etat), 34);
        sendNot.execute(Variables.domaine+"ths_modifNot.php");
    }





    /**
     * Applies the code to the labels: an active toggle gets the getVioletMarron colour and bold,
     * an inactive one getVertNoir and normal, and the flags are set to match so later clicks
     * toggle from this state. etat must be non-null, since equals is called on it directly.
     */
    public static void manage(){

        if(etat.equals("0")){
            matin.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            soir.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            matin.setTypeface(null, Typeface.BOLD);
            soir.setTypeface(null, Typeface.NORMAL);

            isMatinActif=true;
            isSoirActif=false;
        }




        else if(etat.equals("1")){
            soir.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            matin.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            soir.setTypeface(null, Typeface.BOLD);
            matin.setTypeface(null, Typeface.NORMAL);

            isSoirActif=true;
            isMatinActif=false;
        }




        else if(etat.equals("2")){
            matin.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            soir.setTextColor(Color.parseColor(DesignType.getVioletMarron()));

            matin.setTypeface(null, Typeface.BOLD);
            soir.setTypeface(null, Typeface.BOLD);

            isMatinActif=true;
            isSoirActif=true;
        }




        else if(etat.equals("3")){
            matin.setTextColor(Color.parseColor(DesignType.getVertNoir()));
            soir.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            matin.setTypeface(null, Typeface.NORMAL);
            soir.setTypeface(null, Typeface.NORMAL);

            isMatinActif=false;
            isSoirActif=false;
        }

    }

}
