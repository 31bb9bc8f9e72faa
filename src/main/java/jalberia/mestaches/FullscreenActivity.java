/*
 * Runs the main task screen: it installs the chosen design, shows the tasks of one day for the
 * selected category, and wires every button, gesture and menu of that screen. The field time holds
 * the shown day in milliseconds. Each navigation handler passes time to ChangeJrs or DetectMoove
 * and stores back the time they return, and every Page built here uses its current value. var
 * holds the selected category, which the options menu changes and the Page and window calls read.
 * Presses of more than 500 ms on the add controls start speech input, and onActivityResult turns
 * the first recognized phrase into a new task.
 */
package jalberia.mestaches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Shader;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.fenetre.vu.FenetrePerso;
import jalberia.mestaches.inscription.Phrase;
import jalberia.mestaches.inscription.VuElmnt;
import jalberia.mestaches.messages.vu.Message;
import jalberia.mestaches.messages.vu.MessageDistant;

import java.util.ArrayList;
import java.util.List;

public class FullscreenActivity extends Activity
{
        TextView date=null,alert=null;
        ImageView dev=null,me=null, aj=null,ref=null;
        Button ajouter=null,recule,avance,recule1,avance1,actuel,cloud;
        LinearLayout res=null,alarme,alarme2;
        Menu m;
        /**
         * time is the shown day; timet and timet2 keep the press-start instants of the add
         * controls and of the menu icon, and are set back to 0 on release.
         */
        long time,timet,timet2;
        private SQLiteDatabase bdd;
        RelativeLayout calend=null;
        /**
         * context and act both refer to this activity and are handed to windows and helpers; var
         * is built when the activity object is created, before onCreate runs.
         */
        Context context=this;
        Activity act=this;
        Variables var= new Variables(context);
         @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            // Only request code 1 with RESULT_OK is handled here; any other result goes straight
            // to the superclass.
            if ((requestCode == 1) && (resultCode == RESULT_OK)) {
                // RecognizerIntent lists its results best match first, so only the first phrase is
                // used.
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                BaseCreation maBD = new BaseCreation(context, "taches.db", null,Divers.dbVersion);
                SQLiteDatabase mabdd = maBD.getWritableDatabase();
                // BaseInsertion is given the phrase through an EditText that is never shown on
                // screen.
                EditText chpTexte=new EditText(context);
                chpTexte.setText(matches.get(0));
                BaseInsertion insertion= new BaseInsertion(mabdd,chpTexte,time, var.getSelection(),0);
                if (insertion.getValide())
                {
                    Divers.alerteSimple(insertion.getAlert(), 1);
                }
                else{Divers.alerteSimple(insertion.getAlert(),0);}

                // A Page is built again whether or not the insertion was accepted.
                new Page(time,date ,res,context,var.getSelection());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            VuElmnt vuElmnt =new VuElmnt();
            vuElmnt.setContext(this);
            vuElmnt.setActivity(this);
            // Each creation starts on the general category, whatever was selected before.
            var.setSelection(StringApp.getGeneral());
            var.stockOnceDesign(var.getOnceDesign());
            String design=Divers.getDesign();
            final Divers divers=new Divers();
            // The layout is chosen from the design name read just before, and every view lookup
            // below comes after this call.
            divers.setTheContentView(design);
            Divers.getRate();

            divers.HideMenu();
            Message msg=new Message();
            new MessageDistant();
            final BaseCreation maBD  = new BaseCreation(context, "taches.db", null, Divers.dbVersion);

            alarme= (LinearLayout)findViewById(R.id.sousMenu);
            alarme2= (LinearLayout)findViewById(R.id.sousMenu2);
            final TextView tvt=(TextView)findViewById(R.id.catgre);
            tvt.setText(StringApp.getCategorie() + ": " + var.getSelection());

            // The category title is painted with a shader built from the category's own colour and
            // the design's category colour.
            Shader shader = divers.getShade(divers.getColorCat(var.getSelection(),context),new DesignType().getColorCat(),125);
            tvt.getPaint().setShader(shader);
            AlarmeFenetre alarm=new AlarmeFenetre(maBD,context,alarme,alarme2,var.getSelection());
            // alarm.newTch() runs once at start-up, and only when divers.testToday reports true
            // for the database.
            if (divers.testToday(maBD)) {alarm.newTch();}
            final Button cat=(Button)findViewById(R.id.sommaire);
            // The screen opens on the current instant, and the navigation handlers below move from
            // here.
            time=System.currentTimeMillis();
            calend=(RelativeLayout)findViewById(R.id.calend);
            date=(TextView)findViewById(R.id.date);
            ajouter=(Button)findViewById(R.id.ajouter);
            recule=(Button) findViewById(R.id.recule);
            avance=(Button) findViewById(R.id.avance);
            recule1=(Button) findViewById(R.id.recule1);
            avance1=(Button) findViewById(R.id.avance1);
            actuel=(Button) findViewById(R.id.actuel);
            alert=(TextView)findViewById(R.id.alert);
            res=(LinearLayout)findViewById(R.id.res);
            cloud=(Button)findViewById(R.id.cloud);
            dev=(ImageView)findViewById(R.id.dev);
            me=(ImageView)findViewById(R.id.menu_f);
            aj=(ImageView)findViewById(R.id.ajoute_f);
            ref=(ImageView)findViewById(R.id.ref);

            final TextView coneccte=(TextView)findViewById(R.id.conn);
            divers.connexion();

            // The first Page is built after all views are found, for the current time and the
            // selected category.
            new Page (time,date,res,context,var.getSelection());
            alert=(TextView)findViewById(R.id.alert);
            // The title reacts to taps only for a specific category. The handler reads the
            // selection, date, time and menu when tapped, not when set, and passes them to
            // fenSupCat in that order inside liste. m is still null if the options menu has not
            // been created yet.
            if (!var.getSelection().equals(StringApp.getGeneral()))
            {
                tvt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ArrayList<Object> liste = new ArrayList();
                        liste.add(var.getSelection());
                        liste.add(date);
                        liste.add(time);
                        liste.add(tvt);
                        liste.add(m);
                        FenetrePerso fenetrePerso = new FenetrePerso(context, (Activity) context);
                        fenetrePerso.fenSupCat(var.getSelection(), res, liste);
                    }
                });
            }
            // dev flips the stored hidden state of the menu and applies it at once.
            dev.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    final Divers divers=new Divers();
                    divers.updateEtatHideMenu();
                    divers.HideMenu();
                }
            });
            // ref and actuel do the same work: they set Variables.trieCorbeil and
            // Variables.trieJours to false, set Page.tamp to "-1" and call ChangeJrs with code 4.
            // The arrow buttons use codes 0 to 3 instead.
            ref.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Variables.trieCorbeil=false;
                    Page.tamp="-1";
                    Variables.trieJours=false;
                    alert.setText("");
                    ChangeJrs chgJrs=new ChangeJrs(4,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                    time=chgJrs.getTime();
                }
            });
            // A press held more than 500 ms opens the category menu and a shorter one the main
            // menu: a down at 1000 and an up at 1600 give 600, so the category menu opens.
            // Returning true consumes every event, so the view never fires a click.
            this.me.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if (event.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        timet2=System.currentTimeMillis();
                    }
                    else if (event.getAction()==MotionEvent.ACTION_UP)
                    {

                        long test=System.currentTimeMillis()-timet2;
                        if (test>500)
                        {
                            FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                            fenetrePerso.fenMenuCategorie();
                        }
                        else
                        {
                            FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                            fenetrePerso.fenMenu();
                        }
                        // Cleared so each release is measured from its own press.
                        timet2=0;
                    }
                    return true;
                }
            });
            coneccte.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                    fenetrePerso.fenAnalyseConnecte();
                }
            });
            // ajouter and aj behave the same and share timet. A press over 500 ms shows the speech
            // notice with alert level 2 and starts recognition; a shorter one opens the add-task
            // window.
            ajouter.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if (event.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        timet=System.currentTimeMillis();
                    }
                    else if (event.getAction()==MotionEvent.ACTION_UP)
                    {
                        long test=System.currentTimeMillis()-timet;
                        if (test>500)
                        {
                            Phrase phrase=new Phrase();
                            Divers.alerteSimple(phrase.getSpeechEnCours(),2);
                            Divers.startSpeech();
                        }
                        else
                        {
                            alert.setText("");
                            // A writable database is opened on each short press. liste carries, in
                            // this order, time, that database, alert, res, date, alarme and
                            // alarme2, and fenAjouteTaches receives them in that order.
                            bdd=maBD.getWritableDatabase();
                            ArrayList<Object> liste=new ArrayList();
                            liste.add(time);
                            liste.add(bdd);
                            liste.add(alert);
                            liste.add(res);
                            liste.add(date);
                            liste.add(alarme);
                            liste.add(alarme2);
                            FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                            fenetrePerso.fenAjouteTaches(var.getSelection(), res,liste);
                        }
                        timet=0;
                    }
                    return true;
                }
            });
            aj.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if (event.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        timet=System.currentTimeMillis();
                        Log.i("-------",""+time);
                    }
                    else if (event.getAction()==MotionEvent.ACTION_UP)
                    {
                        Log.i("-+-+-+-",System.currentTimeMillis()+"-"+timet);
                        long test=System.currentTimeMillis()-timet;

                        Log.i("+++++-",""+test);
                        if (test>500)
                        {
                            Phrase phrase=new Phrase();
                            Divers.alerteSimple(phrase.getSpeechEnCours(),2);
                            Divers.startSpeech();
                        }
                        else
                        {
                            alert.setText("");
                            bdd=maBD.getWritableDatabase();
                            ArrayList<Object> liste=new ArrayList();
                            liste.add(time);
                            liste.add(bdd);
                            liste.add(alert);
                            liste.add(res);
                            liste.add(date);
                            liste.add(alarme);
                            liste.add(alarme2);
                            FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                            fenetrePerso.fenAjouteTaches(var.getSelection(), res,liste);
                        }
                        timet=0;
                    }
                    return true;
                }
            });
            // cloud opens the same main menu as a short press on the menu icon.
            cloud.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                    fenetrePerso.fenMenu();
                }
            });
            // cat opens the category menu that a long press on the menu icon also gives.
            cat.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    FenetrePerso fenetrePerso=new FenetrePerso(context,act);
                    fenetrePerso.fenMenuCategorie();
                }
            });
            // Every touch event, not only a release, goes to a new DetectMoove with the current
            // time, and the time it returns is kept. Returning true keeps the move and release
            // events coming to this view.
            date.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    DetectMoove detectMoove=new DetectMoove(event,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                    time=detectMoove.getTime();
                    return true;
                }
            });
            // Each arrow clears the alert and passes ChangeJrs a code: 1 for recule1, 0 for
            // avance1, 3 for recule and 2 for avance. The returned time becomes the shown day for
            // every later handler.
            recule1.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    alert.setText("");
                    ChangeJrs chgJrs=new ChangeJrs(1,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                    time=chgJrs.getTime();
                }
            });
            avance1.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    alert.setText("");
                    ChangeJrs chgJrs=new ChangeJrs(0,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                    time=chgJrs.getTime();
                }
            });

            recule.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    alert.setText("");
                    ChangeJrs chgJrs=new ChangeJrs(3,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                      time=chgJrs.getTime();
                }
            });
            avance.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    alert.setText("");
                    ChangeJrs chgJrs=new ChangeJrs(2,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                    time=chgJrs.getTime();
                }
            });
            actuel.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Variables.trieCorbeil=false;
                    Page.tamp="-1";
                    Variables.trieJours=false;
                    alert.setText("");
                    ChangeJrs chgJrs=new ChangeJrs(4,date,time,res,context,alert,alarme,alarme2,var.getSelection());
                    time=chgJrs.getTime();
                }
            });
            // Any touch on the calendar area hides the warning panel and clears the alert, and the
            // touch is consumed.
            calend.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    LinearLayout warning=(LinearLayout)findViewById(R.id.warning);
                    warning.setVisibility(View.GONE);
                    alert.setText("");
                    return true;
                }
            });
            // Automatic synchronisation starts last, once the page and all handlers are in place.
            divers.autoSynchronise(context);
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The item's title becomes the selection before it is checked, so category items need no
        // lookup.
        var.setSelection(item.getTitle().toString());
        // This title opens the add-category window instead; the selection then goes back to
        // general, while the title and page stay as they were.
        if (var.getSelection().equals("ajouter cat\u00e9gorie"))
        {
            ArrayList<Object> liste=new ArrayList();
            liste.add(m);
            FenetrePerso fenetrePerso = new FenetrePerso(context, (Activity) context);
            fenetrePerso.fenAjouteCat(liste);
            var.setSelection(StringApp.getGeneral());
        }
        else
        {
            final TextView tvt=(TextView)findViewById(R.id.catgre);
            tvt.setText(StringApp.getCategorie()+": "+ var.getSelection());
            Divers divers=new Divers();
            Shader shader = divers.getShade(divers.getColorCat(var.getSelection(),this.context),new DesignType().getColorCat(),125);
            tvt.getPaint().setShader(shader);
            // A tap handler is only added for a specific category; the general one takes away any
            // set earlier.
            if (!var.getSelection().equals(StringApp.getGeneral()))
            {
                tvt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ArrayList<Object> liste = new ArrayList();
                        liste.add(var.getSelection());
                        liste.add(date);
                        liste.add(time);
                        liste.add(tvt);
                        liste.add(m);
                        FenetrePerso fenetrePerso = new FenetrePerso(context, (Activity) context);
                        fenetrePerso.fenSupCat(var.getSelection(), res, liste);
                    }
                });
            }
            else tvt.setOnClickListener(null);
            // A Page is built for the new category on the day already shown.
            new Page(time, date,res,context,var.getSelection());
        }
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        VuElmnt vuElmnt =new VuElmnt();
        // The menu is kept in m for the category windows, which receive it inside their liste.
        m=menu;
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuCategorie mc=new MenuCategorie(context);
        List<String> list=mc.getCat();
        // Each category is added as a plain item after the menu resource, and its title is what
        // onOptionsItemSelected stores as the selection.
        for(String categorie:list) {menu.add(categorie);};
        vuElmnt.setMenuObj(menu);
        return true;
    }
    @Override
    public void onBackPressed()
    {
        // Back first closes the in-screen window while R.id.fenetre is visible; only when that
        // view is GONE does back end the whole process with exit code 1.
        RelativeLayout rlFenetre = (RelativeLayout) findViewById(R.id.fenetre);
        if (rlFenetre.getVisibility() == View.GONE){int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);System.exit(1);}
        else{FenetrePerso.ferme();}
    }

}
