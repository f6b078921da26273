/*
 * Lets the user mark info texts in a two-column grid and pick a modifier such as OHNE or MIT, then
 * returns the marked texts grouped by their secondText. The grid is filled from
 * TextEntry.loadTexts, and item taps go to an ItemClickListener. The five modifier buttons share
 * choiceClickListener, which highlights one of them and records selectedChoice. OK walks the
 * choices, builds one newline-separated string per modifier and hands them back with result code
 * 115 before closing; Esc is handled by a ClickDispatcher2.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ClickDispatcher2;
import app.booking.ItemClickListener;
import app.booking.TextEntry;
import app.booking.UiUtils;

import java.util.ArrayList;

public class AddonInfoChoice extends AppCompatActivity
{

public Button btnOhne, btnMit, btnMehr, btnWeniger, btnNur, btnLeer, btnEsc, btnOk;
/**
 * Last modifier picked through choiceClickListener; it is empty when no modifier matched, as after
 * a tap on the empty button.
 */
public String selectedChoice = "";

public AppConfig settings = new AppConfig();

public ArrayList<TextEntry> choices;
public InfoTextAdapter adapter;
public GridView gridView;

/**
 * Sent back as HelpPosLV with every OK result.
 */
public static final int DEFAULT_POS = 0;

public final ClickDispatcher2 escListener = new ClickDispatcher2(this, 0);

@SuppressLint("SetTextI18n")
public final View.OnClickListener okListener	=	new View.OnClickListener()
  {
  @Override
  public final void onClick(View view)
    {
    // One accumulator per modifier; Nix collects marked entries whose secondText is empty.
    String Ohne = "", Mit = "", Weniger = "", Mehr = "", Nur = "", Nix = "";

    for (int i = 0; i < choices.size(); i++)
      {
      // Only marked entries count, and each text is appended with the platform line separator. Two
      // marked OHNE entries "Zwiebel" and "Salz" give "Zwiebel\nSalz\n" under a newline separator.
      // An entry whose secondText matches none of the six values is dropped.
      if (choices.get(i).marked != 0)
        {
        if (choices.get(i).secondText.equals("OHNE"))
          {
          Ohne += choices.get(i).text + System.getProperty("line.separator");
          }

        if (choices.get(i).secondText.equals("MIT"))
          {
          Mit += choices.get(i).text + System.getProperty("line.separator");
          }

        if (choices.get(i).secondText.equals("WENIGER"))
          {
          Weniger += choices.get(i).text + System.getProperty("line.separator");
          }

        if (choices.get(i).secondText.equals("MEHR"))
          {
          Mehr += choices.get(i).text + System.getProperty("line.separator");
          }

        if (choices.get(i).secondText.equals("NUR"))
          {
          Nur += choices.get(i).text + System.getProperty("line.separator");
          }

        if (choices.get(i).secondText.equals(""))
          {
          Nix += choices.get(i).text + System.getProperty("line.separator");
          }
        }
      }

    // Every key is always put, so the caller gets an empty string for a modifier with no marked
    // entries.
    Intent intent = new Intent();
    intent.putExtra("OHNE", Ohne);
    intent.putExtra("MIT", Mit);
    intent.putExtra("WENIGER", Weniger);
    intent.putExtra("MEHR", Mehr);
    intent.putExtra("NUR", Nur);
    intent.putExtra("NIX", Nix);
    intent.putExtra("HelpPosLV", DEFAULT_POS);
    setResult(115, intent);
    finish();
    }
  };

public final View.OnClickListener choiceClickListener 	=	new View.OnClickListener()
  {
  @Override
  public final void onClick(View view)
    {
    String tag = view.getTag().toString();
    // Reset first so that a tag matching no modifier, such as NIX from the empty button, leaves
    // selectedChoice empty and all five buttons gray.
    selectedChoice = "";

    // Each button turns red only if its word occurs in the clicked tag and gray otherwise. With
    // the tags set in onCreate, one modifier click leaves exactly one button red. If a tag held
    // several words, the last matching check would decide selectedChoice.
    if (tag.contains("OHNE"))
      {
      btnOhne.setTextColor(Color.RED);
      selectedChoice = "OHNE";
      }
      else
      btnOhne.setTextColor(Color.GRAY);

    if (tag.contains("MIT"))
      {
      btnMit.setTextColor(Color.RED);
      selectedChoice = "MIT";
      }
      else
      btnMit.setTextColor(Color.GRAY);

    if (tag.contains("MEHR"))
      {
      btnMehr.setTextColor(Color.RED);
      selectedChoice = "MEHR";
      }
      else
      btnMehr.setTextColor(Color.GRAY);

    if (tag.contains("WENIGER"))
      {
      btnWeniger.setTextColor(Color.RED);
      selectedChoice = "WENIGER";
      }
      else
      btnWeniger.setTextColor(Color.GRAY);

    if (tag.contains("NUR"))
      {
      btnNur.setTextColor(Color.RED);
      selectedChoice = "NUR";
      }
      else
      btnNur.setTextColor(Color.GRAY);
    }
  };

@Override
public final void onCreate(Bundle savedInstanceState)
  {
  super.onCreate(savedInstanceState);
  setFinishOnTouchOutside(false);

  Intent intent = getIntent();
  intent.getIntExtra("BackOk", 0);

  UiUtils.enableImmersiveMode(this);

  setContentView(R.layout.activity_addon_info_choice);

  // Each tag must hold the word that choiceClickListener searches for.
  btnOhne = (Button)findViewById(R.id.butAAInfOhne);
  btnOhne.setOnClickListener(choiceClickListener);
  btnOhne.setTag("OHNE");

  btnMit = (Button)findViewById(R.id.butAAInfMit);
  btnMit.setOnClickListener(choiceClickListener);
  btnMit.setTag("MIT");

  btnMehr = (Button)findViewById(R.id.butAAInfMehr);
  btnMehr.setOnClickListener(choiceClickListener);
  btnMehr.setTag("MEHR");

  btnWeniger = (Button)findViewById(R.id.butAAInfWeniger);
  btnWeniger.setOnClickListener(choiceClickListener);
  btnWeniger.setTag("WENIGER");

  btnNur = (Button)findViewById(R.id.butAAInfNur);
  btnNur.setOnClickListener(choiceClickListener);
  btnNur.setTag("NUR");

  btnLeer = (Button)findViewById(R.id.butAAInfLeer);
  btnLeer.setOnClickListener(choiceClickListener);
  btnLeer.setTag("NIX");

  btnEsc = (Button)findViewById(R.id.buttonInfoTexteEsc);
  btnEsc.setOnClickListener(escListener);
  btnEsc.setTextSize(settings.totalFontSize);

  btnOk = (Button)findViewById(R.id.buttonInfoTexteOk);
  btnOk.setOnClickListener(okListener);
  btnOk.setTextSize(settings.totalFontSize);

  gridView = (GridView)findViewById(R.id.gridViewAAInfoTexte);
  // okListener later reads the marked flag, secondText and text of these same entries.
  choices = TextEntry.loadTexts("TXT", true);

  adapter = new InfoTextAdapter(this, choices, settings);
  gridView.setAdapter(adapter);
  gridView.setHorizontalSpacing(settings.padding);
  gridView.setVerticalSpacing(settings.padding);
  gridView.setNumColumns(2);

  adapter.notifyDataSetChanged();
  gridView.setOnItemClickListener(new ItemClickListener(this, 0));
  }
}
