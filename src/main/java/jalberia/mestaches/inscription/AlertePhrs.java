/*
 * Collects alert texts with a status for each in two parallel lists; add appends to both, so index
 * i of each list always describes the same alert.
 */
package jalberia.mestaches.inscription;

import java.util.ArrayList;

public class AlertePhrs {

    ArrayList<String> valeur = new ArrayList<>();
    ArrayList<Integer> valide = new ArrayList<>();

    public void add(String str, Integer valide){
        this.valide.add(valide);
        valeur.add(str);
    }

    public ArrayList<String> getAlertes(){

        return valeur;
    }

    public ArrayList<Integer> getValides(){

        return valide;
    }
}
