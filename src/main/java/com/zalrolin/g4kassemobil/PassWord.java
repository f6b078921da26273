/*
 * Lets a waiter identify by PIN on a digit keypad and then report clock-on, clock-off and pause to
 * the cash register. Digit and delete clicks edit enteredPin. The OK click matches it against the
 * bed list loaded in onCreate and then does one of two things: it returns the waiter's data to the
 * caller at once, or, when settings.showTip is set, it sends a length-prefixed login command
 * through sendCommand. The sending task gets this activity as its callback. The replies handled in
 * onItemSelected and onItemRemoved are parsed into login and work time, set state, and show or
 * hide the pause and on/off buttons, whose commands then depend on state.
 */
package com.zalrolin.g4kassemobil;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.ClickDispatcher2;
import app.booking.Department;
import app.booking.ItemCallback;
import app.booking.SocketSendTask;
import app.booking.UiUtils;
import app.booking.WifiHelper;

import parser.FileStore;

import java.util.ArrayList;

public class PassWord extends AppCompatActivity implements ItemCallback {

	public static final int REQUEST_CODE = 0;

	/**
	 * Id of the matched waiter, set in the OK handler and appended to every command built
	 * afterwards; stays 0 until a PIN matches.
	 */
	public int bedNr = 0;
	/**
	 * Digits typed so far, kept as text so leading zeros survive until the numeric comparison in
	 * the OK handler.
	 */
	public String enteredPin = "";
	public Button[] digitButtons = new Button[10];
	public Button continueButton, okButton, deleteButton, onOffButton, pauseButton;
	public TextView statusView, passwordView, infoText;
	public Department bedRepository = new Department();
	public AppConfig settings = new AppConfig();
	public int screenWidth = 480, screenHeight = 800;
	/**
	 * Untyped list of Department records; the OK handler casts each element and takes the first
	 * whose pin matches. Reloaded when a settings or data screen returns code 11 or 111.
	 */
	public ArrayList beds;
	public Department currentBed = new Department();
	/**
	 * Assigned this at the end of onCreate and handed to each sending task as its result callback.
	 */
	public PassWord activity;
	/**
	 * Second and fourth fields of a register reply, shown as login or pause time and as work or
	 * pause duration.
	 */
	public String workTime = "", loginTime = "";
	/**
	 * Chooses which command the pause and on/off buttons send and which of them are visible.
	 */
	public int state = 0;   //0)nur anmelden  1)anmelden weiterläuft  2)anmldung pausiert

	public ClickDispatcher2 continueListener = new ClickDispatcher2(this, 11);

	@Override
	public final void onItemChanged(Object item) {
	}

	/**
	 * Handles a register reply. ERROR only shows a connection message. Any other reply disables
	 * the keypad, delete and OK so the matched waiter can't be changed, reads the same fields as
	 * onItemSelected, and lets the trailing status text pick the screen.
	 */
	@Override
	public final void onItemRemoved(Object response) {
		String commandeMessage = String.valueOf(response);
		if (commandeMessage.contains("ERROR")) {
			infoText.setText(R.string.FehlerKassenVerbindung);
		} else {
			for (int i = 0; i < 10; i++) {
				digitButtons[i].setEnabled(false);
			}
			deleteButton.setEnabled(false);
			okButton.setEnabled(false);
			FileStore myParser = new FileStore();

			// Fields are read in order: the first is skipped, the second is the login time, the
			// third is skipped, the fourth is the work time, and what is left holds the status
			// keyword. With fields A, 08:15, B, 02:30, ANGEMELDET, loginTime becomes 08:15 and
			// workTime 02:30.
			myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			loginTime = myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			workTime = myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			continueButton.setVisibility(View.VISIBLE);
			onOffButton.setVisibility(View.VISIBLE);
			infoText.setText(currentBed.salutation + " " +
					currentBed.lastName + " " + currentBed.firstName);

			// Still clocked on: the same extras as in the OK handler go back to the caller and
			// this screen closes.
			if (commandeMessage.contains("ANGEMELDET")) {
				state = 1;
				Intent resultIntent = new Intent();
				resultIntent.putExtra("BedNr", currentBed.id);

				resultIntent.putExtra("BedAnrede", currentBed.salutation);
				resultIntent.putExtra("BedVName", currentBed.lastName);
				resultIntent.putExtra("BedName", currentBed.firstName);
				resultIntent.putExtra("Abteilung", currentBed.department);
				resultIntent.putExtra("AbtNr", currentBed.order);
				resultIntent.putExtra("Status", currentBed.level);

				setResult(RESULT_OK, resultIntent);
				finish();
				overridePendingTransition( R.anim.no_animation, R.anim.slide_down);
			}

			// Clocked off: state 0 makes the on/off button send BEDON next, and the pause button
			// is hidden because no pause can start while off.
			if (commandeMessage.contains("ABGEMELDET")) {
				state = 0;
				continueButton.setText(R.string.Abbruch);
				pauseButton.setText(R.string.Pause);
				onOffButton.setText(R.string.Anmelden);

				pauseButton.setVisibility(View.INVISIBLE);
				passwordView.setTextColor(Color.RED);
				passwordView.setTextSize(settings.headerFontSize);
				// Clearing the transformation method shows the text plainly instead of through any
				// masking the layout set on this view.
				passwordView.setTransformationMethod(null);
				passwordView.setText(R.string.Abgemeldet);
				statusView.setText(R.string.Abgemeldet);
			}
			// Paused: state 2 makes the pause button send BEDPOFF, and the on/off button is hidden
			// so it can't be pressed until the pause ends.
			if (commandeMessage.contains("PAUSE")) {
				state = 2;
				continueButton.setText(R.string.Abbruch);
				pauseButton.setText("PAUSE-ENDE");
				pauseButton.setVisibility(View.VISIBLE);
				onOffButton.setVisibility(View.INVISIBLE);
				passwordView.setTextColor(Color.GREEN);
				passwordView.setTextSize(settings.headerFontSize);
				passwordView.setTransformationMethod(null);
				passwordView.setText("PAUSE: " + loginTime);
				statusView.setTextColor(Color.BLACK);
				statusView.setText("PAUSEN-ZEIT: " + workTime);
			}
		}
	}

	/**
	 * Resets state and both times first, so an ERROR reply leaves state 0 and empty times. Other
	 * replies are parsed like in onItemRemoved and shown in blue; unlike there, the keypad stays
	 * enabled.
	 */
	@Override
	public final void onItemSelected(Object response) {
		String commandeMessage = String.valueOf(response);
		state = 0;
		workTime = "";
		loginTime = "";
		if (commandeMessage.contains("ERROR")) {
			infoText.setText(R.string.FehlerKassenVerbindung);
		} else {
			FileStore myParser = new FileStore();

			myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			loginTime = myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			workTime = myParser.firstField(commandeMessage);
			commandeMessage = myParser.remainder(commandeMessage);
			infoText.setText(currentBed.salutation + " " +
					currentBed.lastName + " " + currentBed.firstName);

			passwordView.setTextColor(Color.BLUE);
			passwordView.setTextSize(settings.headerFontSize);
			passwordView.setTransformationMethod(null);
			passwordView.setText("ANMELDUNG: " + loginTime);

			statusView.setTextColor(Color.BLUE);
			statusView.setTextSize(settings.headerFontSize);
			statusView.setText("ARBEITS-ZEIT: " + workTime);

			// The continue button is only shown when the remainder reports ANGEMELDET. Otherwise
			// it keeps the visibility it already had.
			// A clocked-in waiter may also pause or clock off (state 1), any other may clock on.
			if (commandeMessage.contains("ANGEMELDET")) {
				state = 1;
				continueButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				onOffButton.setText(R.string.Anmelden);
			}
			onOffButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Settings and data screens are started with request code 0 and BackOk 111. Result code 11 or
	 * 111 means configuration or bed data may have changed, so both are reloaded; other codes
	 * leave them untouched.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 11 || resultCode == 111) {
			settings = new AppConfig();
			beds = bedRepository.loadDepartments();
		}
	}

	// Appends the end marker to the encoded command and sends it with the task chosen by the configuration
	private void sendCommand(String message, boolean isLogin, boolean isStatusChange) {
		AppConfig config = settings;
		PassWord callback = activity;
		Context baseContext = getBaseContext();
		// hasFooterText selects the transport: true uses BluetoothPrintTask with the base context,
		// false uses SocketSendTask. Both get the same flags and this activity as callback.
		boolean useBluetooth = config.hasFooterText;
		String encoded = FileStore.encode(message);
		// The marker is added only to a non-empty encoded text that lacks it, so an already
		// terminated command is not marked twice.
		String terminated = !encoded.isEmpty() && !encoded.endsWith("#E#") ? encoded + "#E#" : encoded;
		if (useBluetooth) {
			BluetoothPrintTask task = new BluetoothPrintTask(terminated, config, false, "", false, isLogin, false, isStatusChange, baseContext);
			task.resultCallback = callback;
			// An exception from execute is caught and discarded; the command is then not sent and
			// the screen is not updated here.
			try {
				task.execute(new Void[0]);
			} catch (Exception e) {
				e.getMessage();
			}
		} else {
			SocketSendTask task = new SocketSendTask(terminated, config, false, "", false, isLogin, false, isStatusChange);
			task.callback = callback;
			try {
				task.execute(new Void[0]);
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * In state 2 it ends the pause with BEDPOFF; in any other state it starts one with BEDPON.
	 * Both are sent as status changes, not as a login.
	 */
	public View.OnClickListener pauseListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (state == 2) {
				int length = 0;
				String message = ":BEDPOFF:" + bedNr;
				// The length counts the body plus the colon placed before it, not the six-digit
				// prefix: for bedNr 7, ":BEDPON:7" has 9 characters, giving "000010::BEDPON:7".
				length = message.length() + 1;
				message = String.format("%06d", length) + ":" + message;
				sendCommand(message, false, true);
			} else {
				int length = 0;
				String message = ":BEDPON:" + bedNr;
				length = message.length() + 1;
				message = String.format("%06d", length) + ":" + message;
				sendCommand(message, false, true);
			}
		}
	};

	/**
	 * In state 1 it sends BEDOFF, otherwise BEDON. The framing matches the pause commands, so
	 * bedNr 7 gives "000009::BEDON:7".
	 */
	public View.OnClickListener onOffListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (state == 1) {
				int length = 0;
				String message = ":BEDOFF:" + bedNr;

				length = message.length() + 1;
				message = String.format("%06d", length) + ":" + message;
				sendCommand(message, false, true);
			} else {
				//Eintragen als Eingeloggt
				int length = 0;
				String message = ":BEDON:" + bedNr;
				length = message.length() + 1;
				message = String.format("%06d", length) + ":" + message;
				sendCommand(message, false, true);
			}
		}
	};


	/**
	 * An empty PIN does nothing. Otherwise beds are scanned in list order and the first match
	 * wins. An exact match also shows ANMELDUNG...; a match after trimming or by numeric value
	 * does not.
	 */
	public View.OnClickListener okListener = new View.OnClickListener() {
		public void onClick(View v) {
			currentBed = new Department();
			boolean gefunden = false;
			if (enteredPin.length() > 0) {
				for (int i = 0; i < beds.size(); i++) {
					currentBed = (Department) beds.get(i);

					// An unparseable PIN never counts as a numeric match. The numeric comparison
					// lets "007" match "7".
					int value1 = 1;
					int value2 = 2;
					boolean bothNumeric = true;
					try {
						value1 = Integer.parseInt(enteredPin);
					} catch (NumberFormatException nfe) {
						bothNumeric = false;
					}
					try {
						value2 = Integer.parseInt(currentBed.pin.trim());
					} catch (NumberFormatException nfe) {
						bothNumeric = false;
					}
					if (enteredPin.equals(currentBed.pin)) {
						gefunden = true;
						infoText.setText("ANMELDUNG...");
						break;
					}
					if (enteredPin.trim().equals(currentBed.pin.trim()) || (bothNumeric && value1 == value2)) {
						gefunden = true;
						break;
					}
				}

				// bedNr is fixed before any command is built. Without showTip the extras go
				// straight back to the caller; with it a BEDLOGIN command is sent and the screen
				// waits for the register's reply.
				if (gefunden) {
					Intent resultIntent = new Intent();
					bedNr = currentBed.id;
					resultIntent.putExtra("BedNr", bedNr);
					resultIntent.putExtra("BedAnrede", currentBed.salutation);
					resultIntent.putExtra("BedVName", currentBed.lastName);
					resultIntent.putExtra("BedName", currentBed.firstName);
					resultIntent.putExtra("Abteilung", currentBed.department);
					resultIntent.putExtra("AbtNr", currentBed.order);
					resultIntent.putExtra("Status", currentBed.level);

					if (!settings.showTip) {
						setResult(RESULT_OK, resultIntent);
						finish();
						overridePendingTransition( R.anim.no_animation, R.anim.slide_down);

					} else {

						int length = 0;
						String message = ":BEDLOGIN:" + bedNr;

						length = message.length() + 1;
						message = String.format("%06d", length) + ":" + message;
						sendCommand(message, true, false);
					}
				} else {
					// No match, which includes an empty bed list: the PIN is cleared and the
					// clicked OK button spins once about its X axis over three seconds.
					enteredPin = "";
					passwordView.setText("");
					infoText.setText(R.string.FalscheID);
					ObjectAnimator animation = ObjectAnimator.ofFloat(v, "rotationX", 0.0f, 360f);
					animation.setDuration(3000);
					animation.start();
				}
			}
		}
	};

	public View.OnClickListener deleteListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Removes the last digit; on an empty PIN the view is only refreshed.
			if (enteredPin.length() > 0) {
				enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
			}
			passwordView.setText(enteredPin);
		}
	};


	public View.OnClickListener digitListener = new View.OnClickListener() {
		public void onClick(View v) {
			for (int i = 0; i < 10; i++) {
				if (v.equals(digitButtons[i])) {
					// The appended digit is the clicked button's own label, so the reversed array
					// order set in onCreate doesn't change what is typed.
					enteredPin = enteredPin + digitButtons[i].getText().toString();
					passwordView.setText(enteredPin);
					return;
				}
			}
		}
	};

	/**
	 * Loads the bed list before the layout is set and wires the keypad and buttons. Continue,
	 * pause and on/off stay hidden until a register reply shows them. activity is assigned last,
	 * after every listener is attached.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UiUtils.enableImmersiveMode(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		beds = bedRepository.loadDepartments();

		setContentView(R.layout.activity_pass_word);
		TableLayout TL_PW = (TableLayout) findViewById(R.id.TL_PW);
		infoText = new TextView(this);
		infoText = (TextView) findViewById(R.id.textView_PW_Info);
		infoText.setTextSize(settings.headerFontSize);
		infoText.setText(R.string.BedID);
		infoText.setTextColor(Color.BLACK);
		passwordView = (TextView) findViewById(R.id.textView_PW);
		passwordView.setText(enteredPin);
		passwordView.setTextSize(settings.headerFontSize * 3);
		passwordView.setElegantTextHeight(true);
		passwordView.setTextColor(Color.RED);
		statusView = (TextView) findViewById(R.id.textView_PW_Status);
		statusView.setText("");
		statusView.setTextSize(settings.headerFontSize);

		// Index 0 holds bZ09 and index 9 holds bZ00; the order only matters to loops that style,
		// enable or disable all ten.
		digitButtons[0] = (Button) findViewById(R.id.bZ09);
		digitButtons[1] = (Button) findViewById(R.id.bZ08);
		digitButtons[2] = (Button) findViewById(R.id.bZ07);
		digitButtons[3] = (Button) findViewById(R.id.bZ06);
		digitButtons[4] = (Button) findViewById(R.id.bZ05);
		digitButtons[5] = (Button) findViewById(R.id.bZ04);
		digitButtons[6] = (Button) findViewById(R.id.bZ03);
		digitButtons[7] = (Button) findViewById(R.id.bZ02);
		digitButtons[8] = (Button) findViewById(R.id.bZ01);
		digitButtons[9] = (Button) findViewById(R.id.bZ00);


		for (int i = 0; i < 10; i++) {
			digitButtons[i].setTextSize(settings.totalFontSize);
			digitButtons[i].setOnClickListener(digitListener);
		}
		// bDel and deleteButton refer to the same view.
		Button bDel = (Button) findViewById(R.id.bZDEL);
		bDel.setOnClickListener(deleteListener);
		deleteButton = (Button) findViewById(R.id.bZDEL);
		deleteButton.setTextSize(settings.totalFontSize);
		deleteButton.setText("<");

		okButton = (Button) findViewById(R.id.bZOK);
		okButton.setOnClickListener(okListener);
		okButton = (Button) findViewById(R.id.bZOK);
		okButton.setTextSize(settings.totalFontSize);

		continueButton = (Button) findViewById(R.id.bZWeiter);
		pauseButton = (Button) findViewById(R.id.bZPause);
		onOffButton = (Button) findViewById(R.id.bZOnOff);
		onOffButton.setOnClickListener(onOffListener);

		continueButton.setText(R.string.weiter);
		pauseButton.setText(R.string.Pause);
		// On/off starts labelled Abmelden; onItemSelected relabels it Anmelden when the reply does
		// not report ANGEMELDET.
		onOffButton.setText(R.string.Abmelden);

		continueButton.setTextSize(settings.totalFontSize);
		continueButton.setVisibility(View.INVISIBLE);
		continueButton.setOnClickListener(continueListener);

		pauseButton.setTextSize(settings.totalFontSize);
		onOffButton.setTextSize(settings.totalFontSize);

		pauseButton.setVisibility(View.INVISIBLE);
		onOffButton.setVisibility(View.INVISIBLE);
		pauseButton.setOnClickListener(pauseListener);
		String applicationName = "Demo-POS";
		UiUtils.applyActionBar(this,applicationName,"Version "+UiUtils.getVersionName(this),false);

activity=this;
	}

	/**
	 * Adds five actions in group 1 with ids 100 to 103 and 105; onOptionsItemSelected tells them
	 * apart by title, not by id.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuItem mi = menu.add(1, 100, 0, "Reorganisation");
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		mi.setIcon(android.R.drawable.ic_menu_share);
		mi = menu.add(1, 101, 0, "System");
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		mi.setIcon(android.R.drawable.ic_menu_manage);
		mi = menu.add(1, 102, 0, "Status");
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		mi.setIcon(android.R.drawable.ic_menu_agenda);
		mi = menu.add(1, 103, 0, "Wifi");
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		mi.setIcon(android.R.drawable.btn_star_big_on);
		mi = menu.add(1, 105, 0, "UpDate");
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		mi.setIcon(android.R.drawable.btn_plus);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Titles are compared with == against the same literals passed to menu.add in
		// onCreateOptionsMenu.
		if (item.getTitle() == "Wifi") {
			startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
			return true;
		}
		if (item.getTitle() == "Status") {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			String osString = Build.VERSION.RELEASE;
			String strInfo = "";
			// The first line is height*width; it becomes height*width--actionBarHeight when the
			// theme resolves actionBarSize, for example 800*480--56.
			strInfo = (screenHeight + "*" + screenWidth) + "\n";
			TypedValue tv = new TypedValue();
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
				strInfo = (screenHeight + "*" + screenWidth) + "--" + actionBarHeight + "\n";
			}
			strInfo += manufacturer + "\n" + model + "\nAndroid: " + osString + "\n\n";
			WifiHelper wp=new WifiHelper();
			strInfo += wp.describeWifi(this);
			Intent intent5 = new Intent(this, InfoAlert.class);
			intent5.putExtra("Info01", "Wifi-Status");
			intent5.putExtra("Info02", strInfo);
			startActivity(intent5);
			return true;
		}
		if (item.getTitle() == "UpDate") {
			// Opens the store app's page for this package, and falls back to the web page when no
			// app handles the market: link.
			String packageName=this.getPackageName();
			try {
				Intent intent2 = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + packageName));
				startActivity(intent2);
			} catch (ActivityNotFoundException anfe) {
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				startActivity(intent);
			}
			return true;
		}
		// System and Reorganisation are started for a result with BackOk 111 so that
		// onActivityResult can reload settings and beds.
		if (item.getTitle() == "System") {
			Intent intent5 = new Intent(this, MyConfig.class);
			intent5.putExtra("BackOk", 111);
			startActivityForResult(intent5, 0);
			return true;
		}
		if (item.getTitle() == "Reorganisation") {
			Intent intent5 = new Intent(this, StammDaten.class);
			intent5.putExtra("BackOk", 111);
			startActivityForResult(intent5, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


}
