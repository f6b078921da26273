/*
 * Shows a settings window anchored at the bottom of the screen, 85% of the screen height, that
 * does not block touches to windows behind it and does not dim them. It fills its text fields and
 * switch from a fresh AppConfig. On OK it writes the trimmed field values to "ConfigBTSumUp.Txt"
 * as semicolon-terminated lines, adds the "#E#" marker and closes with NO_RESULT. The Import and
 * Exit buttons are handed to dispatcher objects with codes 1 and 2.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ClickDispatcher2;
import app.booking.DispatchClickListener;
import app.booking.UiUtils;

import storage.FileStore;

/**
 * Activity class representing the configuration of Bluetooth for connection with SumUp payment terminal.
 */
public class ConfigBTSumUp extends AppCompatActivity {

	/**
	 * Only read in onCreate to fill the fields; the OK listener writes to the file and never back
	 * into this object.
	 */
	public AppConfig settings;
	
	/**
	 * Life cycle of the activity.
	 */
	@Override
	public void onCreate(Bundle state) {

		super.onCreate(state);

		settings = new AppConfig();

		// Window features have to be requested before setContentView, so this must stay ahead of
		// it.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		Window win = getWindow();
		// With FLAG_NOT_TOUCH_MODAL, touches outside this window's bounds go to the windows behind
		// it.
		win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		win.setGravity(Gravity.BOTTOM);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		
		// The compound assignment casts the double result back to int, so fractions are dropped:
		// 2000 becomes 1700 and 1999 becomes 1699.
		height *= 0.85;
		getWindow().setLayout(width, height);

		UiUtils.enableImmersiveMode(this);

		setContentView(R.layout.activity_config_btsum_up);
		// importClickListener is a field initializer that runs at construction, so it is already
		// set here even though it is declared below onCreate.
		findViewById(R.id.buttonConfImport).setOnClickListener(importClickListener);
		importButton = findViewById(R.id.buttonConfImport);
		keyField = findViewById(R.id.editText_CF_SUM_Key);
		titleField = findViewById(R.id.editText_CF_SUM_Titel);
		address1Field = findViewById(R.id.editText_CF_SUM_Add01);
		address2Field = findViewById(R.id.editText_CF_SUM_Add02);
		address3Field = findViewById(R.id.editText_CF_SUM_Add03);
		address4Field = findViewById(R.id.editText_CF_SUM_Add04);
		address5Field = findViewById(R.id.editText_CF_SUM_Add05);
		address6Field = findViewById(R.id.editText_CF_SUM_Add06);
		sumUpSwitch = findViewById(R.id.switch_CFBT_SUM_ON);
		clientField = findViewById(R.id.editText_CF_SUM_Client);
		secretField = findViewById(R.id.editText_CF_SUM_Secret);
		findViewById(R.id.button_CF_BT_SUM_OK).setOnClickListener(okClickListener);
		findViewById(R.id.button_CF_BT_SUM_Exit).setOnClickListener(exitClickListener);
		
		// Field and setting names do not line up: the key field shows deviceId, client shows
		// firstExtraLine, secret shows secondExtraLine, and the six address fields show
		// registerLabel through toCity.
		sumUpSwitch.setChecked(settings.sumUpEnabled);
		keyField.setText(settings.deviceId);
		secretField.setText(settings.secondExtraLine);
		clientField.setText(settings.firstExtraLine);
		titleField.setText(settings.registerName);
		address1Field.setText(settings.registerLabel);
		address2Field.setText(settings.registerNumber);
		address3Field.setText(settings.fromLabel);
		address4Field.setText(settings.fromCity);
		address5Field.setText(settings.toLabel);
		address6Field.setText(settings.toCity);
	}
	
	/**
	 * Same value as Activity.RESULT_CANCELED, so a caller sees the save as a cancel and not as
	 * RESULT_OK.
	 */
	public static final int NO_RESULT = 0;
	
	public Button importButton;
	public TextView keyField;
	public TextView secretField;
	public TextView clientField;
	public TextView titleField;
	public TextView address1Field;
	public TextView address2Field;
	public TextView address3Field;
	public TextView address4Field;
	public TextView address5Field;
	public TextView address6Field;
	/**
	 * Suppresses the lint warning about using the platform Switch instead of SwitchCompat or the
	 * Material switch.
	 */
	@SuppressLint("UseSwitchCompatOrMaterialCode")
	public Switch sumUpSwitch;
	
	/**
	 * Listener Callback on import button click event
	 */
	public DispatchClickListener importClickListener = new DispatchClickListener(this,1);

	/**
	 * Listener Callback on button Ok(save) click event
	 */
	public View.OnClickListener okClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View clicked) {
			
			String conf;
 
			keyValue = keyField.getText().toString().trim();
			
			companyName =  titleField.getText().toString().trim();
			
			cashRegisterLabel =  address1Field.getText().toString().trim();
			
			cashRegisterNumber =  address2Field.getText().toString().trim();
			
			fromLabel =  address3Field.getText().toString().trim();
			
			fromCity =  address4Field.getText().toString().trim();

			toLabel =  address5Field.getText().toString().trim();
			
			toCity =  address6Field.getText().toString().trim();

			// Eight lines come first, each value followed by ";" and the platform line separator.
			// A title "Shop" becomes the line "Shop;".
			conf = keyValue+";"+System.getProperty("line.separator")+
					 companyName+";"+System.getProperty("line.separator")+
					 cashRegisterLabel+";"+System.getProperty("line.separator")+
			 		 cashRegisterNumber+";"+System.getProperty("line.separator")+
			 		 fromLabel+";"+System.getProperty("line.separator")+
			 		 fromCity+";"+System.getProperty("line.separator")+
			 		 toLabel+";"+System.getProperty("line.separator")+
			 		 toCity+";"+System.getProperty("line.separator");

			// These two lines come from the client and secret fields.
			// An empty value is written as "---" so its line is never blank.
			String client = clientField.getText().toString().trim();
			String secret = secretField.getText().toString().trim();
			if (client.equals("")){ conf = conf + "---;" + System.getProperty("line.separator"); }
			else { conf = conf + client+";"+System.getProperty("line.separator"); }

			if (secret.equals("")){ conf = conf + "---;" + System.getProperty("line.separator"); }
			else { conf = conf + secret+";"+System.getProperty("line.separator"); }

			// The switch becomes the eleventh line, either "true;" or "false;".
			if (sumUpSwitch.isChecked()){
				conf = conf + "true;"+System.getProperty("line.separator");
			}else{
				conf = conf + "false;"+System.getProperty("line.separator");				
			}
			
			// The end marker comes last and has no line separator after it.
			conf = conf + "#E#";

			FileStore.writeText("ConfigBTSumUp.Txt", conf);		

	        Intent data = new Intent();
	        // The result Intent carries no extras.
	        setResult(NO_RESULT, data);
	        finish();
		}
	};
	
	/**
	 * These defaults are replaced by the trimmed field text each time OK is pressed.
	 */
	public String keyValue = "YOUR_SUMUP_AFFILIATE_KEY" ;
	public String companyName = "Demo-Shop";
	public String cashRegisterLabel = "KASSEN-NR.:";
	public String cashRegisterNumber = "1234567890";
	public String fromLabel = "From";
	public String fromCity = "Berlin";
	public String toLabel = "To";
	public String toCity = "Paris";
	
	/**
	 * Listener Callback on Exit button click event
	 */
	public ClickDispatcher2 exitClickListener = new ClickDispatcher2(this,2);
}
