/*
 * Constructing it sends a request to the ths_mess.php script under Variables.domaine, with
 * parameters from VarPourTransfert.getMessageDistant() and the constant 5 passed to
 * InterrogeServer, but only when Divers.isConnect accepts the VuElmnt context.
 */
package jalberia.mestaches.messages.vu;

import jalberia.mestaches.Divers;
import jalberia.mestaches.Variables;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VuElmnt;

public class MessageDistant {
    public MessageDistant(){
        Divers divers = new Divers();
        VuElmnt vuElmnt = new VuElmnt();
        if(divers.isConnect(vuElmnt.getContext())){
            VarPourTransfert varPourTransfert = new VarPourTransfert();
            InterrogeServer interrogeServer = new InterrogeServer(varPourTransfert.getMessageDistant(), 5);
            interrogeServer.execute(Variables.domaine + "ths_mess.php");

        }
    }
}
