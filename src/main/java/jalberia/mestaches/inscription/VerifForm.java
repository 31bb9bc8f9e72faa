package jalberia.mestaches.inscription;

import jalberia.mestaches.StringApp;

/** Cette classe permet de verifier si les informations du formulaire entrée sont completes, autre que vide
 * et que les mots de passe saisis sont identiques.*/
public class VerifForm{

    public AlertePhrs inscription(VarFormInscript varFormInscript){
        AlertePhrs alertePhrs=new AlertePhrs();
        String pseudo=varFormInscript.getPseudo(),mail=varFormInscript.getMail(),mdp=varFormInscript.getMdp(),rMdp=varFormInscript.getRmdp();
        Boolean val=true;
        if(pseudo.equals(""))val=false;
        if(mail.equals(""))val=false;
        //verification des mots de passes.
        if(!mdp.equals("")) {
            if (!mdp.equals(rMdp)) alertePhrs.add(StringApp.getMdpIdentique(), 0);
        }
        else val=false;

        // At most one "all fields required" message is added, however many fields are empty. The
        // returned list is empty when the form is valid.
        if(!val)alertePhrs.add(StringApp.getTsChpOblgtre(),0);
        return alertePhrs;
    }

    public AlertePhrs connexion(VarFormConnect varFormConnect){
        AlertePhrs alertePhrs=new AlertePhrs();
        String mail=varFormConnect.getMail(),mdp=varFormConnect.getMdp();

        Boolean val=true;//on part du principe que les infrmation sont bonnes et on invalide
        if(mail.equals(""))val=false;
        if(mdp.equals(""))val=false;
        if(!val)alertePhrs.add(StringApp.getTsChpOblgtre(),0);
        return alertePhrs;
    }
}
