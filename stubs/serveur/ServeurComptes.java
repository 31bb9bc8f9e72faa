/*
 * Remplace le serveur de comptes de l'appli (Variables.domaine + ths_*.php) pour les tests et la
 * classe de demarrage : comptes, taches et messages gardes en memoire, sur 127.0.0.1.
 */
package serveur;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ServeurComptes {

    private static final String[] CHAMPS = {"timeTo", "clef_tache", "tache", "dateStr", "supprimer2",
            "importance", "categorie", "clef", "desc"};
    private static final String[] ORDRE_JSON = {"timeTo", "categorie", "clef", "clef_tache", "dateStr",
            "supprimer2", "tache", "desc", "importance"};
    private static final Set<String> AVEC_COMPTE = Set.of("ths_updateGcmKey.php", "ths_synchronisation.php",
            "ths_mettreAjours.php", "ths_ajouteUneTache.php", "ths_PlaceCorbeille.php", "ths_videCorbeille.php",
            "ths_upRec.php", "ths_findNotification.php", "ths_modifNot.php", "ths_upNotMail.php");

    private final HttpServer serveur;
    /** mail (tel que poste, deja crypte) vers compte et vers ses taches */
    private final Map<String, Map<String, String>> comptes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> taches = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private int dernierNumero;

    private ServeurComptes(HttpServer serveur) {
        this.serveur = serveur;
    }

    public static ServeurComptes demarre() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        ServeurComptes sc = new ServeurComptes(http);
        http.createContext("/", sc::traite);
        http.start();
        return sc;
    }

    public String getDomaine() {
        return "http://127.0.0.1:" + serveur.getAddress().getPort() + "/";
    }

    public void arrete() {
        serveur.stop(0);
    }

    public synchronized void ajouteMessage(String texte) {
        messages.add(texte);
    }

    public synchronized List<Map<String, String>> getTaches(String mail) {
        List<Map<String, String>> copie = new ArrayList<>();
        for (Map<String, String> t : taches.getOrDefault(mail, List.of())) copie.add(new LinkedHashMap<>(t));
        return copie;
    }

    public synchronized Map<String, String> getCompte(String mail) {
        Map<String, String> compte = comptes.get(mail);
        return compte == null ? null : new LinkedHashMap<>(compte);
    }

    private void traite(HttpExchange echange) throws IOException {
        try {
            String reponse;
            int statut = 200;
            try {
                Map<String, String> p = lisFormulaire(new String(echange.getRequestBody().readAllBytes(), UTF_8));
                reponse = repond(echange.getRequestURI().getPath().substring(1), p);
                if (reponse == null) { statut = 404; reponse = ""; }
            } catch (RuntimeException e) {
                statut = 500; reponse = "";
            }
            byte[] octets = reponse.getBytes(UTF_8);
            echange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            echange.sendResponseHeaders(statut, octets.length == 0 ? -1 : octets.length);
            if (octets.length > 0) try (OutputStream sortie = echange.getResponseBody()) { sortie.write(octets); }
        } finally {
            echange.close();
        }
    }

    /** Corps form-encoded ; un nom repete (desc_N) garde sa premiere valeur. */
    private static Map<String, String> lisFormulaire(String corps) {
        Map<String, String> p = new HashMap<>();
        for (String paire : corps.split("&")) {
            if (paire.isEmpty()) continue;
            int egal = paire.indexOf('=');
            String nom = URLDecoder.decode(egal < 0 ? paire : paire.substring(0, egal), UTF_8);
            p.putIfAbsent(nom, egal < 0 ? "" : URLDecoder.decode(paire.substring(egal + 1), UTF_8));
        }
        return p;
    }

    /** La reponse du script demande, ou null s'il n'existe pas (404). */
    private synchronized String repond(String nom, Map<String, String> p) {
        String mail = p.get("mail");
        Map<String, String> compte = mail == null ? null : comptes.get(mail);
        switch (nom) {
            case "ths_inscription.php":
                if (mail == null || compte != null) return "-1";
                compte = new LinkedHashMap<>();
                compte.put("numero", "" + (++dernierNumero));
                compte.put("mdp", p.getOrDefault("mdp", ""));
                compte.put("notifyKey", "");
                compte.put("notification", "3");
                compte.put("notMail", "0");
                comptes.put(mail, compte);
                taches.put(mail, new ArrayList<>());
                return compte.get("numero");
            case "ths_connexion.php":
                return compte != null && compte.get("mdp").equals(p.get("mdp")) ? compte.get("numero") : "-1";
            case "ths_mess.php":
                return messages.isEmpty() ? "" : messages.size() + "," + messages.get(messages.size() - 1);
        }
        if (!AVEC_COMPTE.contains(nom)) return null;
        if (compte == null) return "-1";
        List<Map<String, String>> liste = taches.get(mail);
        switch (nom) {
            case "ths_updateGcmKey.php":
                compte.put("notifyKey", p.getOrDefault("notifyKey", ""));
                return "1";
            case "ths_findNotification.php":
                return compte.get("notification");
            case "ths_modifNot.php":
                compte.put("notification", p.getOrDefault("clef_tache", compte.get("notification")));
                return "1";
            case "ths_upNotMail.php":
                compte.put("notMail", p.getOrDefault("notMail", compte.get("notMail")));
                return "1";
            case "ths_synchronisation.php": {
                List<Map<String, String>> recues = lisTaches(p);
                if (recues == null) return "-1";
                liste.clear();
                liste.addAll(recues);
                return "" + recues.size();
            }
            case "ths_mettreAjours.php": {
                List<Map<String, String>> recues = lisTaches(p);
                if (recues == null) return "-1";
                Set<String> dejaLa = new HashSet<>();
                for (Map<String, String> t : recues) dejaLa.add(t.get("clef_tache"));
                StringBuilder json = new StringBuilder("{");
                for (String champ : ORDRE_JSON) {
                    json.append(json.length() > 1 ? "," : "").append('"').append(champ).append("\":[");
                    for (int i = 0; i < liste.size(); i++) {
                        Map<String, String> t = liste.get(i);
                        String valeur = champ.equals("clef") && dejaLa.contains(t.get("clef_tache")) ? "-1" : t.get(champ);
                        json.append(i > 0 ? "," : "").append(chaineJson(valeur));
                    }
                    json.append(']');
                }
                return json.append('}').toString();
            }
            case "ths_ajouteUneTache.php": {
                Map<String, String> t = new LinkedHashMap<>();
                for (String champ : CHAMPS) t.put(champ, p.getOrDefault(champ, ""));
                t.put("importance", p.getOrDefault("gereAlr", ""));
                t.put("desc", "");
                liste.add(t);
                return "1";
            }
            case "ths_PlaceCorbeille.php":
                for (Map<String, String> t : liste) {
                    if (!t.get("clef_tache").equals(p.get("clef_tache"))) continue;
                    t.put("supprimer2", p.getOrDefault("bool", t.get("supprimer2")));
                    t.put("timeTo", p.getOrDefault("timeTo", t.get("timeTo")));
                    t.put("dateStr", p.getOrDefault("dateStr", t.get("dateStr")));
                }
                return "1";
            case "ths_videCorbeille.php": {
                String date = p.get("date");
                liste.removeIf(t -> "1".equals(t.get("supprimer2")) && ("-1".equals(date) || t.get("dateStr").equals(date)));
                return "1";
            }
            case "ths_upRec.php":
                for (Map<String, String> t : liste)
                    if (t.get("clef").equals(p.get("clef"))) t.put("importance", p.getOrDefault("rec", t.get("importance")));
                return "1";
            default:
                return null;
        }
    }

    /** Les taches postees (cpt, puis champ_N pour N de 0 a cpt-1) ; null si cpt n'est pas un nombre. */
    private static List<Map<String, String>> lisTaches(Map<String, String> p) {
        int cpt;
        try {
            cpt = Integer.parseInt(p.getOrDefault("cpt", "0"));
        } catch (NumberFormatException e) {
            return null;
        }
        List<Map<String, String>> recues = new ArrayList<>();
        for (int i = 0; i < cpt; i++) {
            Map<String, String> t = new LinkedHashMap<>();
            for (String champ : CHAMPS) t.put(champ, p.getOrDefault(champ + "_" + i, ""));
            recues.add(t);
        }
        return recues;
    }

    private static String chaineJson(String valeur) {
        StringBuilder s = new StringBuilder("\"");
        for (char c : valeur.toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }
}
