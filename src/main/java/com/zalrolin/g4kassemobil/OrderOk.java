/*
 * Shows a bottom-anchored quantity dialog for a single article and returns the chosen quantity to
 * the activity that started it. onCreate reads the article data and the result codes from the
 * launching Intent, sizes the window, and wires the digit pad, plus, minus, delete, clear, book
 * and cancel buttons. The quantity text view holds the entered value, and most handlers reparse it
 * into quantity and recompute totalPrice as unitPrice times quantity before updating the price
 * view. Booking returns the article data with okResultCode and closes only when the quantity is
 * nonzero and at most 999. The cancel button and the back key return a smaller result with
 * cancelResultCode.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.UiUtils;

public class OrderOk extends Activity {

    public static final int NO_RESULT = 0;

	public AppConfig textSizes = new AppConfig();
    public TextView quantityView, articleView, priceView;
    public Button plusButton, minusButton, cancelButton, okButton, deleteButton, bookButton;
    
    public int articleNumber;
    public String articleType;
    public String articleText;
    public int quantity = 1;
    public int groupNumber;
    public double totalPrice, unitPrice;
    public String quantityText = "1";
    public int helpPosition = 0;
    /**
     * onCreate always overwrites both codes with the BackOk and BackDel extras, which fall back to
     * 0 when absent, so these initial values never reach setResult.
     */
    public int okResultCode = 30;
    public int cancelResultCode = 32;
    /**
     * Replaced in onCreate by the DelButton extra, which is null when the caller does not supply
     * it.
     */
    public String cancelLabel = "ABBRUCH";
    public boolean longArticleOnFirst = false;
    public int intArticleOnFirst = 0;
    public int addonCount = 0;
    
    /**
     * Slot t holds button bZ0(9-t), so slot 0 is bZ09 and slot 9 is bZ00; the appended digit comes
     * from the button's text, not from its slot.
     */
    public Button [] digitButtons = new Button[10];  
    
    public NumberPadListener numberListener = new NumberPadListener();
    public DeleteListener deleteListener = new DeleteListener();
    public ClearListener clearListener = new ClearListener();
    public final BookListener bookListener = new BookListener();
    
    @SuppressLint("DefaultLocale")
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With touches outside ignored, the dialog closes only through booking, cancelling or the
        // back key.
        setFinishOnTouchOutside(false);
        Intent i = getIntent();
        articleNumber = i.getIntExtra("ArtNr", 0);
        addonCount = i.getIntExtra("AnzAddon", 0);
        groupNumber = i.getIntExtra("GNr", 0);
        unitPrice = i.getDoubleExtra("Preis", 0.0);
        quantity = i.getIntExtra("Menge", 0);
        articleText = i.getStringExtra("ArtTxt");
        articleType = i.getStringExtra("ArtTyp");
        totalPrice = i.getDoubleExtra("Summe", 0.0);
        helpPosition = i.getIntExtra("HelpPosLV", 0);
        okResultCode = i.getIntExtra( "BackOk", 0);
        cancelResultCode = i.getIntExtra( "BackDel", 0);
        cancelLabel = i.getStringExtra("DelButton");
        intArticleOnFirst = i.getIntExtra("iArtOnFirst", 0);
        longArticleOnFirst = i.getBooleanExtra("lArtOnFirst", false);
        UiUtils.enableImmersiveMode(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int borderX = dm.widthPixels;
		int borderY = dm.heightPixels;
		
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and 80% of the screen height, so a 2000 px tall screen gives a 1600 px window
        // anchored at the bottom.
        window.setLayout( borderX , (int)(borderY*0.8));
        
    	setContentView(R.layout.activity_order_ok);
     	
        plusButton = (Button) findViewById(R.id.OKButtonPlus);
        plusButton.setOnClickListener(plusListener);
        plusButton.setTextSize(textSizes.totalFontSize); 
        minusButton = (Button) findViewById(R.id.OKButtonMinus);
        minusButton.setOnClickListener(minusListener);
        minusButton.setTextSize(textSizes.totalFontSize);
        bookButton = (Button) findViewById(R.id.buttBuchOk);
        bookButton.setOnClickListener(bookListener);
        bookButton.setTextSize(textSizes.totalFontSize);    
        cancelButton = (Button) findViewById(R.id.buttonStornoESC);
        cancelButton.setText(cancelLabel);
        cancelButton.setOnClickListener(cancelListener);
        cancelButton.setTextSize(textSizes.totalFontSize);
          
        
        findViewById(R.id.bZ09).setOnClickListener(numberListener);
        digitButtons[0] = (Button) findViewById(R.id.bZ09); 
        findViewById(R.id.bZ08).setOnClickListener(numberListener);
        digitButtons[1] = (Button) findViewById(R.id.bZ08); 
        findViewById(R.id.bZ07).setOnClickListener(numberListener);
        digitButtons[2] = (Button) findViewById(R.id.bZ07); 
        findViewById(R.id.bZ06).setOnClickListener(numberListener);
        digitButtons[3] = (Button) findViewById(R.id.bZ06); 
        findViewById(R.id.bZ05).setOnClickListener(numberListener);
        digitButtons[4] = (Button) findViewById(R.id.bZ05); 
        findViewById(R.id.bZ04).setOnClickListener(numberListener);
        digitButtons[5] = (Button) findViewById(R.id.bZ04); 
        findViewById(R.id.bZ03).setOnClickListener(numberListener);
        digitButtons[6] = (Button) findViewById(R.id.bZ03); 
        findViewById(R.id.bZ02).setOnClickListener(numberListener);
        digitButtons[7] = (Button) findViewById(R.id.bZ02); 
        findViewById(R.id.bZ01).setOnClickListener(numberListener);
        digitButtons[8] = (Button) findViewById(R.id.bZ01); 
        findViewById(R.id.bZ00).setOnClickListener(numberListener);
        digitButtons[9] = (Button) findViewById(R.id.bZ00); 
        
        // Each digit button gets a third of the screen width, for example 0.33 * 1080 = 356.4,
        // cast down to 356 px.
        int btnWidth = (int) (0.33*borderX);
        for (int t = 0; t < 10; t++) {	
        	digitButtons[t].setTextSize(textSizes.totalFontSize);
        	digitButtons[t].setWidth(btnWidth);
        }
        
        deleteButton = (Button) findViewById(R.id.bZDEL);
        deleteButton.setOnClickListener(deleteListener);
        deleteButton.setTextSize(textSizes.totalFontSize); 
        deleteButton.setText("<");
        okButton = (Button) findViewById(R.id.bZOK);
        okButton.setOnClickListener(clearListener);
        okButton.setTextSize(textSizes.totalFontSize); 
        okButton.setText("<<");
        quantityText = String.format("%3d" , quantity).trim();
        quantityView = (TextView) findViewById(R.id.textOKViewMenge);
        quantityView.setText(String.format("%03d" , quantity)); 
        quantityText = String.format("%3d" , quantity).trim();
        // The trimmed %3d form is what stays visible, so a quantity of 5 shows as "5" rather than
        // "005".
        quantityView.setText(quantityText);
        quantityView.setTextSize(textSizes.totalFontSize);
        articleView = (TextView) findViewById(R.id.textViewArtikel);
        articleView.setText(articleText); 
        articleView.setTextSize(textSizes.footerFontSize);
        priceView = (TextView) findViewById(R.id.textOKViewPreis);
        // The price is recomputed from the unit price instead of using the Summe extra, so 2.50 *
        // 3 shows "7.50"; %9.2f follows the default locale's decimal separator.
        totalPrice = unitPrice*quantity;
        priceView.setText(String.format("%9.2f" , totalPrice).trim());
    	priceView.setTextSize(textSizes.totalFontSize); 
    	
        }
    
	/**
	 * These listeners are field initializers, so they already exist when onCreate attaches them,
	 * even though they are declared below it.
	 */
	public final View.OnClickListener cancelListener = view -> cancelAndReturn();
		
	public final View.OnClickListener plusListener = view -> incrementQuantity();
		
	public final View.OnClickListener minusListener = view -> decrementQuantity();

		
     /**
      * Appends the pressed digit to the quantity text, then reparses it and refreshes the price.
      */
     public class NumberPadListener implements View.OnClickListener {
    	@SuppressLint("DefaultLocale")
		public final void onClick (View v) {
    		quantityText = quantityView.getText().toString().trim();
    		// Digits are appended only while the text is shorter than four characters, so "999"
    		// can become "9999" but no longer; booking still rejects anything above 999.
    		if (quantityText.length() < 4)  {
    			// Finds the pressed button by comparing the clicked view against each slot of
    			// digitButtons.
    			for (int t = 0; t < 10; t++) 
    				if (v.equals((View) digitButtons[t] )) {
    					quantityText = quantityText + digitButtons[t].getText().toString();
    					quantityView.setText(quantityText);
    					break;
    				}
    		}	
    		quantityText = quantityView.getText().toString().trim();
    		// Text that cannot be parsed, such as an empty string, yields a quantity of 0 and a
    		// price of 0.00.
    		try {
    			quantity = Integer.parseInt(quantityText);  
    		} catch (NumberFormatException	nfe) {
    			quantity = 0;
    		}
    		totalPrice = unitPrice*quantity;
    		priceView.setText(String.format("%9.2f" , totalPrice).trim());
    	}
    } 
    
     /**
      * Removes the last character of the quantity text, so "12" becomes "1" (quantity 1) and "1"
      * becomes "" (quantity 0).
      */
     public class DeleteListener implements View.OnClickListener {	
    	@SuppressLint("DefaultLocale")
		public final void onClick (View v) {
     		quantityText = quantityView.getText().toString().trim();
    		if (quantityText.length() > 0) 
    			quantityText = quantityText.substring(0, quantityText.length() - 1);
    		quantityView.setText(quantityText);
    		quantityText = quantityView.getText().toString().trim();
    		try {
    			quantity = Integer.parseInt(quantityText);  
    		} catch (NumberFormatException	nfe) {
    			quantity = 0;
    		}
    		totalPrice = unitPrice*quantity;
    		priceView.setText(String.format("%9.2f" , totalPrice).trim());
    	}
    }  
    
    /**
     * Attached to okButton, which is relabelled "<<"; it empties the text and sets quantity and
     * price to zero without parsing.
     */
    public class ClearListener implements View.OnClickListener {  
    	@SuppressLint("DefaultLocale")
		public final void onClick (View v) {
    		quantityText = quantityView.getText().toString().trim();
    		if (quantityText.length() > 0) quantityText = "";
    		quantityView.setText("");
			quantity = 0;
    		totalPrice = unitPrice*quantity;
    		priceView.setText(String.format("%9.2f" , totalPrice).trim());
    	}
    }
    
    /**
     * With empty text it does nothing at all. Otherwise it parses the text and refreshes the
     * price, then closes only when the quantity passes the check below, so "1000" leaves the
     * dialog open with its price shown.
     */
    public class BookListener implements View.OnClickListener {
    	@SuppressLint("DefaultLocale")
		public final void onClick( View v ) {
    		quantityText = quantityView.getText().toString().trim();
    		if (quantityText.length() > 0) { 
          		try {
        			quantity = Integer.parseInt(quantityText);  
        		} catch (NumberFormatException	nfe) {
        			quantity = 0;
        		}
        		totalPrice = unitPrice*quantity;
        		priceView.setText(String.format("%9.2f" , totalPrice).trim()); 
        		if ( (quantity != 0) && (quantity <=999) ){
            		// Echoes the article fields received in onCreate back to the caller, together
            		// with the new quantity and total.
            		Intent intent=new Intent();
            		intent.putExtra("ArtNr", articleNumber);
                			intent.putExtra("GNr", groupNumber);
        		    intent.putExtra("Menge", quantity);
                			intent.putExtra("ArtTxt", articleText);
                			intent.putExtra("ArtTyp", articleType);
                 		intent.putExtra("Preis", unitPrice);
                 		intent.putExtra("Summe", totalPrice);  
                 		intent.putExtra("AnzAddon", addonCount);  
                 		intent.putExtra("HelpPosLV", helpPosition);
                 		intent.putExtra("lArtOnFirst", longArticleOnFirst);
                 		intent.putExtra("iArtOnFirst", intArticleOnFirst);
                 		// The result code is the one supplied in the BackOk extra.
                 		setResult (okResultCode, intent);
                 		finish();
        		} 
    		}
        }
    }
    
    /**
     * Returns only the article number, the current quantity field and the list position. The
     * quantity field holds the value from the last handler that ran, not a fresh parse of the
     * text.
     */
    public final void cancelAndReturn() {
   		Intent intent=new Intent();
   		intent.putExtra("ArtNr", articleNumber); 
   		intent.putExtra("Menge", quantity);
   		intent.putExtra("HelpPosLV", helpPosition);
   		setResult (cancelResultCode, intent);	
   		finish();	
    }
    
    @SuppressLint("DefaultLocale")
    public final void decrementQuantity() {
		quantityText = quantityView.getText().toString().trim();
		try {
			quantity = Integer.parseInt(quantityText);  
		} catch (NumberFormatException	nfe) {
			quantity = 0;
		}
		quantity =  quantity - 1;
		quantityText = String.format("%3d" , quantity).trim();
		quantityView.setText(quantityText);  
		totalPrice = unitPrice*quantity;
		priceView.setText(String.format("%9.2f" , totalPrice).trim()); 
    }
    
    @SuppressLint("DefaultLocale")
    public final void incrementQuantity() {
		quantityText = quantityView.getText().toString().trim();
		try {
			quantity = Integer.parseInt(quantityText);  
		} catch (NumberFormatException	nfe) {
			quantity = 0;
		}
		quantity =  quantity + 1;
		quantityText = String.format("%3d" , quantity).trim();
		quantityView.setText(quantityText);  
		totalPrice = unitPrice*quantity;
		priceView.setText(String.format("%9.2f" , totalPrice).trim());    	  
    }
 
 
    
	@Override
	public final boolean dispatchKeyEvent (KeyEvent event) {
		int actionParam = event.getAction();
		switch (event.getKeyCode()) {
		    case (KeyEvent.KEYCODE_VOLUME_UP): {
			    if(actionParam == KeyEvent.ACTION_UP) incrementQuantity();
		        return true;
		    }
		    case (KeyEvent.KEYCODE_VOLUME_DOWN): {
			    if(actionParam == KeyEvent.ACTION_DOWN) decrementQuantity();
		        return true;
		    }
		    case (KeyEvent.KEYCODE_BACK): {
		    	// The back key leads to cancelAndReturn whether or not the event was canceled.
		    	if (!event.isCanceled())
		    		cancelAndReturn();
		    	else
		    		cancelAndReturn();	 	
	            return true;
		    }
		    case (KeyEvent.KEYCODE_HOME): {
		    	event.isCanceled();	 	
	            return true;
		    }
		    default: {
		        return super.dispatchKeyEvent(event);
		    }
		} 
	}

	
}
