/*
 * Edits Bluetooth printer settings in a bottom pop-up and stores them as text through FileStore.
 * onCreate fills three text fields and two switches from a fresh AppConfig. OK reads them back,
 * writes five semicolon-terminated lines ending with #E# under ConfigBTPrn.Txt, and closes with
 * result code 0. Esc goes to a ClickDispatcher.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.UiUtils;

import w.FileStore;

public class 	ConfigBTPrn
extends AppCompatActivity

    {

    public EditText nameEdit, macEdit, lineWidthEdit;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch qrSwitch, onSwitch;
    /**
     * Created fresh in onCreate and used only for the initial field values.
     */
    public AppConfig settings;
    public String printerName = "";
    public String printerMac = "";

    public static final int DEFAULT_POS = 0;

    @Override
    @SuppressLint("DefaultLocale")
    public final void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        settings = new AppConfig();

        UiUtils.enableImmersiveMode(this);

        DisplayMetrics metrics 	= getResources().getDisplayMetrics();
        int width				= metrics.widthPixels;
        int height				= metrics.heightPixels;

        Window popupWindow = getWindow();
        popupWindow.setGravity(Gravity.BOTTOM);
        // Full width and 80 % of height at the bottom, e.g. 1080 x 1536 px on a 1080 x 1920
        // screen.
        popupWindow.setLayout(width, (int)(height * 0.80));

        //EditTextBox
        setContentView(R.layout.activity_config_btprn);

        nameEdit = (EditText)findViewById(R.id.editText_CFBTPRN_Name);
        macEdit = (EditText)findViewById(R.id.editText_CFBTPRN_Mac);
        lineWidthEdit = (EditText)findViewById(R.id.editText_CFBTPRN_ZlBr);
        qrSwitch = (Switch)findViewById(R.id.switch_CFBTPRN_QR);
        onSwitch = (Switch)findViewById(R.id.switch_CFBTPRN_ON);

        Button bOK = (Button)findViewById(R.id.button_CF_BT_OK);
        bOK.setOnClickListener(okListener);

        Button bESC = (Button)findViewById(R.id.button_CF_BT_Exit);
        bESC.setOnClickListener(escListener);

        nameEdit.setText(settings.btDeviceName);
        macEdit.setText(settings.btDeviceAddress);
        // %4d pads the timeout with spaces to width four and trim removes them again, so 30 shows
        // as "30".
        lineWidthEdit.setText(String.format("%4d", settings.btTimeout). trim());
        // Switch states come from btAutoConnect and btReconnect, and OK saves them as the fourth
        // and fifth lines.
        qrSwitch.setChecked(settings.btAutoConnect);
        onSwitch.setChecked(settings.btReconnect);
        }

    public View.OnClickListener okListener	=	new View.OnClickListener()
        {
        @Override
        public final void onClick(View view)
            {
            // Name and MAC are trimmed and kept in fields as well as written to the file.
            printerName = nameEdit.getText().toString().trim();
            printerMac = macEdit.getText().toString().trim();

            // Lines go out in a fixed order: name, MAC, the line width field, the QR switch and
            // the on switch. Each ends in a semicolon and the line separator, then the #E# marker
            // follows without a newline, e.g. "NAME;\nMAC;\n32;\ntrue;\nfalse;\n#E#".
            String Txt = "";

            // PRINTER -> NAME  */
            Txt += printerName + ";" + System.getProperty("line.separator");

            // PRINTER -> ADRESSE -> MAC  */
            Txt += printerMac + ";" + System.getProperty("line.separator");

            // PRINTER -> ZEILENBREITE  */
            Txt += lineWidthEdit.getText().toString().trim() + ";" + System.getProperty("line.separator");

            // PRINTER -> QR  */
            if (qrSwitch.isChecked())
                Txt += "true;"  + System.getProperty("line.separator");
            else
                Txt += "false;"  + System.getProperty("line.separator");

            // PRINTER -> EIN  */
            if (onSwitch.isChecked())
                Txt += "true;"  + System.getProperty("line.separator");
            else
                Txt += "false;"  + System.getProperty("line.separator");

            Txt += "#E#";

            FileStore.putString("ConfigBTPrn.Txt", Txt);


            Intent intent = new Intent();
            // No extras are added, so the caller only sees result code 0.
            setResult(0, intent);
            finish();
            }
        };

    public ClickDispatcher escListener = new ClickDispatcher(this, 1);

    }
