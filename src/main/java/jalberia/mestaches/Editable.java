/*
 * Lets the user edit a task's name or its description in place and writes the change to the
 * "Taches" table of "taches.db". The first constructor builds its own row of an EditText and an
 * accept icon, exposed through getEdit. On accept, that row renames the task in "Taches" and
 * "TachesCrs" and then builds a Page for the shown day. The second constructor reuses views the
 * caller supplies and saves the description instead. Each accept opens a writable database into
 * the field bdd, runs one update method that reads that field, and closes it again, so the update
 * methods work only inside those click handlers.
 */
package jalberia.mestaches;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.mestaches.design.variables.DesignType;

public class Editable
{
    /**
     * id_ is matched against the "clef" column of "TachesCrs"; tache is the name the task had when
     * editing began and selects its row in "Taches".
     */
    private String id_,tache;
    private Context cnt_;
    private TextView txt;
    private EditText edit;
    private LinearLayout chpEdit;
    private SQLiteDatabase bdd;
    public Editable(TextView txt,String id_,final Context cnt,final String tache,View v,final Long time,final TextView chpDate,final LinearLayout result,final String selection)
    {
        this.id_=id_;
        this.txt=txt;
        this.tache=tache;
        this.cnt_=cnt;
        // The text field and the icon share the row by the weights 20 and 80, and the row itself
        // fills the parent's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 20f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 80f);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        chpEdit=new LinearLayout(cnt);
        chpEdit.setOrientation(LinearLayout.HORIZONTAL);
        edit=new EditText(cnt);
        final ImageView accept=new ImageView(cnt);
        accept.setImageResource(DesignType.accepter());
        // The field starts with the label's current text, so accepting without a change passes the
        // old name, which is not counted as taken.
        edit.setText(this.txt.getText().toString());
        edit.setTextSize(12);
        edit.setBackgroundResource(R.drawable.txt);
        edit.setLayoutParams(params);
        accept.setLayoutParams(params2);
        chpEdit.setLayoutParams(params3);
        chpEdit.addView(edit);
        chpEdit.addView(accept);
        accept.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String tache=edit.getText().toString();
                BaseCreation maBD  = new BaseCreation(cnt, "taches.db", null, Divers.dbVersion);
                bdd = maBD.getWritableDatabase();
                // bdd has just been set above and up_tache reads it, so it must be assigned before
                // this call and closed only after.
                boolean fait=up_tache(tache,Editable.this.tache,time,chpDate,result,selection);
                maBD.close();
                bdd.close();
                // Alert level 1 shows success and 0 a refusal; up_tache returns false only when
                // the name belongs to another task.
                if (fait) Divers.alerteSimple(StringApp.getTrueModif(),1);
                else Divers.alerteSimple(StringApp.getTachModif(),0);
                Divers.HideMenuBut();
            }
        });
    }
    public Editable(final TextView txt,String id_,final Context cnt_,String tache,View v,ImageView accept,final EditText edit,final LinearLayout chpEdit,String selection)
    {
        this.id_=id_;
        this.txt=txt;
        this.tache=tache;
        this.cnt_=cnt_;
        this.edit=edit;
        this.chpEdit=chpEdit;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 20f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 80f);

        accept.setImageResource(DesignType.accepter());
        // A label still showing the placeholder description opens an empty field rather than the
        // placeholder text.
        this.edit.setText(this.txt.getText().equals(StringApp.getDesc())?"":this.txt.getText().toString());
        this.edit.setTextSize(12);
        this.edit.setBackgroundResource(DesignType.shapeEdit());
        this.edit.setLayoutParams(params);
        accept.setLayoutParams(params2);
        Divers.ouvreClavier(this.edit);
        accept.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Divers.fermeClavier(edit);
                String desc=edit.getText().toString();
                BaseCreation maBD  = new BaseCreation(cnt_, "taches.db", null, Divers.dbVersion);
                bdd = maBD.getWritableDatabase();
                up_desc(desc,Editable.this.tache);
                maBD.close();
                bdd.close();
                Divers.alerteSimple(StringApp.getTrueModif(),1);
            }
        });
    }
    private void up_desc(String desc,String tache)
    {
        ContentValues nouvelleValeur = new ContentValues();
        nouvelleValeur.put("desc", desc);
        // The column gets the text as typed, so an empty description is stored as "" while the
        // label shows the placeholder, which the second constructor turns back into an empty
        // field.
        desc=desc.equals("")?StringApp.getDesc():desc;
        bdd.update("Taches", nouvelleValeur, "tache = ?", new String[]{tache});
        txt.setText(desc);
        txt.setVisibility(View.VISIBLE);
        // The label is shown again and the edit row hidden, which ends edit mode.
        chpEdit.setVisibility(View.GONE);
    }
    private boolean up_tache(String tache,String tache2, Long time, TextView date,LinearLayout result,String selection)
    {
        ContentValues nouvelleValeur = new ContentValues();
        nouvelleValeur.put("tache", tache);
        // A name that another row of "Taches" already holds is refused, like an empty one.
        boolean pris=!tache.equals(tache2) && DatabaseUtils.queryNumEntries(bdd, "Taches", "tache = ?", new String[]{tache})>0;
        // An empty or taken name leaves both tables and the label untouched, but the page is
        // still rebuilt below.
        if (!tache.equals("") && !pris)
        {
            // "TachesCrs" finds its row by the key id_, while "Taches" finds its row by the old
            // name tache2.
            bdd.update("TachesCrs", nouvelleValeur, "clef = ?", new String[]{id_});
            // The new name is free in "Taches", so both tables get it.
            bdd.updateWithOnConflict("Taches", nouvelleValeur, "tache = ?", new String[]{tache2},SQLiteDatabase.CONFLICT_IGNORE);
            txt.setText(tache);
        }
        new Page(time, date,result,cnt_,selection);
        // The result is false only for a taken name; an empty name changes nothing yet still
        // returns true.
        return !pris;
    }
    /**
     * In the first constructor this row is built here and not attached to any layout, so the
     * caller must add it; in the second it is the caller's own layout.
     */
    public LinearLayout getEdit(){return chpEdit;}
}
