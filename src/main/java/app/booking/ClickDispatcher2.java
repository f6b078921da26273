/*
 * Turns a view click into one screen-specific reaction, chosen by an integer action code fixed
 * when the listener is built, so one listener class serves many activities, fragments and widgets.
 * The constructor stores the target object and the code, and onClick switches on the code, casts
 * the target to the type that branch expects and then closes a screen with a result, starts
 * another screen, sends a command or changes a widget. Most close branches set a result code and
 * an Intent before calling finish, so the screen that started them can react in its result
 * handler.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalrolin.g4kassemobil.AddonInfoChoice;
import com.zalrolin.g4kassemobil.ArtikelText;
import com.zalrolin.g4kassemobil.ConfigBTSumUp;
import com.zalrolin.g4kassemobil.FiskalyEReceipt;
import com.zalrolin.g4kassemobil.FragGTP;
import com.zalrolin.g4kassemobil.GUmbuchTsh;
import com.zalrolin.g4kassemobil.InfoAlert;
import com.zalrolin.g4kassemobil.MengeSplitt;
import com.zalrolin.g4kassemobil.OpenOrders;
import com.zalrolin.g4kassemobil.OrderOk;
import com.zalrolin.g4kassemobil.PassWord;
import com.zalrolin.g4kassemobil.PayWithSumUp;
import com.zalrolin.g4kassemobil.R;
import com.zalrolin.g4kassemobil.RabattAsk;
import com.zalrolin.g4kassemobil.RechAbDialog;
import com.zalrolin.g4kassemobil.SendStorno;
import com.zalrolin.g4kassemobil.SendeUmbuch;
import com.zalrolin.g4kassemobil.ShowArtikelJournal;
import com.zalrolin.g4kassemobil.UmbuchTisch;
import com.zalrolin.g4kassemobil.UnterADonat;
import com.zalrolin.g4kassemobil.YesNo;
import com.zalrolin.g4kassemobil.Zubereitung;
import com.fenvevo.base.common.extensions.TextViewExtensionsKt;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpPayment;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;

import app.ui.NotificationModalFragment;
import kotlin.jvm.functions.Function0;

import java.math.BigDecimal;
import java.util.UUID;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; it must match the real type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int action;
    /**
     * Held as Object and cast only inside onClick, so a wrong target/action pairing fails on the
     * click, not on construction.
     */
    public final Object target;
    
    public ClickDispatcher2(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    
    @Override public final void onClick(View v) {
        switch (action) {
            case 0: {
                AddonInfoChoice act = (AddonInfoChoice) target;
                Intent resultIntent = new Intent();
                // Result code 0 is the platform's RESULT_CANCELED value, so the caller sees this
                // close as a cancel; branches 1, 2, 8, 13 and 15 close the same way.
                act.setResult(0, resultIntent);
                act.finish();
                return;
                }
            case 1: {
                ArtikelText act = (ArtikelText) target;
                Intent resultIntent = new Intent();
                act.setResult(0, resultIntent);
                act.finish();
                return;
                }
            case 2: {
                ConfigBTSumUp act = (ConfigBTSumUp) target;
                Intent resultIntent = new Intent();
                act.setResult(0, resultIntent);
                act.finish();
                return;
                }
            case 3: {
                FiskalyEReceipt act = (FiskalyEReceipt) target;
                // Cleanup runs before finish so the screen's work is stopped while the activity is
                // still alive; 123 is the result code its caller checks for this close.
                act.cleanup2(true);
                Intent resultIntent = new Intent();
                act.setResult(123, resultIntent);
                act.finish();
                return;
                }
            case 4: {
                ArticleBookingFragment act = (ArticleBookingFragment) target;
                // In edit mode the button clears the total text and reapplies an empty filter,
                // which lists the articles again; otherwise it only moves the pager to page 1.
                if (act.editMode) {
                    act.totalButton.setText("");
                    act.filterArticles("");
                } else {
                    act.pager.setCurrentItem(1);
                }
                return;
                }
            case 5: {
                FragGTP frag = (FragGTP) target;
                frag.listener.onCommand("RJ");
                return;
                }
            case 6: {
                TableFragment frag = (TableFragment) target;
                frag.dataSource.onCommand("RJ");
                return;
                }
            case 7: {
                InfoAlert act = (InfoAlert) target;
                act.finish();
                return;
                }
            case 8: {
                MengeSplitt act = (MengeSplitt) target;
                Intent resultIntent = new Intent();
                act.setResult(0, resultIntent);
                act.finish();
                return;
                }
            case 9: {
                OpenOrders frag = (OpenOrders) target;
                // Opens the YesNo confirmation screen; BackOk 6 and the selected row index travel
                // in the extras so the caller can tell which question was confirmed when the
                // result returns with request code 0.
                Intent intent = new Intent(frag, YesNo.class);
                intent.putExtra("Info2", "Buchungen-Senden?");
                intent.putExtra("Info1", "Alle Offline-Buchung Senden?");
                intent.putExtra("Info3", "Abbruch");
                intent.putExtra("Info4", "Senden");
                intent.putExtra("Info5", "");
                intent.putExtra("HelpPosLV", frag.selectedIndex);
                intent.putExtra("BackOk", 6);
                frag.startActivityForResult(intent, 0);
                return;
                }
            case 10: {
                OrderOk act = (OrderOk) target;
                act.cancelAndReturn();
                return;
                }
            case 11: {
                PassWord act = (PassWord) target;
                Intent intentZahlung = new Intent();
                intentZahlung.putExtra("BedNr", act.currentBed.id);
                intentZahlung.putExtra("BedAnrede", act.currentBed.salutation);
                intentZahlung.putExtra("BedVName", act.currentBed.firstName);
                intentZahlung.putExtra("BedName", act.currentBed.lastName);
                intentZahlung.putExtra("Abteilung", act.currentBed.department);
                intentZahlung.putExtra("AbtNr", act.currentBed.order);
                intentZahlung.putExtra("Status", act.currentBed.level);
                // Result code -1 is RESULT_OK, returning the chosen waiter's number, name parts,
                // department and level to the caller; the slide-down animation replaces the
                // default exit transition.
                act.setResult(-1, intentZahlung);
                act.finish();
                act.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
                return;
                }
            case 12: {
                PayWithSumUp act = (PayWithSumUp) target;
                // Formats with the default locale, then swaps a decimal comma for a dot and trims
                // the padding, so BigDecimal can parse it: 12.5 in a German locale gives "
                // 12,50", which becomes "12.50". %f adds no grouping separators, so the single
                // replace is enough.
                String amountStr = String.format("%9.2f", act.invoiceSum).replace(",", ".").trim();
                String tipStr = String.format("%9.2f", act.tipSum).replace(",", ".").trim();
                String emailStr = act.emailEditText.getText().toString().trim();
                String phoneStr = act.phoneEditText.getText().toString().trim();
                // local numbers get the German country code
                if (phoneStr.startsWith("0")) phoneStr = "+49" + phoneStr.substring(1);

                SumUpPayment.Builder paymentBuilder = SumUpPayment.builder()
                    .total(new BigDecimal(amountStr))
                    .tip(new BigDecimal(tipStr))
                    .currency(SumUpPayment.Currency.EUR)
                    .title(act.merchantConfig.registerName)
                    .receiptEmail(emailStr)
                    .receiptSMS(phoneStr)
                    .skipFailedScreen()
                    .addAdditionalInfo(act.merchantConfig.registerLabel, act.merchantConfig.registerNumber)
                    .addAdditionalInfo(act.merchantConfig.fromLabel, act.merchantConfig.fromCity)
                    .addAdditionalInfo(act.merchantConfig.toLabel, act.merchantConfig.toCity)
                    .foreignTransactionId(UUID.randomUUID().toString());

                SumUpPayment payment = paymentBuilder.build();
                // Hands the built payment to the SDK with request code 2, so the outcome comes
                // back to this activity as an activity result with that code.
                SumUpAPI.checkout(act, payment, 2);
                return;
                }
            case 13: {
                RabattAsk act = (RabattAsk) target;
                Intent resultIntent = new Intent();
                act.setResult(0, resultIntent);
                act.finish();
                return;
                }
            case 14: {
                RechAbDialog act = (RechAbDialog) target;
                // The running request is stopped before the screen closes with result code 123.
                act.stopRequest();
                Intent resultIntent = new Intent();
                act.setResult(123, resultIntent);
                act.finish();
                return;
                }
            case 15: {
                SendStorno act = (SendStorno) target;
                Intent resultIntent = new Intent();
                act.setResult(0, resultIntent);
                act.stopWorker();
                act.finish();
                return;
                }
            case 16: {
                SendeUmbuch act = (SendeUmbuch) target;
                Intent intent;
                // The printLogo setting chooses which rebooking screen opens; both get the same
                // extras, including display settings under the keys COL, MARGIN and FONT.
                if (act.settings.printLogo) {
                    intent = new Intent(v.getContext(), GUmbuchTsh.class);
                } else {
                    intent = new Intent(v.getContext(), UmbuchTisch.class);
                }
                intent.putExtra("TshNr", act.tshNr);
                intent.putExtra("AbtNr", act.abtNr);
                intent.putExtra("iKellnerNr", act.kellnerNr);
                intent.putExtra("COL", act.settings.decimals);
                intent.putExtra("MARGIN", act.settings.padding);
                intent.putExtra("FONT", act.settings.lineHeight);
                act.startActivityForResult(intent, 0);
                return;
                }
            case 17: {
                ShowArtikelJournal act = (ShowArtikelJournal) target;
                act.finish();
                return;
                }
            case 18: {
                UnterADonat act = (UnterADonat) target;
                Intent resultIntent = new Intent();
                // Closes with the custom result code 402 and an empty Intent.
                act.setResult(402, resultIntent);
                act.finish();
                return;
                }
            case 19: {
                Zubereitung act2 = (Zubereitung) target;
                Intent resultIntent = new Intent();
                String ohne = "", mit = "", mehr="",  weniger="", nur = "", nix="";
                // Only marked rows are collected, each row text followed by "|"; two marked rows
                // "Zwiebeln" and "Käse" whose second text contains "OHNE" give ohne =
                // "Zwiebeln|Käse|".
                for (int i = 0; i < act2.daten.size(); i++) {
                    if (act2.daten.get(i).marked != 0) {
                        // These checks are independent, so a row whose second text contains
                        // several keywords lands in each matching list, and a marked row with
                        // non-empty text but no keyword lands in none.
                        if (act2.daten.get(i).secondText.contains("OHNE")) ohne = ohne + act2.daten.get(i).text + "|";
                        if (act2.daten.get(i).secondText.contains("MIT")) mit = mit + act2.daten.get(i).text + "|";
                        if (act2.daten.get(i).secondText.contains("MEHR")) mehr = mehr + act2.daten.get(i).text + "|";
                        if (act2.daten.get(i).secondText.contains("WENIGER")) weniger = weniger + act2.daten.get(i).text + "|";
                        if (act2.daten.get(i).secondText.contains("NUR")) nur = nur + act2.daten.get(i).text + "|";
                        // Rows with an empty second text are collected in the NIX list instead.
                        if (act2.daten.get(i).secondText.isEmpty()) nix = nix + act2.daten.get(i).text + "|";
                    }

                }
                // The result code is taken from the activity's own BackOk value rather than a
                // fixed number, so callers decide which code they receive.
                act2.setResult(act2.BackOk, resultIntent);
                resultIntent.putExtra("HelpPosLV", act2.HelpPosLV);
                resultIntent.putExtra("OHNE", ohne);
                resultIntent.putExtra("MIT", mit);
                resultIntent.putExtra("MEHR", mehr);
                resultIntent.putExtra("WENIGER", weniger);
                resultIntent.putExtra("NUR", nur);
                resultIntent.putExtra("NIX", nix);
                // Article details are added only in micro-payment mode; otherwise the caller
                // receives just the preparation lists and HelpPosLV.
                if(act2.microPayment) {
                    resultIntent.putExtra("iArtNr", act2.iArtNr);
                    resultIntent.putExtra("iGrpNr", act2.iGNr);
                    resultIntent.putExtra("cArtTxt", act2.cArtTxt);
                    resultIntent.putExtra("cArtTyp", act2.cArtTyp);
                    resultIntent.putExtra("dArtPreis", act2.dArtPreis);
                    resultIntent.putExtra("iGrpNr", act2.iGNr);
                    resultIntent.putExtra("iArtMenge", act2.iArtMenge);
                }
                act2.finish();
                return;
                }
            case 21: {
                // The target here must be a Function0; it is passed together with the clicked
                // view.
                TextViewExtensionsKt.a((Function0) target, v);
                return;
                }
            case 22: {
                // its secondary button: run the action, then close
                NotificationModalFragment modal = (NotificationModalFragment) target;
                // The secondary action runs before dismiss, so it executes while the modal is
                // still attached.
                modal.getSecondaryButtonAction().onAction();
                modal.dismiss();
                return;
                }
            case 23: {
                SumUpNotificationToast toast = (SumUpNotificationToast) target;
                toast.setVisibility(View.GONE);
                return;
                }
            case 24: {
                SumUpRadioButtonItem item = (SumUpRadioButtonItem) target;
                item.setChecked(true);
                return;
                }
            case 25: {
                // ReaderNotFoundFragment's header back button
                ((Fragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
                }
            default: {
                // Any other code, including 20 and values above 25, reaches this branch and
                // requires the target to be a CardReaderPageActivity.
                CardReaderPageActivity.s((CardReaderPageActivity) target, v);
                return;
                }
        }
    }
}
