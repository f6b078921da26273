/*
 * Shows the articles of one addon group in a three-column pop-up grid so that one can be booked
 * together with a main article. onCreate copies the main article's data out of the starting
 * intent, derives a group number from cGrpNr01 and loads that group's articles. Pressing BUCHEN
 * returns only the main article's data; tapping a grid item returns that data plus the chosen
 * article under iBL_ keys. Both use result code 446 with the edit position in edit mode and 445
 * otherwise, while ABBRUCH closes without setting a result.
 */
package com.zalrolin.g4kassemobil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.PosArticle;
import app.booking.GridAdapter;

import java.util.ArrayList;

public class AddonOneChoice extends Activity
{

public int artNr = 0;
public int groupNr = 0;
public String artText = "";
public int quantity = 0;
public Double artPrice = 0.0;
public int addonCount = 0;

/**
 * Only index 0 is filled, from cGrpNr01.
 */
public String groupNrs[] = new String[11];

public AppConfig settings = new AppConfig();
public String artType = "";

public int spkMode;
public GridView grid;
public GridAdapter adapter;
public ArrayList<PosArticle> items;

public int columnWidth = 0;
public Button okButton, cancelButton;
public TextView titleView;
/**
 * Set from EditModus; it selects result code 446 and adds editPos as HelpPosLV.
 */
public boolean editMode = false;
public int editPos = -1;
/**
 * Group number with its A characters removed; 0 skips loading, and -1 marks a value that did not
 * parse.
 */
public int parsedGroupNr = 0;

/**
 * Consumes every key event without passing it on, so hardware keys, Back included, have no effect.
 * The pop-up closes only through its buttons or a grid tap.
 */
@Override
public final boolean dispatchKeyEvent(KeyEvent event)
  {
  event.getAction();
  event.getKeyCode();
  return true;
  }

public View.OnClickListener okListener = new View.OnClickListener()
  {
  @Override
  public final void onClick(View view)
    {
    Intent intent = new Intent();

    // Result code 446 marks an edited entry at editPos, and 445 marks a new one.
    if (editMode)
      {
      setResult(446, intent);
      intent.putExtra("HelpPosLV", editPos);
      }
    else
      setResult(445, intent);

    intent.putExtra("iArtNr", artNr);
    intent.putExtra("cArtTxt", artText);
    intent.putExtra("cArtTyp", artType);
    intent.putExtra("dArtPreis", artPrice);
    intent.putExtra("iGrpNr", groupNr);
    intent.putExtra("iArtMenge", quantity);
    intent.putExtra("iAnzAddon", addonCount);
    finish();
    }
  };

public View.OnClickListener cancelListener = new View.OnClickListener()
  {
  @Override
  public final void onClick(View view)
    {
    finish();
    }
  };

@Override
public final void onCreate(Bundle savedInstanceState)
  {
  super.onCreate(savedInstanceState);
  setFinishOnTouchOutside(false);
  Intent intent = getIntent();

  // Missing extras fall back to these defaults: editPos becomes 0, and spkMode becomes 1, which is
  // then passed to PosArticle.loadArticles.
  editMode = intent.getBooleanExtra("EditModus", false);
  editPos = intent.getIntExtra("EditPos", 0);
  intent.getBooleanExtra("lAskGang", false);
  intent.getBooleanExtra("lAskZub", false);
  artType = intent.getStringExtra("cArtTyp");
  addonCount = intent.getIntExtra("iAnzAddon", 0);
  groupNr = intent.getIntExtra("iGNr", 0);
  artNr = intent.getIntExtra("iArtNr", 0);
  artText = intent.getStringExtra("cArtTxt");
  quantity = intent.getIntExtra("iArtMenge", 0);
  artPrice = intent.getDoubleExtra("dArtPreis", 0);
  intent.getDoubleExtra("dArtSumme", 0);
  spkMode = intent.getIntExtra("SPK", 1);
  intent.getIntExtra("HelpPosLV", 0);
  groupNrs[0] = intent.getStringExtra("cGrpNr01");

  // Every A is removed before parsing, so "A12" gives 12 and "A1A" gives 11, while a value such as
  // "B3" fails and yields -1.
  String sTemp = groupNrs[0].replace("A", "");
  try
    {
    parsedGroupNr = Integer.parseInt(sTemp);
    }
  catch (NumberFormatException e)
    {
    parsedGroupNr = -1;
    }

  // Any nonzero group loads articles, so -1 from a failed parse still loads with "-1", while 0
  // leaves items null.
  if (parsedGroupNr != 0)
    items = (ArrayList<PosArticle>)PosArticle.loadArticles(String.valueOf(parsedGroupNr), spkMode, "", "", false);
  DisplayMetrics metrics = new DisplayMetrics();
  getWindowManager().getDefaultDisplay().getMetrics(metrics);

  int width 	= metrics.widthPixels;
  int height 	= metrics.heightPixels;
  // Both buttons get half the screen width, e.g. 540 px on a 1080 px wide screen.
  columnWidth = (int)(width * 0.5);
  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  getWindow();
  setContentView(R.layout.activity_addon_one_choice);

  // Gridview "A_D_D_O_N"
  grid = (GridView)findViewById(R.id.gridAOCViewAddon);
  grid.setNumColumns(3);
  grid.setHorizontalSpacing(settings.padding);
  grid.setVerticalSpacing(settings.padding);

  okButton = (Button)findViewById(R.id.bAddonAOCOk);
  okButton.setWidth(columnWidth);
  okButton.setTextSize(settings.totalFontSize);
  okButton.setOnClickListener(okListener);
  okButton.setText("BUCHEN");

  cancelButton = (Button)findViewById(R.id.bAddonAOCESC);
  cancelButton.setOnClickListener(cancelListener);
  cancelButton.setWidth(columnWidth);
  cancelButton.setTextSize(settings.totalFontSize);
  cancelButton.setText("ABBRUCH");

  titleView = (TextView)findViewById(R.id.textViewAOCONEChoice);
  titleView.setText(artText);
  titleView.setBackgroundColor(Color.YELLOW);
  titleView.setTextColor(Color.BLACK);
  titleView.setText(artText);

  // The tap position in the click handler below indexes this same items list.
  adapter = new GridAdapter(this, items, settings, 4);

  grid.setAdapter(adapter);
  adapter.notifyDataSetChanged();
  grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
     {
     Intent intent = new Intent();
     if (editMode)
       {
       setResult(446, intent);
       intent.putExtra("HelpPosLV", editPos);
       }
       else
       setResult(445, intent);

     intent.putExtra("iArtNr", artNr);
     intent.putExtra("cArtTxt", artText);
     intent.putExtra("cArtTyp", artType);
     intent.putExtra("dArtPreis", artPrice);
     intent.putExtra("iGrpNr", groupNr);
     intent.putExtra("iArtMenge", quantity);
     intent.putExtra("iAnzAddon", addonCount);

     // The tapped article's number falls back to 0 when it is not an integer. Its group is sent as
     // parsedGroupNr, and its quantity is copied from the main article.
     PosArticle item	= items.get(position);
     int bmBArtNr = 0;
     try
       {
       bmBArtNr = Integer.parseInt(item.number);
       }
     catch (NumberFormatException e)
       {

       }

     intent.putExtra("iBL_ArtNr", bmBArtNr);
     intent.putExtra("cBL_ArtTxt", item.text);
     intent.putExtra("cBL_ArtTyp", item.type);
     intent.putExtra("dBL_ArtPreis", item.priceBase);
     intent.putExtra("iBL_GrpNr", parsedGroupNr);
     intent.putExtra("iBL_ArtMenge", quantity);
     finish();
    }
  });

  // The window is sized after the content is set: 85 % of width and 88 % of height, right-aligned
  // and vertically centred, e.g. 918 x 1689 px on a 1080 x 1920 screen. Clearing FLAG_DIM_BEHIND
  // keeps the screen behind undimmed. Clearing FLAG_NOT_TOUCH_MODAL keeps touches outside the
  // window from reaching windows behind it.
  Window popupWindow = getWindow();
  popupWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
  popupWindow.setLayout((int)(width * 0.85), (int)(height * 0.88));
  popupWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  popupWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
  }

@Override
public final boolean onCreateOptionsMenu(Menu menu)
  {
  getMenuInflater().inflate(R.menu.menu_main, menu);
  return super.onCreateOptionsMenu(menu);
  }

}
