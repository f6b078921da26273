/*
 * Routes each click to one of many screen-specific actions: the constructor fixes a target object
 * and a case number, and onClick casts the target to the type that case expects and acts on it.
 * Because the cast depends on caseId, a listener built with a mismatched target and case fails
 * with ClassCastException on its first click. Most cases close an activity, sometimes after
 * setting a result, open another activity, or forward a command string. Case 8 builds a framed
 * voucher request and hands it to one of two background tasks that report back to the same
 * activity.
 */
package app.booking;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.zalrolin.g4kassemobil.AddonChoice;
import com.zalrolin.g4kassemobil.ConfigBTSumUp;
import com.zalrolin.g4kassemobil.EReceipt;
import com.zalrolin.g4kassemobil.FragGTP;
import com.zalrolin.g4kassemobil.GUmbuchTsh;
import com.zalrolin.g4kassemobil.GutscheinCheck;
import com.zalrolin.g4kassemobil.OpenOrders;
import com.zalrolin.g4kassemobil.OrderOk;
import com.zalrolin.g4kassemobil.PayWithSumUp;
import com.zalrolin.g4kassemobil.Preis;
import com.zalrolin.g4kassemobil.R;
import com.zalrolin.g4kassemobil.RJChoice;
import com.zalrolin.g4kassemobil.RechAbDialog;
import com.zalrolin.g4kassemobil.ShowRchJournal;
import com.zalrolin.g4kassemobil.StammDaten;
import com.zalrolin.g4kassemobil.SumUpLogKontroll;
import com.zalrolin.g4kassemobil.UnterADonat;
import com.zalrolin.g4kassemobil.YesNo;
import com.fenvevo.designlib.circuitui.components.SumUpContextualNavigation;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import util.FileStore;

/**
 * Click listener shared by several screens; {@link #caseId} selects which
 * handler runs on {@link #target}.
 */
public final class DispatchClickListener implements android.view.View.OnClickListener {

    /**
     * Set once in the constructor; values 0 to 19 and 21 to 23 have their own branch, and every
     * other value, including 20, goes to the default branch.
     */
    public final int caseId;
    /**
     * Object the chosen case acts on; its runtime type must match the cast in that case, and for
     * case 21 it is the callback itself.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong pairing only shows up when a click arrives.
     */
    public DispatchClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public void onClick(View clicked) {
        switch (caseId) {
            case 0: {
                /** Reset the selection while the list is shown, otherwise close the activity. */
                AddonChoice host = (AddonChoice) target;
                if (host.listVisible) {
                    // Passes -1 as the position and 0 as the index; the activity stays open in
                    // this branch.
                    host.applyArticle(-1, 0);
                } else {
                    host.finish();
                }
                return;
            }
            case 1: {
                /** Run the ConfigBTSumUp task on a background thread. */
                ConfigBTSumUp host = (ConfigBTSumUp) target;
                // Each click creates its own thread and ConfigLoadTask, so the work runs off the
                // UI thread and repeated clicks start separate runs.
                new Thread(new ConfigLoadTask(host)).start();
                return;
            }
            case 2: {
                EReceipt host = (EReceipt) target;
                host.finish();
                return;
            }
            case 3: {
                ArticleBookingFragment host = (ArticleBookingFragment) target;
                // Only hides the keyboard; no booking data changes.
                host.closeKeyboard();
                return;
            }
            case 4: {
                OrderListFragment host = (OrderListFragment) target;
                host.submitOrder();
                return;
            }
            case 5: {
                FragGTP host = (FragGTP) target;
                // Cases 5 and 6 send the same command string, one through the fragment's listener
                // and one through its dataSource.
                host.listener.onCommand("DVK");
                return;
            }
            case 6: {
                TableFragment host = (TableFragment) target;
                host.dataSource.onCommand("DVK");
                return;
            }
            case 7: {
                GUmbuchTsh host = (GUmbuchTsh) target;
                // The result code and an empty Intent are set before finish so the calling
                // activity receives them in onActivityResult; cases 14 and 17 follow the same
                // order with their own codes.
                host.setResult(888, new Intent());
                host.finish();
                return;
            }
            case 8: {
                /** Send the entered voucher number for checking. */
                GutscheinCheck host = (GutscheinCheck) target;
                ActionBar supportActionBar = host.getSupportActionBar();
                if (supportActionBar != null) {
                    // Title and subtitle change only when an action bar exists; the rest of the
                    // send runs either way.
                    supportActionBar.setTitle("SENDE->KASSEN!");
                    supportActionBar.setSubtitle("Bitte Warten...");
                }
                // Both buttons are deactivated before the input is checked, so they stay
                // deactivated even when the field is blank and nothing is sent.
                host.seekBtn.setActivated(false);
                host.exitBtn.setActivated(false);
                // Cleared first so a blank entry leaves cGutNr empty instead of holding the
                // previous number.
                host.cGutNr = "";
                // The frame is a six-digit length, a colon, then the text. For input "123", cGutNr
                // is "123#" and the text "GUTSCHEIN:123#" has 14 chars, so size is 15 and the
                // frame is "000015:GUTSCHEIN:123#".
                if (!host.editGutNr.getText().toString().trim().equals("")) {
                    host.cGutNr = host.editGutNr.getText().toString().trim() + "#";
                    String str = "GUTSCHEIN:" + host.cGutNr.trim();
                    int size = str.length() + 1;
                    StringBuilder builder = new StringBuilder();
                    builder.append(String.format("%06d", size));
                    builder.append(":");
                    builder.append(str);
                    str = builder.toString();
                    final String text = FileStore.prepareMessage(str);
                    // The end marker #E# is added only when prepareMessage returns a non-empty
                    // text that does not already end with it, so an empty result stays empty and
                    // the marker is never doubled.
                    String formatted = text.equals("") || text.endsWith("#E#") ? text : text + "#E#";
                    final AppConfig config = host.settings;
                    final GutscheinCheck h = host;

                    // hasFooterText decides whether the frame goes out by Bluetooth or by socket.
                    // Both tasks report to the same activity.
                    if (host.settings.hasFooterText) {
                        BluetoothPrintTask task = new BluetoothPrintTask(formatted, config, false, "", false, true, true, false, h);
                        // The callback is assigned before execute so the task can report its
                        // result to the activity.
                        task.resultCallback = host.activity;
                        try {
                            task.execute(new Void[0]);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } else {
                        // Takes the same flags as the Bluetooth task but not the activity itself,
                        // and reports through callback rather than resultCallback.
                        SocketSendTask task = new SocketSendTask(formatted, config, false, "", false, true, true, false);
                        task.callback = host.activity;
                        try {
                            task.execute(new Void[0]);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
                return;
            }
            case 9: {
                OpenOrders host = (OpenOrders) target;
                PrintJobRunner task = host.pendingTask;
                if (task != null) {
                    // A task still held here is cancelled before the activity closes, and the
                    // field is cleared afterwards.
                    task.cancelTask();
                }
                host.pendingTask = null;
                host.setResult(177, new Intent());
                host.finish();
                return;
            }
            case 10: {
                OrderOk host = (OrderOk) target;
                host.decrementQuantity();
                return;
            }
            case 11: {
                PayWithSumUp host = (PayWithSumUp) target;
                Intent intent = new Intent(host, SumUpLogKontroll.class);
                // The log screen is opened for a result with request code 0, which comes back to
                // this activity's onActivityResult.
                intent.putExtra("BackOk", 111);
                host.startActivityForResult(intent, 0);
                return;
            }
            case 12: {
                RJChoice host = (RJChoice) target;
                host.finish();
                return;
            }
            case 13: {
                /** Ask for a tip amount. */
                RechAbDialog host = (RechAbDialog) target;
                Intent intent = new Intent(host.getBaseContext(), Preis.class);
                // The label, current tip and invoice sum go to the price screen with TIP set to
                // true; its answer returns with request code 0.
                intent.putExtra("ArtTxt", "F\u00dcR UNSEREN SERVICE");
                intent.putExtra("Preis", host.tipAmount);
                intent.putExtra("Summe", host.invoiceSum);
                intent.putExtra("TIP", true);
                host.startActivityForResult(intent, 0);
                return;
            }
            case 14: {
                ShowRchJournal host = (ShowRchJournal) target;
                host.setResult(888, new Intent());
                host.finish();
                return;
            }
            case 15: {
                StammDaten host = (StammDaten) target;
                // A new list replaces any earlier one, so a repeated click starts over; the
                // progress maximum becomes 2 and fileIndex 0 before sendNextFile begins the
                // sequence.
                host.fileNames = new ArrayList<>();
                host.fileNames.add("ZART");
                host.fileNames.add("BED");
                host.progressBar.setMax(host.fileNames.size());
                host.statusText2.setText(R.string.BitteWarten);
                host.fileIndex = 0;
                host.sendNextFile();
                return;
            }
            case 16: {
                /** Ask for a tip amount. */
                UnterADonat host = (UnterADonat) target;
                Intent intent = new Intent(host.getBaseContext(), Preis.class);
                intent.putExtra("ArtTxt", "F\u00dcR UNSEREN SERVICE");
                // Unlike case 13, no invoice sum is passed to the price screen.
                intent.putExtra("Preis", host.tipAmount);
                intent.putExtra("TIP", true);
                host.startActivityForResult(intent, 0);
                return;
            }
            case 17: {
                YesNo host = (YesNo) target;
                host.setResult(0, new Intent());
                host.finish();
                return;
            }
            case 18: {
                // Material's clear-text icon (its delegate is package-private): reached through the layout
                TextInputLayout host = (TextInputLayout) target;
                // getEditText may return null; the icon state is refreshed only when an input
                // exists, after its text, if present, is cleared.
                EditText input = host.getEditText();
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    host.refreshEndIconDrawableState();
                }
                return;
            }
            case 19:
                SumUpContextualNavigation.a((SumUpContextualNavigation) target, clicked);
                return;
            case 21: {
                // The target itself is the callback; its return value is ignored.
                Function0 listener = (Function0) target;
                listener.invoke();
                return;
            }
            case 22: {
                SumUpRadioButtonItem host = (SumUpRadioButtonItem) target;
                // A click here only checks the item and never unchecks it.
                host.setChecked(true);
                return;
            }
            case 23:
                CardReaderPageActivity.r((CardReaderPageActivity) target, clicked);
                return;
            // Reached for caseId 20 and any value outside 0 to 23; the target must be a
            // TxSuccessFragment or the cast fails.
            default:
                TxSuccessFragment.f((TxSuccessFragment) target, clicked);
                return;
        }
    }
}
