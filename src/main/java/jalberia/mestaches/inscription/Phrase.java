/*
 * Gives the text of each alert used around sign-up, login, saving and sync; every getter returns a
 * StringApp string directly and no state is kept.
 */
package jalberia.mestaches.inscription;

import jalberia.mestaches.StringApp;

public class Phrase {

//LES ALERTES POUR L ECRAN D INSCRIPTION
    public String getMailDejaAssoce(){
        return StringApp.getDejaAssoce();
        }
    public String getVerifInscript(){
        return StringApp.getverifInscript();
        }
    public String getVerifConnexion(){
        return StringApp.getverifConnect();
    }
    public String getInscriptValide() {
        return StringApp.getInscriptTrue();
    }

//LES ALERTES POUR L ECRAN AUTOMATIQUE
    public String getSynchroEchec() {
        return StringApp.getchargeFalse();
    }
    public String getSaveEchec(){return StringApp.getsaveFalse();}

    public String getSynchroCours() {
        return StringApp.getinCharge();
    }

    public String getSynchroReussie() {
        return StringApp.gettrueCharge();
    }
    public String getSaveCours(){return StringApp.getinSave();}
    public String getSpeechEnCours(){return StringApp.getSpeechCours();}

    public String getSaveReussie(){return StringApp.gettrueSave();}

    public String getConEchec() {
        return StringApp.getfalseConnect();
    }

    public String getConValide() {
        return StringApp.gettrueConnect();
    }
}
