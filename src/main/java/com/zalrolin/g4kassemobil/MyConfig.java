/*
 * Implements a settings screen. onCreate copies the values held by an AppConfig into mirror
 * fields, then into edit fields and checkboxes sized as fractions of the screen width. The save
 * listener reads those widgets back and builds a text with one value per line, each ending in ';',
 * in a fixed positional order. It writes that text to Config.Txt and finishes with result 111;
 * back and cancel finish with 888 without writing. The options menu adds items that open other
 * setup activities, a log view, the system Wi-Fi settings, a device status dialog and a batch of
 * image downloads, and each item is dispatched by its title.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ImageDownloadTask;
import app.booking.PosPlan;
import app.booking.UiUtils;
import app.booking.WifiHelper;

import storage.FileStore;

/**
 * Values move one way per phase. They go from settings to the mirror fields to the widgets on
 * create, and from the widgets and mirror fields to Config.Txt on save. Fields with no edit widget
 * are written back exactly as they were loaded.
 */
public class MyConfig extends AppCompatActivity {
      public EditText hostEdit = null;
      public EditText portEdit = null;

      public EditText value15Edit = null;
      public EditText value16Edit = null;
      public EditText tshFontEdit = null;
      public EditText artColumnsEdit = null;
      public EditText artSpacingEdit = null;
      public EditText artFontEdit = null;
      public EditText msk01Edit = null;
      public EditText msk02Edit = null;
      public EditText msk03Edit = null;
      public EditText tab01Edit = null;

      public EditText bluetoothEdit = null;
      public EditText timeOutEdit = null;
      public EditText pollingEdit = null;

      /**
       * Supplies every initial value shown on this screen. It also receives the screen size
       * measured in onCreate, which the Status menu item later reads back.
       */
      public AppConfig settings = new AppConfig();

    public String bluetoothAddress = "";
    public String hostAddress = "";
    public String portNumber = "";
    public String printerAddress = "";
    public boolean featureEnabled = true;
    public String secondaryAddress = "";
    public String tertiaryAddress = "";
    public String headerLine;
    public boolean tipEnabled = false;
    public boolean voiceEnabled = true;
    public boolean posModeEnabled = true;
    public boolean roomPlanEnabled = false;
    public boolean protocolEnabled = false;
    public boolean printerEnabled = false;
    public boolean waiterLoginEnabled = false;
    public boolean dvkEnabled;
    public boolean interimBillEnabled;
    /**
     * These initializers only matter before onCreate runs, because onCreate overwrites both values
     * from settings before they are shown.
     */
    public int timeOutValue = 5;
    public int pollingValue = 30;

    /**
     * Each int mirrors one numeric setting and is shown, formatted, in the edit field of the
     * matching name. Save reads the edit fields, not these ints.
     */
    public int value15 = 4;
    public int value16 = 10;
    public int tshFontValue = 28;
    public int artColumnsValue = 4;
    public int artSpacingValue = 10;
    public int artFontValue = 28;
    public int msk01Value = 28;
    public int msk02Value = 28;
    public int msk03Value = 28;
    public int tab01Value = 28;

    /**
     * The first ten boxes are set from mirror fields. The last four (hbCheckBox onward) have no
     * mirror field and are set straight from settings in onCreate.
     */
    public CheckBox featureCheckBox, voiceCheckBox, posModeCheckBox, tipCheckBox,
             roomPlanCheckBox, protocolCheckBox, printerCheckBox, waiterLoginCheckBox,
            dvkCheckBox, interimBillCheckBox, hbCheckBox, longClickCheckBox,
            qrCodeCheckBox, fiskalyQrCheckBox;

    /**
     * Hardware back behaves exactly like the cancel button. It returns result 888 and writes
     * nothing, so the caller can tell it apart from a save, which returns 111.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(888, intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            final Window win = getWindow();
            final WindowManager.LayoutParams winParams = win.getAttributes();
            // requestFeature must be called before setContentView, or Android throws an exception,
            // so this block has to stay ahead of the layout inflation below. The flags assignment
            // also replaces every existing window flag with FLAG_FULLSCREEN alone instead of
            // adding to them.
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            winParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            win.setAttributes(winParams);

            // The pixel width read here is reused for every setWidth call below. Height and width
            // are stored in settings so that the Status item can report them without measuring
            // again.
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            int displayWidth = metrics.widthPixels;
            int displayHeight = metrics.heightPixels;
            settings.screenHeight = displayHeight;
            settings.screenWidth = displayWidth;

			setContentView(R.layout.activity_my_config);

          Window window = getWindow();
            window.setNavigationBarColor(Color.BLUE);

            // Called before any setting is read, so anything it prepares is in place when the
            // values are copied out below.
            PosPlan.loadPlans ( );

            // The mirror names do not match the settings they come from. For example, timeOutValue
            // is read from charsPerLine and bluetoothAddress from footerText. The assignments in
            // this block are therefore the only record of which setting each widget shows.
            hostAddress = settings.serverHost;
            bluetoothAddress = settings.footerText;
            int portVal = settings.serverPort;
            // Right-aligning to six places and then trimming leaves only the digits. For example,
            // 8080 becomes "  8080" and then "8080". The "%4d" pattern used for the other numbers
            // works the same way.
            portNumber = String.format("%6d", portVal);
            portNumber = portNumber.trim ( );

            featureEnabled = settings.useNetwork;
            voiceEnabled = settings.printHeader;
            posModeEnabled = settings.printFooter;
            printerEnabled = settings.printPrice;
            waiterLoginEnabled = settings.showTip;
            headerLine = settings.dataFileName;
            secondaryAddress = settings.userName;
            tertiaryAddress = settings.adminPin;

            value15 = settings.columnCount;
            value16 = settings.lineSpacing;
            tshFontValue = settings.maxLength;
            artColumnsValue = settings.decimals;
            artSpacingValue = settings.padding;
            artFontValue = settings.lineHeight;
            msk01Value = settings.headerFontSize;
            msk02Value = settings.footerFontSize;
            msk03Value = settings.totalFontSize;
            tab01Value = settings.bodyFontSize;
            printerAddress = settings.phoneNumber;
            roomPlanEnabled = settings.printLogo;
            protocolEnabled = settings.cutPaper;
            pollingValue = settings.pageLength;
            timeOutValue = settings.charsPerLine;
            tipEnabled = settings.showTax;
            waiterLoginEnabled = settings.showTip;
            dvkEnabled = settings.printQuantity;
            interimBillEnabled = settings.printName;

            Button but = findViewById(R.id.butConOK);
			but.setOnClickListener(saveListener);

			Button but2 = (Button) findViewById ( R.id.butConfESC );
			but2.setOnClickListener(cancelListener);

            TextView tv1 = findViewById(R.id.textView23);
            // Labels take 40% of the width and edit fields 60%. On a 1080 px screen that is
            // (int)432.0 = 432 and (int)648.0 = 648.
            tv1.setWidth((int) (0.4 * displayWidth));
            bluetoothEdit = findViewById(R.id.editTextBlueTooth);

            bluetoothEdit.setText(bluetoothAddress);
            hostEdit = findViewById ( R.id.editText );
            hostEdit.setWidth((int) (0.6 * displayWidth));

            tv1 = findViewById(R.id.textView24);
            tv1.setWidth((int) (0.4 * displayWidth));

            portEdit = findViewById ( R.id.editText2 );
            portEdit.setWidth ( (int)(0.6*displayWidth) );

            featureCheckBox = findViewById(R.id.checkBoxF);
            // Each checkbox gets 33% of the width, so three fit on one row. On a 1080 px screen,
            // 0.33 × 1080 = 356.4, which truncates to 356.
            featureCheckBox.setWidth((int) (0.330 * displayWidth));

            voiceCheckBox = findViewById(R.id.checkBoxVoice);
            voiceCheckBox.setWidth((int) (0.330 * displayWidth));
            posModeCheckBox = findViewById(R.id.checkBoxPosModus);
            posModeCheckBox.setWidth((int) (0.330 * displayWidth));
            roomPlanCheckBox = findViewById(R.id.checkBoxRoomPlan);
            roomPlanCheckBox.setWidth((int) (0.330 * displayWidth));
            protocolCheckBox = findViewById(R.id.checkProtOn);
            protocolCheckBox.setWidth((int) (0.330 * displayWidth));
            printerCheckBox = findViewById(R.id.checkBoxPrinter);
            printerCheckBox.setWidth((int) (0.330 * displayWidth));
            tipCheckBox = findViewById(R.id.checkBoxTip);
            tipCheckBox.setWidth((int) (0.330 * displayWidth));
            waiterLoginCheckBox = findViewById(R.id.checkBoxKellnerAnmeldung);
            waiterLoginCheckBox.setWidth((int) (0.330 * displayWidth));
            dvkCheckBox = findViewById(R.id.checkBoxDVK);
            dvkCheckBox.setWidth((int) (0.330 * displayWidth));
            interimBillCheckBox = findViewById(R.id.checkBoxZwRech);
            interimBillCheckBox.setWidth((int) (0.330 * displayWidth));
            hbCheckBox = findViewById(R.id.checkBoxHB);
            hbCheckBox.setWidth((int) (0.330 * displayWidth));
            longClickCheckBox = findViewById(R.id.checkBoxLongClick);
            longClickCheckBox.setWidth((int) (0.330 * displayWidth));
            qrCodeCheckBox = findViewById(R.id.checkQRCode4Rech);
            qrCodeCheckBox.setWidth((int) (0.330 * displayWidth));
            fiskalyQrCheckBox = findViewById(R.id.checkQRFiskaly4Rech);
            fiskalyQrCheckBox.setWidth((int) (0.330 * displayWidth));

            timeOutEdit = findViewById(R.id.editTimeOut);
            // Timeout and polling are shown from their mirror ints. On save they are parsed and
            // held to a lower bound, unlike the other numeric fields.
            timeOutEdit.setText(String.format("%4d", timeOutValue).trim());
            pollingEdit = findViewById(R.id.editPolling);
            pollingEdit.setText(String.format("%4d", pollingValue).trim());

            value15Edit = findViewById(R.id.editText15);
            value16Edit = findViewById(R.id.editText16);
            tshFontEdit = findViewById(R.id.editTextTshFont);
            artColumnsEdit = findViewById(R.id.editTextArtSpalten);
            artSpacingEdit = findViewById(R.id.editTextArtAbstand);
            artFontEdit = findViewById(R.id.editTextArtFont);

            hostEdit.setText(hostAddress);
            portEdit.setText(portNumber);

            value15Edit.setText(String.format("%4d", value15).trim());
            value16Edit.setText(String.format("%4d", value16).trim());
            tshFontEdit.setText(String.format("%4d", tshFontValue).trim());
            artColumnsEdit.setText(String.format("%4d", artColumnsValue).trim());
            artSpacingEdit.setText(String.format("%4d", artSpacingValue).trim());
            artFontEdit.setText(String.format("%4d", artFontValue).trim());


            msk01Edit = findViewById(R.id.editTextMsk01);
            msk01Edit.setText(String.format("%4d", msk01Value).trim());
            msk02Edit = findViewById(R.id.editTextMsk02);
            msk02Edit.setText(String.format("%4d", msk02Value).trim());
            msk03Edit = findViewById(R.id.editTextMsk03);
            msk03Edit.setText(String.format("%4d", msk03Value).trim());

            // Only the tab01 row sizes its label and its edit field explicitly. The second label
            // is sized the same way, but no edit field is tied to it here.
            TextView textViewTab01 = findViewById(R.id.textView39);
            textViewTab01.setWidth((int) (0.330 * displayWidth));
            tab01Edit = findViewById(R.id.editTextTab01);
            tab01Edit.setText(String.format("%4d", tab01Value).trim());
            tab01Edit.setWidth((int) (0.330 * displayWidth));

            TextView textViewTab02 = findViewById(R.id.textView40);
            textViewTab02.setWidth((int) (0.330 * displayWidth));

            // Checkbox states are applied only after every widget has been looked up, so a missing
            // id fails here with a null reference before any state is shown.
            featureCheckBox.setChecked(featureEnabled);
            voiceCheckBox.setChecked(voiceEnabled);
            posModeCheckBox.setChecked(posModeEnabled);
            roomPlanCheckBox.setChecked(roomPlanEnabled);
            protocolCheckBox.setChecked(protocolEnabled);
            printerCheckBox.setChecked(printerEnabled);
            tipCheckBox.setChecked(tipEnabled);
            waiterLoginCheckBox.setChecked(waiterLoginEnabled);
            dvkCheckBox.setChecked(dvkEnabled);
            interimBillCheckBox.setChecked(interimBillEnabled);
            hbCheckBox.setChecked(settings.openDrawer);
            longClickCheckBox.setChecked(settings.printTotal);
            qrCodeCheckBox.setChecked(settings.printNote);
            fiskalyQrCheckBox.setChecked(settings.printDate);

            // Shows the app's version name as the action bar subtitle under a fixed title.
            String version = UiUtils.getVersionName(this);
            UiUtils.applyActionBar(this, "Muster-POS", "Version " + version, false);
	}

	/**
	 * Finishes with result 888 and an empty intent, leaving Config.Txt untouched.
	 */
	public View.OnClickListener cancelListener = new View.OnClickListener ()
	{
		public void onClick(View v)
		{
			Intent intent = new Intent ();
			setResult (888, intent);
			finish ();
		}
	};

	public View.OnClickListener saveListener = new View.OnClickListener ()
	{
		public void onClick(View v)
		{
            // These three text fields are re-read into their mirror fields here. The host and port
            // go into the first two lines of the file, and the Bluetooth value goes into the last
            // line.
            bluetoothAddress = bluetoothEdit.getText ( ).toString().trim();
            hostAddress = hostEdit.getText ( ).toString().trim();
            portNumber = portEdit.getText ( ).toString().trim();

            // one value per line, each terminated by ';'
            String adrBluetooth = hostAddress+";"+ System.getProperty("line.separator");
            adrBluetooth += portNumber+";"+ System.getProperty("line.separator");
            // The third line is always written as false, whatever was loaded. It has no widget on
            // this screen.
            adrBluetooth += "false;"+ System.getProperty("line.separator");

            if (featureCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;"+ System.getProperty("line.separator"); }

            // These three values have no edit field here, so they are written back as loaded in
            // onCreate. A null string would be written as the text null.
            adrBluetooth += secondaryAddress + ";" + System.getProperty("line.separator");
            adrBluetooth += tertiaryAddress + ";" + System.getProperty("line.separator");
            adrBluetooth += headerLine + ";" + System.getProperty("line.separator");
            // The ten numeric fields are written as their trimmed text, without parsing. An empty
            // field yields a line containing only ';'.
            adrBluetooth += value15Edit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += value16Edit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += tshFontEdit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += artColumnsEdit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += artSpacingEdit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += artFontEdit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += msk01Edit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += msk02Edit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += msk03Edit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");
            adrBluetooth += tab01Edit.getText ( ).toString ( ).trim ( )+ ";" + System.getProperty("line.separator");


            if (voiceCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;"+ System.getProperty("line.separator"); }

            if (posModeCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;"+ System.getProperty("line.separator"); }

            // printerAddress has no edit field, so it is written back unchanged. It is followed by
            // a line that is always false.
            adrBluetooth += printerAddress + ";" + System.getProperty("line.separator");
            adrBluetooth += "false;" + System.getProperty("line.separator");

            if (roomPlanCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            // Polling is parsed with 60 as the fallback for unparseable text, then raised to at
            // least 30. For example, "abc" gives 60, "10" gives 30 and "45" gives 45.
            int intVal = 60;
            try { intVal = Integer.parseInt(pollingEdit.getText ( ).toString().trim());
            } catch (NumberFormatException e) {}
            if (intVal<=30) intVal = 30;
            adrBluetooth += String.valueOf(intVal) + ";"+ System.getProperty("line.separator");

            // Timeout falls back to 5 when parsing fails and is raised to at least 5. For example,
            // "" gives 5, "3" gives 5 and "8" gives 8.
            intVal = 5;
            try { intVal = Integer.parseInt(timeOutEdit.getText ( ).toString().trim());
            } catch (NumberFormatException e) {}
            if (intVal<=5) intVal = 5;
            adrBluetooth += String.valueOf(intVal) + ";"+ System.getProperty("line.separator");

            if (protocolCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (printerCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }
            // The line after the printer flag is always written as 0.
            adrBluetooth += "0;" + System.getProperty("line.separator");

            if (tipCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (waiterLoginCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (dvkCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (interimBillCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            // The last four checkboxes are written in the order they were declared, just before
            // the final Bluetooth line. Moving any line here shifts every value after it, because
            // the file carries no keys, only positions.
            if (hbCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (longClickCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (qrCodeCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            if (fiskalyQrCheckBox.isChecked()) { adrBluetooth += "true;" + System.getProperty("line.separator");
            } else { adrBluetooth += "false;" + System.getProperty("line.separator"); }

            adrBluetooth += bluetoothAddress + ";" + System.getProperty("line.separator");


			// The file is written before the result is set, so a caller that sees 111 can reload
			// Config.Txt right away.
			FileStore.writeText("Config.Txt", adrBluetooth);
			Intent intent = new Intent ();
			setResult (111, intent);
			finish ();
		}
	};

	/**
	 * Inflates the base menu resource and then appends six items to group 1. The selection handler
	 * matches them by title, not by item id.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem m3 = menu.add(1, 102, 0, "SumUp");
        m3.setShowAsAction (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        m3.setIcon(android.R.drawable.ic_input_add);

        MenuItem m3B = menu.add(1, 101, 0, "Drucker");
        m3B.setShowAsAction (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        m3B.setIcon(android.R.drawable.stat_sys_data_bluetooth);

        MenuItem m3A = menu.add(1, 102, 0, "Status");
        m3A.setShowAsAction (MenuItem.SHOW_AS_ACTION_IF_ROOM);
		m3A.setIcon(android.R.drawable.ic_menu_agenda);

        MenuItem m5 = menu.add(1, 103, 0, "Wifi");
        m5.setShowAsAction (MenuItem.SHOW_AS_ACTION_IF_ROOM);
		m5.setIcon(android.R.drawable.btn_star_big_on);

        MenuItem m6 = menu.add(1, 104, 0, "Protokolle");
        m6.setShowAsAction (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        m6.setIcon(android.R.drawable.ic_lock_idle_low_battery);

        MenuItem m7 = menu.add(1, 104, 0, "Download/Raumplan");
        m7.setShowAsAction (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        m7.setIcon(android.R.drawable.ic_lock_idle_low_battery);

		return true;
	}

	/**
	 * Dispatches on the title text of the selected item. The System and Reorganisation branches
	 * match titles that are not among the items added in onCreateOptionsMenu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getTitle () == ("Download/Raumplan")) {

                getBaseContext ( );
                // Starts six download tasks, one for each of ABT_01 to ABT_06. Each array holds a
                // source string and then two target file names. The tasks differ only in the
                // number in those names.
                ImageDownloadTask downloadTask = new ImageDownloadTask();
                // Each task receives a source as the first element, followed by two target file
                // names. AsyncTask runs the tasks one after another, off the UI thread.
                String[] urlsAndFilenames = {
                        "url",
                        "ABT_01_PDA.png",
                        "ABT_01.png"
                };
                downloadTask.execute(urlsAndFilenames);

                getBaseContext ( );
                ImageDownloadTask downloadTask1 = new ImageDownloadTask();
                String[] urlsAndFilenames1 = {
                        "url",
                        "ABT_02_PDA.png",
                        "ABT_02.png"
                };
                downloadTask1.execute(urlsAndFilenames1);

                getBaseContext ( );
                ImageDownloadTask downloadTask2 = new ImageDownloadTask();
                String[] urlsAndFilenames2 = {
                        "url",
                        "ABT_03_PDA.png",
                        "ABT_03.png"
                };
                downloadTask2.execute(urlsAndFilenames2);

                getBaseContext ( );
                ImageDownloadTask downloadTask3 = new ImageDownloadTask();
                String[] urlsAndFilenames3 = {
                        "url",
                        "ABT_04_PDA.png",
                        "ABT_04.png"
                };
                downloadTask3.execute(urlsAndFilenames3);

                getBaseContext ( );
                ImageDownloadTask downloadTask4 = new ImageDownloadTask();
                String[] urlsAndFilenames4 = {
                        "url",
                        "ABT_05_PDA.png",
                        "ABT_05.png"
                };
                downloadTask4.execute(urlsAndFilenames4);

                getBaseContext ( );
                ImageDownloadTask downloadTask5 = new ImageDownloadTask();
                String[] urlsAndFilenames5 = {
                        "url",
                        "ABT_06_PDA.png",
                        "ABT_06.png"
                };
                downloadTask5.execute(urlsAndFilenames5);

                return true;

        } else if (item.getTitle () == ("Protokolle")) {
            // Opens the log activity with the flag Protokolle set to true. The next branch opens a
            // different activity with the same extra set to false.
            Intent iErr = new Intent ( this, SumUpLogKontroll.class );
            iErr.putExtra ( "Protokolle", true );
            startActivityForResult ( iErr, 0 );
            return true;

        } else if (item.getTitle () == ("SumUp")) {
            Intent myIntent1 = new Intent(this, ConfigBTSumUp.class);
            myIntent1.putExtra("Protokolle", false);
            startActivityForResult(myIntent1, 0);

            return true;
        } else if (item.getTitle () == ("Drucker")) {
            Intent i = new Intent ( this, ConfigBTPrn.class);
            startActivityForResult ( i, 0 );
            return true;
		} else if (item.getTitle () == ("Wifi")) {
             // Hands off to the system Wi-Fi settings screen. No result is expected, so
             // startActivity is used instead of startActivityForResult.
             startActivity ( new Intent ( Settings.ACTION_WIFI_SETTINGS ) );

            return true;
        } else if (item.getTitle () == ("Status")) {
            // Builds the status text. The first line is height*width, with --actionBarHeight
            // appended when the theme resolves actionBarSize, for example 1920*1080--147.
            // Manufacturer, model and the Android release follow, then the Wi-Fi description.
            StringBuilder info = new StringBuilder ( );
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String androidVersion = Build.VERSION.RELEASE;
            int    windowHeight = settings.screenHeight;
            int    windowWidth = settings.screenWidth;
            String windowSize = String.valueOf(windowHeight)+"*"+String.valueOf(windowWidth)+"\n";

             TypedValue typedValue = new TypedValue();
             if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                 int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
                 windowSize = String.valueOf(windowHeight)+"*"+String.valueOf(windowWidth)+"--"+String.valueOf(actionBarHeight)+"\n";
             }

            info.append ( windowSize ).append (manufacturer).append("\n").append(model).append("\nAndroid: ").append( androidVersion).append("\n\n");
            WifiHelper wh = new WifiHelper ( );
            info.append ( wh.describeWifi ( this ) );
            // InfoAlert receives its title in Info01 and its body text in Info02.
            Intent iErr = new Intent ( this, InfoAlert.class );
            iErr.putExtra ( "Info01", "Wifi-Status" );
            iErr.putExtra ( "Info02", info.toString ( ) );
            startActivity ( iErr );

            return true;
		} else if (item.getTitle () == ("System")) {
            // Opens a new instance of this same settings activity on top of the current one.
            Intent i = new Intent ( this, MyConfig.class);
            startActivityForResult ( i, 0 );
            return true;
		} else if (item.getTitle () == ("Reorganisation")) {
            // Opens StammDaten with UD false, ST true, an empty File and BackOk 11. Its result
            // arrives with request code 0, like the other launches here.
            Intent i = new Intent ( this, StammDaten.class);
            i.putExtra("UD", false);
            i.putExtra("ST", true);
            i.putExtra("File", "");
            i.putExtra("BackOk", 11);
            startActivityForResult ( i, 0 );
            return true;
		}
		// Titles matched by none of the branches fall through to the default handling, which
		// returns the superclass result.
		return super.onOptionsItemSelected(item);
	}
}
