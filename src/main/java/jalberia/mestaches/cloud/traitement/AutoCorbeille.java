package jalberia.mestaches.cloud.traitement;

import jalberia.mestaches.Divers;
import jalberia.mestaches.Variables;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VuElmnt;

public class AutoCorbeille {
    private String alr;
    public String getAlr(){return this.alr;}
    /**
     * clef must hold a decimal integer, or parseInt throws before anything is sent. Nothing is sent
     * when offline or not registered.
     */
    public AutoCorbeille(String tache, String clef, long timeTo, String dateStr, String cat, String clefTache, int bool){
        Divers d=new Divers();
        VuElmnt vu=new VuElmnt();
        this.alr="";
        if(d.isConnect(vu.getContext())&&d.IsInscrit(vu.getContext())){
            VarPourTransfert vptf=new VarPourTransfert();
            int numClef=Integer.parseInt(clef);
            new InterrogeServer(vptf.placeDsCrb(tache,clefTache,timeTo,dateStr,cat,numClef,bool),-1).execute(Variables.domaine+"ths_PlaceCorbeille.php");
            this.alr="";
        }
    }
}
