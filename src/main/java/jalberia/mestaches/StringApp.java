/*
 * Central lookup for the app's user-visible text: each public method is a one-line wrapper that
 * passes a fixed string resource id to getPhr, which resolves it through the Activity returned by
 * VuElmnt. Callers such as Page and NotifieContent therefore get the text for the resource
 * configuration active at the moment of the call. Nothing is cached, so each call performs a fresh
 * resource lookup. The grouping comments follow the screens that use the strings, and several
 * method names differ from the resource they read, so the resource id, not the method name,
 * decides the text.
 */
package jalberia.mestaches;

import android.app.Activity;

import jalberia.mestaches.inscription.VuElmnt;

public class StringApp
{
    //boite de dialog
    public static String getNameApp(){return getPhr(R.string.app_name);}
    /**
     * Dialog texts; most read a resource of the same name without the get prefix, for example
     * getMdpIdentique reads mdpIdentique.
     */
    public static String getNoConnect(){return getPhr(R.string.noConnect);}
    public static String getTsChpOblgtre(){return getPhr(R.string.tsChpOblgtre);}
    public static String getMdpIdentique(){return getPhr(R.string.mdpIdentique);}
    public static String getSupprime(){return getPhr(R.string.supprime);}
    public static String getFermer(){return getPhr(R.string.fermer);}
    public static String getActiver(){return getPhr(R.string.activer);}
    public static String getModifier(){return getPhr(R.string.modifier);}
    public static String getAjouteTchs(){return getPhr(R.string.ajouteTchs);}
    public static String getActive(){return getPhr(R.string.active);}
    /**
     * Reads AlrSupCrb, not a resource named after the method.
     */
    public static String getCorbeilSup(){return getPhr(R.string.AlrSupCrb);}
    public static String getSupCat(){return getPhr(R.string.SupCat);}
    public static String getSupprimer(){return getPhr(R.string.supprimer);}
    public static String getAlrCatSup(){return getPhr(R.string.alrCatSup);}
    public static String getAlrCatSupImp(){return getPhr(R.string.alrCatSupImp);}
    public static String getLe(){return getPhr(R.string.le);}
    public static String getToutes(){return getPhr(R.string.toutes);}
    public static String getCategories(){return getPhr(R.string.categories);}
    /**
     * getViderCorbeille and getViderCorbeilleTitre read the shorter vider and viderTitre
     * resources.
     */
    public static String getViderCorbeille(){return getPhr(R.string.vider);}
    public static String getViderCorbeilleTitre(){return getPhr(R.string.viderTitre);}
    public static String getAjouteCategories(){return getPhr(R.string.ajouteCat);}
    public static String getAjouter(){return getPhr(R.string.ajouter);}
    public static String getNoWebTitre(){return getPhr(R.string.noWebTitre);}
    public static String getNoWebContent(){return getPhr(R.string.noWebContent);}
    public static String getCategorie(){return getPhr(R.string.categorie);}
    public static String getGeneral(){return getPhr(R.string.general);}
    public static String getConnexion(){return getPhr(R.string.connexion);}
    public static String getNotification(){return getPhr(R.string.notification);}
    public static String getTrueDeconnect(){return getPhr(R.string.trueDeconnect);}
    public static String getInscription(){return getPhr(R.string.inscription);}
    public static String getDesc(){return getPhr(R.string.Desc);}
    public static String getNoWay(){return getPhr(R.string.NoWay);}
    /**
     * getDeconnect reads deconnexion, getMiseAJour reads miseAJours and getMAJ_0 reads
     * miseAJours_0.
     */
    public static String getDeconnect(){return getPhr(R.string.deconnexion);}
    public static String getCharge(){return getPhr(R.string.charge);}
    public static String getSauvegarde(){return getPhr(R.string.sauvegarde);}
    public static String getMiseAJour(){return getPhr(R.string.miseAJours);}
    public static String getMAJ_0(){return getPhr(R.string.miseAJours_0);}
    /**
     * rate and butRate drop the get prefix and read rate_ and but_rate_; getTitreRate further down
     * reads rate, a separate resource.
     */
    public static String rate(){return getPhr(R.string.rate_);}
    public static String butRate(){return getPhr(R.string.but_rate_);}
    public static String getSauvegarder(){return getPhr(R.string.sauvegarder);}
    public static String getSave(){return getPhr(R.string.save);}
    public static String getMenu(){return getPhr(R.string.menu);}

    //menuPerso
    public static String getTitreAnalyse(){return getPhr(R.string.analyse);}
    public static String getTitreRate(){return getPhr(R.string.rate);}

    //Paramètres
    public static String getDesign(){return getPhr(R.string.design);}
    public static String getCorb(){return getPhr(R.string.corb);}
    public static String getNcorb(){return getPhr(R.string.Ncorb);}
    /**
     * Method names map onto resource names with the same digits, e.g. getAnalyse3_1 reads
     * analyseEtat3_1.
     */
    public static String getAnalyse1_0(){return getPhr(R.string.analyseEtat1_0);}
    public static String getAnalyse2_0(){return getPhr(R.string.analyseEtat2_0);}
    public static String getAnalyse3_0(){return getPhr(R.string.analyseEtat3_0);}
    public static String getAnalyse3_1(){return getPhr(R.string.analyseEtat3_1);}

    public static String getAucune(){return getPhr(R.string.aucune);}
    public static String getOk(){return getPhr(R.string.ok);}
    public static String getCharger(){return getPhr(R.string.charger);}
    public static String getChangeCmpt(){return getPhr(R.string.ChangeCmpt);}

    /**
     * getDesignClassique, getDesignDark, getDesignOriginal and getDesignDraw read classique, dark,
     * original and draw.
     */
    public static String getDesignClassique(){return getPhr(R.string.classique);}
    public static String getDesignDark(){return getPhr(R.string.dark);}
    public static String getDesignOriginal(){return getPhr(R.string.original);}
    public static String getDesignDraw(){return getPhr(R.string.draw);}

    //Admin Messages
    public static String getAdminMess(){return getPhr(R.string.adminMess);}

    //notification alarm
    public static String getNot_choix(){return getPhr(R.string.not_choix);}
    /**
     * Together with getNot_choix, getSoir and getMatin, supplies the four texts of
     * NotifieContent's panel.
     */
    public static String getNot_fuseau(){return getPhr(R.string.not_fuseau);}
    public static String getSoir(){return getPhr(R.string.soir);}
    public static String getMatin(){return getPhr(R.string.matin);}

    /**
     * The lower-case letter after get in several of these names is part of the name callers must
     * use.
     */
    public static String getDejaAssoce(){return getPhr(R.string.dejaAssoce);}
    public static String getverifInscript(){return getPhr(R.string.verifInscript);}
    public static String getverifConnect(){return getPhr(R.string.verifConnect);}
    public static String getInscriptTrue(){return getPhr(R.string.InscriptTrue);}
    public static String getchargeFalse(){return getPhr(R.string.chargeFalse);}
    public static String getsaveFalse(){return getPhr(R.string.saveFalse);}
    public static String getinCharge(){return getPhr(R.string.inCharge);}
    /**
     * getSpeechCours reads the vocal resource.
     */
    public static String getSpeechCours(){return getPhr(R.string.vocal);}
    public static String gettrueCharge(){return getPhr(R.string.trueCharge);}
    public static String getinSave(){return getPhr(R.string.inSave);}
    public static String gettrueSave(){return getPhr(R.string.trueSave);}
    public static String getfalseConnect(){return getPhr(R.string.falseConnect);}
    public static String gettrueConnect(){return getPhr(R.string.trueConnect);}
    public static String getTrueModif(){return getPhr(R.string.trueModif);}

    //Page
    public static String getCorbeille(){return getPhr(R.string.corbeille);}
    /**
     * Page uses getCorbeille and getCorb_ for the trash header and getNoRes for the empty-list
     * message.
     */
    public static String getCorb_(){return getPhr(R.string.corb_);}
    public static String getNoRes(){return getPhr(R.string.NoRes);}

    //fenetrePerso
    public static String getCatModif(){return getPhr(R.string.cateModif);}
    /**
     * getTachOblg reads tachBlg, and getCatModif reads cateModif.
     */
    public static String getCateSave(){return getPhr(R.string.catSave);}
    public static String getCateOblg(){return getPhr(R.string.catOblg);}
    public static String getTacheSave(){return getPhr(R.string.tachSave);}
    public static String getTachOblg(){return getPhr(R.string.tachBlg);}
    public static String getTachModif(){return getPhr(R.string.tachModif);}

    //dates
    public static String getAuparavant(){return getPhr(R.string.Auparavant);};
    /**
     * Page shows getToday on the header whose date equals the current date, and getFermer on the
     * expanded one.
     */
    public static String getToday(){return getPhr(R.string.aujourdhui);}
    public static String getTrierA(){return getPhr(R.string.trieA);}
    public static String getTrierNa(){return getPhr(R.string.trieNa);}

    // Mail
    public static String getMailA(){return getPhr(R.string.NotMailA);}
    /**
     * getMailA and getMailNA read NotMailA and NotMailNA.
     */
    public static String getMailNA(){return getPhr(R.string.NotMailNA);}

    /**
     * getLinkPol returns the linkPol resource as plain text, resolved like every other entry.
     */
    public static String getPoliticPrivacy(){return getPhr(R.string.ConfPol);}
    public static String getLinkPol(){return getPhr(R.string.linkPol);}





    /**
     * Resolves a resource id through the Activity from VuElmnt; getString throws
     * Resources.NotFoundException for an id that has no resource.
     */
    private static String getPhr(int num){
        Activity activity = new VuElmnt().getActivity();
        return activity.getResources().getString(num);
    }
}
