/*
 * Maps the current design code, read from Divers.getDesign() on each call, to layout ids, drawable
 * ids and hex colour strings. Every method tests the code against "1", "2" and "3" in an if/else
 * chain and returns a default for any other value. Adding a design therefore means adding a branch
 * to each method. The static methods need no instance, and the three instance getters also record
 * their result in a field.
 */
package jalberia.mestaches.design.variables;

import jalberia.mestaches.Divers;
import jalberia.mestaches.R;

/***** Beaucoup de methodes retournant les id puis les autres variables important du systeme ****/
/***** que ce soit le style de texte, ou d'autres parametres important à la vue graphique  ******/
/***** et bien d'autres methodes.                                                          *****/
public class DesignType {
    /**
     * Overwritten by every method before it is compared, so it only holds the code read by the
     * most recent call from any caller.
     */
    private static String type;

    // Champs servant à stocker temporairement la valeur calculée
    private String colorCat;
    /**
     * Hold the last result of getNewClk and getOldClk on this instance; nothing else in this class
     * reads them.
     */
    private int newClk;
    private int oldClk;

    /**
     * Only design "1" has its own login form layout; designs "2", "3" and any other code share
     * form_connect.
     */
    public static int formConnect(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.layout.form_connect1;
        else
            return R.layout.form_connect;
    }

    /**
     * Designs 2 and 3 return the same window shapes here as in back_info and back_wrong, so only
     * design 1 and the default distinguish these three backgrounds.
     */
    public static int back_right(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.warning_v1;
        else if(type.equals("2"))
            return R.drawable.shape_fen2;
        else if(type.equals("3"))
            return R.drawable.shape_fen3;
        else
            return R.drawable.warning_v;
    }

    /**
     * Tests "3" before "2", unlike back_right; the order changes nothing because the codes are
     * distinct strings.
     */
    public static int back_info(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.warning_i1;
        else if(type.equals("3"))
            return R.drawable.shape_fen3;
        else if(type.equals("2"))
            return R.drawable.shape_fen2;
        else
            return R.drawable.warning_i;
    }

    public static int back_wrong(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.wrong_war;
        else if(type.equals("3"))
            return R.drawable.shape_fen3;
        else if(type.equals("2"))
            return R.drawable.shape_fen2;
        else
            return R.drawable.warning_;
    }

    /**
     * Each of the three designs and the default gets its own icon here, unlike the background
     * methods above.
     */
    public static int img_wrong(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.war_wrong;
        else if(type.equals("2"))
            return R.drawable.a2_wrong;
        else if(type.equals("3"))
            return R.drawable.b1_wrong;
        else
            return R.drawable.wrong;
    }

    /**
     * Designs 2 and 3 both yield black. The default is an eight-digit hex string while the other
     * branches return six digits, so results come in both forms.
     */
    public static String wrong(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#8e04f7"; //violet clair
        else if(type.equals("2"))
            return "#000000";
        else if(type.equals("3"))
            return "#000000";
        else
            return "#fff98610";
    }

    /**
     * For design 1 this returns the same drawable as accepter().
     */
    public static int img_right(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.ic_accepter1;
        else if(type.equals("2"))
            return R.drawable.a2_valider_g;
        else if(type.equals("3"))
            return R.drawable.b1_right;
        else
            return R.drawable.valide;
    }

    public static int img_info(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.info1;
        else if(type.equals("2"))
            return R.drawable.a2_info;
        else if(type.equals("3"))
            return R.drawable.b1_info;
        else
            return R.drawable.info;
    }

    /**
     * right() and info() give identical strings for designs 1, 2 and 3 and differ only in their
     * default value.
     */
    public static String right(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#45f704"; //vert claire
        else if(type.equals("3"))
            return "#001eff";
        else if(type.equals("2"))
            return "#4e4e4e"; //gris
        else
            return "#ff2caade";
    }

    public static String info(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#45f704"; //vert claire
        else if(type.equals("3"))
            return "#001eff";
        else if(type.equals("2"))
            return "#4e4e4e"; //gris
        else
            return "#ff9d959c";
    }

    /**
     * Only design 1 gets a distinct edit-field shape; every other code shares shape_edit.
     */
    public static int shapeEdit(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.shape_edit1;
        else
            return R.drawable.shape_edit;
    }

    /**
     * Design 2 uses a2_valider here but a2_valider_g in img_right, while designs 1 and 3 match
     * img_right.
     */
    public static int accepter(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.ic_accepter1;
        else if(type.equals("2"))
            return R.drawable.a2_valider;
        else if(type.equals("3"))
            return R.drawable.b1_right;
        else
            return R.drawable.ic_accepter;
    }

    /**
     * Same split as formConnect: a layout for design 1, and one shared layout for everything else.
     */
    public static int formInscription(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.layout.form_inscription1;
        else
            return R.layout.form_inscription;
    }

    /**
     * One shape per known design plus a default, the same pattern shape_cat_titre follows below.
     */
    public static int shape_cat(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.shape_cat1;
        else if(type.equals("2"))
            return R.drawable.shape_cat2;
        else if(type.equals("3"))
            return R.drawable.shape_cat3;
        else
            return R.drawable.shape_cat;
    }

    /**
     * Design 3 has no branch here and falls through to the default affiche_fen layout along with
     * unknown codes.
     */
    public static int afficheFen(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.layout.affiche_fen1;
        else if(type.equals("2"))
            return R.layout.affiche_fen2;
        else
            return R.layout.affiche_fen;
    }

    /**
     * Only design 1 has a separate layout for this screen.
     */
    public static int supprimer(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.layout.supprimer1;
        else
            return R.layout.supprimer;
    }

    public static int shape_cat_titre(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.shape_cat_titre1;
        else if(type.equals("2"))
            return R.drawable.shape_cat_titre2;
        else if(type.equals("3"))
            return R.drawable.shape_cat_titre3;
        else
            return R.drawable.shape_cat_titre;
    }

    /**
     * Button background chosen per design; unknown codes get boutton2.
     */
    public static int shpBut(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.boutton2_1;
        else if(type.equals("2"))
            return R.drawable.boutton2_2;
        else if(type.equals("3"))
            return R.drawable.boutton2_3;
        else
            return R.drawable.boutton2;
    }

    /**
     * Design 2 returns an eight-digit value here while the other branches return six digits.
     */
    public static String getVertNoir(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#45f704"; //vert claire
        else if(type.equals("2"))
            return "#FF393939";
        else if(type.equals("3"))
            return "#000000";
        else
            return "#030327";
    }

    public static String getVioletMarron(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#8e04f7";
        else if(type.equals("2"))
            return "#7e7c7c";
        else if(type.equals("3"))
            return "#000000";
        else
            return "#851919";
    }

    /**
     * Design 2 is the only branch returning white; designs 1 and 3 both give black.
     */
    public static String getNoirGris(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#000000";
        else if(type.equals("3"))
            return "#000000";
        else if(type.equals("2"))
            return "#ffffff";
        else
            return "#C3C1B9";
    }

    /**
     * Every branch except design 1 returns black, so the default and designs 2 and 3 are
     * indistinguishable here.
     */
    public static String getNoirViolet(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#8e04f7";
        else if(type.equals("2"))
            return "#000000";
        else if(type.equals("3"))
            return "#000000";
        else
            return "#000000";
    }

    /**
     * Design 2 returns intit here and in tchsSup and thsClassique, so that design shows the same
     * drawable for all three methods.
     */
    public static int tchsAjrd(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.date_taches_ajrd1;
        else if(type.equals("2"))
            return R.drawable.intit;
        else if(type.equals("3"))
            return R.drawable.date_taches_ajrd2;
        else
            return R.drawable.date_taches_ajrd;
    }

    public static int tchsSup(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.date_taches_sup1;
        else if(type.equals("2"))
            return R.drawable.intit;
        else if(type.equals("3"))
            return R.drawable.date_taches_sup2;
        else
            return R.drawable.date_taches_sup;
    }

    public static int thsClassique(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return R.drawable.date_taches1;
        else if(type.equals("2"))
            return R.drawable.intit;
        else if(type.equals("3"))
            return R.drawable.date_taches2;
        else
            return R.drawable.date_taches;
    }

    /**
     * Designs 2 and 3 both give black; only design 1 and the default differ. getGrisViolet below
     * follows the same split.
     */
    public static String getBleuViolet(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#8e04f7";
        else if(type.equals("3"))
            return "#000000";
        else if(type.equals("2"))
            return "#000000";
        else
            return "#1C3EFF";
    }

    /**
     * Design 2 returns "#4e4e4e" here, the same string right() and info() give for that design.
     */
    public static String getBleuVert(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#45f704";
        else if(type.equals("3"))
            return "#000000";
        else if(type.equals("2"))
            return "#4e4e4e";
        else
            return "#1C3EFF";
    }

    public static String getGrisViolet(){
        type = Divers.getDesign();
        if(type.equals("1"))
            return "#8e04f7";
        else if(type.equals("3"))
            return "#000000";
        else if(type.equals("2"))
            return "#000000";
        else
            return "#FF727272";
    }

    /**
     * Stores the chosen drawable in newClk before returning it, so the field keeps the last value
     * this instance computed.
     */
    public int getNewClk(){
        type = Divers.getDesign();
        if(type.equals("1"))
            newClk = R.drawable.clock1;
        else if(type.equals("2"))
            newClk = R.drawable.a2_new_tchs;
        else if(type.equals("3"))
            newClk = R.drawable.b1_new_tchs;
        else
            newClk = R.drawable.ic_nvu;

        return newClk;
    }

    /**
     * Mirrors getNewClk, using the oldClk field and a separate drawable for each design.
     */
    public int getOldClk(){
        type = Divers.getDesign();
        if(type.equals("1"))
            oldClk = R.drawable.clock2;
        else if(type.equals("2"))
            oldClk = R.drawable.a2_old_tchs;
        else if(type.equals("3"))
            oldClk = R.drawable.b1_old_tchs;
        else
            oldClk = R.drawable.ic_vu;

        return oldClk;
    }

    /**
     * Design 3 returns black directly without assigning colorCat. After that branch the field
     * still holds whatever an earlier call stored, or null if none did.
     */
    public String getColorCat(){
        type = Divers.getDesign();
        if(type.equals("1"))
            colorCat = "#45f704";
        else if(type.equals("3"))
            return "#000000";
        else if(type.equals("2"))
            colorCat = "#b2afaf";
        else
            colorCat = "#504EFF";

        return colorCat;
    }


}
