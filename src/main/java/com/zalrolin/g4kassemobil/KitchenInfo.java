/*
 * Collects a free-text note for a kitchen printer or for one article. In "4Artikel" mode the
 * trimmed text and the "HelpPosLV" position go back to the caller with result code 100. Otherwise
 * print() builds a length-prefixed "INFO:" packet and sends it through BluetoothPrintTask or
 * SocketSendTask, with this activity as the callback. The printer list comes from BPRINT.TXT, and
 * the last choice is stored in BP.TXT and restored in onPostCreate. The options menu can switch
 * printers.
 */
package com.zalrolin.g4kassemobil;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.ItemCallback;
import app.booking.SessionData;
import app.booking.SocketSendTask;
import app.booking.UiUtils;

import storage.FileStore;

import java.util.ArrayList;
import java.util.Objects;

public class KitchenInfo extends AppCompatActivity implements ItemCallback {
	/**
	 * selectedId and selectedName start as the first printer in the list. BP.TXT or a printer menu
	 * choice can replace them.
	 */
	public int department, tableNo, waiterNo, selectedId = 0, helpPosition = 0;
	public String selectedName = "", articleText;
	public EditText inputText;
	/**
	 * Set to this in onCreate and handed to the send tasks as their result callback.
	 */
	public KitchenInfo host;
	public boolean fourArticleMode = true;
	/**
	 * Holds SessionData entries from CheckSessionFile and is never empty after onCreate.
	 */
	public ArrayList printers;
	public AppConfig settings = new AppConfig();
	public ImageView printButton;
	public SessionData selectedPrinter = new SessionData();

	public final View.OnClickListener exitListener = new View.OnClickListener() {
	@Override
	public final void onClick(View view) {
		finish();
	}
};

public final View.OnClickListener deleteListener = new View.OnClickListener() {
	@Override
	public final void onClick(View view) {
		inputText.setText("");
	}
};

	public final View.OnClickListener printListener = new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			// Does the same as the "Senden" menu item (id 102).
			if (fourArticleMode) {
				Intent intent = new Intent();
				setResult(100, intent);
				intent.putExtra("HelpPosLV", helpPosition);
				intent.putExtra("INFOTEXT", inputText.getText().toString().trim());
				finish();
			} else {
				print();
			}
		}
	};

    @Override
    public final void onItemChanged(Object data) {

    }

    @Override
    public final void onItemSelected(Object data) {

    }

    @Override
    public final void onItemRemoved(Object result) {
		// String.valueOf turns a null result into "null", which has no "OK" and so takes the error
		// branch.
		final String resultString = String.valueOf(result);
		if (resultString.contains("OK")) {
			finish();
		} else
			UiUtils.applyActionBar(this, "FEHLER", resultString, true);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// Every key-up event is consumed here, so only key-down events are dispatched further.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	public final void print() {
		// The "id;name" pair written here is what onPostCreate reads back next time.
		FileStore.writeFile("BP.TXT", (selectedId + ";")	+ selectedName.trim());
		String text = FileStore.encodeText(inputText.getText().toString().trim());
		text = text.replace(System.getProperty("line.separator"), "+++"); //Enter durch +++ ersetzen
		final String outputString = "INFO:" + selectedId + ";" + department 
				+ ";" + tableNo + ";" + waiterNo + ";" + text + "#E#";
		// The length counts the body plus one, not the 6-digit prefix. For example, body
		// "INFO:2;1;5;3;Hallo#E#" has 21 chars, so the prefix is "000022" and the packet is
		// "000022:INFO:2;1;5;3;Hallo#E#".
		int size = 1 + outputString.length(); //Stringlänge + 1
		String output = String.format("%06d", new Object[] { size });
		String oStr = output + ":" + outputString; //6 Stellen für die Stringlänge, dann ':'
		String packet = FileStore.encodeText(oStr);
		// An empty packet stays empty; any other packet gets the "#E#" terminator if encoding lost
		// it.
		if (!packet.isEmpty() && !packet.endsWith("#E#")) {
			packet = packet + "#E#";
		}
				// hasFooterText picks the Bluetooth path; otherwise the same packet goes over the
				// socket task. An exception thrown by execute is caught and dropped.
				if (settings.hasFooterText) {
					final BluetoothPrintTask bluetoothTask = new BluetoothPrintTask(
							packet, settings, false, "", false, false, false, true, this);
					bluetoothTask.resultCallback = host;
					try {
						bluetoothTask.execute();
					} catch (Exception e) {
						e.getMessage();
					}
				} else {
					final SocketSendTask socketTask = new SocketSendTask(
							packet, settings, false, "", false, false, false, true);
					socketTask.callback = host;
					try {
						socketTask.execute();
					} catch (Exception e) {
						e.getMessage();
					}
				}
	}

	/**
	 * Stops after 16 entries or when 6 or fewer chars remain. For example, "A;#B;#xxxxxxx" yields
	 * A with id 1 and B with id 2; the remaining "xxxxxxx" has no ";#", so the loop breaks. Each
	 * id is the entry's position plus one, not the parsed id.
	 */
	ArrayList CheckSessionFile() { //Drucker aus BPRINT.TXT lesen, Einträge durch ";#" getrennt
		ArrayList sessions = new ArrayList();
		SessionData sessionData = new SessionData();
		int count = 0;
		String data = FileStore.readFile( "BPRINT.TXT"); 
		if (data.contains(";#")) {
			do {
				if (data.contains(";#")) {
					String s = data.substring(0,	data.indexOf(";#")); //Den Namen, bis zumTrennzeichen..
					data = data.substring(s.length() + "#".length() + 1); //+1 entspricht restliches ;
					sessionData = new SessionData();
					sessionData.sessionName = selectedPrinter.fileStore
							.parseName(s);
					// The parsed id is only checked for null, which throws NullPointerException;
					// its value is not stored.
					Objects.requireNonNull(selectedPrinter.fileStore.parseId(s));
					sessionData.sessionId = count + 1; //Index + 1
					sessions.add(sessionData);
					count++;
				} else {
					break;
				}
			} while ((data.length() > 6) && (count < 16));
		}
		// With no ";#" entries, the one untouched SessionData becomes the single fallback printer
		// "DRUCKER" with id 1.
		if (count == 0) {
			sessionData.sessionName = "DRUCKER";
			sessionData.sessionId = 1;
			sessions.add(sessionData);
		}
		return sessions;
	}

	@Override
    public final void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
       UiUtils.enableImmersiveMode(this);;
       final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
       final int maxX = displayMetrics.widthPixels;
       Window window = this.getWindow();
       this.setContentView(R.layout.activity_kitchen_info);
       final Intent intentFromMain = this.getIntent();
       department = intentFromMain.getIntExtra("Abteilung", 0);
       tableNo = intentFromMain.getIntExtra("Tisch", 0);
       String accountNo = intentFromMain.getStringExtra("Rechnung");
       waiterNo = intentFromMain.getIntExtra("KellnerNr", 0);
       String waiterName = intentFromMain.getStringExtra("KellnerName");
       articleText = intentFromMain.getStringExtra("ArtTxt");
       String articleName = intentFromMain.getStringExtra("ArtikelBez");
       // The extra defaults to false, so the field's initial true is always replaced here.
       fourArticleMode = intentFromMain.getBooleanExtra("4Artikel", false);
       helpPosition = intentFromMain.getIntExtra("HelpPosLV", 0);
		inputText = this.findViewById(
				R.id.editKittchenText);
		inputText.setText(articleText);
		((ImageView) this.findViewById(
		R.id.imageKittchenExit)).setOnClickListener(exitListener);
		((ImageView) this.findViewById(
				R.id.imageKittchenTextDel)).setOnClickListener(deleteListener);
		printButton = this.findViewById(
		R.id.imageKittchenPrint);
		printButton.setOnClickListener(printListener);
		((InputMethodManager) this.getSystemService("input_method")).showSoftInput(inputText, 0);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		inputText.requestFocus();
		host = this;
		printers = CheckSessionFile();
		// CheckSessionFile always adds at least one entry, so index 0 exists.
		selectedPrinter = (SessionData) printers.get(0);
		selectedName = selectedPrinter.sessionName;
		selectedId = selectedPrinter.sessionId;
		// The title shows the article name in four-article mode, otherwise the printer name, with
		// the table number when it is not 0.
		if (fourArticleMode) {
			UiUtils.applyActionBar(this, "ARTIKEL ", articleName, false);
			printButton.setImageResource(R.drawable.ic_checkmark);
		} else { //Offener Text
			if (tableNo == 0) {
				UiUtils.applyActionBar(this, "INFO DRUCKEN", selectedName, false);
			} else {
				UiUtils.applyActionBar(this, "TISCH: " + tableNo, selectedPrinter.sessionName, false);
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// onBackPressed is empty, so back and home do nothing. Both, like every other key,
				// are reported as consumed.
				onBackPressed();
				return true;
			case KeyEvent.KEYCODE_HOME:
				onBackPressed();
		}
		return true;
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, so a stored choice replaces the first-list default. "3;BAR" gives
		// id 3 and name "BAR". Text without ";" gives id 0 and the whole string as the name, and a
		// non-numeric id also gives 0.
		if (FileStore.fileExists( "BP.TXT")) { //Zuletzt gewählter Drucker: "ID;Name"
			String str = FileStore.readFile( "BP.TXT");
			String driverName = "";
			int i = 0;
			if (str.trim().length() > 0) {
				if (str.contains(";")) {
					int index = str.indexOf(";");
					if (index > 0) {
						String idString = str.substring(0, index).trim();
						try {
							i = Integer.parseInt(idString);
						} catch(NumberFormatException e) {
						}
					}
				}
			}
			selectedId = i;
			final int nameStartIndex = str.indexOf(";") + 1;
			try {
				driverName = str.substring(nameStartIndex);
			} catch (StringIndexOutOfBoundsException oobe) {
			}
			selectedName = driverName;
			UiUtils.applyActionBar(this, "", driverName, false);
		}
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		MenuItem menuItem;
		// Printer items get ids 1 to 16, one per list position, which cannot collide with 100 to
		// 102. In four-article mode only the inflated menu_main items appear.
		if (!fourArticleMode) {
			menuItem = menu.add(Menu.FIRST, 100, 0, "Exit");
			menuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menuItem.setIcon(android.R.drawable.ic_delete);
			menuItem = menu.add(Menu.FIRST, 101, 0, "Löschen");
			menuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menuItem.setIcon(android.R.drawable.ic_menu_delete);
			menuItem = menu.add(Menu.FIRST, 102, 0, "Senden");
			menuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menuItem.setIcon(R.drawable.ic_print);
			for (int i = 0; i < printers.size(); i++) {
				menu.add(Menu.NONE, i + 1, 0, ((SessionData) printers.get(i)).sessionName);
			}
		}
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();		
		if (id == 100) {
			// Exit returns result code 0 and no extras, unlike the result 100 path.
			setResult(0, new Intent());
			finish();
		} else if (id == 101) {
			inputText.setText("");
		} else if (id == 102) {
			if (fourArticleMode) {
				Intent intent = new Intent();
				setResult(100, intent);
				intent.putExtra("HelpPosLV", helpPosition);
				intent.putExtra("INFOTEXT", inputText.getText().toString().trim());
				finish();
			} else {
				print();
			}
		} else {//Drucker in Liste suchen...
			// An id that matches no printer leaves the selection unchanged. A new choice reaches
			// BP.TXT only when print() runs.
			for (int i = 0; i < printers.size(); i++) {
				SessionData sessionData = (SessionData) printers.get(i);
				String name = sessionData.sessionName;
				// The item id is the list position plus one.
				if (i + 1 == id) {
					UiUtils.applyActionBar(this, "", name, false);
					selectedId = sessionData.sessionId;
					selectedName = name;
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Left empty, so the activity closes only through the exit icon, the Exit item, four-article
	 * confirmation, or an "OK" send result.
	 */
	@Override
	public final void onBackPressed() {
	}
}
