/*
 * Records the outcome of an SMS send as a text file through FileStore: a successful send writes
 * BROTOK.TXT, and each listed failure code writes its reason to BROTERR.TXT.
 */
package com.zalrolin.g4kassemobil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import storage.FileStore;

public class MyBroad extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The outcome comes from the broadcast's result code, not from the intent; a code not
        // listed here writes nothing.
        switch ( getResultCode()) {
            case Activity.RESULT_OK:
                FileStore.writeFile( "BROTOK.TXT", "SMS sent" );
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                FileStore.writeFile( "BROTERR.TXT", "SMS not delivered - Generic failure" );
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                FileStore.writeFile( "BROTERR.TXT", "SMS not delivered - Radio off" );
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                FileStore.writeFile( "BROTERR.TXT", "SMS not delivered - Null PDU" );
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                FileStore.writeFile( "BROTERR.TXT", "SMS not delivered - No service" );
                break;
            case Activity.RESULT_CANCELED:
                FileStore.writeFile( "BROTERR.TXT", "SMS not delivered" );
                break;
        }
    }
}
