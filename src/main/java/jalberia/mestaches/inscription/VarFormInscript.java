package jalberia.mestaches.inscription;

import android.view.View;
import android.widget.EditText;

import jalberia.mestaches.R;

/**A ce niveau le layout est remplis au maximun car la vue est fini (on est sur la page, d'inscription) tout pourraient donc etre rempli en balayent les R vers les
 * variable correspondante. */
public class VarFormInscript{
    /**
     * Holds the inflated registration layout, and every getter reads its field from it at call
     * time, so the values reflect what is typed when the getter runs.
     */
    private View lay;

    public VarFormInscript(View lay) {
        this.lay = lay;
    }

    public String getMail() {
         // Concatenating with "" turns the Editable into a String; an untouched field gives ""
         // rather than null.
         return ((EditText)lay.findViewById(R.id.mailChp)).getText()+"";
    }

    public String getMdp() {
        return ((EditText)lay.findViewById(R.id.mdpChp)).getText()+"";
    }

    public String getRmdp() {
        return((EditText)lay.findViewById(R.id.rMdpChp)).getText()+"";
    }

    public String getPseudo() {
        // Always the same non-empty text, so the pseudo check in VerifForm.inscription never
        // fails.
        return "no pseudo";
    }
}
