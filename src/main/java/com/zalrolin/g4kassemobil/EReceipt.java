/*
 * Shows an invoice's receipt link as text and as a QR code, and sends it by SMS or opens an email
 * app with it. onCreate takes the invoice number from the intent, builds receiptUrl from
 * settings.phoneNumber, and builds the German messageBody that both send paths use. onPostCreate
 * then draws the QR code from that URL. The phone and mail fields are told apart by their tags in
 * onEditorAction. The SMS path clears the old BROTOK/BROTERR status files, sends the message in
 * parts with broadcasts aimed at MyBroad, and starts a StatusPoller thread that waits for one of
 * those files. SEND_SMS permission is requested at start with code 100.
 */
package com.zalrolin.g4kassemobil;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.DispatchClickListener;
import app.booking.UiUtils;

import com.google.zxing.WriterException;

import androidx.core.content.ContextCompat;

import qr.QrCodeWriter;

import storage.FileStore;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows the eReceipt link as a QR-Code and sends it by email or SMS.
 * The invoice number is read from the intent extra "RchNr".
 */
public class EReceipt extends AppCompatActivity implements
OnEditorActionListener {

	public static final int NO_RESULT = 0;

	/**
	 * Passed to startActivityForResult by sendEmail; onActivityResult looks only at the result
	 * code, not at this request code.
	 */
	private static final int REQUEST_SEND_MAIL = 1;

	public TextView sumLabel;
	public TextView qrLabel;
	public TextView pathText;
	public ImageView qrImage;
	public EditText phoneField;
	public EditText mailField;
	/**
	 * Created in sendSms just before the poller thread starts, and StatusPoller posts all of its
	 * UI work through it.
	 */
	public Handler uiHandler;
	public String invoiceNumber;
	public String receiptUrl = "";
	public String messageBody = "";
	public StatusPoller pollTask;
	
	public AppConfig settings = new AppConfig();

	/**
	 * Life cycle of the activity
	 */
	@Override
	public void onCreate(Bundle state) {

		super.onCreate(state);

		// runtime permission check
		if (ContextCompat.checkSelfPermission(this, 
				Manifest.permission.SEND_SMS)
		!= PackageManager.PERMISSION_GRANTED) {
			// Request code 100 must match the case handled in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},
					100);
		}
		
		Intent it = getIntent();

		// If the extra is missing, this is null, and string concatenation then puts "null" into
		// the URL and the subject.
		invoiceNumber = it.getStringExtra("RchNr");

		int terminalNumber = it.getIntExtra("TshNr", 0);
		int activityNumber = it.getIntExtra("AbtNr", 0);
		double receiptSum = it.getDoubleExtra("dRchSumme", 4.44);

		// For example, phoneNumber 123 and invoice 42 end the URL in "/123/Rechnung_42.PDF".
		receiptUrl = "http://receipts.example/"+settings.phoneNumber+"/Rechnung_"+invoiceNumber+".PDF";
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Window window = getWindow();
		WindowManager.LayoutParams attrs = window.getAttributes();

		// requestFeature has to come before setContentView below.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		// Plain assignment replaces every other flag in attrs, leaving only FLAG_FULLSCREEN.
		attrs.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

		window.setAttributes(attrs);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		settings.screenHeight = height; settings.screenWidth = width;
		setContentView(R.layout.activity_ereceipt);

		sumLabel = findViewById(R.id.textQRSumme);
		qrLabel = findViewById(R.id.textViewQR3);
		pathText = findViewById(R.id.textEReceiptPfad);
		phoneField = findViewById(R.id.editTextPhone3);

		pathText.setText(receiptUrl);

		findViewById(R.id.buttonQR_ESC).setOnClickListener(escListener);
		findViewById(R.id.generateQrBtn).setOnClickListener(generateQrListener);
		
		qrImage = findViewById(R.id.idIVQrcode);

		// onEditorAction sends an SMS for the "TEL" tag and treats any other tag as an email
		// address.
		phoneField.setTag("TEL");
		phoneField.setOnEditorActionListener(this);
		
		mailField = findViewById(R.id.editTextMail4ERec);
		// findViewById returns null when the id is not in the inflated layout, hence the check.
		if (mailField != null){
			mailField.setTag("MAIL");
			mailField.setOnEditorActionListener(this);
		}
		

		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);

		imm.showSoftInput(phoneField, 0);

		window.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		UiUtils.applyActionBar(this, "E-Receipt", invoiceNumber, false);


		// Built once here, after receiptUrl is set, so sendEmail and sendSms both send this same
		// text.
		messageBody = "Sehr geehrter Gast"+System.lineSeparator();
		messageBody = messageBody + "Ihre Rechnung steht unter folgendem Link zum Abruf bereit: "+System.lineSeparator();
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody+receiptUrl;
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody + "Vielen Dank für Ihren Besuch";
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody+settings.brandName+" "+settings.companyName;
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody+settings.zipCode+" "+settings.city;
		messageBody = messageBody+System.lineSeparator();
		messageBody = messageBody+settings.street;
		messageBody = messageBody+System.lineSeparator();

	}

	/**
	 * Runnable that polls every second for the SMS status files and posts updates to the UI thread;
	 * a status file shows MyBroad's text and ends the polling.
	 */
	public final class StatusPoller implements Runnable {
		
		public boolean running = true;
		public int count = 0;
		
		@Override
		public void run() {

			// running is cleared inside a runnable on the UI thread, so the loop stops at the
			// first check after that runnable has run. Until then, a status file that still exists
			// is read and posted again each second.
			while(running) {
				uiHandler.post(new Runnable() {

					@Override
					public void run() {
						count++;
					}
				});

				if (FileStore.exists("BROTOK.TXT") ) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							pathText.setText(FileStore.readFile("BROTOK.TXT")); running = false;
						}
					});
				}
				
				// If both files exist, both updates are posted and the error text, posted last, is
				// what stays shown.
				if (FileStore.exists("BROTERR.TXT")) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							pathText.setText(FileStore.readFile("BROTERR.TXT")); running = false;
						}
					});
				}
				
				try {

					Thread.sleep(1000);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}						
		}
	}

	/**
	 * Inflates the main menu and adds an Exit item.
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);

				// Group 1, id 100. onOptionsItemSelected does not check ids, so this item and the
				// inflated ones all close the activity.
				android.view.MenuItem exitmenuitem = menu.add(1, 100,
				Menu.NONE, "Exit");
				exitmenuitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				exitmenuitem.setIcon(android.R.drawable.ic_delete);

		return true;
	}

	/**
	 * All key events take the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Key-up, key-down and multiple events all take the default dispatch.
		switch (event.getAction()) {

		case KeyEvent.ACTION_DOWN:
			break;

		case KeyEvent.ACTION_MULTIPLE:
			break;

		case KeyEvent.ACTION_UP:
			break;
		}

		return super.dispatchKeyEvent(event);

	}

	/**
	 * Listener Callback on button ESC.
	 */
	public final DispatchClickListener escListener = new DispatchClickListener(this,2);

	@Override
	public void onResume() {

		super.onResume();

	}

	/**
	 * Any selected menu item sets the result and finishes the activity.
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent returnIntent = new Intent();

		// Finishes with result code 0 and an empty Intent.
		setResult(NO_RESULT, returnIntent);
		finish();
		return true;


	}

	/**
	 * Catches the returning "intents" from mail and sms
	 * to finish the Activity on successful sending. 
	 *
	 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // NO_RESULT is 0, the same value as RESULT_CANCELED, so a canceled share also shows the
        // toast and finishes.
        if (resultCode == NO_RESULT) {
            Toast.makeText(this, "Successfully Sharing", Toast.LENGTH_SHORT).show();
            finish();
        }

        if (resultCode == RESULT_OK) {
            Toast.makeText(this, "Successfully Sharing", Toast.LENGTH_SHORT).show();
            finish();
        }
        else if (resultCode == 30) {
	
	        FileStore.writeText("SMS.TXT", data.toString()+"HHHHH");
			sumLabel.setText(data.toString());
					
			String cc = this.getApplicationContext().toString();

			qrLabel.setText(cc);
			             		
        }
    }


	/**
	 * Opens Email app with predefined recipient, subject and message
	 */
	public void sendEmail(String mailAdress)
	{

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse("mailto:")); // only email apps handle this
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { mailAdress });
		i.putExtra(Intent.EXTRA_TEXT, messageBody);
		i.putExtra(Intent.EXTRA_SUBJECT, "Rechnung "+invoiceNumber);
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// The selector decides which apps can handle the intent, while the ACTION_SEND intent
		// still carries the recipient, subject and body extras.
		i.setSelector( emailIntent );
		startActivityForResult(i, REQUEST_SEND_MAIL); 

	}

	/**
	 * Listener Callback on button GenerateQr click event
	 */
	public final ClickDispatcher generateQrListener = new ClickDispatcher(this,2);
	
	/**
	 * Sends the eReceipt link by SMS (phone field) or opens the Email app (mail field)
	 * when the input is confirmed.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// event is null when the action comes from the keyboard's action button. With a key event,
		// only ACTION_UP acts, so one Enter press sends once, not twice.
		if ((event == null) || (event.getAction() == KeyEvent.ACTION_UP)){

			String mailAdr = v.getText().toString().trim();

			if (v.getTag().toString().trim().equals("TEL")){

				// At least 8 characters are needed, so "1234567" is rejected. A longer text that
				// fails isGlobalPhoneNumber gets the same message.
				if (mailAdr.length() > 7){

					if (PhoneNumberUtils.isGlobalPhoneNumber(mailAdr)){

						InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);

						// Hides the keyboard before the status text replaces the link.
						inputManager.hideSoftInputFromWindow(v.getWindowToken(),
								0);

						pathText.setText("Sende SMS...");

						sendSms();

					}
					else{

						UiUtils.applyActionBar(this, "",
								"Keine g\u00fcltige Telefon Nummer", false);

					}
				}
				else{

					UiUtils.applyActionBar(this, "",
							"Keine g\u00fcltige Telefon Nummer", false);

				}
			}

			else{

				sendEmail(mailAdr);

			}
		}

		// Returns true even when a number is rejected, so the action counts as handled either way.
		return true;

	}

	/**
	 * Method that actually sends the sms with messageBody that was set beforehand. The messageBody consists of fixed text and
	 * eReceipt link plus brand name and company data.
	 */
	public void sendSms(){

		// This re-reads the phone field; sendSms is only called from the "TEL" path, so it is the
		// text that was just checked.
		final String phoneNumber = phoneField.getText().toString().trim();

		if ( PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)){

			// Old status files are removed so the new poller does not report the result of an
			// earlier send.
			if ( FileStore.exists("BROTOK.TXT")){

				FileStore.delete("BROTOK.TXT");
			}

			if ( FileStore.exists("BROTERR.TXT")){

				FileStore.delete("BROTERR.TXT");
			}

			ArrayList<PendingIntent> sentPendingIntents = new ArrayList <PendingIntent> ();
			ArrayList<PendingIntent> deliveredPendingIntents = new ArrayList <PendingIntent> ();

			Intent myIntent = new Intent(this, MyBroad.class);

			SmsManager smsMgr = SmsManager.getDefault();

			// divideMessage splits the body into SMS-sized parts. Each part gets a sent and a
			// delivered PendingIntent at the same index.
			ArrayList<String> mSMSMessage = smsMgr.divideMessage(messageBody);

			for (int i = 0; i < mSMSMessage.size(); i++) {

				// The same request code and an equal Intent make getBroadcast return the same
				// PendingIntent each time, so all parts share one broadcast.
				PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(), 
						0, myIntent, PendingIntent.FLAG_IMMUTABLE);
				PendingIntent deliveredPI = PendingIntent.getBroadcast(getApplicationContext(), 
						0, myIntent, PendingIntent.FLAG_IMMUTABLE);

				sentPendingIntents.add(i, sentPI);
				deliveredPendingIntents.add(i, deliveredPI);
			}

			// The handler must exist before the thread starts, because the poller posts to it from
			// the first iteration on.
			uiHandler = new Handler(Looper.getMainLooper()); // Modify View from Background Thread

			pollTask=new StatusPoller();

			Thread thread=new Thread(pollTask);

			try{
				thread.start();
			}catch(Exception e){
				pathText.setText(e.getMessage());
			}

			// Sending starts only after the poller is running.
			smsMgr.sendMultipartTextMessage(phoneNumber, null, mSMSMessage,
					sentPendingIntents, deliveredPendingIntents);
		}

		else{

			pathText.setText("FEHLER - SMS Versand");
		}


	}

	/**
	 * This method generates the QR-Code for the eReceipt link and shows it in the image from layout.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int width = dm.widthPixels; int height = dm.heightPixels;
		// Uses the shorter screen side times 3/4, multiplying first in int math. A 1081-pixel side
		// gives 3243 / 4 = 810.
		int dimen = width < height ? width : height;
		dimen = dimen * 3 / 4;
		// receiptUrl was set in onCreate, which always runs before onPostCreate.
		QrCodeWriter qrCodeEncoder = new QrCodeWriter(receiptUrl, dimen);
		try {
			Bitmap bitmap = qrCodeEncoder.createBitmap();
			qrImage.setImageBitmap(bitmap);
		} catch (WriterException e) {
			// the QR image stays empty
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                            int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 100: {
                // An empty result means the request was interrupted and no choice was made.
                if (grantResults.length == 0) {
                    return;
                }

                List<String> deniedPermissions = new ArrayList<>();

                for (int i = 0; i < permissions.length; i++) {

                    if (permissions[i].equals(Manifest.permission.SEND_SMS)) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            deniedPermissions.add(permissions[i]);
                        }
                    }
                }
                // A denied SEND_SMS is asked for again with code 100 while the system still shows
                // the prompt.
                if (!deniedPermissions.isEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
                    ActivityCompat.requestPermissions(this,
                        deniedPermissions.toArray(new String[0]), 100);

                }
            }

        }
    }
}
