/*
 * Constructing it sends the given key and email, packed by VarPourTransfert.getNotify, to the
 * ths_updateGcmKey.php script under Variables.domaine through InterrogeServer.
 */
package jalberia.mestaches.notifi;

import jalberia.mestaches.Variables;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarPourTransfert;

public class InsertKey {
    public InsertKey(String _gcmKey, String _email){
        VarPourTransfert varPourTransfert = new VarPourTransfert();
        InterrogeServer interrogeServer = new InterrogeServer( varPourTransfert.getNotify(_gcmKey, _email),
                null, 4);
        interrogeServer.execute(Variables.domaine + "ths_updateGcmKey.php");
    }
}
