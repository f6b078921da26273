/*
 * Runs the booking screen for one bill as a two-page ViewPager2: page 0 is the article keypad
 * fragment and page 1 is the order list fragment. onCreate reads the bill, table, department,
 * waiter, barcode and mode flags from the launching intent and copies them into both fragments. It
 * links the fragments to each other, to the pager and to this activity, then loads the bill's
 * articles into the shared items list. The three action-bar buttons act differently per page, and
 * onActivityResult maps result codes to either a list update or setting a result and finishing.
 * When READKSS1 is set, onPostCreate sends a file request whose reply comes back through
 * onItemChanged.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import listener.LocationAvailableCallback;
import runnable.ResultPoster;
import codec.FileStore;

import app.booking.Article;
import app.booking.PosArticle;
import app.booking.AppConfig;
import app.booking.ArticleBookingFragment;
import app.booking.BluetoothPrintTask;
import app.booking.ItemCallback;
import app.booking.OrderJsonBuilder;
import app.booking.OrderListFragment;
import app.booking.SocketSendTask;
import app.booking.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemCallback so that the fragments and the send tasks can report back to it: "EXIT"
 * messages arrive in onItemSelected, and server replies arrive in onItemChanged.
 */
public class Buchung2Frag extends AppCompatActivity implements ItemCallback {

    public static final int NONE = 0;

    // ----- Pager + Fragments -----
    public ViewPager2             pager;
    /**
     * Created once with the activity and handed out by BuchungPagerAdapter for position 0.
     * onCreate sets its fields before the adapter attaches it.
     */
    public final ArticleBookingFragment keypadPage = new ArticleBookingFragment();
    /**
     * The same instance is always returned for position 1. Its items, adapter and listView are
     * read and changed directly from this activity.
     */
    public final OrderListFragment    orderPage  = new OrderListFragment();

    /**
     * Filled from the "RchNr" extra. It names the KSS1 and TMPTSH files and appears in the action
     * bar.
     */
    public String      invoiceNr;
    public int         tableNr;
    public int         departmentNr;
    /**
     * Only used here to call loadKss1Articles, which returns the article list for the bill.
     */
    public Article     itemTemplate = new Article();
    /**
     * The list shared with orderPage through setItems. onCreate replaces it with the loaded list,
     * so orderPage has to be pointed at the new instance again afterwards.
     */
    public ArrayList<Article> items = new ArrayList<>();

    /**
     * Placeholders only: onCreate overwrites both from the display metrics, and screenHeight is
     * then reduced by the action bar height.
     */
    public int screenWidth = 480;
    public int screenHeight = 800;

    // ----- Programm-Allgemeines -----
    public AppConfig settings = null;
    /**
     * Set to this in onCreate and passed as the callback to the fragments and send tasks.
     */
    public Buchung2Frag host;
    /**
     * Filled from the "DVK" extra. It picks the action bar title and decides whether result 12
     * clears the list or closes the screen.
     */
    public boolean directSale   = false;
    /**
     * The initial 77 is replaced by the "KellnerNr" extra, which defaults to 0.
     */
    public int waiterNr = 77;
    public String waiterName = "";
    public int priceLevel = 0;
    public int spkLevel = 0;
    /**
     * Filled from the "cBC" extra. Whether it is empty picks the article-loading path in onCreate,
     * and onItemChanged compares replies against it.
     */
    public String barcode = "";
    public boolean localMode = false;
    public boolean readKss1 = false;
    /**
     * Created in onPostCreate only when readKss1 is set, after KssReadTask has run. onItemChanged
     * uses it to post ResultPoster onto the main looper.
     */
    public Handler handler;
    public Menu menu;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateActionIcons checks all three before
     * changing icons.
     */
    public MenuItem actionItem1, actionItem2, actionItem3;

    /**
     * Reacts only to messages containing "EXIT": it returns result 888 with an empty intent to the
     * caller and closes with a slide-down animation. Any other message is ignored.
     */
    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void onItemSelected(Object obj) {

        // String.valueOf turns a null argument into "null", so a null message falls through
        // without an exception.
        String msg = String.valueOf(obj);

        if (msg.contains("EXIT")) {
            setResult(888, new Intent());
            this.finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        }
    }
    /**
     * Removal events need no handling in this activity.
     */
    @Override
    public void onItemRemoved(Object obj) {
    }

    /**
     * Receives the reply of the send task started by KssReadTask. An "ERROR" text only vibrates
     * and shows the error in the action bar. Anything else is decoded and, if it is article JSON,
     * passed on to ResultPoster.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onItemChanged(Object obj) {

        String msg = String.valueOf(obj);

        if (msg.contains("ERROR")) {
            Intent intent2 = new Intent(this, InfoAlert.class);
            intent2.putExtra("Info01", "Buchung2Frag - onTshReadFinished ");
            intent2.putExtra("Info02", msg);
            // The error path stops after the vibration and the action bar update, so the list
            // stays unchanged.
            UiUtils.vibrate2(this);
            UiUtils.applyActionBar(this, "FEHLER - KASSENVERBINDUNG", msg, true);
            return;
        }

        // FileStore.unwrap decodes the raw reply. A decoded reply counts only if it is non-empty
        // and carries the "#E#" end marker that KssReadTask also appends to its request.
        String kss1Result = FileStore.unwrap(msg);

        if (!kss1Result.isEmpty() && kss1Result.contains("#E#")) {
            String compResult = kss1Result.trim();
            // The marker is stripped from the barcode so that the comparison below sees the plain
            // text.
            barcode = barcode.replace("#E#", "").trim();

            // parseArticleJson tells whether the trimmed reply is article JSON; non-JSON replies
            // are dropped silently.
            boolean isJson = Article.parseArticleJson(compResult);
            if (isJson) {
                // A ResultPoster is posted only when the reply parses as article JSON and
                // differs from the barcode (cBC). An identical reply posts nothing.
                if (!compResult.equals(barcode)) {
                    // ResultPoster is created with mode 2 and runs later on the main thread
                    // through handler.
                    handler.post(new ResultPoster(this, compResult, 2));
                }
            }
        }
    }

    /**
     * Builds a request for the file KSS1_<invoiceNr>.TXT and sends it either with
     * BluetoothPrintTask or with SocketSendTask. Both tasks get host as callback, so the reply
     * ends up in this activity.
     */
    public final class KssReadTask implements Runnable {
        @Override
        public void run() {

            Context ctx = Buchung2Frag.this.getBaseContext();

            // The temporary file name handed to the task alongside the request.
            String sTmpFileName = "TMPTSH_" + invoiceNr + ".TXT";
            String sKss1FileName = "FILE:KSS1_" + invoiceNr + ".TXT";

            // Prefixes the command with its length plus one as six digits and a colon. For
            // example, invoiceNr "1234" gives "FILE:KSS1_1234.TXT" of 18 characters, so the
            // command is "000019:FILE:KSS1_1234.TXT".
            String sCmd2Send = String.format("%06d", sKss1FileName.length() + 1) + ":" + sKss1FileName;

            AppConfig cfg = Buchung2Frag.this.settings;
            Buchung2Frag host = Buchung2Frag.this.host;

            // FileStore.wrap encodes the command. "#E#" is appended once as end marker, and not at
            // all when the encoded text is empty.
            String result = FileStore.wrap(sCmd2Send);
            if (!result.isEmpty() && !result.endsWith("#E#"))
                result = result + "#E#";

            // hasFooterText picks the transport: true sends through BluetoothPrintTask with a
            // Context, false through SocketSendTask.
            if (cfg.hasFooterText) {
                BluetoothPrintTask task = new BluetoothPrintTask(result, cfg, true, sTmpFileName, false, false, true, false, ctx);
                task.resultCallback = host;
                try {
                    task.execute();
                } catch (Exception e) {
                    // An exception from execute is caught and dropped. No reply then arrives, and
                    // onItemChanged is not called for this request.
                    e.getMessage();
                }
            } else {
                SocketSendTask task = new SocketSendTask(result, cfg, true, sTmpFileName, false, false, true, false);
                task.callback = host;
                try {
                    task.execute();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Consumes the volume and menu/home keys itself by returning true; every other key goes to the
     * default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // je nachdem, ob der Settings->OpenDrawer bejaht ist wird der Ablauf verändert
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // Volume-down acts on the press and volume-up on the release. Both return true even
            // when openDrawer is off, so neither key reaches the system volume control.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    if (settings.openDrawer) {
                        // Resets the action bar to the invoice number and clears the keypad's
                        // lastPrefix.
                        UiUtils.applyActionBar(Buchung2Frag.this, "", invoiceNr, false);
                        keypadPage.lastPrefix = "";
                    }
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    if (settings.openDrawer) {
                        // Anchored at the keypad's totalButton. It lists six course names whose
                        // item ids 0 to 5 equal their list positions, and
                        // LocationAvailableCallback handles the choice.
                        PopupMenu dropDown = new PopupMenu(this, keypadPage.totalButton);
                        dropDown.setGravity(Gravity.BOTTOM);
                        ArrayList<String> subStrings = new ArrayList<String>();
                        subStrings.add("VORSPEISE");
                        subStrings.add("ZWISCHENGANG");
                        subStrings.add("HAUPTGANG");
                        subStrings.add("2.HAUPTGANG");
                        subStrings.add("DESSERT");
                        subStrings.add("KEIN-GANG");

                        int i = 0;
                        MenuBuilder _menu = (MenuBuilder) dropDown.getMenu();

                        // The menu is cleared first. Each item uses order 0 and is appended after
                        // the ones before it, so getItem(i) returns the item just added.
                        _menu.clear();
                        if (subStrings.size() > 0) {
                            for (i = 0; i < subStrings.size(); i++) {
                                _menu.add(0, i, 0, subStrings.get(i));
                                MenuItem item = _menu.getItem(i);
                                SpannableString spanString = new SpannableString(subStrings.get(i));
                                int itemLength = spanString.length();
                                // Shows each title at 1.5 times the normal size in blue.
                                spanString.setSpan(new RelativeSizeSpan(1.5f), 0, itemLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, subStrings.get(i).length(), 0);
                                item.setTitle(spanString);
                            }
                        }
                        dropDown.setOnMenuItemClickListener(new LocationAvailableCallback(this));
                        dropDown.show();

                    }
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                // Both branches call onBackPressed, so the cancel flag does not change the outcome
                // for the menu key or the home key.
                if (!event.isCanceled()) {
                    onBackPressed();
                } else {
                    onBackPressed();
                }
                return true;

            case KeyEvent.KEYCODE_HOME:
                if (!event.isCanceled()) {
                    onBackPressed();
                } else {
                    onBackPressed();
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Page 0 gets search and dialer icons, and page 1 gets edit and sort icons. actionItem3 keeps
     * the icon set in onCreateOptionsMenu.
     */
    public void updateActionIcons() {
        if (pager.getCurrentItem() == 0) {
                if ( actionItem1 != null && actionItem2 != null && actionItem3 != null) {
                    actionItem1.setIcon(android.R.drawable.ic_menu_search);
                    actionItem2.setIcon(android.R.drawable.ic_dialog_dialer);
                }
        }
        if (pager.getCurrentItem() == 1) {
            if ( actionItem1 != null && actionItem2 != null && actionItem3 != null) {
                actionItem1.setIcon(android.R.drawable.ic_menu_edit);
                actionItem2.setIcon(android.R.drawable.ic_menu_sort_by_size);
            }
        }
    }

    /**
     * Returns the two existing fragment instances instead of creating new ones, so the fields set
     * in onCreate stay on the pages that are shown.
     */
    public final class BuchungPagerAdapter extends FragmentStateAdapter {
        public BuchungPagerAdapter(FragmentActivity activity) { super(activity); }
        @NonNull @Override public Fragment createFragment(int pos) {
            return pos == 0 ? keypadPage : orderPage;
        }
        @Override public int getItemCount() { return 2; }
    }

    /**
     * Dispatches on resultCode alone, without looking at requestCode. The branches for 77, 13, 11
     * and for 12 without split and without direct sale close the activity. The branches for 177,
     * 112 and the remaining 12 cases only change the order list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == 177) { //...aus dem "Splitten"...
            // Passes false to removeCheckedItems, while the split case of result 12 below passes
            // true.
            this.orderPage.removeCheckedItems(false);
        }

        //...Rechnung wurde Umgebucht und obiger Rückgabewert kommt vom "SendeUmbuch"
        if (resultCode == 77) {
            // Forwards the target table, department and bill of the rebooking, together with this
            // screen's table, under result 77.
            int umBuchTshNr = intent.getIntExtra("UmBuchTshNr", 0);
            int umBuchAbtNr = intent.getIntExtra("UmBuchAbtNr", 0);
            String cUmRchNr = intent.getStringExtra("cUmRchNr");

            Intent buchIntent = new Intent();
            buchIntent.putExtra("TshNr", tableNr);
            buchIntent.putExtra("UmBuchTshNr", umBuchTshNr);
            buchIntent.putExtra("UmBuchAbtNr", umBuchAbtNr);
            buchIntent.putExtra("cUmRchNr", cUmRchNr);
            setResult(77, buchIntent);
            this.finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);

        }

        if (resultCode == 13) { // Aus "Buchung-Abbrechen"
            Intent rchIntent = new Intent();
            // A confirmed cancel is passed to the caller as 177, not as 13.
            setResult(177, rchIntent);
            this.finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        }

        if (resultCode == 12) {
            // Read only for result 12; a missing "SplittRech" extra counts as false.
            boolean fromSplitt = intent.getBooleanExtra("SplittRech", false);

            if (!fromSplitt) {
                if (this.directSale) {
                    items.clear();
                    // The assignment inside the call keeps orderPage.items and its adapter on the
                    // same cleared list. The screen then resets to an empty total on page 0 and
                    // stays open for the next sale.
                    this.orderPage.setItems(this.orderPage.items = items);
                    this.orderPage.adapter.notifyDataSetChanged();

                    keypadPage.totalButton.setText("0,00");
                    keypadPage.updateCounts();

                    pager.setCurrentItem(0);
                }
                else {
                    // Returns the launching intent itself, with all its extras, to the caller.
                    setResult(12, getIntent());
                    this.finish();
                    overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
                }
            } else { // aus dem "Splitten"
                this.orderPage.removeCheckedItems(fromSplitt);
            }
        }
        // Expects all six extras to be present, though they may be empty. Each non-empty one
        // becomes a text row with articleNumber -1234, quantity 1, zero price and total, and
        // kss1Flag false. Rows are appended in the order OHNE, MIT, NUR, WENIGER, MEHR, NIX.
        if ((resultCode == 112) && (this.orderPage != null)) {
            String Ganz_WO = intent.getStringExtra("OHNE");
            String Ganz_MIT = intent.getStringExtra("MIT");
            String Ganz_WENIGER = intent.getStringExtra("WENIGER");
            String Ganz_MEHR = intent.getStringExtra("MEHR");
            String Ganz_NUR = intent.getStringExtra("NUR");
            String Ganz_NIX = intent.getStringExtra("NIX");

            if (!Ganz_WO.isEmpty()) {
                // The pipe separators become spaces, so an OHNE value "A|B" yields the row "OHNE:
                // A B".
                Ganz_WO = Ganz_WO.replace("|", " ");
                String sDummy = "OHNE: " + Ganz_WO;
                Article sDummyX = new Article();
                sDummyX.articleNumber = -1234;
                sDummyX.quantity = 1;
                sDummyX.text = sDummy;
                sDummyX.type = "TXT";
                sDummyX.price = 0;
                sDummyX.total = 0;
                sDummyX.kss1Flag = false;
                this.orderPage.items.add(sDummyX);
                this.orderPage.adapter.notifyDataSetChanged();
            }
            if (!Ganz_MIT.isEmpty()) {
                Ganz_MIT = Ganz_MIT.replace("|", " ");
                String sDummy = "MIT: " + Ganz_MIT;
                Article sDummyX = new Article();
                sDummyX.articleNumber = -1234;
                sDummyX.quantity = 1;
                sDummyX.text = sDummy;
                sDummyX.type = "TXT";
                sDummyX.price = 0;
                sDummyX.total = 0;
                sDummyX.kss1Flag = false;
                this.orderPage.items.add(sDummyX);
                this.orderPage.adapter.notifyDataSetChanged();
            }
            if (!Ganz_NUR.isEmpty()) {
                Ganz_NUR = Ganz_NUR.replace("|", " ");
                String sDummy = "NUR: " + Ganz_NUR;
                Article sDummyX = new Article();
                sDummyX.articleNumber = -1234;
                sDummyX.quantity = 1;
                sDummyX.text = sDummy;
                sDummyX.type = "TXT";
                sDummyX.price = 0;
                sDummyX.total = 0;
                sDummyX.kss1Flag = false;
                this.orderPage.items.add(sDummyX);
                this.orderPage.adapter.notifyDataSetChanged();
            }
            if (!Ganz_WENIGER.isEmpty()) {
                Ganz_WENIGER = Ganz_WENIGER.replace("|", " ");
                String sDummy = "WENIGER: " + Ganz_WENIGER;
                Article sDummyX = new Article();
                sDummyX.articleNumber = -1234;
                sDummyX.quantity = 1;
                sDummyX.text = sDummy;
                sDummyX.type = "TXT";
                sDummyX.price = 0;
                sDummyX.total = 0;
                sDummyX.kss1Flag = false;
                this.orderPage.items.add(sDummyX);
                this.orderPage.adapter.notifyDataSetChanged();
            }
            if (!Ganz_MEHR.isEmpty()) {
                Ganz_MEHR = Ganz_MEHR.replace("|", " ");
                String sDummy = "MEHR: " + Ganz_MEHR;
                Article sDummyX = new Article();
                sDummyX.articleNumber = -1234;
                sDummyX.quantity = 1;
                sDummyX.text = sDummy;
                sDummyX.type = "TXT";
                sDummyX.price = 0;
                sDummyX.total = 0;
                sDummyX.kss1Flag = false;
                this.orderPage.items.add(sDummyX);
                this.orderPage.adapter.notifyDataSetChanged();
            }
            if (!Ganz_NIX.isEmpty()) {
                Ganz_NIX = Ganz_NIX.replace("|", " ");
                // NIX is the only one added without a label prefix.
                String sDummy = Ganz_NIX;
                Article sDummyX = new Article();
                sDummyX.articleNumber = -1234;
                sDummyX.quantity = 1;
                sDummyX.text = sDummy;
                sDummyX.type = "TXT";
                sDummyX.price = 0;
                sDummyX.total = 0;
                sDummyX.kss1Flag = false;
                this.orderPage.items.add(sDummyX);
                this.orderPage.adapter.notifyDataSetChanged();
            }
        }
        // Copies the booking result into a new intent for the caller. When no "BuchSumme" is
        // present, the sum is 22.22.
        if (resultCode == 11) {
            String rchNeu = intent.getStringExtra("BuchRchNr");
            double dRchSumme = intent.getDoubleExtra("BuchSumme", 22.22);
            int tshNeu = intent.getIntExtra("BuchTshNr", 0);
            int abtNeu = intent.getIntExtra("BuchAbtNr", 0);
            String orderTxt = intent.getStringExtra("OrderTxt");
            String orderHead = intent.getStringExtra("OrderHead");
            boolean startOffline = intent.getBooleanExtra("STARTOFFLINE", false);

            Intent buchIntent = new Intent();
            buchIntent.putExtra("BuchTshNr", tshNeu);
            buchIntent.putExtra("BuchRchNr", rchNeu);
            buchIntent.putExtra("BuchSumme", dRchSumme);
            buchIntent.putExtra("BuchAbtNr", abtNeu);
            buchIntent.putExtra("OrderTxt", orderTxt);
            buchIntent.putExtra("OrderHead", orderHead);
            buchIntent.putExtra("STARTOFFLINE", startOffline);
            setResult(11, buchIntent);
            this.finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        }
    }

    /**
     * Reads the intent extras first and then sets fields on both fragments before attaching the
     * adapter. This order means the fragments hold the bill data and links by the time the pager
     * creates their views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent tshIntent = getIntent();
        invoiceNr = tshIntent.getStringExtra("RchNr");
        tableNr=tshIntent.getIntExtra("TshNr", 0);
        departmentNr = tshIntent.getIntExtra("AbtNr", 0);
        waiterNr = tshIntent.getIntExtra("KellnerNr", 0);
        waiterName = tshIntent.getStringExtra("Kellner");
        barcode = tshIntent.getStringExtra("cBC");
        directSale = tshIntent.getBooleanExtra("DVK", false);
        localMode = tshIntent.getBooleanExtra("LocalMode", false);
        readKss1 = tshIntent.getBooleanExtra("READKSS1", false);

        // Pflichtfelder prüfen
        if ((tableNr == 0) || (departmentNr == 0))
            finish();

        // Both levels default to 1 when the extra is missing.
        priceLevel = tshIntent.getIntExtra("PreisStufe", 1);
        spkLevel = tshIntent.getIntExtra("SPK", 1);

        // Config/Screen
        settings = new AppConfig();
        // The config's offline mode follows the LocalMode extra.
        settings.offlineMode = localMode;

        UiUtils.enableImmersiveMode(this);
        // The usable height is the screen height minus the theme's action bar height, for example
        // 800 − 56 = 744 pixels. This figure is passed to keypadPage.layoutWidth and to
        // orderPage.columnHeight.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        setContentView(R.layout.activity_buchung2_frag);


        // Actionbar-Höhe aus Theme ziehen
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int abHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            screenHeight = screenHeight - abHeight;
        }

        // KeypadPage
        keypadPage.layoutWidth = screenHeight;
        // OrderPage
        orderPage.columnWidth = screenWidth;
        orderPage.columnHeight = screenHeight;


        // The config carries the same width and height as the order page.
        settings.screenWidth  = orderPage.columnWidth;
        settings.screenHeight = orderPage.columnHeight;

        // Rückreferenz des Hosts auf die Activity
        host = this;

        // Daten an OrderPage (OrderListFragment) übergeben
        orderPage.hasOpenItems = false;
        orderPage.departmentNr = departmentNr;
        orderPage.tableNr   = tableNr;
        orderPage.invoiceNr = invoiceNr;
        orderPage.localMode = localMode;
        orderPage.waiterNr = waiterNr;
        orderPage.waiterName = waiterName;
        orderPage.customerLevel = spkLevel;
        orderPage.jsonMode = directSale;

        // Daten an KeyPadPage (ArticleBookingFragment) übergeben
        keypadPage.priceGroup = priceLevel;
        keypadPage.customerLevel = spkLevel;
        keypadPage.highlight = localMode;

        // The fragment instance may still hold an earlier selection and list, so both are cleared
        // before it gets this activity's items.
        if (orderPage.listView != null)
            orderPage.listView.clearChoices();

        if (orderPage.items != null) {
            orderPage.items.clear();
            orderPage.items = null;
        }
        orderPage.setItems(items);

        keypadPage.closeKeyboard();

        // In edit mode the last character of the total button text is dropped and the articles are
        // filtered again, so "ABC" becomes "AB".
        if (keypadPage.editMode) {
            // Zurück bei der Artikel-Eingabe
            String sFullText = keypadPage.totalButton.getText().toString();
            sFullText = sFullText.trim();
            if (sFullText.length() > 0) {
                sFullText = sFullText.substring(0, sFullText.length() - 1);
                keypadPage.totalButton.setText(sFullText);
                keypadPage.filterArticles(sFullText);
            }
        }

        // Callback freischalten
        keypadPage.pickerHelper = host;
        keypadPage.booking = this.orderPage;
        keypadPage.maxLevel = departmentNr;

        // ---- ViewPager aufsetzen ----
        pager = findViewById(R.id.pagerBuchung);
        pager.setAdapter(new BuchungPagerAdapter(this));
        // Both pages are used from the start (the keypad books into the bill's list and adapter).
        pager.setOffscreenPageLimit(1);

        // Page-Wechsel → Menüänderung
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Every page change refreshes the action icons for the new page.
            @Override public void onPageSelected(int p) { updateActionIcons(); }
            @Override public void onPageScrolled(int pos, float off, int px) {}
            @Override public void onPageScrollStateChanged(int sta) {}
        });

        // Hands over the list again and clears the checked positions. It also makes this activity
        // the order page's parentCallback, which the page-1 cancel button calls with "EXIT".
        orderPage.setItems(this.orderPage.items = items);
        orderPage.checkedPositions = null;
        orderPage.parentCallback = host;

        if (directSale)
            UiUtils.applyActionBar(Buchung2Frag.this, "DIREKT-VERKAUF", invoiceNr, false);
        else
            UiUtils.applyActionBar(Buchung2Frag.this, "TISCH " + String.valueOf(tableNr), invoiceNr, false);
        // Both fragments get the pager so that they can switch pages themselves.
        orderPage.pager=pager;
        keypadPage.pager=pager;

        // barcode must not be null at this point. With a barcode, the second argument of
        // loadKss1Articles is the inverse of localMode, the fourth is true, and the order page is
        // shown. Without one, both arguments are false and the pager ends on page 0.
        if (!barcode.isEmpty()) {
            if (localMode)
                items = itemTemplate.loadKss1Articles(invoiceNr, false, barcode, true);
            else
                items = itemTemplate.loadKss1Articles(invoiceNr, true, barcode, true);
            orderPage.setItems( orderPage.items = items);
            pager.setCurrentItem(1);
        } else {
                pager.setCurrentItem(1);
                pager.setCurrentItem(0);
                items = itemTemplate.loadKss1Articles(invoiceNr, false, barcode, false);
                // loadKss1Articles returns a new list, so orderPage is pointed at it again and
                // this activity's items refers to the same instance.
                orderPage.items = items;
                orderPage.setItems(items);
        }

    }

    /**
     * Adds three items in group 1. onOptionsItemSelected tells them apart by their titles together
     * with the current page, so these titles must match the ones compared there.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);

        actionItem1 = menu.add(1, 99,0,"Action Button");
        actionItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        actionItem1.setIcon(android.R.drawable.ic_menu_search);

        actionItem2 = menu.add(1, 100,0,"Action Button2");
        actionItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        actionItem2.setIcon(android.R.drawable.ic_menu_sort_by_size);

        actionItem3 = menu.add(1, 100,0,"Action Button3");
        actionItem3.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        actionItem3.setIcon(android.R.drawable.ic_input_delete);

        return true;
    }
    /**
     * Six cases: three titles on each of the two pages. An unmatched item still returns true and
     * so never reaches the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // On page 0, if the keypad is already in edit mode, only the keyboard is closed. Otherwise
        // the keypad switches to edit mode: digits become visible, the booking bar and five hidden
        // rows get buttonHeight, the grid gets two columns, the icons change, and all articles for
        // the customer level are shown as sub items.
        if ((item.getTitle() == "Action Button")&& (pager.getCurrentItem() == 0)) {
            ArticleBookingFragment SubPage = keypadPage;
            if (SubPage.editMode) {
                SubPage.closeKeyboard();
                return true;
            }
            if (!SubPage.editMode) {
                for (int buttons=0; buttons < SubPage.digitButtons.length; buttons++)
                    SubPage.digitButtons[buttons].setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params;
                SubPage.bookingBar.setMinimumHeight(SubPage.buttonHeight);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SubPage.buttonHeight);
                SubPage.bookingBar.setLayoutParams(params);
                // Assumes hiddenRows has at least five entries.
                for (int layoutPos = 0; layoutPos < 5; layoutPos++) {
                    SubPage.hiddenRows[layoutPos].setVisibility(View.VISIBLE);
                    SubPage.hiddenRows[layoutPos].setMinimumHeight(SubPage.buttonHeight);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SubPage.buttonHeight);
                    SubPage.hiddenRows[layoutPos].setLayoutParams(params);
                }

                SubPage.articleGrid.setNumColumns(2);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                SubPage.articleGrid.setLayoutParams(params);

                SubPage.editMode = true;
                SubPage.forwardButton.setImageResource(android.R.drawable.ic_media_rew);
                SubPage.upButton.setImageResource(android.R.drawable.ic_media_previous);
                SubPage.upButton.setVisibility(View.VISIBLE);

                SubPage.totalButton.setText("");

                List<PosArticle> allArticles = PosArticle.loadArticles("", SubPage.customerLevel, "", "XXX", false);
                // The cast requires loadArticles to return an ArrayList. The same list becomes
                // both filteredArticles and the adapter's sub items.
                SubPage.filteredArticles = (ArrayList<PosArticle>) allArticles;
                SubPage.articleAdapter.showSubItems = true;

                SubPage.articleAdapter.subItems = allArticles;

                SubPage.articleGrid.setAdapter(SubPage.articleAdapter);
                SubPage.articleAdapter.notifyDataSetChanged();

            }


            return true;
        }
        if ((item.getTitle() == "Action Button2")&& (pager.getCurrentItem() == 0)) {

            Intent intent = new Intent(Buchung2Frag.this, AddonInfoChoice.class);

            // Started through the keypad's launcher, so the result goes to that launcher's
            // callback in the fragment.
            keypadPage.optionLauncher.launch(intent);
            return true;
        }
        if ((item.getTitle() == "Action Button3")&& (pager.getCurrentItem() == 0) ){
            ArticleBookingFragment KaBu =  keypadPage;
            // BackOk 13 matches the resultCode 13 branch of onActivityResult, which closes this
            // screen with 177. With no open items, pickerHelper (this activity) gets "EXIT" and
            // closes with 888.
            if (KaBu.booking.hasOpenItems) {
                Intent intent = new Intent(KaBu.getContext(), YesNo.class);
                intent.putExtra("Info1", "Buchung-Abbrechen?");
                intent.putExtra("Info2", "  Buchung-Abbrechen  ");
                intent.putExtra("Info3", "WEITER");
                intent.putExtra("Info4", "ABBRUCH");
                intent.putExtra("Info5", "");
                intent.putExtra("BackOk", 13);
                startActivityForResult(intent, 0);
            }
            else
                KaBu.pickerHelper.onItemSelected("EXIT");
            return true;
        }
        // Picks the order item to pass on. A checked selectedPos whose kss1Flag is false wins.
        // Otherwise the scan stops at the first checked item with kss1Flag false: with 1 (flag
        // true) and 3 (flag false) checked, item 3 is chosen. If no such item exists, the last
        // checked item remains, or the earlier selection if nothing is checked.
        if ((item.getTitle() == "Action Button")&& (pager.getCurrentItem() == 1)) {

            OrderListFragment SubPage =  orderPage;
            boolean bFound = false;
            // zuerst die markierte Position prüfen
            if ( (SubPage.selectedPos >= 0) && (SubPage.items.size() > SubPage.selectedPos) ) {
                if (SubPage.listView.isItemChecked(SubPage.selectedPos)) {
                    SubPage.selectedItem = SubPage.items.get(SubPage.selectedPos);
                    if (SubPage.selectedItem.kss1Flag == false)
                        bFound = true;
                }
            }
            if (!bFound) {
                for (int idx = 0; idx < SubPage.items.size(); idx++) {
                    if (SubPage.listView.isItemChecked(idx)) {
                        SubPage.selectedItem = SubPage.items.get(idx);
                        if (SubPage.selectedItem.kss1Flag == false)
                            break;
                    }
                }
            }
            // Passes the bill's department, table, number and waiter to KitchenInfo through the
            // fragment's textResultLauncher.
            Intent OrderInfo = new Intent(SubPage.getContext(), KitchenInfo.class);
            OrderInfo.putExtra("Abteilung", SubPage.departmentNr);
            OrderInfo.putExtra("Tisch", SubPage.tableNr);
            OrderInfo.putExtra("Rechnung", SubPage.invoiceNr);
            OrderInfo.putExtra("KellnerNr", SubPage.waiterNr);
            OrderInfo.putExtra("KellnerName", SubPage.waiterName);
            SubPage.textResultLauncher.launch(OrderInfo);

            return true;
        }
        if ((item.getTitle() == "Action Button2")&& (pager.getCurrentItem() == 1)){
            //...check, ob ne Bestellung dabei is...
            OrderListFragment SubPage =  orderPage;
            boolean bFound = false;
            SubPage.listView.getCount();
            // Sends the rebooking only if at least one item has kss1Flag true. As a side effect
            // the loop leaves selectedItem on that first item, or on the last item when none has
            // the flag.
            for (int idx = 0; idx < SubPage.items.size(); idx++) {

                SubPage.selectedItem = SubPage.items.get(idx);
                if (SubPage.selectedItem.kss1Flag == true) {
                    bFound = true;
                    break;
                }
            }
            if (bFound) {
                boolean bSplitt=SubPage.isSplitSelection();
                String OrderString = "";
                // A split selection uses the "SUBUCH:" prefix. Table, department, waiter and a
                // zero field are padded to three digits, and each field ends with ";" and the line
                // separator, so table 7 gives "UBUCH:007;" followed by a new line.
                String sDrucker = "UBUCH:";
                if (bSplitt)
                    sDrucker = "SUBUCH:";
                OrderJsonBuilder builder = new OrderJsonBuilder(SubPage.items);
                OrderString = builder.buildOrderJson(SubPage.listView);

              String OrderHead = sDrucker
                    + String.format("%03d", SubPage.tableNr) + ";" + System.getProperty("line.separator")
                    + SubPage.invoiceNr + ";" + System.getProperty("line.separator")
                    + String.format("%03d", SubPage.departmentNr) + ";" + System.getProperty("line.separator")
                    + String.format("%03d", SubPage.waiterNr) + ";" + System.getProperty("line.separator")
                    + String.format("%03d", 0) + ";" + System.getProperty("line.separator");

                Intent sendIntent = new Intent(SubPage.getContext(), InfoAlert.class);
                sendIntent.putExtra("Info01", "Jason-Shit 4 Umbuch: " + OrderHead + "-" + SubPage.invoiceNr);
                sendIntent.putExtra("Info02", OrderString);

                sendIntent = new Intent(SubPage.getContext(), SendeUmbuch.class);
                sendIntent.putExtra("OrderTxt", OrderString);
                sendIntent.putExtra("OrderHead", OrderHead);
                sendIntent.putExtra("BC", 0);
                sendIntent.putExtra("TshNr", SubPage.tableNr);
                sendIntent.putExtra("RchNr", SubPage.invoiceNr);
                sendIntent.putExtra("iKellnerNr", SubPage.waiterNr);
                sendIntent.putExtra("Kellner", SubPage.waiterName);
                sendIntent.putExtra("AbtNr", SubPage.departmentNr);
                sendIntent.putExtra("COL", SubPage.settings.decimals);
                sendIntent.putExtra("MARGIN", SubPage.settings.padding);
                sendIntent.putExtra("FONT", SubPage.settings.lineHeight);
                sendIntent.putExtra("dRchSumme", SubPage.total);
                sendIntent.putExtra("SPLITT", bSplitt);
                // BackOk 177 for a split and 77 otherwise correspond to the 177 and 77 branches of
                // onActivityResult.
                if (bSplitt)
                    sendIntent.putExtra("BackOk", 177);
                else
                    sendIntent.putExtra("BackOk", 77);
                SubPage.startActivityForResult(sendIntent, 0);
            }
            return true;
        }
        if ((item.getTitle() == "Action Button3")&& (pager.getCurrentItem() == 1)){
            //...die Buchungsliste checken ob es offene Bestellungen gibt...
                OrderListFragment SubPage =  orderPage;
                // Totals are recalculated first so that hasOpenItems reflects the current list.
                // The same cancel-or-exit logic as on page 0 then runs, here through the order
                // fragment and its parentCallback.
                SubPage.recalcTotals();
                if (SubPage.hasOpenItems) {
                    Intent intent = new Intent(SubPage.getContext(), YesNo.class);
                    intent.putExtra("Info1", "Buchung-Abbrechen?");
                    intent.putExtra("Info2", "  Buchung-Abbrechen  ");
                    intent.putExtra("Info3", "WEITER");
                    intent.putExtra("Info4", "ABBRUCH");
                    intent.putExtra("Info5", "");
                    intent.putExtra("BackOk", 13);
                    SubPage.startActivityForResult(intent, 0);
                } else {
                    SubPage.parentCallback.onItemSelected("EXIT");
                }
                return true;
        }

        return true;
    }

    /**
     * Runs KssReadTask directly on the calling thread with run(), not on a new thread. Only then
     * is the main-looper handler created that onItemChanged uses for ResultPoster.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (readKss1) {
            KssReadTask kssReadTask = new KssReadTask();
            kssReadTask.run();
            handler = new Handler(Looper.getMainLooper());
        }
    }

}
