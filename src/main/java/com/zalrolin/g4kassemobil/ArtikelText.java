/*
 * Pop-up editor for one article text. It takes ArtTxt and a list position HelpPosLV from the
 * starting intent, shows the text both as title and in an EditText, and opens the soft keyboard.
 * OK returns the edited text with the same position under result code 18, DEL empties the field,
 * and Esc goes to a ClickDispatcher2.
 */
package com.zalrolin.g4kassemobil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.booking.ClickDispatcher2;

public class ArtikelText extends Activity
{
public String text;
/**
 * Unedited text from the intent; it stays in the title while the field changes.
 */
public String originalText;
/**
 * List position passed back unchanged, so the caller can tell which row the text belongs to.
 */
public int position;

public EditText textEdit;
public TextView titleView;
public static final int DEFAULT_POS = 0;

public final ClickDispatcher2 escListener = new ClickDispatcher2(this, 1);

public final View.OnClickListener okListener = new View.OnClickListener()
  {
  @Override
  public final void onClick(View view)
    {
    text = textEdit.getText().toString();

    Intent intent = new Intent();
    intent.putExtra("ArtTxt", text);
    intent.putExtra("HelpPosLV", position);

    setResult(18, intent);
    finish();
    }
  };

public View.OnClickListener deleteListener = new View.OnClickListener()
  {
  @Override
  public final void onClick(View view)
    {
    // Empties the field; an already empty field stays empty.
    text = textEdit.getText().toString();

    if (text.length() > 0)
      text = "";

    textEdit.setText(text);
    }
  };

@Override
public final boolean dispatchKeyEvent(KeyEvent event)
  {
  // Key-up events are swallowed, except Back and those reaching a focused button. Key-down events
  // still go through, so typing in the EditText keeps working.
  if (event.getAction() == KeyEvent.ACTION_UP
      && event.getKeyCode() != KeyEvent.KEYCODE_BACK
      && !(getCurrentFocus() instanceof Button))
    return true;

  return super.dispatchKeyEvent(event);
  }

@Override
public final void onCreate(Bundle savedInstanceState)
  {
  super.onCreate(savedInstanceState);

  DisplayMetrics metrics = getResources().getDisplayMetrics();
  int width		= metrics.widthPixels;
  int height	= metrics.heightPixels;

  // Full screen width and 75 % of height, anchored to the bottom, e.g. 1080 x 1440 px on a 1080 x
  // 1920 screen.
  Window popupWindow = getWindow();
  popupWindow.setGravity(Gravity.BOTTOM);
  popupWindow.setLayout(width, (int)(height * 0.75));

  //EditTextBox
  setContentView(R.layout.activity_artikel_text);

  Intent intent = getIntent();
  originalText = intent.getStringExtra("ArtTxt");
  text = intent.getStringExtra("ArtTxt");
  position = intent.getIntExtra("HelpPosLV", 0);

  textEdit = (EditText)findViewById(R.id.editArtikelText);
  titleView = (TextView)findViewById(R.id.textViewTextEdit01);

  Button btnOk = (Button)findViewById(R.id.buttonTextOK);
  btnOk.setOnClickListener(okListener);
  Button btnEsc = (Button)findViewById(R.id.buttonTextESC);
  btnEsc.setOnClickListener(escListener);
  Button btnDel = (Button)findViewById(R.id.buttonTextDEL);
  btnDel.setOnClickListener(deleteListener);

  titleView.setText(originalText);
  textEdit.setText(originalText);

  // Asks for the keyboard now and, through SOFT_INPUT_STATE_ALWAYS_VISIBLE, whenever the window
  // gains focus.
  InputMethodManager imgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
  imgr.showSoftInput(textEdit, 0);
  popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  textEdit.requestFocus();
  }
}
