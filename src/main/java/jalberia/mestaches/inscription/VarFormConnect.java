/*
 * Reads the mail and password typed in a login layout; each getter looks its field up in the
 * stored view on every call, so it returns the text as it stands.
 */
package jalberia.mestaches.inscription;

import android.view.View;
import android.widget.EditText;

import jalberia.mestaches.R;

//FORMULAIRE POUR CONNEXION
public class VarFormConnect {
    private View lay;

    public VarFormConnect( View layout) {
        this.lay=layout;
    }

    public String getMail(){
        EditText text = (EditText) lay.findViewById(R.id.mailChp);
        return text.getText().toString();
    }

    public String getMdp(){
        EditText text = (EditText) lay.findViewById(R.id.mdpChp);
        return text.getText().toString();
    }

}
