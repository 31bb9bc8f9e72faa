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

/**
 * Builds the morning/evening notification choice panel and sends each change to the server. All
 * state is static, so only one panel is live at a time.
 */
public class NotifieContent
{
    /**
     * These views are replaced on every getContent call; listeners and manage act on the latest
     * set.
     */
    private static TextView t;
    private static TextView t2;
    private static TextView t3;
    private static TextView t4;
    private static String etat;
    private static boolean isMatinActif=false;
    private static boolean isSoirActif=false;





    /**
     * The state string is expected to be one of "0" to "3"; any other value leaves both choices
     * off without highlighting, and a null value throws in manage.
     */
    public static LinearLayout getContent(String et){

        // Reset before manage so flags from a previous panel do not leak into this one.
        isMatinActif=false;
        isSoirActif=false;
        etat=et;

        VuElmnt vue = new VuElmnt();

        t = new TextView(vue.getContext());
        t2 = new TextView(vue.getContext());
        t3 = new TextView(vue.getContext());
        t4 = new TextView(vue.getContext());

        t.setText(StringApp.getNot_choix());
        t2.setText(StringApp.getNot_fuseau());
        t3.setText(StringApp.getMatin());
        t4.setText(StringApp.getSoir());

        t.setTextSize(17);
        t2.setTextSize(12);
        t3.setTextSize(18);
        t4.setTextSize(18);
        t.setPadding(10,0,0,10);
        t2.setPadding(0,0,10,10);
        t3.setPadding(0,0,0,20);
        t4.setPadding(0,0,0,20);

        t.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        t2.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        t3.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        t4.setTextColor(Color.parseColor(DesignType.getVertNoir()));

        t2.setTypeface(null, Typeface.ITALIC);
        t2.setGravity(Gravity.RIGHT);

        t3.setGravity(Gravity.CENTER);
        t4.setGravity(Gravity.CENTER);

        // manage must run after the views exist and before click, so the flags match the incoming
        // state when the first tap toggles them.
        manage();
        click();

        LinearLayout mainlayout1 = new LinearLayout(vue.getContext());
        mainlayout1.setOrientation(LinearLayout.VERTICAL);
        mainlayout1.addView(t);
        mainlayout1.addView(t2);
        mainlayout1.addView(t3);
        mainlayout1.addView(t4);

        return mainlayout1;
    }





    private static void click(){
        t3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap flips one choice; the other keeps its value.
                if(isMatinActif==true){
                    isMatinActif=false;
                }
                else {
                    isMatinActif=true;
                }

                // Both flags are recomputed into the state code before sending, so the server gets
                // the combined value.
                genereEtat();
                // The on-screen highlight is not refreshed here; only a later getContent call
                // redraws it.
                PostModif();
            }
        });

        t4.setOnClickListener(new View.OnClickListener()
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
     * Maps the two flags to a code: morning only is "0", evening only "1", both "2", neither "3".
     * Example: both on gives "2".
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




    private static void PostModif(){

        //envoi de la sauvegarde
        VarPourTransfert upl = new VarPourTransfert();
        // The state code goes through the transfer helper; 34 is passed as is to InterrogeServer.
        InterrogeServer sendCat = new InterrogeServer(upl.modifNot(etat), 34);
        sendCat.execute(Variables.domaine+"ths_modifNot.php");
    }





    /**
     * Colours and bolds the active choices for the current state code and sets the flags to match
     * it, the reverse of genereEtat.
     */
    public static void manage(){

        if(etat.equals("0")){
            t3.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            t4.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            t3.setTypeface(null, Typeface.BOLD);
            t4.setTypeface(null, Typeface.NORMAL);

            isMatinActif=true;
            isSoirActif=false;
        }




        else if(etat.equals("1")){
            t4.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            t3.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            t4.setTypeface(null, Typeface.BOLD);
            t3.setTypeface(null, Typeface.NORMAL);

            isSoirActif=true;
            isMatinActif=false;
        }




        else if(etat.equals("2")){
            t3.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            t4.setTextColor(Color.parseColor(DesignType.getVioletMarron()));

            t3.setTypeface(null, Typeface.BOLD);
            t4.setTypeface(null, Typeface.BOLD);

            isMatinActif=true;
            isSoirActif=true;
        }




        else if(etat.equals("3")){
            t3.setTextColor(Color.parseColor(DesignType.getVertNoir()));
            t4.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            t3.setTypeface(null, Typeface.NORMAL);
            t4.setTypeface(null, Typeface.NORMAL);

            isMatinActif=false;
            isSoirActif=false;
        }

    }

}
