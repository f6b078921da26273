/*
 * Routes view clicks from many screens through one listener class: each instance holds a target
 * object and a kind number, and onClick switches on the kind, casts the target to the matching
 * screen or widget type and runs that screen's action. Most branches end an activity with a result
 * code and, where needed, extras for the caller. The AddonChoice branch packs the whole article
 * and addon selection into the result intent. The FiskalyEReceipt branch sends the receipt link
 * either by SMS, starting a file watcher thread first, or through a mail app. The kind passed to
 * the constructor must match the target's type, since each branch casts without checking.
 */
package app.booking;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrolin.g4kassemobil.AddonChoice;
import com.zalrolin.g4kassemobil.ConfigBTPrn;
import com.zalrolin.g4kassemobil.EReceipt;
import com.zalrolin.g4kassemobil.FiskalyEReceipt;
import com.zalrolin.g4kassemobil.GastListe;
import com.zalrolin.g4kassemobil.GutscheinCheck;
import com.zalrolin.g4kassemobil.MyBroad;
import com.zalrolin.g4kassemobil.OrderOk;
import com.zalrolin.g4kassemobil.PayWithSumUp;
import com.zalrolin.g4kassemobil.SendeUmbuch;
import com.zalrolin.g4kassemobil.ShowProtokolle;
import com.zalrolin.g4kassemobil.SumUpLogKontroll;
import com.zalrolin.g4kassemobil.YesNo;
import com.zalrolin.g4kassemobil.Zubereitung;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;
import com.google.android.material.textfield.TextInputLayout;

import text.PathBuilder;
import util.FileStore;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Kinds 0 to 13, 15 and 16 each have their own branch; 14, negative values and anything above 16
 * fall to the default branch, which expects a Fragment.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must fit the cast in the branch
     * selected by kind, otherwise onClick throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddonChoice addonChoice = (AddonChoice) this.target;
                int noFlag = AddonChoice.NO_FLAG;
                Objects.requireNonNull(addonChoice);
                Intent intent = new Intent();
                // In edit mode the caller gets result code 444 plus the edited position under
                // HelpPosLV; a new selection returns 400 without a position.
                if (addonChoice.editMode) {
                    addonChoice.setResult(444, intent);
                    intent.putExtra("HelpPosLV", addonChoice.editPosition);
                } else {
                    addonChoice.setResult(400, intent);
                }

                // The cooking level is read from the row's current text at click time, so the
                // caller receives whatever the row shows now.
                addonChoice.selectedGarstufe = addonChoice.garstufeRow.text;
                intent.putExtra("iArtNr", addonChoice.artNr);
                intent.putExtra("GangInfo", addonChoice.selectedGang);
                intent.putExtra("cArtTxt", addonChoice.artText);
                intent.putExtra("cArtTyp", addonChoice.artType);
                intent.putExtra("dArtPreis", addonChoice.artPrice);
                intent.putExtra("iGrpNr", addonChoice.groupNr);
                intent.putExtra("iArtMenge", addonChoice.artQuantity);
                // iAnzAddon comes from addonCount, not from the number of addon blocks written
                // below.
                intent.putExtra("iAnzAddon", addonChoice.addonCount);
                intent.putExtra("iPosShow", addonChoice.editPos);
                intent.putExtra("Garstufe", addonChoice.selectedGarstufe);

                // only selected addons are passed back, each with a two-digit index suffix
                for(int i = 0; i < addonChoice.orderLines.size(); ++i) {
                    String suffix = String.format("%02d", i);
                    Article article = addonChoice.orderLines.get(i);
                    if (article.kss1Flag) {
                        intent.putExtra("iArtNr" + suffix, article.articleNumber);
                        intent.putExtra("cArtTxt" + suffix, article.text);
                        intent.putExtra("cArtTyp" + suffix, article.type);
                        intent.putExtra("dArtPreis" + suffix, article.price);
                        // The group key carries article.state, the group text is always empty, and
                        // each addon repeats the main article's quantity.
                        intent.putExtra("iArtGrp" + suffix, article.state);
                        intent.putExtra("cGrpTxt" + suffix, "");
                        intent.putExtra("iArtMenge" + suffix, addonChoice.artQuantity);
                    }
                }

                // The info count is written even when it is zero, so the caller can always read
                // iAnzInfo; the texts follow as InfoText00, InfoText01 and so on.
                intent.putExtra("iAnzInfo", addonChoice.infoLines.size());
                if (addonChoice.infoLines.size() > 0) {
                    for(int i = 0; i < addonChoice.infoLines.size(); ++i) {
                        String suffix = String.format("%02d", i);
                        intent.putExtra("InfoText" + suffix, (String)addonChoice.infoLines.get(i));
                    }
                }

                // Finishing hands the result intent, with all extras put above, back to the
                // caller.
                addonChoice.finish();
                break;
            case 1:
                Activity activity = (ConfigBTPrn)this.target;
                int defaultPos = ConfigBTPrn.DEFAULT_POS;
                Objects.requireNonNull(activity);
                // Result code 0 is Activity.RESULT_CANCELED, and the empty intent carries no data
                // back.
                activity.setResult(0, new Intent());
                activity.finish();
                break;
            case 2: {
                EReceipt eReceipt = (EReceipt)this.target;
                String phone = eReceipt.phoneField.getText().toString().trim();
                String mail = eReceipt.mailField.getText().toString().trim();
                // A non-empty phone number takes precedence. Only when it is blank does the mail
                // path run, and that path then receives the mail text as entered, even if it is
                // also empty.
                if (!phone.isEmpty()) {
                    eReceipt.pathText.setText("Sende SMS...");
                    eReceipt.sendSms();
                } else {
                    eReceipt.sendEmail(mail);
                }
                break;
            }
            case 3:
                FiskalyEReceipt fiskalyReceipt = (FiskalyEReceipt)this.target;
                fiskalyReceipt.textViewQRCodeLink.setText("Sende..............");
                String phone = fiskalyReceipt.editTextPhone.getText().toString().trim();
                String mail = fiskalyReceipt.editTextEMail.getText().toString().trim();
                // Both fields are trimmed, so input made only of spaces counts as empty. A filled
                // phone field wins over the mail field, and with both empty only the status text
                // changes.
                if (!phone.isEmpty()) {
                    fiskalyReceipt.textViewQRCodeLink.setText("Sende SMS...");
                    String phoneNumber = fiskalyReceipt.editTextPhone.getText().toString().trim();
                    // Numbers that PhoneNumberUtils does not accept as global phone numbers stop
                    // here with an error text, and nothing is sent.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                        // clear the result files of a previous send
                        if (FileStore.exists("BROTOK.TXT")) {
                            FileStore.delete("BROTOK.TXT");
                        }

                        if (FileStore.exists("BROTERR.TXT")) {
                            FileStore.delete("BROTERR.TXT");
                        }

                        ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                        ArrayList<PendingIntent> deliveredIntents = new ArrayList<>();
                        Intent smsIntent = new Intent(fiskalyReceipt, MyBroad.class);
                        SmsManager smsManager = SmsManager.getDefault();
                        // The QR content is appended to the stored footer field itself, so each
                        // further SMS send from this screen appends it once more.
                        fiskalyReceipt.rechFuss = fiskalyReceipt.rechFuss + System.lineSeparator() + fiskalyReceipt.qrCodeContent;
                        // divideMessage splits the text into SMS-sized parts, which are then sent
                        // together as one multipart SMS.
                        ArrayList<String> parts = smsManager.divideMessage(fiskalyReceipt.rechFuss);

                        // sendMultipartTextMessage expects one sent and one delivery PendingIntent
                        // per part, so both lists are filled to the size of parts. Every entry
                        // targets the same broadcast to MyBroad.
                        for(int i = 0; i < parts.size(); ++i) {
                            PendingIntent sentIntent = PendingIntent.getBroadcast(fiskalyReceipt.getApplicationContext(), 0, smsIntent, PendingIntent.FLAG_IMMUTABLE);
                            PendingIntent deliveredIntent = PendingIntent.getBroadcast(fiskalyReceipt.getApplicationContext(), 0, smsIntent, PendingIntent.FLAG_IMMUTABLE);
                            sentIntents.add(sentIntent);
                            deliveredIntents.add(deliveredIntent);
                        }

                        // The main-looper Handler and the watcher are stored on the receipt
                        // activity before the thread starts. The thread is started before the SMS
                        // is handed to the SmsManager.
                        fiskalyReceipt.uiHandler = new Handler(Looper.getMainLooper());
                        fiskalyReceipt.myReader = fiskalyReceipt.new FileWatcher();
                        Thread watcherThread = new Thread(fiskalyReceipt.myReader);

                        // A failure to start the thread only shows its message, and the SMS is
                        // still sent afterwards.
                        try {
                            watcherThread.start();
                        } catch (Exception e) {
                            fiskalyReceipt.textViewQRCodeLink.setText(e.getMessage());
                        }

                        smsManager.sendMultipartTextMessage(phoneNumber, null, parts, sentIntents, deliveredIntents);
                    } else {
                        fiskalyReceipt.textViewQRCodeLink.setText("FEHLER - SMS Versand");
                    }
                } else if (!mail.isEmpty()) {
                    fiskalyReceipt.textViewQRCodeLink.setText("Sende Mail...");
                    // The mail body replaces the footer text completely. It starts from a
                    // greeting, then adds the QR link content, a thank-you line, and the order's
                    // address and brand lines.
                    fiskalyReceipt.rechFuss = "Sehr geehrter Gast" + System.lineSeparator();
                    fiskalyReceipt.rechFuss = fiskalyReceipt.rechFuss + "Ihre Rechnung steht unter folgendem Link zum Abruf bereit: " + System.lineSeparator();
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder().append(fiskalyReceipt.rechFuss), fiskalyReceipt.qrCodeContent);
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    fiskalyReceipt.rechFuss = PathBuilder.appendText(new StringBuilder(), fiskalyReceipt.rechFuss, "Vielen Dank f\u00fcr Ihren Besuch");
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    fiskalyReceipt.rechFuss = fiskalyReceipt.rechFuss + fiskalyReceipt.g4kOrder.zipCode + " " + fiskalyReceipt.g4kOrder.city;
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    fiskalyReceipt.rechFuss = fiskalyReceipt.rechFuss + fiskalyReceipt.g4kOrder.street + " " + fiskalyReceipt.g4kOrder.companyName;
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    fiskalyReceipt.rechFuss = fiskalyReceipt.rechFuss + fiskalyReceipt.g4kOrder.brandName;
                    fiskalyReceipt.rechFuss = PathBuilder.appendLine(new StringBuilder(), fiskalyReceipt.rechFuss);
                    Intent sendToIntent = new Intent("android.intent.action.SENDTO");
                    sendToIntent.setData(Uri.parse("mailto:"));
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{mail});
                    sendIntent.putExtra("android.intent.extra.TEXT", fiskalyReceipt.rechFuss);
                    // The subject is "Rechnung " followed by the invoice number from rechNr.
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "Rechnung " + fiskalyReceipt.rechNr);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // restrict the chooser to mail apps
                    sendIntent.setSelector(sendToIntent);
                    // A negative request code means no result is delivered to onActivityResult, so
                    // the activity is not told whether the mail went out.
                    fiskalyReceipt.startActivityForResult(sendIntent, -1);
                }
                break;
            case 4:
                ArticleBookingFragment articleBookingFragment = (ArticleBookingFragment)this.target;
                int noValue = ArticleBookingFragment.NONE;
                // Delegates entirely to the fragment's navigateUp; no result intent is set here.
                articleBookingFragment.navigateUp();
                break;
            case 5:
                GastListe guestList = (GastListe)this.target;
                int defaultResult = GastListe.DEFAULT_RESULT;
                Objects.requireNonNull(guestList);
                Intent intent2 = new Intent();
                // Result code 16, with the list position from helpPosition under HelpPosLV.
                intent2.putExtra("HelpPosLV", guestList.helpPosition);
                guestList.setResult(16, intent2);
                guestList.finish();
                break;
            case 6:
                Activity gutscheinCheck = (GutscheinCheck)this.target;
                int defaultResult2 = GutscheinCheck.DEFAULT_RESULT;
                Objects.requireNonNull(gutscheinCheck);
                // Closes GutscheinCheck with result code 479 and no extras.
                gutscheinCheck.setResult(479, new Intent());
                gutscheinCheck.finish();
                break;
            case 7:
                OrderOk orderOk = (OrderOk)this.target;
                int noResult = OrderOk.NO_RESULT;
                // Stays on the screen; the click only raises the quantity through
                // incrementQuantity.
                orderOk.incrementQuantity();
                break;
            case 8:
                Activity payWithSumUp = (PayWithSumUp)this.target;
                int defaultFlag = PayWithSumUp.DEFAULT_FLAG;
                // Finishes without setting a result here.
                payWithSumUp.finish();
                break;
            case 9:
                Activity sendeUmbuch = (SendeUmbuch)this.target;
                int resultBase = SendeUmbuch.RESULT_BASE;
                Objects.requireNonNull(sendeUmbuch);
                // Result code 0, that is RESULT_CANCELED, with an empty intent.
                sendeUmbuch.setResult(0, new Intent());
                sendeUmbuch.finish();
                break;
            case 10:
                Activity showProtokolle = (ShowProtokolle)this.target;
                int noValue2 = ShowProtokolle.NO_VALUE;
                // Closes without setting a result here.
                showProtokolle.finish();
                break;
            case 11:
                Activity sumUpLogKontroll = (SumUpLogKontroll)this.target;
                int defaultCode = SumUpLogKontroll.defaultCode;
                Objects.requireNonNull(sumUpLogKontroll);
                // Result code 888 with an empty intent.
                sumUpLogKontroll.setResult(888, new Intent());
                sumUpLogKontroll.finish();
                break;
            case 12:
                YesNo yesNo = (YesNo)this.target;
                int defaultCode2 = YesNo.defaultCode;
                Objects.requireNonNull(yesNo);
                Intent intent3 = new Intent();
                // The result code is taken from this YesNo instance's backOkCode, with the stored
                // position under HelpPosLV.
                yesNo.setResult(yesNo.backOkCode, intent3);
                intent3.putExtra("HelpPosLV", yesNo.helpPosition);
                yesNo.finish();
                break;
            case 13:
                Activity zubereitung = (Zubereitung)this.target;
                int defaultValue = Zubereitung.DEFAULT_VALUE;
                // Closes without setting a result here.
                zubereitung.finish();
                break;
            case 15:
                // Material's password toggle (its delegate is package-private): reached through the layout
                TextInputLayout s = (TextInputLayout)this.target;
                TextView tv = s.getEditText();
                if (tv != null) {
                    // toggle password masking while keeping the cursor position
                    int sel = tv.getSelectionEnd();
                    TextView tv2 = s.getEditText();
                    boolean isPw = tv2 != null && tv2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (isPw) {
                        s.getEditText().setTransformationMethod(null);
                    } else {
                        s.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (sel >= 0) {
                        s.getEditText().setSelection(sel);
                    }

                    // Refreshes the end icon so that its drawable state follows the new masking.
                    s.refreshEndIconDrawableState();
                }
                break;
            case 16:
                SumUpRadioButtonItem sumUpRadioButtonItem = (SumUpRadioButtonItem)this.target;
                int defaultFlags = SumUpRadioButtonItem.DEFAULT_FLAGS;
                FileStore.checkNotNull(sumUpRadioButtonItem, "this$0");
                // Always checks the item and never unchecks it, so clicking an already checked
                // item leaves it checked.
                sumUpRadioButtonItem.setChecked(true);
                break;
            default:
                // its connect button: RESULT_OK with the troubleshooted reader, then close
                Fragment readerNotFound = (Fragment)this.target;
                // requireActivity and requireArguments throw IllegalStateException when the
                // fragment is detached or has no arguments. The result is set before finish so
                // that the caller receives the reader.
                readerNotFound.requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_TROUBLESHOOTED_READER",
                        readerNotFound.requireArguments().getSerializable("TROUBLESHOOTED_READER_ARG")));
                readerNotFound.requireActivity().finish();
        }

    }
}
