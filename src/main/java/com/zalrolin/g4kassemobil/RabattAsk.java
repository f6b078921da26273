/*
 * Shows a portrait, dialog-like screen where the user types or picks a discount percentage and
 * returns it to the calling activity. Before onCreate runs, instance initializer blocks read
 * several text configuration files through FileStore and step over their fields. onCreate reads
 * the caller's extras and loads preset discounts from HVK.TXT into discountList. It pads that list
 * to six entries and binds them to six buttons and labels. The preset listeners and the clear
 * listener write rabattTyp, rabattText and the input field, which the OK listener then parses and
 * returns in the result Intent.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.booking.ClickDispatcher2;
import app.booking.OrderItem;
import app.booking.UiUtils;

import storage.FileStore;

import java.util.ArrayList;

/**
 * State is held in public instance fields shared by onCreate and the anonymous listeners. The
 * listeners are field initializers, so they exist before onCreate, but they only touch views that
 * onCreate has assigned by the time a click can arrive.
 */
public class RabattAsk extends AppCompatActivity {

	@SuppressLint({"DefaultLocale", "SetTextI18n"})
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A touch outside the window does not close this activity, so it can only end through the
		// OK or escape buttons.
		this.setFinishOnTouchOutside(false);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		UiUtils.enableImmersiveMode(this);

		Intent intl = this.getIntent();
		// Missing extras fall back to 0, or to null for RchNr. helpPosLv is sent back unchanged by
		// the OK listener, so the caller gets its own value back with the result.
		helpPosLv = intl.getIntExtra("HelpPosLV", 0);
		rchNr = intl.getStringExtra("RchNr");
		tshNr = intl.getIntExtra("TshNr", 0);
		intl.getIntExtra("AbtNr",0);
		intl.getDoubleExtra("dRchSumme", 0.0);
		rabattProzent = intl.getDoubleExtra("dRabProz",0.0);
		// This replaces the field default of 600 on every start. A caller that sends no BackOk
		// extra gets result code 0, which is the value of Activity.RESULT_CANCELED.
		backOkCode = intl.getIntExtra("BackOk",0);

		// Key presses that nothing else handles start a local search, as the Activity default key
		// mode defines.
		setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);

		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		int w = displayMetrics.widthPixels;


		setContentView(R.layout.activity_rabatt_ask);

		rabProzInput = (EditText) findViewById(R.id.editRASKRabProz);
		// The phone input type gives a keypad with digits and punctuation, so both a comma and a
		// dot can be typed as the decimal mark.
		rabProzInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// "%9.2f" pads to nine characters and uses the default locale, so 10.0 shows as "
		// 10.00" (four leading spaces), or "    10,00" under a comma locale. The OK listener trims
		// and converts this text back.
		rabProzInput.setText(String.format("%9.2f", rabattProzent));

		rabTypLabel = (TextView) findViewById(R.id.textRASKRabTyp);

		Button okButton = (Button) findViewById(R.id.rabRASKOkButt);
		okButton.setOnClickListener(okListener);

		Button btEsc = (Button) findViewById(R.id.rabRASKEscButt);
		btEsc.setOnClickListener(escListener);

		Button btDelete = (Button) findViewById(R.id.buttRASKRabDel);
		btDelete.setOnClickListener(clearListener);




		OrderItem tmpItem;
		// Records in HVK.TXT are separated by ";#". Each record adds one OrderItem, and only the
		// first six entries are ever shown or picked.
		discountList = new ArrayList();
		FileStore tmpStore = new FileStore();
		String strInFld;

		boolean bHVKReadOK = false;
		OrderItem tmpOrderItem = new OrderItem();
		strInFld = FileStore.readFile("HVK.TXT");
		// The loop runs only when the file holds at least one ";#" and is at least five characters
		// long. Otherwise bHVKReadOK stays false and the fallback entry below is used.
		if (strInFld.contains(";#") && (strInFld.length() >= 5)) {
			int iCount = 0;
			do {
				int iEndPos = strInFld.indexOf(";#");
				// A separator at position 0 means an empty record. This break ends the scan there,
				// so any records after it are not read.
				if (iEndPos < 1) break;
				String xx = strInFld.substring(0, iEndPos);
				// Cutting off the record plus the two separator characters leaves the rest of the
				// file for the next pass.
				strInFld = strInFld.substring(xx.length() + 2);

				tmpItem = new OrderItem();
				tmpStore.readFixed(xx, 99);
				String fld1;
				// Each nextField call takes the remainder returned by the previous one. Title,
				// value and amount therefore come from successive fields after the part handed to
				// readFixed.
				fld1 = tmpStore.nextField(xx);
				String fld = tmpStore.readText(fld1);
				tmpItem.title = fld;
				String fld2;
				fld2 = tmpStore.nextField(fld1);
				String fld_2 = tmpStore.readText(fld2);
				tmpItem.value = fld_2;
				String fld3 = tmpStore.nextField(fld2);
				// The amount is kept as a double and is later shown as the button text and copied
				// into the input field.
				double fld_3 = tmpStore.readNumber(fld3, true);
				tmpItem.amount = fld_3;
				discountList.add(tmpItem);
				bHVKReadOK = true;
				// The loop continues only while more than ten characters remain and fewer than 99
				// records have been read. For example, a trailing remainder such as "x;#" (three
				// characters) is not parsed.
				iCount++;
			}while((strInFld.length() > 10) && (iCount < 99));
		}
		// When no record was read, one "RABATT" entry with amount 0.0 takes slot 0. The padding
		// loop below then fills the remaining slots.
		if(!bHVKReadOK){
			tmpOrderItem.title = "RABATT";
			tmpOrderItem.value = "RABATT";
			tmpOrderItem.amount = 0.0;
			discountList.add(tmpOrderItem);
		}
		while (discountList.size() < 6) {
			OrderItem padItem = new OrderItem();
			padItem.title = "RABATT";
			padItem.value = "RABATT";
			padItem.amount = 0.0;
			discountList.add(padItem);
		}

		hvkButton1 = (Button) findViewById(R.id.RASKhvk01);
		hvkButton2 = (Button) findViewById(R.id.RASKhvk02);
		hvkButton3 = (Button) findViewById(R.id.RASKhvk03);
		hvkButton4 = (Button) findViewById(R.id.RASKhvk04);
		hvkButton5 = (Button) findViewById(R.id.RASKhvk05);
		hvkButton6 = (Button) findViewById(R.id.RASKhvk06);

		hvkLabel1 = (TextView) findViewById(R.id.txtRASKHvk01);
		hvkLabel2 = (TextView) findViewById(R.id.txtRASKHvk02);
		hvkLabel3 = (TextView) findViewById(R.id.txtRASKHvk03);
		hvkLabel4 = (TextView) findViewById(R.id.txtRASKHvk04);
		hvkLabel5 = (TextView) findViewById(R.id.txtRASKHvk05);
		hvkLabel6 = (TextView) findViewById(R.id.txtRASKHvk06);

		// Each of the six buttons reads its own slot, 0 to 5, so the list needs at least six
		// entries at this point. The loop above fills any missing slots with "RABATT" entries.
		tmpItem = (OrderItem) discountList.get(0);
		hvkButton1.setText(String.format("%9.2f",tmpItem.amount));
		hvkLabel1.setText(tmpItem.title + "-" + tmpItem.value);
		tmpItem = (OrderItem) discountList.get(1);
		hvkButton2.setText(String.format("%9.2f",tmpItem.amount));
		hvkLabel2.setText(tmpItem.title + "-" + tmpItem.value);
		tmpItem = (OrderItem) discountList.get(2);
		hvkButton3.setText(String.format("%9.2f",tmpItem.amount));
		hvkLabel3.setText(tmpItem.title + "-" + tmpItem.value);
		tmpItem = (OrderItem) discountList.get(3);
		hvkButton4.setText(String.format("%9.2f",tmpItem.amount));
		hvkLabel4.setText(tmpItem.title + "-" + tmpItem.value);
		tmpItem = (OrderItem) discountList.get(4);
		hvkButton5.setText(String.format("%9.2f",tmpItem.amount));
		hvkLabel5.setText(tmpItem.title + "-" + tmpItem.value);
		tmpItem = (OrderItem) discountList.get(5);
		hvkButton6.setText(String.format("%9.2f",tmpItem.amount));
		hvkLabel6.setText(tmpItem.title + "-" + tmpItem.value);


		// Each listener is tied to a fixed slot. Button n reads discountList entry n-1 and sets
		// rabattTyp to n.
		hvkButton1.setOnClickListener(hvkListener1);
		hvkButton2.setOnClickListener(hvkListener2);
		hvkButton3.setOnClickListener(hvkListener3);
		hvkButton4.setOnClickListener(hvkListener4);
		hvkButton5.setOnClickListener(hvkListener5);
		hvkButton6.setOnClickListener(hvkListener6);

	}  // END of onCreate


	public final View.OnClickListener clearListener = new View.OnClickListener() {
		// Delete Input
		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			// Clearing resets the type to 0 and the text to "Rabatt". The input shows the
			// formatted 0.0, so pressing OK afterwards returns a zero percentage.
			rabattProzent = 0.0;
			rabattTyp = 0;
			rabattText = "Rabatt";
			rabProzInput.setText(String.format("%9.2f", rabattProzent));
			rabTypLabel.setText(rabattText);
		}
	};  // END of clearListener

	public final View.OnClickListener okListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//Standard check for no entries
			if (rabProzInput.getText().toString().trim().equals("")) {
				// A blank field leaves the dialog open without setting a result.
				return;
			}
			try {
				// Replacing a comma with a dot lets locale-formatted text parse. For example, "
				// 10,00" is trimmed to "10,00", becomes "10.00" and parses to 10.0.
				rabattProzent = Double.parseDouble(rabProzInput.getText().toString().trim().replace(",","."));
				Intent intent = new Intent();
				// The extras below are added to the same Intent object that is handed to setResult
				// here, before finish is called.
				setResult(backOkCode,intent);
				intent.putExtra("RabText",rabattText);
				intent.putExtra("RabTyp",rabattTyp);
				intent.putExtra("RabProz",rabattProzent);
				intent.putExtra("HelpPosLV",helpPosLv);
				finish();
			} catch (NumberFormatException e) {
				// Unparseable text such as "1.2.3" only resets rabattProzent. The dialog stays
				// open with no result set, so the user can correct the entry.
				rabattProzent = 0.0;
			}
		}
	};  // END of okListener

	/**
	 * The escape button's handler is built during construction with this activity and the code 13.
	 * onCreate attaches it to the escape button.
	 */
	public final ClickDispatcher2 escListener = new ClickDispatcher2(this, 13);


	public final View.OnClickListener hvkListener1 = new View.OnClickListener() {

		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			// rabattText takes only the entry's title, while the matching label shows
			// "title-value".
			rabattTyp = 1;
			OrderItem tmpItem = (OrderItem)discountList.get(0);
			rabProzInput.setText(String.format("%9.2f",tmpItem.amount));
			rabattText = tmpItem.title;
			rabTypLabel.setText(rabattText);
		}
	};  // END of hvklistener1

	public final View.OnClickListener hvkListener2 = new View.OnClickListener() {

		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			rabattTyp = 2;
			OrderItem tmpItem = (OrderItem)discountList.get(1);
			rabProzInput.setText(String.format("%9.2f",tmpItem.amount));
			rabattText = tmpItem.title;
			rabTypLabel.setText(rabattText);
		}
	};  // END of hvklistener2

	public final View.OnClickListener hvkListener3 = new View.OnClickListener() {

		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			rabattTyp = 3;
			OrderItem tmpItem = (OrderItem)discountList.get(2);
			rabProzInput.setText(String.format("%9.2f",tmpItem.amount));
			rabattText = tmpItem.title;
			rabTypLabel.setText(rabattText);
		}
	};  // END of hvklistener3

	public final View.OnClickListener hvkListener4 = new View.OnClickListener() {

		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			rabattTyp = 4;
			OrderItem tmpItem = (OrderItem)discountList.get(3);
			rabProzInput.setText(String.format("%9.2f",tmpItem.amount));
			rabattText = tmpItem.title;
			rabTypLabel.setText(rabattText);
		}
	};  // END of hvklistener4

	public final View.OnClickListener hvkListener5 = new View.OnClickListener() {

		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			rabattTyp = 5;
			OrderItem tmpItem = (OrderItem)discountList.get(4);
			rabProzInput.setText(String.format("%9.2f",tmpItem.amount));
			rabattText = tmpItem.title;
			rabTypLabel.setText(rabattText);
		}
	};  // END of hvklistener5

	public final View.OnClickListener hvkListener6 = new View.OnClickListener() {

		@Override
		@SuppressLint("DefaultLocale")
		public void onClick(View v) {
			rabattTyp = 6;
			OrderItem tmpItem = (OrderItem)discountList.get(5);
			rabProzInput.setText(String.format("%9.2f",tmpItem.amount));
			rabattText = tmpItem.title;
			rabTypLabel.setText(rabattText);
		}
	};  // END of hvklistener6


	public EditText rabProzInput;
	public TextView rabTypLabel;
	public Button hvkButton1;
	public Button hvkButton2;
	public Button hvkButton3;
	public Button hvkButton4;
	public Button hvkButton5;
	public Button hvkButton6;
	public TextView hvkLabel1;
	public TextView hvkLabel2;
	public TextView hvkLabel3;
	public TextView hvkLabel4;
	public TextView hvkLabel5;
	public TextView hvkLabel6;
	/**
	 * Raw list of OrderItem entries. After onCreate it holds at least six items, which the six
	 * preset listeners index from 0 to 5.
	 */
	public ArrayList discountList;
	public int helpPosLv = 0;
	public String rchNr;
	public int tshNr;

	/**
	 * Overwritten in onCreate from the BackOk extra, whose default is 0.
	 */
	public int backOkCode = 600;
	public double rabattProzent = 0.0;
	/**
	 * rabattTyp is 0 after clearing, 1 to 6 after a preset pick, or 0 if nothing was picked. It is
	 * returned as RabTyp.
	 */
	public int rabattTyp = 0;
	public String rabattText="RABATT";

	public static final int ZERO_VALUE = 0;

	// Config.Txt: the fields are only stepped through, their values are not kept
	{
		// Instance initializer blocks run during construction, in textual order with the field
		// initializers and before onCreate. These file reads therefore happen on every creation of
		// this activity.
		String props = FileStore.readFile("Config.Txt");
		// Config.Txt is stepped through only when it is at least ten characters long. Each block
		// passes the remainder from nextField on to the next block.
		if (props.length() >= 10) {
			FileStore textFile = new FileStore();
			textFile.readText(props);
			String carryOver = textFile.nextField(props);
			{
				textFile.readFixed(carryOver,0);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.skipField(carryOver);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.skipField(carryOver);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.readText(carryOver);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readText(carryOver);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readText(carryOver);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,2);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,5);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,28);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,2);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,5);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,28);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,28);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,28);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,28);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.readFixed(carryOver,28);
			}
			{
				carryOver = textFile.nextField(carryOver);
				textFile.skipField(carryOver);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.skipField(carryOver);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.readText(carryOver);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.skipField(carryOver);
				carryOver = textFile.nextField(carryOver);
			}
			{
				textFile.skipField(carryOver);
				carryOver = textFile.nextField(carryOver);
			}

			{
				// The trailing fields are optional. Once the remainder is two characters or fewer,
				// the next three steps are skipped, but the later steps use a limit of 0 and can
				// still consume a remainder of one or two characters.
				if (carryOver.length() > 2) {
					textFile.readFixed(carryOver, 30);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 2) {
					textFile.readFixed(carryOver, 5);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 2) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.readFixed(carryOver, 0);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
				if (carryOver.length() > 0) {
					textFile.skipField(carryOver);
					carryOver = textFile.nextField(carryOver);
				}
			}
			{
				if (carryOver.length() > 0) {
					String s12 = textFile.readText(carryOver);
				}
			}
		}
	}


	// GAdresse.TXT: steps over the semicolon separated fields of the first record
	{
		String addressInfos;
		addressInfos = FileStore.readFile("GAdresse.TXT");
		// Only the part before the first ";#" is examined. Ten fields are stepped over one by one,
		// each ending at the next ";".
		if (addressInfos.contains(";#"))
		{
			int semiPos = addressInfos.indexOf(";#");
			String workString = addressInfos.substring(0, semiPos);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			semiPos = workString.indexOf(";");
			workString.substring(0, semiPos);
			workString = workString.substring(semiPos + 1);
			int lastSemiPos = workString.indexOf(";");
			// The last two fields are stepped over only when a semicolon is found after position
			// 0, so an empty field at the front of the remainder is left in place.
			if (lastSemiPos > 0) {
				workString.substring(0, lastSemiPos);
				workString = workString.substring(lastSemiPos + 1);
			}
			lastSemiPos = workString.indexOf(";");
			int semiPos2 = lastSemiPos;
			if (lastSemiPos > 0) {
				workString.substring(0, semiPos2);
			}
		}
	}

	{
		String rchCfgString = null;
		boolean isValideRch = false;
		boolean rchCfgExists = FileStore.fileExists("RchConfig.TXT");
		if (rchCfgExists) {
			rchCfgString = FileStore.readFile("RchConfig.TXT");
			// A configuration file counts only when it exists, is longer than 20 characters and
			// contains "#E#". The same rule is used for the printer and SumUp files below.
			if ((rchCfgString.length() > 20) && rchCfgString.contains("#E#"))
				isValideRch = true;
		}
		if (isValideRch)
		 {
			FileStore rchStore = new FileStore();
			// Only the text before "#E#" is read. The first semicolon-separated field is dropped,
			// and the rest is read with readFixed at the given widths, alternating with skipField.
			String xx1 = rchCfgString.substring(0, rchCfgString.indexOf("#E#"));
			int iBus1 = xx1.indexOf(";");
			xx1.substring(0, iBus1);
			xx1 = xx1.substring(iBus1 + 1);
			rchStore.readFixed(xx1, 600);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 800);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 30);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 22);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 16);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 12);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 16);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 26);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 12);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 10);
			xx1 = rchStore.nextField(xx1);
			rchStore.skipField(xx1);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 10);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 10);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 10);
			xx1 = rchStore.nextField(xx1);
			rchStore.readFixed(xx1, 10);
		}

		String btpCfgString = null;
		boolean isValidePrn = false;
		boolean btpCfgExists = FileStore.fileExists("ConfigBTPrn.Txt");
		if (btpCfgExists) {
			btpCfgString = FileStore.readFile("ConfigBTPrn.Txt");
			if ((btpCfgString.length() > 20) && btpCfgString.contains("#E#"))
				isValidePrn = true;
		}
		if (isValidePrn)
		 {
			FileStore prnStore = new FileStore();
			String sBus2 = btpCfgString;
			int iBus1;
			String xx1 = sBus2.substring(0, sBus2.indexOf("#E#"));
			iBus1 = xx1.indexOf(";");
			xx1.substring(0, iBus1);
			xx1 = xx1.substring(iBus1 + 1);
			// The length of the text up to the next ";" equals that semicolon's index. For
			// example, with "ab;cd" it is 2, so the next line removes "ab;".
			iBus1 = xx1.substring(0, xx1.indexOf(";")).length();
			xx1 = xx1.substring(iBus1 + 1);
			prnStore.readFixed(xx1, 600);
			xx1 = prnStore.nextField(xx1);
			prnStore.skipField(xx1);
			prnStore.skipField(prnStore.nextField(xx1));
		}

		String sumUpString = null;
		boolean isValideSuup = false;
		boolean btspCfgExists = FileStore.fileExists("ConfigBTSumUp.Txt");
		if (btspCfgExists) {
			sumUpString = FileStore.readFile("ConfigBTSumUp.Txt");
			if ((sumUpString.length() > 20) && sumUpString.contains("#E#"))
				isValideSuup = true;
		}
		if (isValideSuup) {
			String bus1;
			bus1 = sumUpString.substring(0, sumUpString.indexOf("#E#"));
			// Eight semicolon-terminated fields are removed unconditionally. The two after them
			// are removed only when their semicolon sits beyond index 1.
			int lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			bus1.substring(0, lastSemiPos);
			bus1 = bus1.substring(lastSemiPos + 1);
			lastSemiPos = bus1.indexOf(";");
			// A field of one character, with its semicolon at index 1, is not removed here, so it
			// stays at the front of bus1 for the flag check below.
			if (lastSemiPos > 1) {
				bus1.substring(0, lastSemiPos);
				bus1 = bus1.substring(lastSemiPos + 1);
			}
			lastSemiPos = bus1.indexOf(";");
			if (lastSemiPos > 1) {
				bus1.substring(0, lastSemiPos);
				bus1 = bus1.substring(lastSemiPos + 1);
			}
			if (bus1.trim().length() > 0 && bus1.contains(";")) {
				lastSemiPos = bus1.indexOf(";");
				String sFlag = "";
				// sFlag is the trimmed text before the next semicolon. It stays empty when that
				// semicolon is at index 0.
				if (lastSemiPos > 0 && bus1.trim().length() >= lastSemiPos) {
					sFlag = bus1.substring(0, lastSemiPos).trim();
				}
				// the flag is compared but the result is not kept
				sFlag.equals("true");
			}
		}
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// The item is added after menu_main is inflated, in group 1 with id 99. It appears in the
		// action bar when there is room.
		MenuItem menuItem1 = menu.add(1, 99, 0, "Rechnungs-Rabatt");
		menuItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The menu is created after onCreate, so tshNr and rchNr already hold the values from
			// the extras when the title and subtitle are set.
			ab.setTitle("TISCH: " + String.valueOf(tshNr));
			ab.setSubtitle(rchNr);
		}
		return true;
	}
}
