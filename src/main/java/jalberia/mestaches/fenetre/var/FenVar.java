/*
 * Hands out the Android resource ids of the window layout and of its button, image, title, content
 * and extra views, one getter per view.
 */
package jalberia.mestaches.fenetre.var;

import jalberia.mestaches.R;

public class FenVar {

    public int getFen(){
        return R.id.fenetre;
    }

    public int getBut(){

        return R.id.fenBut;
    }

    public int getImg(){
        return R.id.fenImg;
        }


    public int getTitre(){
        return R.id.fenTitre;
    }

    public int getContentT(){
        return R.id.fenContent;
    }

    public int getExt(){
        return R.id.fenExt;
    }
}
