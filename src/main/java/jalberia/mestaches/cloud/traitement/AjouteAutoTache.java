/*
 * Sends one new task to the server through InterrogeServer, but only when the device is online and
 * registered. alr is "*" when the request was started and "" otherwise, so callers can tell
 * whether it went out.
 */
package jalberia.mestaches.cloud.traitement;

import jalberia.mestaches.Divers;
import jalberia.mestaches.Variables;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VuElmnt;

public class AjouteAutoTache {
    private String alr;
    public String getAlr(){return this.alr;}
    public AjouteAutoTache(String tache, String clefTache, long timeTo, String dateStr, String cat, int clef, int gereAlr){
        Divers d=new Divers();
        VuElmnt vu=new VuElmnt();
        this.alr="";
        if(d.isConnect(vu.getContext())&&d.IsInscrit(vu.getContext())){
            VarPourTransfert vptf=new VarPourTransfert();
            new InterrogeServer(vptf.getUneTaches(tache,clefTache,timeTo,dateStr,cat,clef,gereAlr),-1).execute(Variables.domaine+"ths_ajouteUneTache.php");
            this.alr="*";
        }
    }
}
