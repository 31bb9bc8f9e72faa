package jalberia.mestaches.cloud.traitement;

import jalberia.mestaches.Divers;
import jalberia.mestaches.Variables;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VuElmnt;

public class AutoSupCorbeille {
    private String alr;
    public String getAlr(){return this.alr;}
    /**
     * Asks the server to empty the bin for date ("-1" for every date), only when the device is
     * online and registered; alr is always "".
     */
    public AutoSupCorbeille(String date){
        Divers d=new Divers();
        VuElmnt vu=new VuElmnt();
        this.alr="";
        if(d.isConnect(vu.getContext())&&d.IsInscrit(vu.getContext())){
            VarPourTransfert vf=new VarPourTransfert();
            new InterrogeServer(vf.getSupAutoCorb(date),-1).execute(Variables.domaine+"ths_videCorbeille.php");
            this.alr="";
        }
    }
}
