/*
 * Builds the task list for one page. The constructor records the page parameters in Variables and
 * VarPage, loads the tasks through UneTache into parallel lists, sets the header text, clears the
 * task container and calls makePge to fill it, then creates a Cpt. makePge adds one RelativeLayout
 * row per task and inserts date headers from getDateTamp and a single trash header from
 * getSupTamp. Clicks on rows and on the trash header open FenetrePerso windows, while a click on a
 * date header rebuilds the whole page through a new Page. The lists from UneTache are read with
 * one shared index, so they must share length and order.
 */
package jalberia.mestaches;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalberia.mestaches.cloud.var.VarPage;
import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.fenetre.vu.FenetrePerso;

import java.util.ArrayList;

/**
 * Classe qui créée l'intégralité de la page de l'application.
 * Elle créée et place chaque tache, ainsi que l'entête de la liste. (date de création de la tache, et si besoin le titre "corbeille").
 * @Constructeur prend en entrée la date voulu, le TextView de la date du header, le layout contenant la liste des taches, le Context afin d'utiliser certaines classes d'Android, et un String de sélection.
 */
public class Page{


    TextView txt;
    Activity act;
    String selection;
    Context cnt;
    LinearLayout alr;
    LinearLayout alr2;
    TextView al;
    LinearLayout result;
    TextView dateT;
    long timeSet;
    Divers div;
    /**
     * Source of the parallel lists below; entry i of each list describes the same task.
     */
    UneTache tch;
    /**
     * Per-task marker: 0 gives the normal styling, any other value the deleted styling under the
     * trash header.
     */
    ArrayList<Integer> sup;

    String timeFr;
    ArrayList<String> content;
    ArrayList<String> couleurs;
    ArrayList<String> DateTamp;
    ArrayList<Long> timeA;

    ArrayList<Integer> key;
    ArrayList<String> keyTchs;
    ArrayList<Integer> importance;

    ArrayList<String> cat_;

    /**
     * Running index into the parallel lists, set to 0 before makePge and advanced once per task.
     */
    int i;
    /**
     * Date of the currently expanded day, shared by every Page; getDateTamp compares each header
     * against it, and the header click handlers set it to a date or to "-1".
     */
    public static String tamp;


    /**
     * Constructeur
     */
    public Page(Long timeUtil,
                TextView txtaffichagedate,
                LinearLayout affichageTaches,
                Context myActivity,
                String selec){


        //Initialisations des variables
        Variables.setPageActuel(timeUtil,txtaffichagedate,affichageTaches,selec);
        // The same parameters go to Variables.setPageActuel and VarPage.setVar before any view is
        // touched.
        new VarPage().setVar(txtaffichagedate, affichageTaches,timeUtil,myActivity,selec);

        // The Context must be an Activity, otherwise this cast throws ClassCastException.
        act = (Activity) myActivity;
        selection = selec;
        Variables v = new Variables(myActivity);
        cnt = myActivity;
        alr = v.getAlarme();
        alr2 = v.getAlarme2();
        al = v.getAlerte();
        result = affichageTaches;
        dateT=txtaffichagedate;
        timeSet=timeUtil;
        div = new Divers();

        // -- récupérer les taches du jour -- //
        tch = new UneTache(myActivity, timeUtil, selec);
        sup = tch.getSupprimer();


        // -- initialisation de la date de la page -- //
        timeFr = div.getFrCurrentDte(tch.getDateTime());
        // In trash sorting, the getCorb_ text replaces the date in the header.
        if(Variables.trieCorbeil==false){
            txtaffichagedate.setText(timeFr);
        }
        else
            txtaffichagedate.setText(StringApp.getCorb_());
            // -------------------------------------- //


        // -- Récupérations des edt par type SQL -- //
        content = tch.getRes();
        couleurs = tch.getCouleurs();
        DateTamp = tch.getTamponDate();
        timeA = tch.getTime();

        key = tch.getKey();
        keyTchs = tch.getKeyTchs();
        importance = tch.getImportance();

        cat_ = tch.getCategorie();
        // ------------------------------------ //

        i=0;

        //removealllviwes
        affichageTaches.removeAllViews();

        //appel de la fonction créée plus bas pour placer les taches
        makePge();

        // crée une instance de compteur
        new Cpt(selection, timeUtil, myActivity);
    }



    /**
     * Méthode appelée dans le constructeur. Elle créée et place les taches sur la page
     * (non compris l'entête) de façon dynamique.
     * Une instance de RelativeLayout contenant un TextView est placée dans le layout des taches.
     */
    private void makePge(){

        // isAfficheTchs records whether any task was added, so that the empty-list message can be
        // shown afterwards; isAfficheCorbeille makes the trash header appear once, just before the
        // first deleted task in list order.
        boolean isAfficheTchs = false;
        boolean isAfficheCorbeille = false;
        for(String entCours : content){

            txt = new TextView(cnt);
            txt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            //variables dite 'temporaires'
            final int keyStr = key.get(i);
            final String keyTache = keyTchs.get(i);
            final String cat = cat_.get(i);
            final int importance_ = importance.get(i);
            final String str = entCours;

            txt.setPadding(20,0,0,10);

            // On fait en sorte que chaque tache soit cliquable.
            // Au clic, une nouvelle fenêtre s'ouvre et deviens la "fenêtre courante"
            // on utilise la classe FenetrePerso et la méthode prévu à cet effet.
            txt.setBackgroundResource(R.drawable.lien_perso2);

            // Both branches use 18sp text; deleted tasks are additionally italic, struck through
            // with STRIKE_THRU_TEXT_FLAG and recoloured in getVioletMarron.
            if(sup.get(i)==0){
                txt.setTextSize(18);
                txt.setTextColor(Color.parseColor(DesignType.getVertNoir()));
            }
            else{

                if(isAfficheCorbeille==false){
                    result.addView(getSupTamp(cnt, div, tch.getDateTime()));
                    isAfficheCorbeille=true;
                }

                txt.setTextSize(18);
                txt.setTypeface(null, Typeface.ITALIC);
                txt.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                txt.setPaintFlags(txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            txt.setText(entCours);



            final RelativeLayout l = new RelativeLayout(cnt);

            TextView imgCol = new TextView(cnt);
            // A 33 by 33 pixel square painted by Dessin with this task's colour and pinned to the
            // bottom right corner of the row.
            imgCol.setLayoutParams(new RelativeLayout.LayoutParams( 33, 33));
            Drawable ro = new Dessin(couleurs.get(i));
            imgCol.setBackgroundDrawable(ro);
            RelativeLayout.LayoutParams positionRules = (RelativeLayout.LayoutParams) imgCol.getLayoutParams();

            positionRules.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            positionRules.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgCol.setLayoutParams(positionRules);



            // The row takes the task key as its view id, and the colour square is added before the
            // text so that the text is drawn over it.
            l.setId(keyStr);
            l.addView(imgCol);
            l.addView(txt);





            final TextView tv=txt;
            if (DateTamp.get(i)!="-1") {
                if(sup.get(i)==0)
                    result.addView(getDateTamp(cnt, DateTamp.get(i), timeA.get(i)));
            }

            result.addView(l);





            // The i+1 < DateTamp.size() test keeps the look-ahead inside the list when the last
            // task is reached.
            if(i+1<DateTamp.size() && DateTamp.get(i+1)=="-1" && sup.get(i+1)!=1){
                //On place une barre sous chaque tache si la prochaine tache n'a pas de tampon de date
                final View delim = new View(cnt);
                delim.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                delim.setBackgroundColor(Color.parseColor(DesignType.getNoirGris()));
                result.addView(delim);
            }


            // A click packs twelve values into an untyped list in a fixed order (key, alert view,
            // text, page time, date view, both alarm layouts, the row, its TextView, category,
            // task key, importance) and hands it to FenetrePerso.fenUneTaches; changing the order
            // means changing every place that reads this list.
            txt.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View p1){

                    final ArrayList<Object> analyse = new ArrayList<Object>();

                    analyse.add(keyStr);
                    analyse.add(al);
                    analyse.add(str);
                    analyse.add(timeSet);
                    analyse.add(dateT);
                    analyse.add(alr);
                    analyse.add(alr2);
                    analyse.add(l);
                    analyse.add(tv);
                    analyse.add(cat);
                    analyse.add(keyTache);
                    analyse.add(importance_);

                    FenetrePerso ftchs = new FenetrePerso(cnt, act);
                    ftchs.fenUneTaches(selection, result, analyse);
                }
            });


            // i advances only here, after the look-ahead at i+1 above, so every list is indexed by
            // the current task throughout the loop body.
            i++;
            isAfficheTchs = true;
        }

        // With no tasks at all, a single centred, bold italic getNoRes message is the only content
        // of the list.
        if(isAfficheTchs==false){
            TextView supTache = new TextView(cnt);
            supTache.setText(StringApp.getNoRes());
            supTache.setTextSize(20);
            supTache.setTypeface(null, Typeface.BOLD_ITALIC);
            supTache.setGravity(Gravity.CENTER);
            supTache.setPadding(10,0,0,10);
            supTache.setTextColor(Color.parseColor(DesignType.getVertNoir()));

            result.addView(supTache);
        }
    }





    /**
     * Méthode de créer l'entête de la liste des taches
     */
    private TextView getDateTamp(final Context cnt, final String date, final long time){

        TextView dateTamp = new TextView(cnt);
        dateTamp.setTextSize(12);
        dateTamp.setGravity(Gravity.RIGHT);
        dateTamp.setTypeface(null, Typeface.BOLD);
        dateTamp.setPadding(5,5,5,5);
        dateTamp.setTextColor(Color.parseColor(DesignType.getBleuViolet()));


        // Picks one of three looks: the header whose date equals tamp shows the getFermer text in
        // the trash colours, the one equal to today's date from Divers.getCurrentDte shows
        // getToday, and any other shows the date itself.
        if(date.equals(tamp)){
            dateTamp.setBackgroundResource(DesignType.tchsSup());
            dateTamp.setText(StringApp.getFermer());
            dateTamp.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
        }
        else if(date.equals(div.getCurrentDte(System.currentTimeMillis()))){
            dateTamp.setBackgroundResource(DesignType.tchsAjrd());
            dateTamp.setText(StringApp.getToday());
        }
        else{
            dateTamp.setBackgroundResource(DesignType.thsClassique());
            dateTamp.setText(date);

        }

        // With Variables.trieJours off, a click switches to the single-day view: it sets the flag,
        // stores this date in tamp and rebuilds at this header's time. With it on, a click clears
        // the flag, resets tamp to "-1" and rebuilds at the current time. Each rebuild is a new
        // Page on the same views, whose constructor clears the container before refilling it.
        if(Variables.trieJours==false){
            dateTamp.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Variables.trieJours=true;
                        tamp = date;
                        new Page(time,dateT,result,cnt,selection);
                    }
                });

        }
        else{
            dateTamp.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Variables.trieJours=false;
                        tamp = "-1";
                        new Page(System.currentTimeMillis(),dateT,result,cnt,selection);
                    }
                });
        }




        return dateTamp;
    }




    /**
     * Méthode de créer l'entête des taches supprimées
     */
    private LinearLayout getSupTamp(final Context cnt, Divers div, final Long timeCurrent){

        LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                         LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                         10);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                         LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                         90);
        //les layouts pour les éléments de corbeille
        TextView txTexte = new TextView(cnt);
        ImageView imageCorb= new ImageView(cnt);

        txTexte.setLayoutParams(param0);
        imageCorb.setLayoutParams(param1);
        imageCorb.setImageResource(R.drawable.ic_corbeille);


        LinearLayout corbeille = new LinearLayout(cnt);

        corbeille.addView(txTexte);

        corbeille.setBackgroundResource(DesignType.tchsSup());
        imageCorb.setPadding(0,5,0,5);

        txTexte.setTextSize(12);
        txTexte.setGravity(Gravity.RIGHT);
        txTexte.setTypeface(null, Typeface.BOLD);
        txTexte.setPadding(5,8,5,5);

        txTexte.setTextColor(Color.parseColor(DesignType.getVioletMarron()));


        // Outside trash sorting the header reads the getCorbeille text, a space and the page date
        // from Divers.getCurrentDte; in trash sorting it shows only getCorb_, matching the page
        // header.
        if(Variables.trieCorbeil==false){
            txTexte.setText(StringApp.getCorbeille()+" "+div.getCurrentDte(timeCurrent));
        }
        else txTexte.setText(StringApp.getCorb_());

        txTexte.setBackgroundResource(R.drawable.lien_perso2);

        // The header passes only the page time and the date view, in that order, to
        // FenetrePerso.fenSupTaches.
        corbeille.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final ArrayList<Object> analyse = new ArrayList<Object>();
                    analyse.add(timeSet);
                    analyse.add(dateT);

                    FenetrePerso ftchs = new FenetrePerso(cnt, act);
                    ftchs.fenSupTaches(selection,result,analyse);
                }
            });


        return corbeille;
    }
}
