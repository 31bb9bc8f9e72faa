/*
 * Sends the local task list from VarPourTransfert.getTaches to a server script chosen by mode.
 * Modes 0 and 3 post to ths_synchronisation.php with codes 2 and -1; modes 1 and 4 post to
 * ths_mettreAjours.php with codes 3 and 112. Any other mode sends nothing.
 */
package jalberia.mestaches.cloud.traitement;

import jalberia.mestaches.Variables;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;

public class Synchronisation {
    public Synchronisation(int mode){
        if(mode==0)
        {
            VarPourTransfert vptf=new VarPourTransfert();
            new InterrogeServer(vptf.getTaches(),2).execute(Variables.domaine+"ths_synchronisation.php");
        } else if(mode==1){
            VarPourTransfert vptf=new VarPourTransfert();
            new InterrogeServer(vptf.getTaches(),3).execute(Variables.domaine+"ths_mettreAjours.php");
        }else if(mode==3){
            VarPourTransfert vptf=new VarPourTransfert();
            new InterrogeServer(vptf.getTaches(),-1).execute(Variables.domaine+"ths_synchronisation.php");


        }else if(mode==4){
            VarPourTransfert vptf=new VarPourTransfert();
            new InterrogeServer(vptf.getTaches(),112).execute(Variables.domaine+"ths_mettreAjours.php");
        }

    }
}
