/*
 * Builds the contents of one reusable pop-up panel in an Android activity. Each fen* method fills
 * a FenetrePerso-owned FenetreManage with a title, an icon, a content view and buttons. It then
 * wires those buttons to database writes, server requests, page redraws or other panels. The panel
 * root, the close button, the activity and a few helpers are static, so each construction rebinds
 * them and the static ferme() acts on the panel found by the latest instance. Construction shows
 * the panel and disables other events through Divers; ferme() hides it, re-enables those events
 * and closes the keyboard. Several methods take an untyped ArrayList whose positions carry the
 * caller's time, views, menu or database, cast by index.
 */
package jalberia.mestaches.fenetre.vu;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jalberia.mestaches.AlarmeFenetre;
import jalberia.mestaches.BaseCreation;
import jalberia.mestaches.BaseInsertion;
import jalberia.mestaches.ChoixCat;
import jalberia.mestaches.Divers;
import jalberia.mestaches.Editable;
import jalberia.mestaches.NotifieContent;
import jalberia.mestaches.Page;
import jalberia.mestaches.R;
import jalberia.mestaches.StringApp;
import jalberia.mestaches.Tache;
import jalberia.mestaches.Variables;
import jalberia.mestaches.categorie.vu.Categorie;
import jalberia.mestaches.cloud.traitement.AutoCorbeille;
import jalberia.mestaches.cloud.traitement.AutoSupCorbeille;
import jalberia.mestaches.cloud.traitement.Main;
import jalberia.mestaches.cloud.traitement.Synchronisation;
import jalberia.mestaches.design.variables.DesignType;
import jalberia.mestaches.fenetre.traitement.FenetreManage;
import jalberia.mestaches.fenetre.var.FenVar;
import jalberia.mestaches.inscription.AlertePhrs;
import jalberia.mestaches.inscription.AlerteVu;
import jalberia.mestaches.inscription.InterrogeServer;
import jalberia.mestaches.inscription.VarFormConnect;
import jalberia.mestaches.inscription.VarFormInscript;
import jalberia.mestaches.inscription.VarPourTransfert;
import jalberia.mestaches.inscription.VerifForm;
import jalberia.mestaches.inscription.VuElmnt;
import jalberia.mestaches.menu.vu.MenuElmnts;
import jalberia.mestaches.notifi.InsertKey;

import java.util.ArrayList;

/**
 * One instance serves one panel; prB, scB and fenManage belong to the instance, so each fen* call
 * relabels the buttons and replaces their listeners, and only the listeners from the last call
 * stay active.
 */
public class FenetrePerso {

    /**
     * Panel root, looked up in the constructor with the id FenVar gives; static so the static
     * ferme() can hide it without an instance.
     */
    private static RelativeLayout fen;
    private static LinearLayout contentR;
    private MenuElmnts corbeille, trier, notMail;
    private EditText extR;
    /**
     * Also used by hideExt to find the ext view; each construction overwrites it with the activity
     * it receives.
     */
    private static Activity ac; // a voir si on peut l'enlever
    BaseCreation creation;
    /**
     * Shared close button whose listener hides the warning view and calls ferme(); each fen*
     * method adds it after its other buttons.
     */
    private static Button fermer;
    /**
     * Primary and secondary action buttons, reused by every window, so each fen* method sets their
     * text again and replaces their click listener.
     */
    private Button prB, scB;
    private static Divers div;
    private static VuElmnt vu;
    LayoutInflater factory;
    /**
     * Recurrence code for the task windows: -1 when no option applies, 0 to 4 for the uneFois,
     * jours, semaines, mois and annees options; read by the add listener in fenAjouteTaches at
     * click time.
     */
    private int gereAlr;
    /**
     * Field whose window token ferme() uses to hide the keyboard; each form with a text field
     * stores its EditText here so the keyboard opened for it is the one closed.
     */
    private static EditText editTamp;
    /**
     * Supplies the view ids of the panel (getFen) and of the ext view (getExt).
     */
    private static FenVar var;
    private FenetreManage fenManage;
    private Context context;
    private TextView textView;

    //initialisation à la création
    // construit les attributs les plus souvent utilisé

    public FenetrePerso(Context context, Activity ac0) {

        // The views are created first because setStyle styles textView, extR and the three buttons
        // in place; they must exist before the list is built and styled.
        editTamp = new EditText(context);
        div = new Divers();
        vu = new VuElmnt();
        factory = LayoutInflater.from(context);
        textView = new TextView(context);
        ArrayList<Button> list = new ArrayList<>();
        prB = new Button(context);
        scB = new Button(context);
        fermer = new Button(context);

        this.context = context;
        list.add(prB);
        list.add(scB);
        list.add(fermer);

        extR = new EditText(context);
        // setStyle runs once the list holds all three buttons; fermer gets its text afterwards
        // because styling never sets text.
        setStyle(list);

        fermer.setText(StringApp.getFermer());

        // ac must be assigned before the findViewById calls below; because these fields are
        // static, ferme() and hideExt() act on the views of the most recently constructed panel.
        ac = ac0;
        var = new FenVar();

        //par contre je définis la liaison activité uniquement à la création, donc chaque fenêtre est spécifique à l'activité voir peut-être à changer
        fen = (RelativeLayout) ac.findViewById(var.getFen());
        // Constructing is enough to make the panel visible; the fen* method called next fills it.
        fen.setVisibility(View.VISIBLE);
        fenManage = new FenetreManage(ac, context);
        contentR = new LinearLayout(context);
        RelativeLayout fenSup = (RelativeLayout) ac.findViewById(R.id.effaceWarning);

        // Closing hides the warning view first, then runs ferme() to hide the panel and restore
        // the events disabled at construction.
        fermer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout rela = (LinearLayout) vu.getActivity().findViewById(R.id.warning);
                rela.setVisibility(View.GONE);
                ferme();
            }
        });

        // Tapping the panel background only hides the warning view; the panel stays open.
        fen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout rela = (LinearLayout) vu.getActivity().findViewById(R.id.warning);
                rela.setVisibility(View.GONE);
            }
        });

        //par défaut je désactive les évents
        //j'active automatiquement lors de la fermeture
        div.desactive();
    }

    //styles des modules
    private void setStyle(ArrayList<Button> list) {

        // extR gets its own LayoutParams with 10 px margins on each side; the buttons use a
        // second, shared set below.
        LinearLayout.LayoutParams shape_gest_btn0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        shape_gest_btn0.setMargins(10,10,10,10);
        extR.setBackgroundResource(R.drawable.shape_edit);
        extR.setLayoutParams(shape_gest_btn0);
        extR.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
        extR.setPadding(10 , 10 , 10 , 10);
        // All buttons share this one LayoutParams with weight 50; equal weights in a LinearLayout
        // split the free space evenly, so two buttons get half each and three get a third each.
        LinearLayout.LayoutParams btnSez = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,50);

        for (Button but : list) {
            but.setBackgroundResource(DesignType.shpBut());
            but.setPadding(10,10,10,10);
            but.setLayoutParams(btnSez);
            but.setTextColor(Color.parseColor(DesignType.getBleuVert()));
            but.setTextSize(16);
            but.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    //je réinitialise les événements une fois la fenêtre fermée
    public static void ferme() {
        // Steps in order: hide the panel, re-enable the events turned off at construction, hide
        // the ext view, then dismiss the keyboard.
        fen.setVisibility(View.GONE);
        div.active();
        hideExt();
        //ferme le clavier
        InputMethodManager imm = (InputMethodManager)vu.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from editTamp, so the keyboard closed is the one tied to the text field
        // last stored there by a form.
        imm.hideSoftInputFromWindow(editTamp.getWindowToken(), 0);
    }

    /**
     * With mailUpdate true the fixed update text is shown and the title carries Variables.version,
     * and mesAdmin is not used; with false, mesAdmin is shown under the admin-message title. Both
     * use the param icon and offer only the close button.
     */
    public void fenMessage(boolean mailUpdate, String mesAdmin) {

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10, 0, 0, 10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        fenManage.setContentT(contentTemp);
        fenManage.addBut(fermer);

        if (mailUpdate){

            contentTemp.setText(StringApp.getMAJ_0());
            fenManage.setTitre(StringApp.getMiseAJour() + " " + Variables.version);
            fenManage.setImg(R.drawable.param);
        }

        else{
            contentTemp.setText(mesAdmin);
            fenManage.setTitre(StringApp.getAdminMess());
            fenManage.setImg(R.drawable.param);
        }
    }

    /**
     * prB's listener calls rate() on the Divers instance created here and captured by the
     * listener; fermer follows prB.
     */
    public void fenRate() {

        Divers divers = new Divers();

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10,0,0,10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp.setText(StringApp.rate());
        prB.setText(StringApp.butRate());
        fenManage.addBut(prB);


        fenManage.setContentT(contentTemp);
        fenManage.addBut(fermer);
        fenManage.setTitre(StringApp.getTitreRate());
        fenManage.setImg(R.drawable.param);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                divers.rate();
            }
        });
    }

    public void fenConnect() {

        // Opens taches.db for writing before the choice is shown; the returned database is not
        // stored.
        BaseCreation creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée
        creation.getWritableDatabase();

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10, 0, 0, 10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp.setText(StringApp.getNoConnect());

        // prB leads to the login form and scB to the sign-up form, each replacing this content
        // inside the same panel.
        fenManage.setTitre(StringApp.getSauvegarde());
        fenManage.setImg(R.drawable.connexion);
        fenManage.setContentT(contentTemp);
        prB.setText(StringApp.getConnexion());
        scB.setText(StringApp.getInscription());
        fenManage.addBut(prB);
        fenManage.addBut(scB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fenConnection();
            }
        });

        scB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fenInscript();
            }
        });

    }

    /**
     * Shows the account mail above the load text and the change-account text; prB starts
     * Synchronisation(1) and scB logs out.
     */
    public void fenAJours() {

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10, 0, 0, 10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp.setText(StringApp.getCharger());

        TextView mailSpec = new TextView(context);
        mailSpec.setTextSize(20);
        mailSpec.setTypeface(null, Typeface.BOLD_ITALIC);
        mailSpec.setPadding(10, 0, 0, 10);
        mailSpec.setTextColor(Color.parseColor(DesignType.getGrisViolet()));
        mailSpec.setText(Divers.getMailCompte());

        TextView contentTemp0 = new TextView(context);
        contentTemp0.setTextSize(20);
        contentTemp0.setTypeface(null, Typeface.ITALIC);
        contentTemp0.setPadding(10, 0, 0, 10);
        contentTemp0.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp0.setText(StringApp.getChangeCmpt());

        table.addView(mailSpec);
        table.addView(contentTemp);
        table.addView(contentTemp0);

        fenManage.setTitre(StringApp.getCharge());
        fenManage.setImg(R.drawable.synchro);
        fenManage.setContentT(table);
        prB.setText(StringApp.getCharge());
        scB.setText(StringApp.getDeconnect());
        fenManage.addBut(prB);
        fenManage.addBut(scB);
        fenManage.addBut(fermer);

        // Synchronisation gets 1 here and 0 in fenSauve; the click does not close the panel.
        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new Synchronisation(1);
            }
        });

        // The login form replaces this content first, then the account is disconnected and a
        // confirmation alert with mode 1 is raised; fenSauve runs the same three steps with the
        // disconnection first.
        scB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fenConnection();
                div.deconnexion();
                Divers.alerteSimple(StringApp.getTrueDeconnect(), 1);
            }
        });

    }

    /**
     * Same layout as fenAJours with the save text, save title and save button; prB starts
     * Synchronisation(0).
     */
    public void fenSauve() {

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10, 0, 0, 10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp.setText(StringApp.getSave());

        TextView mailSpec = new TextView(context);
        mailSpec.setTextSize(20);
        mailSpec.setTypeface(null, Typeface.BOLD_ITALIC);
        mailSpec.setPadding(10, 0, 0, 10);
        mailSpec.setTextColor(Color.parseColor(DesignType.getGrisViolet()));
        mailSpec.setText(Divers.getMailCompte());

        TextView contentTemp0 = new TextView(context);
        contentTemp0.setTextSize(20);
        contentTemp0.setTypeface(null, Typeface.ITALIC);
        contentTemp0.setPadding(10, 0, 0, 10);
        contentTemp0.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp0.setText(StringApp.getChangeCmpt());

        table.addView(mailSpec);
        table.addView(contentTemp);
        table.addView(contentTemp0);

        fenManage.setTitre(StringApp.getSauvegarde());
        fenManage.setImg(R.drawable.synchro);
        fenManage.setContentT(table);
        prB.setText(StringApp.getSauvegarder());
        scB.setText(StringApp.getDeconnect());
        fenManage.addBut(prB);
        fenManage.addBut(scB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new Synchronisation(0);
            }
        });

        scB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                div.deconnexion();
                fenConnection();
                Divers.alerteSimple(StringApp.getTrueDeconnect(), 1);
            }
        });

    }

    /**
     * supBut is called before anything is added. Items appear in this order: add category, sort,
     * login and sign-up or logout, save, load, notifications and mail (registered accounts only),
     * design, trash, category line, privacy.
     */
    public void fenMenu() {

        fenManage.supBut();
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);

        MenuElmnts save = new MenuElmnts(StringApp.getSauvegarder(), R.drawable.ic_haut);
        MenuElmnts charge = new MenuElmnts(StringApp.getCharge(), R.drawable.ic_bas);
        MenuElmnts ajouCat = new MenuElmnts(StringApp.getAjouteCategories(), R.drawable.ic_fen_ajout2);
        MenuElmnts design = new MenuElmnts(StringApp.getDesign(), R.drawable.design);
        MenuElmnts politic = new MenuElmnts(StringApp.getPoliticPrivacy());


        // Each label reflects the current state: the trash item shows getNcorb while the trash
        // view is on, and the sort and mail items show their active or inactive text.
        if (!Variables.trieCorbeil)
            corbeille = new MenuElmnts(StringApp.getCorb(),R.drawable.ic_menu_sup);
        else
            corbeille = new MenuElmnts(StringApp.getNcorb(),R.drawable.ic_menu_sup);

        if (Divers.isTrieActif())
            trier = new MenuElmnts(StringApp.getTrierA(),R.drawable.trier);
        else
            trier = new MenuElmnts(StringApp.getTrierNa(),R.drawable.trier);

        if (Divers.isNotMailActif())
            notMail = new MenuElmnts(StringApp.getMailA(), R.drawable.mail);
        else
            notMail = new MenuElmnts(StringApp.getMailNA(), R.drawable.mail);


        corbeille.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Off to on: the flag is set and the trash page is drawn with the fixed time 123L
                // and selection "corbeille". On to off: trieJours is also cleared, Variables is
                // constructed with the context before getSelection is read, and today's page is
                // drawn. Either way the panel closes afterwards.
                if (!Variables.trieCorbeil){

                    Variables.trieCorbeil = true;
                    corbeille.setText(StringApp.getNcorb());
                    new Page(123L, (TextView) vu.getActivity().findViewById(R.id.date), (LinearLayout) vu.getActivity().findViewById(R.id.res), vu.getContext(), "corbeille");
                }

                else {

                        Variables.trieCorbeil = false;
                        corbeille.setText(StringApp.getCorb());
                        Variables.trieJours = false;
                        new Variables(context);
                        new Page(System.currentTimeMillis(),
                                (TextView) vu.getActivity().findViewById(R.id.date),
                                (LinearLayout) vu.getActivity().findViewById(R.id.res),
                                context,
                                Variables.getSelection());


                }
                ferme();
            }
        });

        trier.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A writable database is opened at each click; the new flag is written to the
                // trier column of every TachesAdmin row, since the where clause is null, then the
                // label changes and the page is redrawn with the time, views and selection kept in
                // Variables. The panel stays open.
                BaseCreation creation = new BaseCreation(vu.getContext(), "taches.db", null, Divers.dbVersion);
                SQLiteDatabase bdd;

                bdd = creation.getWritableDatabase();

                // isTrieActif is read before the write, so an active sort stores 0 and an inactive
                // one stores 1; the database is closed after either branch.
                if (Divers.isTrieActif()) {

                    ContentValues values = new ContentValues();
                    values.put("trier", 0);
                    bdd.update("TachesAdmin", values, null, null);
                    trier.setText(StringApp.getTrierNa());
                    new Page(Variables.time, Variables.dte, Variables.rs, vu.getContext(), Variables.where);

                }

                else{

                    ContentValues values = new ContentValues();
                    values.put("trier", 1);
                    bdd.update("TachesAdmin", values, null, null);
                    trier.setText(StringApp.getTrierA());
                    new Page(Variables.time, Variables.dte, Variables.rs, vu.getContext(), Variables.where);

                }
                // Closed only after the update and the redraw, whichever branch ran.
                bdd.close();
            }
        });

        notMail.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only when Divers reports a connection is the item stored in Variables and the
                // request with code 7 started to ths_upNotMail.php; offline, the no-web alert with
                // mode 0 is raised instead.
                Divers div = new Divers();
                if (div.isConnect(new VuElmnt().getContext())){

                    Variables.setNotMail(notMail);

                    VarPourTransfert varPoT = new VarPourTransfert();
                    InterrogeServer trMot = new InterrogeServer(varPoT.getUpNotMail(), 7);
                    String url = Variables.domaine + "ths_upNotMail.php";
                    trMot.execute(url);
                }

                else
                    Divers.alerteSimple(StringApp.getNoWebTitre(), 0);
            }
        });

        Categorie categorie = new Categorie();
        table.addView(ajouCat.getElmnt());
        table.addView(trier.getElmnt());

        // Registered accounts get a logout item that opens the fenConfirm panel; other accounts
        // get separate login and sign-up items.
        if (div.IsInscrit(context)){

            MenuElmnts deconnect = new MenuElmnts(StringApp.getDeconnect(), R.drawable.ic_connect);
            table.addView(deconnect.getElmnt());
            deconnect.getElmnt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fenConfirm();
                }
            });
        }

        else {

            MenuElmnts connect = new MenuElmnts(StringApp.getConnexion(), R.drawable.ic_connect);
            MenuElmnts inscript = new MenuElmnts(StringApp.getInscription(), R.drawable.ic_session_interrupteur_icone_4373_128);

            table.addView(connect.getElmnt());
            table.addView(inscript.getElmnt());

            connect.getElmnt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // VuElmnt.setType(2) is set before the form opens, in both the login and the
                    // sign-up item.
                    VuElmnt.setType(2);
                    fenConnection();
                }
            });

            inscript.getElmnt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    VuElmnt.setType(2);
                    fenInscript();
                }
            });
        }

        table.addView(save.getElmnt());
        table.addView(charge.getElmnt());
        // A registered account also gets the notification times and the mail notifications.
        if (div.IsInscrit(vu.getContext())){

            // The click starts the request with code 55 to ths_findNotification.php; the panel is
            // left open.
            MenuElmnts notifications = new MenuElmnts(StringApp.getNotification(), R.drawable.ic_notifications);
            table.addView(notifications.getElmnt());
            // notMail is only added here, so its listener set above can only be reached by
            // registered accounts.
            table.addView(notMail.getElmnt());
            notifications.getElmnt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    VarPourTransfert var = new VarPourTransfert();
                    InterrogeServer mClient = new InterrogeServer(var.findNotification(), 55);
                    String url = Variables.domaine + "ths_findNotification.php";
                    mClient.execute(url);
                }
            });

        }

        table.addView(design.getElmnt());
        table.addView(corbeille.getElmnt());
        table.addView(categorie.getLine());

        // Main gets 0 from save and 1 from load, the same split as Synchronisation in fenSauve and
        // fenAJours.
        save.getElmnt().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                new Main(context, 0);
            }
        });

        charge.getElmnt().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                new Main(context, 1);
            }
        });

        // A new FenetrePerso is constructed first, which rebinds the shared static fields and
        // calls div.desactive again, and then fenDesign fills this instance's panel.
        design.getElmnt().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                new FenetrePerso(context, (Activity) context);
                fenDesign();
            }

        });


        // A fresh instance runs fenAjouteCat2; on success that method redraws the menu in its
        // panel.
        ajouCat.getElmnt().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                new FenetrePerso(context, (Activity) context).fenAjouteCat2();
            }

        });

        table.addView(politic.getElmnt());
        politic.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the privacy link through Divers; the panel is not closed.
                new Divers().ouvreLien(StringApp.getLinkPol());
            }
        });

        // Title, icon and content are set once the table holds all items; fermer is the only
        // button.
        fenManage.setTitre(StringApp.getMenu());
        fenManage.setImg(R.drawable.menudrt);
        fenManage.setContentT(table);
        fenManage.addBut(fermer);
    }

    /**
     * Shows only the category line under the menu title, after supBut, with fermer as the single
     * button.
     */
    public void fenMenuCategorie(){

        fenManage.supBut();
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);

        Categorie categorie = new Categorie();

        table.addView(categorie.getLine());

        fenManage.setTitre(StringApp.getMenu());
        fenManage.setImg(R.drawable.menudrt);
        fenManage.setContentT(table);
        fenManage.addBut(fermer);

    }

    /**
     * prB disconnects, closes the panel, then raises the confirmation alert with mode 1; the text
     * comes from the deconne string resource.
     */
    public void fenConfirm(){

        fenManage.supBut();
        fenManage.setTitre(StringApp.getDeconnect());
        fenManage.setImg(R.drawable.menudrt);
        TextView content = new TextView(vu.getContext());
        content.setText(R.string.deconne);
        content.setTextSize(17);
        content.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        fenManage.setContentT(content);
        prB.setText(StringApp.getDeconnect());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                div.deconnexion();
                ferme();
                Divers.alerteSimple(StringApp.getTrueDeconnect(), 1);
            }
        });
    }

    /**
     * Content is the view NotifieContent builds from mentions; only the close button follows.
     */
    public void fenNotification(String mentions){

        fenManage.supBut();
        fenManage.setTitre(StringApp.getNotification());
        fenManage.setImg(R.drawable.ic_notifications_fen);
        fenManage.setContentT(NotifieContent.getContent(mentions));
        fenManage.addBut(fermer);

    }

    /**
     * Items are listed dark, draw, original, classic. Each click clears trieCorbeil and trieJours
     * and sets Page.tamp to "-1" before Divers.setDesign receives its code: classic "0", dark "1",
     * original "2", draw "3". No item closes the panel.
     */
    public void fenDesign(){

        MenuElmnts designBase = new MenuElmnts(StringApp.getDesignClassique(), R.drawable.normal);
        MenuElmnts designLolo = new MenuElmnts(StringApp.getDesignDark(), R.drawable.dark);
        MenuElmnts designOriginal = new MenuElmnts(StringApp.getDesignOriginal(), R.drawable.original);
        MenuElmnts designDraw = new MenuElmnts(StringApp.getDesignDraw(), R.drawable.crayon);

        fenManage.supBut();

        LinearLayout layDesign = new LinearLayout(context);
        layDesign.setOrientation(LinearLayout.VERTICAL);

        layDesign.addView(designLolo.getElmnt());
        layDesign.addView(designDraw.getElmnt());
        layDesign.addView(designOriginal.getElmnt());
        layDesign.addView(designBase.getElmnt());

        fenManage.setTitre(StringApp.getDesign());
        fenManage.setImg(R.drawable.design_bleu);
        fenManage.setContentT(layDesign);
        fenManage.addBut(fermer);

        designBase.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Variables.trieCorbeil = false;
                Page.tamp = "-1";
                Variables.trieJours = false;
                Divers.setDesign("0");
            }
        });

        designLolo.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Variables.trieCorbeil = false;
                Page.tamp = "-1";
                Variables.trieJours = false;
                Divers.setDesign("1");
            }
        });

        designOriginal.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Variables.trieCorbeil = false;
                Page.tamp = "-1";
                Variables.trieJours = false;
                Divers.setDesign("2");
            }
        });

        designDraw.getElmnt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Variables.trieCorbeil = false;
                Page.tamp = "-1";
                Variables.trieJours = false;
                Divers.setDesign("3");
            }
        });
    }

    /**
     * Add-category form that returns to the menu on success, where fenAjouteCat instead appends to
     * a Menu and closes.
     */
    public void fenAjouteCat2() {

        View layoutFen = factory.inflate(R.layout.fenetre, null);

        fenManage.setTitre(StringApp.getAjouteCategories());
        fenManage.setImg(R.drawable.fen_ajout);
        fenManage.setContentT(layoutFen);
        prB.setText(StringApp.getAjouter());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);

        creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée

        // The lineCtr block of the shared fenetre layout is hidden, leaving the text field used
        // for the category name.
        LinearLayout supVal = (LinearLayout) layoutFen.findViewById(R.id.lineCtr);
        supVal.setVisibility(View.GONE);
        final EditText edit = (EditText) layoutFen.findViewById(R.id.tache);
        // Stored so that ferme() hides the keyboard opened for this field.
        editTamp = edit;

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                SQLiteDatabase bdd;
                // A writable database is opened at each click; BaseInsertion receives it with the
                // field, and getValide picks alerteSimple mode 1 or 0 for the alert text it
                // returns.
                bdd = creation.getWritableDatabase();
                BaseInsertion insertCat = new BaseInsertion(bdd, edit);
                if (insertCat.getValide())
                    Divers.alerteSimple(insertCat.getAlert(), 1);
                else
                    Divers.alerteSimple(insertCat.getAlert(), 0);

                // On success Variables is constructed again from the context and fenMenu redraws
                // the menu in this same panel; on failure the form stays as it is.
                if (insertCat.getValide()) {
                    new Variables(vu.getContext());
                    fenMenu();
                }

            }
        });
    }

    /**
     * The form layout comes from DesignType.formConnect(), so it follows the current design;
     * supBut runs before the new buttons are added.
     */
    public void fenConnection(){

        final LayoutInflater li = LayoutInflater.from(context);
        final View lineView = li.inflate(DesignType.formConnect(), null);

        fenManage.supBut();
        fenManage.setTitre(StringApp.getConnexion());
        fenManage.setImg(R.drawable.connexion);
        fenManage.setContentT(lineView);
        prB.setText(StringApp.getConnexion());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // VerifForm checks the fields VarFormConnect reads from the form; AlerteVu
                // receives the alerts and valid flags with 3000 and answers IsValide. Only a valid
                // form starts the request with code 1 to ths_connexion.php, with the form attached
                // through setFormCon; the panel stays open.
                VerifForm verifForm = new VerifForm();
                VarFormConnect var = new VarFormConnect(lineView);
                AlertePhrs alertePhrs = verifForm.connexion(var);
                AlerteVu validForm = new AlerteVu(alertePhrs.getAlertes(), alertePhrs.getValides(), 3000);
                if (validForm.IsValide()) {
                    VarPourTransfert varPoT = new VarPourTransfert();
                    InterrogeServer trMot = new InterrogeServer(varPoT.getConnexion(var), null, 1);
                    trMot.setFormCon(var);
                    String url = Variables.domaine + "ths_connexion.php";
                    trMot.execute(url);

                }
            }
        });
    }

    /**
     * Sign-up twin of fenConnection, using DesignType.formInscription() and VerifForm.inscription.
     */
    public void fenInscript(){

        final LayoutInflater li = LayoutInflater.from(context);
        final View lineView = li.inflate(DesignType.formInscription(), null);

        fenManage.supBut();
        fenManage.setTitre(StringApp.getInscription());
        fenManage.setImg(R.drawable.connexion);
        fenManage.setContentT(lineView);
        prB.setText(StringApp.getInscription());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                VerifForm verifForm = new VerifForm();
                VarFormInscript var = new VarFormInscript(lineView);
                AlertePhrs alertePhrs = verifForm.inscription(var);
                AlerteVu validForm = new AlerteVu(alertePhrs.getAlertes(), alertePhrs.getValides(), 3000);

                if (validForm.IsValide()) {

                    VarPourTransfert varPoT = new VarPourTransfert();
                    // Request code 0 to ths_inscription.php, with the form attached through
                    // setFormIns before execute.
                    InterrogeServer trMot = new InterrogeServer(varPoT.getInscription(var), null, 0);
                    trMot.setFormIns(var);
                    String url = Variables.domaine + "ths_inscription.php";
                    trMot.execute(url);

                    // InsertKey runs right after the request is started, without waiting for its
                    // answer, using Divers.getClefFcm and the mail typed in the form.
                    new InsertKey(Divers.getClefFcm(), var.getMail());
                }
            }
        });
    }

    /**
     * Reports two checks in the fenetre_connect layout: account registration on the server line
     * and network on the internet line.
     */
    public void fenAnalyseConnecte() {

        final View lineView = factory.inflate(R.layout.fenetre_connect, null);
        Divers div = new Divers();


        TextView contentTemp = new TextView(vu.getContext());
        contentTemp.setTextSize(17);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        TextView internetOuiNon = (TextView) lineView.findViewById(R.id.internetOk);
        TextView serveurOuiNon = (TextView) lineView.findViewById(R.id.serveurOk);
        TextView mesFinal = (TextView) lineView.findViewById(R.id.resume);
        TextView titreChampInternet = (TextView) lineView.findViewById(R.id.internet);
        TextView titreChampServeur = (TextView) lineView.findViewById(R.id.serveur);

        titreChampInternet.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        titreChampServeur.setTextColor(Color.parseColor(DesignType.getVertNoir()));


        // follow ends at 0 only when the account is registered and the device is connected.
        // Example: registered but offline gives serveur OK, internet Aucune, follow 1, and the
        // getAnalyse3_1 summary in VioletMarron.
        int follow = 0;

        if (div.IsInscrit(vu.getContext())){
            serveurOuiNon.setTextColor(Color.parseColor(DesignType.getBleuVert()));
            serveurOuiNon.setText(StringApp.getOk());
            follow = 0;
        }

        else  {
            serveurOuiNon.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            serveurOuiNon.setText(StringApp.getAucune());
            follow = 1;
        }

         if (div.isConnect(vu.getContext())){
            internetOuiNon.setTextColor(Color.parseColor(DesignType.getBleuVert()));
            internetOuiNon.setText(StringApp.getOk());
        }

        else {
            follow = 1;
            internetOuiNon.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            internetOuiNon.setText(StringApp.getAucune());
        }


        // Any failed check shows getAnalyse3_1 in VioletMarron; both checks passing show
        // getAnalyse3_0 in BleuVert.
        if (follow != 0){
            mesFinal.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
            mesFinal.setText(StringApp.getAnalyse3_1());
        }

        else {
            mesFinal.setText(StringApp.getAnalyse3_0());
            mesFinal.setTextColor(Color.parseColor(DesignType.getBleuVert()));
         }

        fenManage.supBut();
        fenManage.setTitre(StringApp.getTitreAnalyse());
        fenManage.setImg(R.drawable.param);
        fenManage.setContentT(lineView);

        // Login and sign-up buttons are offered only to unregistered accounts; registered ones get
        // only fermer.
        if (!div.IsInscrit(vu.getContext())){

            prB.setText(StringApp.getConnexion());
            scB.setText(StringApp.getInscription());
            fenManage.addBut(prB);
            fenManage.addBut(scB);

            prB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    fenConnection();
                }
            });

            scB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    fenInscript();
                }
            });

        }

        fenManage.addBut(fermer);

    }

    /**
     * Generic message window: the caller gives title, text and icon resource; only the close
     * button is shown.
     */
    public void fenSimpleFermer(String titre, String cont, int img){

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10,0,0,10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp.setText(cont);
        fenManage.setTitre(titre);
        fenManage.setImg(img);
        fenManage.setContentT(contentTemp);
        fenManage.addBut(fermer);
    }

    /**
     * val must hold a Menu at index 0. After a valid insert the typed name is appended to that
     * Menu and the panel closes; after a failed one the form stays open with the alert shown.
     */
    public void fenAjouteCat(final ArrayList val) {

        View layoutFen = factory.inflate(R.layout.fenetre, null);

        fenManage.setTitre(StringApp.getAjouteCategories());
        fenManage.setImg(R.drawable.fen_ajout);
        fenManage.setContentT(layoutFen);
        prB.setText(StringApp.getAjouter());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);

        creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée

        LinearLayout supVal = (LinearLayout) layoutFen.findViewById(R.id.lineCtr);
        supVal.setVisibility(View.GONE);
        final EditText edit = (EditText) layoutFen.findViewById(R.id.tache);
        editTamp = edit;

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                SQLiteDatabase bdd;
                bdd = creation.getWritableDatabase();
                BaseInsertion insertCat = new BaseInsertion(bdd, edit);
                if (insertCat.getValide())
                    Divers.alerteSimple(insertCat.getAlert(), 1);
                else
                    Divers.alerteSimple(insertCat.getAlert(), 0);

                if (insertCat.getValide()) {

                    Menu menu = (Menu) val.get(0);
                    menu.add(edit.getText().toString());
                    ferme();
                }
            }
        });
    }

    /**
     * Each element of notifications becomes one bold italic line prefixed with "-  " in the affFen
     * container under the date title; an empty list leaves the container empty.
     */
    public void fenNotTaches(ArrayList notifications, String date) {

        View layoutFen = factory.inflate(DesignType.afficheFen(), null);
        LinearLayout vertical = (LinearLayout) layoutFen.findViewById(R.id.affFen);

        fenManage.setTitre(date);
        fenManage.setImg(R.drawable.fen_notifi);
        fenManage.setContentT(layoutFen);
        fenManage.addBut(fermer);

        for (Object mentions : notifications) {
            TextView contentTemp = new TextView(context);
            contentTemp.setTextSize(20);
            contentTemp.setTypeface(null, Typeface.BOLD_ITALIC);
            contentTemp.setPadding(10,0,0,10);
            contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
            contentTemp.setText("-  " + mentions);
            vertical.addView(contentTemp);
        }
    }

    /**
     * val holds the page time (long) at 0 and the date TextView at 1. The database is opened once
     * here and kept by both listeners.
     */
    public void fenSupTaches(final String selection, final LinearLayout viewer, final ArrayList val){

        BaseCreation creation; //conection base de donnée
        final SQLiteDatabase bdd;

        creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée
        bdd = creation.getWritableDatabase();

        TextView contentTemp = new TextView(context);
        contentTemp.setTextSize(20);
        contentTemp.setTypeface(null, Typeface.ITALIC);
        contentTemp.setPadding(10,0,0,10);
        contentTemp.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        contentTemp.setText(StringApp.getViderCorbeille());

        // The day string of the page time serves both as prB's label and as the dateStr filter, so
        // the label matches the rows deleted.
        final String date = new Divers().getCurrentDte((long) val.get(0));

        fenManage.setTitre(StringApp.getViderCorbeilleTitre());
        fenManage.setImg(R.drawable.fen_sup);
        fenManage.setContentT(contentTemp);

        prB.setText(StringApp.getLe() + date);
        scB.setText(StringApp.getToutes());

        //affiche que si n'est pas dans la corbeille
        if (!Variables.trieCorbeil)
            fenManage.addBut(prB);
        // scB and fermer are always added; prB is added only outside the trash view.
        fenManage.addBut(scB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Deletes only rows of that day whose supprimer2 is "1", redraws the page, closes
                // the panel, then reports with the text AutoSupCorbeille returns for that date.
                bdd.delete("TachesCrs", "dateStr=? and supprimer2=?", new String[]{date,"1"});
                new Page((long) val.get(0), (TextView) val.get(1), viewer, context, selection);
                ferme();

                String alphaNum = new AutoSupCorbeille(date).getAlr();
                Divers.alerteSimple(StringApp.getCorbeilSup() + alphaNum, 1);


            }
        });

        scB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Same steps without the date filter; AutoSupCorbeille gets "-1" in place of a
                // date.
                bdd.delete("TachesCrs", "supprimer2=?", new String[]{"1"});
                new Page((long) val.get(0), (TextView) val.get(1), viewer, context, selection);
                ferme();

                String alphaNum = new AutoSupCorbeille("-1").getAlr();
                Divers.alerteSimple(StringApp.getCorbeilSup() + alphaNum, 1);

            }
        });
    }

    /**
     * val holds: 0 category name, 1 date TextView, 2 page time (long), 3 category label TextView,
     * 4 options Menu or null.
     */
    public void fenSupCat(final String selection, final LinearLayout viewer, final ArrayList val) {

        View layoutFen;
        LayoutInflater factory;
        BaseCreation creation; //conection base de donnée
        SQLiteDatabase bdd;

        creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée
        bdd = creation.getWritableDatabase();
        factory = LayoutInflater.from(context);
        layoutFen = factory.inflate(DesignType.supprimer(), null);

        TextView confirm = (TextView) layoutFen.findViewById(R.id.suppTch);
        // The confirmation quotes val[0], while the title quotes the selection argument.
        confirm.setText(StringApp.getSupCat() +  " \"" + val.get(0) + "\"?");
        confirm.setTextSize(20);
        //on change le titre

        fenManage.setTitre(StringApp.getSupprimer() + " \"" + selection + "\"");
        fenManage.setImg(R.drawable.fen_sup);
        fenManage.setContentT(layoutFen);

        prB.setText(StringApp.getSupprimer().toLowerCase());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                ContentValues values = new ContentValues();
                values.put("categorie", StringApp.getGeneral());
                // The concatenation with an empty string turns `val.get(0)` into a String for the
                // query argument.
                String[] selectionArgs = {val.get(0) + ""};

                // The general category cannot be removed: that name only raises the refusal alert
                // with mode 0. For any other name its tasks are first moved to the general
                // category, then the category row is deleted, so no task keeps a removed category.
                if (!val.get(0).equals(StringApp.getGeneral())) {

                    bdd.update("TachesCrs", values, "categorie=?", selectionArgs);
                    bdd.delete("categorie", "cat=?", selectionArgs);
                    new Variables(context);
                    Divers.alerteSimple(StringApp.getAlrCatSup() + " (" + val.get(0) + ")", 1);
                    TextView catSelect = (TextView) val.get(3);

                    // When a Menu was passed it is cleared and rebuilt through the activity's
                    // onCreateOptionsMenu; the context must be that Activity for the cast to hold.
                    if (val.get(4) != null) {
                        Menu menu = (Menu) val.get(4);
                        menu.clear();
                        ((Activity) context).onCreateOptionsMenu(menu);
                    }

                    // The label is reset to the general category and loses its click listener; the
                    // saved selection and the redrawn page switch to general as well.
                    catSelect.setText(StringApp.getCategorie() + ": " + StringApp.getGeneral());
                    catSelect.setOnClickListener(null);
                    Variables.setSelection(StringApp.getGeneral());
                    new Page((long) val.get(2), (TextView) val.get(1), viewer, context,StringApp.getGeneral());
                }

                else {
                    Divers.alerteSimple(StringApp.getAlrCatSupImp() + " \"" + StringApp.getGeneral() + "\"", 0);

                }

                // ferme() runs in both branches, after the refusal alert or after the redraw.
                ferme();

            }
        });

    }

    /**
     * val holds: 0 clef (int), 2 task text, 3 page time (long), 4 date TextView, 5 and 6 alarm
     * layouts, 7 row RelativeLayout, 8 row TextView, 9 category, 10 value passed on to
     * AutoCorbeille, 11 frequency (int).
     */
    public void fenUneTaches(final String selection, final LinearLayout viewer, final ArrayList val){

        final BaseCreation creation; //conection base de donnée
        final SQLiteDatabase bdd;

        creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée
        bdd = creation.getWritableDatabase();

        final int clef = (int) val.get(0); //récupère la valeur
        final int freq = (int) val.get(11); //récupère la valeur
        // clef as a one-element String array, reused as the where argument of every query on this
        // task and by the recurrence options.
        final String[] selectionArgs = {clef + ""};

        final String uneTache = (String) val.get(2);

        final View layoutFen = factory.inflate(DesignType.supprimer(), null);

        final TextView titreRepete = (TextView) layoutFen.findViewById(R.id.repete);

        // The recurrence line is shown only for registered accounts, with the text
        // Divers.getFrequence gives for freq; otherwise it is hidden, which leaves the options
        // list unreachable.
        if (div.IsInscrit(context))
            titreRepete.setText(Divers.getFrequence(freq, vu.getActivity()));

        else
            titreRepete.setVisibility(View.GONE);

        final TextView descTache = (TextView) layoutFen.findViewById(R.id.suppTch);
        final LinearLayout tache = (LinearLayout) layoutFen.findViewById(R.id.relate);
        final TextView cat = (TextView) layoutFen.findViewById(R.id.catSup);

        final TextView uneFois = (TextView) layoutFen.findViewById(R.id.unFois);
        final TextView jours = (TextView) layoutFen.findViewById(R.id.jours);
        final TextView semaines = (TextView) layoutFen.findViewById(R.id.semaines);
        final TextView mois = (TextView) layoutFen.findViewById(R.id.mois);
        final TextView annees = (TextView) layoutFen.findViewById(R.id.annees);
        final LinearLayout listeAlarmes = (LinearLayout) layoutFen.findViewById(R.id.moduleAlerte);

        uneFois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        jours.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        semaines.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        mois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        annees.setTextColor(Color.parseColor(DesignType.getVertNoir()));

        //on change le titre
        fenManage.setTitre(val.get(2).toString());
        fenManage.setImg(R.drawable.fen_note);
        fenManage.setContentT(layoutFen);

        Divers diver = new Divers();
        cat.setText(StringApp.getCategorie()+ ": " + val.get(9));

        DesignType colorCat = new DesignType();
        // The category label is painted with a gradient between the colour Divers finds for the
        // category and DesignType's category colour, with 300 passed to getShade.
        cat.getPaint().setShader(diver.getShade(diver.getColorCat((String) val.get(9), context), colorCat.getColorCat(), 300));

        final Tache uneTacheSans;
        uneTacheSans = new Tache(uneTache, context);

        // The Tache built from the stored text supplies the description shown, not the raw text.
        descTache.setText(uneTacheSans.getDesc());

        descTache.setTextSize(20);

        // Stays -1 until a recurrence option is tapped.
        gereAlr = -1;

        // Each option closes the list and saves its code at once through setNotificationRecurrence
        // with the task key, which also receives titreRepete; unlike fenAjouteTaches, no highlight
        // is applied.
        uneFois.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listeAlarmes.setVisibility(View.GONE);
                gereAlr = 0;
                Divers.setNotificationRecurrence(gereAlr, selectionArgs[0], titreRepete);

            }
        });

        jours.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listeAlarmes.setVisibility(View.GONE);
                gereAlr = 1;
                Divers.setNotificationRecurrence(gereAlr, selectionArgs[0], titreRepete);
            }
        });

        semaines.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listeAlarmes.setVisibility(View.GONE);
                gereAlr = 2;
                Divers.setNotificationRecurrence(gereAlr, selectionArgs[0], titreRepete);
            }
        });

        mois.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listeAlarmes.setVisibility(View.GONE);
                gereAlr = 3;
                Divers.setNotificationRecurrence(gereAlr, selectionArgs[0], titreRepete);
            }
        });

        annees.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listeAlarmes.setVisibility(View.GONE);
                gereAlr = 4;
                Divers.setNotificationRecurrence(gereAlr, selectionArgs[0], titreRepete);
            }
        });



        // Tapping the recurrence line toggles the options list between shown and gone.
        titreRepete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listeAlarmes.getVisibility() != View.VISIBLE)
                    listeAlarmes.setVisibility(View.VISIBLE);
                else
                    listeAlarmes.setVisibility(View.GONE);
            }
        });

        // Tapping the category hides the label and opens ChoixCat in mode 1 for this key inside
        // the now visible scroll view, with the page time, date view and viewer for redrawing.
        cat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LinearLayout listeCat = (LinearLayout) layoutFen.findViewById(R.id.modifCat);
                ScrollView catScrollView = (ScrollView) layoutFen.findViewById(R.id.modifCatScro);
                catScrollView.setVisibility(View.VISIBLE);
                cat.setVisibility(View.GONE);
                new ChoixCat(listeCat, context, cat, selection, 1, catScrollView, clef, (long) val.get(3), (TextView) val.get(4), viewer);

            }
        });

        // Tapping the description swaps it for the inline editor; editTamp takes the editor's
        // field so ferme() closes its keyboard.
        descTache.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                descTache.setVisibility(View.GONE);
                LinearLayout ren = (LinearLayout) layoutFen.findViewById(R.id.modif);
                EditText moTempon = (EditText) layoutFen.findViewById(R.id.modifDesc);
                editTamp = moTempon;
                ImageView valideD = (ImageView) layoutFen.findViewById(R.id.valideDesc);
                new Editable(descTache, "descriptif", context, uneTache, tache, valideD, moTempon, ren, selection);
                layoutFen.findViewById(R.id.modif).setVisibility(View.VISIBLE);

            }
        });

        //requete sur disponibilité
        String nomBouton, toast;


        // getBool returns the value the flag would take when toggled: 1 when the task is not in
        // the trash, so the button reads supprimer, and 0 when it is, so it reads activer.
        int resultat = getBool(bdd, selectionArgs);

        if (resultat == 1) {

            nomBouton = StringApp.getSupprimer();
            toast = StringApp.getSupprime();

        }
        else {

            nomBouton = StringApp.getActiver();
            toast = StringApp.getActive();
        }


        prB.setText(nomBouton);
        scB.setText(StringApp.getModifier());
        fenManage.addBut(prB);
        fenManage.addBut(scB);
        fenManage.addBut(fermer);

        final String toastTxt = toast;


        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Divers diver = new Divers();
                // The alert quotes the task text shortened by Divers.limiteStr with 15.
                String alphaNum = Divers.limiteStr(15, uneTache);
                LinearLayout alfrm = (LinearLayout) val.get(5);
                LinearLayout ex = (LinearLayout) val.get(6);

                ContentValues values = new ContentValues();

                // The flag is read again at click time rather than reusing the value from display,
                // so the write is always the opposite of what the row holds at that moment.
                int resultat = getBool(bdd, selectionArgs);


                values.put("supprimer2", resultat);
                // timeTo and dateStr are stamped with the current time; fenSupTaches filters on
                // dateStr and mooveOld on timeTo.
                values.put("timeTo", System.currentTimeMillis());
                values.put("dateStr", diver.getCurrentDte(System.currentTimeMillis()));

                bdd.update("TachesCrs", values, "clef=?", selectionArgs);
                // After the update: the alarm panel is rebuilt, the page redrawn, AutoCorbeille
                // called with the new flag, then the alert is raised and the panel closed.
                new AlarmeFenetre(creation, context, alfrm, ex, selection);
                new Page((long) val.get(3), (TextView) val.get(4), viewer, context, selection);

                new AutoCorbeille(uneTache, val.get(0).toString(), System.currentTimeMillis(), diver.getCurrentDte(System.currentTimeMillis()), val.get(9).toString(), val.get(10).toString(), resultat);

                Divers.alerteSimple("\"" + alphaNum + "\" " + toastTxt, 1);
                ferme();
            }
        });

        //activer les chps édition
        scB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // scB hides the menu buttons, replaces the row's views with the Editable editor
                // built for this key and closes the panel; editing continues inside the row.
                Divers.HideMenuBut();
                RelativeLayout layout = (RelativeLayout) val.get(7);
                TextView tacheTemp = (TextView) val.get(8);

                Editable edit = new Editable(tacheTemp, "" + clef,  context, tacheTemp.getText().toString(), layout, (long) val.get(3), (TextView) val.get(4), viewer, selection);

                layout.removeAllViews();
                layout.addView(edit.getEdit());
                ferme();

            }
        });


    }

    /**
     * val holds: 0 day time (long), 1 an open SQLiteDatabase used for the insert, 3 page
     * container, 4 date TextView, 5 and 6 alarm layouts. The title is the day of val[0].
     */
    public void fenAjouteTaches(final String selection, final LinearLayout viewer, final ArrayList val){


        Divers diver = new Divers();

        fenManage.setTitre(diver.getFrCurrentDte((long) val.get(0)));
        prB.setText(StringApp.getAjouter());
        fenManage.addBut(prB);
        fenManage.addBut(fermer);
        fenManage.setImg(R.drawable.fen_ajout);

        creation = new BaseCreation(context, "taches.db", null, Divers.dbVersion); //conection base de donnée

        final View layoutFen = factory.inflate(R.layout.fenetre, null);
        fenManage.setContentT(layoutFen);

        final LinearLayout table = (LinearLayout) layoutFen.findViewById(R.id.ctgr);

        final ScrollView catSelState = (ScrollView) layoutFen.findViewById(R.id.ctgrSrc);

        final TextView gererAlerte = (TextView) layoutFen.findViewById(R.id.gererAlertes);
        final TextView uneFois = (TextView) layoutFen.findViewById(R.id.unFois);
        final TextView jours = (TextView) layoutFen.findViewById(R.id.jours);
        final TextView semaines = (TextView) layoutFen.findViewById(R.id.semaines);
        final TextView mois = (TextView) layoutFen.findViewById(R.id.mois);
        final TextView annees = (TextView) layoutFen.findViewById(R.id.annees);
        final LinearLayout listeAlarmes = (LinearLayout) layoutFen.findViewById(R.id.moduleAlerte);

        uneFois.setTypeface(Typeface.DEFAULT_BOLD);
        uneFois.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
        gererAlerte.setTextColor(Color.parseColor(DesignType.getBleuVert()));
        jours.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        semaines.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        mois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        annees.setTextColor(Color.parseColor(DesignType.getVertNoir()));
        // The category picker is visible from the start, unlike in fenUneTaches where it opens on
        // demand.
        catSelState.setVisibility(View.VISIBLE);

        // The recurrence options are reachable only when online and registered; otherwise
        // gererAlerte keeps the visibility the layout gives it.
        if (diver.isConnect(context)&& diver.IsInscrit(context))
            gererAlerte.setVisibility(View.VISIBLE);

        // ChoixCat in mode 0 with key -1 lists categories for a task not yet stored; its
        // getSelection is read only when prB is tapped.
        final ChoixCat choixCat = new ChoixCat(table, context, (TextView) layoutFen.findViewById(R.id.categorie), selection, 0, catSelState, -1, (long) val.get(0), (TextView) val.get(4), viewer);

        final EditText edit = (EditText) layoutFen.findViewById(R.id.tache);

        // The keyboard opens at once on the task field.
        Divers.ouvreClavier(edit);

        editTamp = edit;
        edit.setTextColor(Color.parseColor(DesignType.getNoirViolet()));

        // Default code: 0 (uneFois, already highlighted above) for registered accounts, -1
        // otherwise, so unregistered tasks are inserted with -1 unless an option is tapped.
        if (diver.IsInscrit(context))
            gereAlr = 0;

        else
            gereAlr = -1;

        //logique sur les alertes


        uneFois.setOnClickListener(new View.OnClickListener() {
            // Each option sets its code, colours itself VioletMarron in bold and resets the other
            // four to VertNoir and normal weight, so only one looks selected.
            public void onClick(View view) {
                gereAlr = 0;
                uneFois.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                jours.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                semaines.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                mois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                annees.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                uneFois.setTypeface(Typeface.DEFAULT_BOLD);
                jours.setTypeface(Typeface.DEFAULT);
                semaines.setTypeface(Typeface.DEFAULT);
                mois.setTypeface(Typeface.DEFAULT);
                annees.setTypeface(Typeface.DEFAULT);
            }
        });

        jours.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gereAlr = 1;
                uneFois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                jours.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                semaines.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                mois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                annees.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                uneFois.setTypeface(Typeface.DEFAULT);
                jours.setTypeface(Typeface.DEFAULT_BOLD);
                semaines.setTypeface(Typeface.DEFAULT);
                mois.setTypeface(Typeface.DEFAULT);
                annees.setTypeface(Typeface.DEFAULT);
            }
        });

        semaines.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                uneFois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                jours.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                semaines.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                mois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                annees.setTextColor(Color.parseColor(DesignType.getVertNoir()));

                gereAlr = 2;
                uneFois.setTypeface(Typeface.DEFAULT);
                jours.setTypeface(Typeface.DEFAULT);
                semaines.setTypeface(Typeface.DEFAULT_BOLD);
                mois.setTypeface(Typeface.DEFAULT);
                annees.setTypeface(Typeface.DEFAULT);

            }
        });

        mois.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                uneFois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                jours.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                semaines.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                mois.setTextColor(Color.parseColor(DesignType.getVioletMarron()));
                annees.setTextColor(Color.parseColor(DesignType.getVertNoir()));

                gereAlr = 3;
                uneFois.setTypeface(Typeface.DEFAULT);
                jours.setTypeface(Typeface.DEFAULT);
                semaines.setTypeface(Typeface.DEFAULT);
                mois.setTypeface(Typeface.DEFAULT_BOLD);
                annees.setTypeface(Typeface.DEFAULT);
            }
        });

        annees.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                uneFois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                jours.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                semaines.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                mois.setTextColor(Color.parseColor(DesignType.getVertNoir()));
                annees.setTextColor(Color.parseColor(DesignType.getVioletMarron()));

                gereAlr = 4;
                uneFois.setTypeface(Typeface.DEFAULT);
                jours.setTypeface(Typeface.DEFAULT);
                semaines.setTypeface(Typeface.DEFAULT);
                mois.setTypeface(Typeface.DEFAULT);
                annees.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });


        //action pour la gestion des alertes
        gererAlerte.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listeAlarmes.getVisibility() != View.VISIBLE)
                    listeAlarmes.setVisibility(View.VISIBLE);
                else
                    listeAlarmes.setVisibility(View.GONE);
            }
        });

        prB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                SQLiteDatabase bdd;
                // The insert uses the database from the caller, not creation; creation only goes
                // to AlarmeFenetre.
                bdd = (SQLiteDatabase) val.get(1);

                //insertion dans la base de donnée
                BaseInsertion insert = new BaseInsertion(bdd, edit, (long) val.get(0), choixCat.getSelection(), gereAlr);
                if (insert.getValide())
                    Divers.alerteSimple(insert.getAlert(), 1);
                else
                    Divers.alerteSimple(insert.getAlert(), 0);


                if (insert.getValide()){

                    LinearLayout alfrm = (LinearLayout) val.get(5);
                    LinearLayout ex = (LinearLayout) val.get(6);
                    new AlarmeFenetre(creation, context, alfrm, ex, selection);
                    // On success the field is emptied and keeps focus, so another task can be
                    // typed while the panel stays open.
                    edit.setText(""); //supprime le texte
                    edit.requestFocus();
                }

                //rafraîchit la vue
                new Page((long) val.get(0), (TextView) val.get(4), (LinearLayout) val.get(3), context, selection);

            }
        });

    }


    //retourne la réponse au géreur de la corbeille
    private int getBool(SQLiteDatabase bdd, String[] selectionArgs) {
        // Starts at 0, so a key with no row ends as 1. With several rows the last one read wins.
        // Example: supprimer2 0 gives 1, 1 gives 0, 2 gives 0.
        int resultat = 0;
        String requete;

        requete = "select supprimer2 from TachesCrs where clef=?";
        Cursor curseur = bdd.rawQuery(requete,selectionArgs);
        while(curseur.moveToNext()){
            resultat = curseur.getInt(0);
        }
        curseur.close();

        if (resultat == 0)
            resultat = 1;
        else
            resultat = 0;

        return resultat;
    }

    /**
     * Deletes rows with supprimer2 = 1 whose timeTo is before now minus 1,296,000,000 ms (15
     * days); at now = 2,000,000,000,000 the cutoff is 1,998,704,000,000, passed as a String
     * argument.
     */
    private void mooveOld(SQLiteDatabase bdd){

        String[] selectionArgs;
        selectionArgs = new String[]{((System.currentTimeMillis() - 1296000000) + "")};

        bdd.delete("TachesCrs", "timeTo<? and supprimer2=1", selectionArgs);
    }


    /**
     * Finds the ext view by the id FenVar gives, in the activity stored by the last construction,
     * and hides it; ferme() calls it on every close.
     */
    public static void hideExt(){
        LinearLayout ext = (LinearLayout) ac.findViewById(var.getExt());
        ext.setVisibility(View.GONE);
    }



}
