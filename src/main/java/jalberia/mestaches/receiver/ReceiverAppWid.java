/*
 * On every broadcast it receives, it ignores the context and intent and calls connexion() on a new
 * Divers instance.
 */
package jalberia.mestaches.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jalberia.mestaches.Divers;

public class ReceiverAppWid extends BroadcastReceiver {
    private String tag = "ConnexionReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Divers divers = new Divers();
        divers.connexion();
    }

}
