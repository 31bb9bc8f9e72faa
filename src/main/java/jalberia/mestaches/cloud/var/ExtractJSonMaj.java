/*
 * Wraps one server response string and pulls named arrays out of it. Each public getter passes a
 * fixed key to extractVar, which parses the whole response as a JSON object and returns the array
 * under that key, or null when that fails.
 */
package jalberia.mestaches.cloud.var;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**************************************************/
/* Extraire les valeurs renvoyer par le serveur   */
/**************************************************/
public class ExtractJSonMaj {
    private String reponseInt;

    public ExtractJSonMaj(String reponseInt){
        this.reponseInt = reponseInt;
    }

    /**
     * Reparses reponseInt on every call, so nothing is cached between getters. getJSONArray throws
     * JSONException when the key is absent or its value is not an array. Those cases, like
     * malformed text, give null, so callers must check for null.
     */
    private JSONArray extractVar(String str){
        JSONArray array = null;
        try {
            JSONObject obj = new JSONObject(this.reponseInt);
            array = obj.getJSONArray(str);
        } catch (JSONException e) {
            return null;
        }

        return array;
    }

    public JSONArray getTimeTo(){
        return extractVar("timeTo");
    }

    public JSONArray getImportance(){
        return extractVar("importance");
    }

    public JSONArray getClef_tache(){
        return extractVar("clef_tache");
    }

    public JSONArray getTache(){
        return extractVar("tache");
    }

    public JSONArray getDateStr(){
        return extractVar("dateStr");
    }

    public JSONArray getSupprimer2(){
        return extractVar("supprimer2");
    }

    public JSONArray getCategorie(){
        return extractVar("categorie");
    }

    public JSONArray getClef(){
        return extractVar("clef");
    }

    public JSONArray getDesc(){
        return extractVar("desc");
    }




}
