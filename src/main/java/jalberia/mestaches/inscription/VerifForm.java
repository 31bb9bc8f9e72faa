package jalberia.mestaches.inscription;

import jalberia.mestaches.StringApp;

/** Cette classe permet de verifier si les informations du formulaire entrée sont completes, autre que vide
 * et que les mots de passe saisis sont identiques.*/
public class VerifForm{

    public AlertePhrs inscription(VarFormInscript varFormInscript){
        AlertePhrs alertePhrs=new AlertePhrs();
        // x is the pseudo, y the mail, z the password and m the confirmation.
        String x=varFormInscript.getPseudo(),y=varFormInscript.getMail(),z=varFormInscript.getMdp(),m=varFormInscript.getRmdp();
        Boolean val=true;
        if(x.equals(""))val=false;
        if(y.equals(""))val=false;
        //verification des mots de passes.
        if(!z.equals("")) {
            if (!z.equals(m)) alertePhrs.add(StringApp.getMdpIdentique(), 0);
        }
        else val=false;

        // At most one "all fields required" message is added, however many fields are empty. The
        // returned list is empty when the form is valid.
        if(!val)alertePhrs.add(StringApp.getTsChpOblgtre(),0);
        return alertePhrs;
    }

    public AlertePhrs connexion(VarFormConnect varFormConnect){
        AlertePhrs alertePhrs=new AlertePhrs();
        String x=varFormConnect.getMail(),z=varFormConnect.getMdp();

        Boolean val=true;//on part du principe que les infrmation sont bonnes et on invalide
        if(x.equals(""))val=false;
        if(z.equals(""))val=false;
        if(!val)alertePhrs.add(StringApp.getTsChpOblgtre(),0);
        return alertePhrs;
    }
}
