/*
 * Shows a searchable list of hotel guest rows and lets the user narrow it with a 30-key on-screen
 * keypad. The keypad works either as a digit pad over the rows' hotelCode or as a letter pad over
 * their hotelName. Every key press, backspace or clear re-queries guestRepository with the current
 * searchText, rebuilds the adapter, and then lets filterKeyButtons hide keys that would match no
 * row. After onCreate has built the views and set activity, onPostCreate sends a HOTEL.TXT request
 * through a Bluetooth or socket task with this activity as callback. onItemRemoved reloads the
 * list when given a non-empty result and requests again on empty ones, while back returns result
 * code 16 with the list position received at start.
 */
package com.zalrolin.g4kassemobil;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.ClickDispatcher;
import app.booking.GuestListAdapter;
import app.booking.HotelListLoader;
import app.booking.ItemCallback;
import app.booking.ItemClickHandler2;
import app.booking.ItemIdExtractor;
import app.booking.ItemTextExtractor;
import app.booking.SocketSendTask;
import app.booking.UiUtils;
import storage.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class GastListe extends androidx.appcompat.app.AppCompatActivity implements ItemCallback
{
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    /**
     * Rows of the current query; filterKeyButtons casts each element to HotelListLoader, so only
     * such rows may be stored here. The list is replaced on every search, except that the options
     * menu sorts it in place.
     */
    public ArrayList guests;
    /**
     * Self-reference assigned at the end of onCreate and handed to the send tasks as their
     * callback in loadGuests; it is null until onCreate reaches that line.
     */
    public GastListe activity;
    /**
     * Keypad buttons, filled in onCreate; every slot must be set before resetKeyButtons runs,
     * since it dereferences all 30 entries without null checks.
     */
    public Button[] keyButtons = new Button[30];
    /**
     * retryCount counts empty results in onItemRemoved and is only ever incremented, so it spans
     * the whole life of the activity.
     */
    public int backOkCode, helpPosition, retryCount = 0;
    public GuestListAdapter adapter;
    public ListView listView;
    public Button backButton, deleteButton, exitButton;
    public TextView seekText;
    /**
     * searchText is the typed filter; hotelCode comes from the HG extra and is passed only by the
     * keypad queries, while the initial query and onItemRemoved pass an empty code.
     */
    public String hotelCode = "", searchText = "";
    /**
     * false: keys are digits and the text filters by hotelCode (fourth query argument); true: keys
     * are letters and the text filters by hotelName (third argument).
     */
    public boolean letterMode;
    public AppConfig settings;
    public HotelListLoader guestRepository;

    /**
     * Starts in digit mode with the default result code; onCreate later replaces backOkCode with
     * the BackOk extra.
     */
    public GastListe()
    {
        this.guestRepository = new HotelListLoader();
        this.backOkCode = DEFAULT_RESULT;
        this.letterMode = false;
        this.settings = new AppConfig();
    }

    /**
     * Shared by all 30 keypad buttons. It finds which button fired by scanning keyButtons, then
     * appends its label, e.g. searchText "12" plus key "3" gives "123". It then re-queries,
     * rebinds the list and refilters the keys. A view not in the array is ignored once the scan
     * passes index 29.
     */
    public View.OnClickListener digitListener = new View.OnClickListener()
    {
        public final void onClick(View view)
        {
            for (int i = 0; ; i++)
            {
                if (i >= 30)
                    return;
                if (view.equals(keyButtons[i]))
                {
                    searchText += keyButtons[i].getText().toString();

                    seekText.setText(searchText);

                    // The typed text goes into the third query argument in letter mode and the
                    // fourth in digit mode; the other one stays empty.
                    if (letterMode)
                        guests = guestRepository.searchHotels(hotelCode, letterMode, searchText, "");
                    else
                        guests = guestRepository.searchHotels(hotelCode, letterMode, "", searchText);

                    // A new adapter is built over the new rows instead of updating the old one;
                    // setAdapter makes the ListView redraw from it.
                    adapter = new GuestListAdapter(getApplicationContext(), guests, settings);
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                    // Must run after guests is replaced, because it checks each key against the
                    // new rows.
                    filterKeyButtons();
                    return;
                }
            }
        }
    };

    /**
     * Drops the last typed character, e.g. "123" becomes "12". It re-queries even when the text
     * was already empty.
     */
    public View.OnClickListener backspaceListener = new View.OnClickListener()
    {
        public final void onClick(View view)
        {
            if (0 < searchText.length())
                searchText = searchText.substring(0, -1 + searchText.length());

            seekText.setText(searchText);

            if (letterMode)
                guests = guestRepository.searchHotels(hotelCode, letterMode, searchText, "");
            else
                guests = guestRepository.searchHotels(hotelCode, letterMode, "", searchText);

            adapter = new GuestListAdapter(getApplicationContext(), guests, settings);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            filterKeyButtons();
        }
    };

    /**
     * Empties the search in one step and does nothing when the text is already empty. Both filter
     * arguments are empty afterwards, so the query is the same in either mode.
     */
    public final View.OnClickListener clearListener = new View.OnClickListener()
    {
        public final void onClick(View view)
        {
            if (0 < searchText.length())
            {
                searchText = "";
                seekText.setText("");
                guests = guestRepository.searchHotels(hotelCode, letterMode, searchText, "");
                adapter = new GuestListAdapter(getApplicationContext(), guests, settings);
                adapter.notifyDataSetChanged();
                listView.setAdapter(adapter);
                filterKeyButtons();
            }
        }
    };

    public final ClickDispatcher exitListener = new ClickDispatcher(this, 5);

    /**
     * Consumes every key event without calling super, so neither the views nor the activity's own
     * key callbacks receive hardware keys.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        event.getAction();
        return true;
    }

    /**
     * Any result whose text lacks "OK" is shown as an error in the action bar and triggers a
     * vibration; results containing "OK" have no effect here.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void onItemSelected(Object result)
    {
        String tResult = String.valueOf(result);
        if (!tResult.contains("OK"))
        {
            UiUtils.applyActionBar(this, "FEHLER!", tResult, true);
            UiUtils.vibrate2(this);
        }
    }

    /**
     * The result is converted to text and otherwise ignored.
     */
    @Override
    public final void onItemChanged(Object result)
    {
        String tResult = String.valueOf(result);
    }

    /**
     * A non-empty result triggers a reload of the row set into the list and title. An empty result
     * counts as a failed load and either requests the file again or closes the screen.
     */
    @Override
    public final void onItemRemoved(Object result)
    {
        // Trimmed first, so a result of only whitespace counts as empty.
        String tResult = String.valueOf(result).trim();

        Intent iAlert = new Intent(this, InfoAlert.class);
        iAlert.putExtra("Info01", "onAbtRead");
        iAlert.putExtra("Info02", tResult.substring(0, Math.min(10, tResult.length())));

        if (!tResult.isEmpty())
        {
            Intent iAlert2 = new Intent(this, InfoAlert.class);
            iAlert2.putExtra("Info01", "onAbtRead---2");
            iAlert2.putExtra("Info02", tResult.substring(0, Math.min(10, tResult.length())));

            // Reloads with an empty hotel code and the current searchText as third argument,
            // whatever the mode.
            guests = guestRepository.searchHotels("", letterMode, searchText, "");

            // Blocks the calling thread for one second before the rows are used.
            try {Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }

            if (guests == null)
            {
                finish();
                return;
            }

            // finish() does not return here, so the adapter and the title still show the empty
            // list ("Anzahl:0") until the activity closes.
            if (guests.size() == 0)
            {
                finish();
            }

            adapter = new GuestListAdapter(this, guests, settings);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            UiUtils.applyActionBar(this, "Hotelgäste", "Anzahl:" + String.valueOf(guests.size()), false);
        }
        else
        {
            // Empty reply: retry loading up to three times, then close
            retryCount++;

            try {Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }

            // The first and second empty results raise retryCount to 1 and 2 and call loadGuests
            // again; the third reaches 3 and closes the screen.
            if (retryCount > 2)
                finish();
            else {
                loadGuests();
            }

        }

    }


    /**
     * Sets labels and visibility of the keypad for the current mode. Letter mode shows all 30 keys
     * and rewrites 15 labels, each with the letter at alphabet position i (0 → A, 10 → K, 14 → O,
     * 21 → V). These include every index that digit mode relabels, so switching back restores
     * their letters, while the other 15 keys keep their current text. Digit mode hides all keys,
     * then shows 1-3 at indices 2-4, 4-6 at 8-10, 7-9 at 14-16 and 0 at 21.
     */
    @SuppressLint("DefaultLocale")
    public final void resetKeyButtons()
    {
        int i;
        for (i = 0; ; i++)
        {
            if (i >= 30) {
                break;
            }

            if (letterMode)
            {
                keyButtons[i].setVisibility(View.VISIBLE);
            }
            else
            {
                keyButtons[i].setVisibility(View.INVISIBLE);
            }
        }

        if (letterMode)
        {
            keyButtons[0].setText("A");
            keyButtons[1].setText("B");
            keyButtons[2].setText("C");
            keyButtons[3].setText("D");
            keyButtons[4].setText("E");
            keyButtons[5].setText("F");
            keyButtons[6].setText("G");
            keyButtons[7].setText("H");
            keyButtons[8].setText("I");
            keyButtons[9].setText("J");
            keyButtons[10].setText("K");
            keyButtons[14].setText("O");
            keyButtons[15].setText("P");
            keyButtons[16].setText("Q");
            keyButtons[21].setText("V");
        }
        else
        {
            keyButtons[2].setText("1");
            keyButtons[2].setVisibility(View.VISIBLE);
            keyButtons[3].setText("2");
            keyButtons[3].setVisibility(View.VISIBLE);
            keyButtons[4].setText("3");
            keyButtons[4].setVisibility(View.VISIBLE);

            keyButtons[8].setText("4");
            keyButtons[8].setVisibility(View.VISIBLE);
            keyButtons[9].setText("5");
            keyButtons[9].setVisibility(View.VISIBLE);
            keyButtons[10].setText("6");
            keyButtons[10].setVisibility(View.VISIBLE);

            keyButtons[14].setText("7");
            keyButtons[14].setVisibility(View.VISIBLE);
            keyButtons[15].setText("8");
            keyButtons[15].setVisibility(View.VISIBLE);
            keyButtons[16].setText("9");
            keyButtons[16].setVisibility(View.VISIBLE);

            keyButtons[21].setText("0");
            keyButtons[21].setVisibility(View.VISIBLE);
        }
    }

    // Shows only the keys that extend the current search to at least one guest
    public final void filterKeyButtons()
    {
        Button[] arrayOfButton;

        if (letterMode)
        {
            // With nothing typed, every letter key is shown without checking the rows.
            if (this.searchText.length() == 0)
            {
                arrayOfButton = this.keyButtons;
                for (Button b : arrayOfButton)
                {
                    b.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                boolean found = false;
                arrayOfButton = this.keyButtons;
                // Each key is tested by appending its label to searchText and looking for that
                // text in an uppercased hotelName. For example, searchText "MA" and key "R" keep
                // the key only if some name contains "MAR". searchText itself is not uppercased;
                // it is built only from key labels.
                for (Button b : arrayOfButton)
                {
                    int i = 0;

                    while (true)
                    {
                        if (i >= this.guests.size())
                        {
                            break;
                        }
                        HotelListLoader row = (HotelListLoader)this.guests.get(i);
                        if (row.hotelName.toUpperCase().contains(this.searchText + b.getText()))
                        {
                            found = true;
                            break;
                        }
                        i++;
                    }

                    if (found)
                    {
                        b.setVisibility(View.VISIBLE);
                        // found is reset so the next key starts unmatched.
                        found = false;
                    }
                    else
                    {
                        b.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        else
        {
            // With nothing typed, only the ten digit keys are made visible; the others keep the
            // state resetKeyButtons left, which in digit mode is hidden.
            if (this.searchText.length() == 0)
            {
                this.keyButtons[2].setVisibility(View.VISIBLE);
                this.keyButtons[3].setVisibility(View.VISIBLE);
                this.keyButtons[4].setVisibility(View.VISIBLE);
                this.keyButtons[8].setVisibility(View.VISIBLE);
                this.keyButtons[9].setVisibility(View.VISIBLE);
                this.keyButtons[10].setVisibility(View.VISIBLE);
                this.keyButtons[14].setVisibility(View.VISIBLE);
                this.keyButtons[15].setVisibility(View.VISIBLE);
                this.keyButtons[16].setVisibility(View.VISIBLE);
                this.keyButtons[21].setVisibility(View.VISIBLE);
            }
            else
            {
                boolean found = false;
                // All 30 slots are checked, hidden ones included, against hotelCode with both
                // parts trimmed. For example, searchText "1" and key "2" keep the key if some code
                // contains "12".
                for (int i = 0; ; i++)
                {
                    if (i >= 30)
                    {
                        break;
                    }

                    for (int a = 0; ; a++)
                    {
                        if (a >= this.guests.size())
                        {
                            break;
                        }

                        HotelListLoader row = (HotelListLoader) this.guests.get(a);
                        if (row.hotelCode.contains(this.searchText.trim() + this.keyButtons[i].getText().toString().trim()))
                        {
                            found = true;
                            break;
                        }
                    }

                    if (found)
                    {
                        this.keyButtons[i].setVisibility(View.VISIBLE);
                        found = false;
                    }
                    else
                    {
                        this.keyButtons[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Builds the HOTEL.TXT request from job number 15 zero-padded to six digits, so the text
     * before FileStore.formatMessage transforms it is "000015:FILE:HOTEL.TXT".
     */
    public final void loadGuests()
    {
        int job = 15;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%06d", new Object[]{Integer.valueOf(job)}));
        sb.append(":");
        sb.append("FILE:HOTEL.TXT");
        String msg = sb.toString();

        msg = FileStore.formatMessage(msg);

        // Non-empty requests end with the "#E#" terminator
        if (!msg.isEmpty())
        {
            if (!msg.endsWith("#E#"))
                msg = msg + "#E#";
        }

        // settings.hasFooterText selects the transport: a BluetoothPrintTask when set, otherwise a
        // SocketSendTask. Both get the same message, the file name, and this.activity as callback,
        // which is only non-null after onCreate.
        if (this.settings.hasFooterText)
        {
            final BluetoothPrintTask printTask = new BluetoothPrintTask(msg, this.settings, true, "HOTEL.TXT", false, false, false, true, this);
            printTask.resultCallback = this.activity;

            // Exceptions thrown by execute() are caught and dropped, so a failed start leaves the
            // list unchanged with no message.
            try {
                printTask.execute();
            } catch(Exception e) {
                String text = e.getMessage();
            }
        }
        else
        {
            final SocketSendTask socketTask = new SocketSendTask(msg, this.settings, true, "HOTEL.TXT", false, false, false, true);
            socketTask.callback = this.activity;

            try {
                socketTask.execute();
            } catch(Exception e) {
                String text = e.getMessage();
            }
        }
    }


    /**
     * Always returns result code 16 with the HelpPosLV value received at start, then closes.
     */
    @Override
    public final void onBackPressed()
    {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("HelpPosLV", this.helpPosition);
        setResult(16, resultIntent);

        finish();
    }

    /**
     * Builds the screen in order: read extras, inflate the layout, run an initial query, and wire
     * the delete and keypad buttons. It then sets up the search text, list and exit button, and
     * only then calls resetKeyButtons, which needs all 30 keyButtons set. activity is assigned
     * last, before onPostCreate uses it in loadGuests.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 1 is SCREEN_ORIENTATION_PORTRAIT, which locks the screen upright.
        setRequestedOrientation(1);

        UiUtils.enableImmersiveMode(this);

        Intent intent = getIntent();
        this.backOkCode = intent.getIntExtra("BackOk", 0);
        this.helpPosition = intent.getIntExtra("HelpPosLV", 0);
        // getStringExtra yields null when HG is missing, and hotelCode is then passed as null to
        // the keypad queries.
        this.hotelCode = intent.getStringExtra("HG");

        setContentView(R.layout.activity_gast_liste);

        // The first rows come from an empty hotel code and empty search text, before the file
        // request in onPostCreate.
        this.guests = this.guestRepository.searchHotels("", this.letterMode, this.searchText, "");

        this.adapter = new GuestListAdapter(this, this.guests, this.settings);

        this.backButton = (Button) findViewById(R.id.glBACKDEL);
        this.backButton.setOnClickListener(this.backspaceListener);
        this.backButton.setTextSize(this.settings.bodyFontSize);
        this.backButton.setTextColor(Color.BLACK);

        this.deleteButton = (Button) findViewById(R.id.glDEL);
        this.deleteButton.setOnClickListener(this.clearListener);
        this.deleteButton.setText("<<");
        this.deleteButton.setTextColor(Color.BLACK);
        this.deleteButton.setTextSize(this.settings.bodyFontSize);


        // Array slot i holds button bZ(30-i), except slot 10, which holds bZK. For example, slot
        // 21, the digit 0 key, is bZ09. All 30 share digitListener.
        findViewById(R.id.bZ30).setOnClickListener(this.digitListener);
        this.keyButtons[0] = ((Button) findViewById(R.id.bZ30));
        findViewById(R.id.bZ29).setOnClickListener(this.digitListener);
        this.keyButtons[1] = ((Button) findViewById(R.id.bZ29));
        findViewById(R.id.bZ28).setOnClickListener(this.digitListener);
        this.keyButtons[2] = ((Button) findViewById(R.id.bZ28));
        findViewById(R.id.bZ27).setOnClickListener(this.digitListener);
        this.keyButtons[3] = ((Button) findViewById(R.id.bZ27));
        findViewById(R.id.bZ26).setOnClickListener(this.digitListener);
        this.keyButtons[4] = ((Button) findViewById(R.id.bZ26));
        findViewById(R.id.bZ25).setOnClickListener(this.digitListener);
        this.keyButtons[5] = ((Button) findViewById(R.id.bZ25));
        findViewById(R.id.bZ24).setOnClickListener(this.digitListener);
        this.keyButtons[6] = ((Button) findViewById(R.id.bZ24));
        findViewById(R.id.bZ23).setOnClickListener(this.digitListener);
        this.keyButtons[7] = ((Button) findViewById(R.id.bZ23));
        findViewById(R.id.bZ22).setOnClickListener(this.digitListener);
        this.keyButtons[8] = ((Button) findViewById(R.id.bZ22));
        findViewById(R.id.bZ21).setOnClickListener(this.digitListener);
        this.keyButtons[9] = ((Button) findViewById(R.id.bZ21));
        findViewById(R.id.bZK).setOnClickListener(this.digitListener);
        this.keyButtons[10] = ((Button) findViewById(R.id.bZK));
        findViewById(R.id.bZ19).setOnClickListener(this.digitListener);
        this.keyButtons[11] = ((Button) findViewById(R.id.bZ19));
        findViewById(R.id.bZ18).setOnClickListener(this.digitListener);
        this.keyButtons[12] = ((Button) findViewById(R.id.bZ18));
        findViewById(R.id.bZ17).setOnClickListener(this.digitListener);
        this.keyButtons[13] = ((Button) findViewById(R.id.bZ17));
        findViewById(R.id.bZ16).setOnClickListener(this.digitListener);
        this.keyButtons[14] = ((Button) findViewById(R.id.bZ16));
        findViewById(R.id.bZ15).setOnClickListener(this.digitListener);
        this.keyButtons[15] = ((Button) findViewById(R.id.bZ15));
        findViewById(R.id.bZ14).setOnClickListener(this.digitListener);
        this.keyButtons[16] = ((Button) findViewById(R.id.bZ14));
        findViewById(R.id.bZ13).setOnClickListener(this.digitListener);
        this.keyButtons[17] = ((Button) findViewById(R.id.bZ13));
        findViewById(R.id.bZ12).setOnClickListener(this.digitListener);
        this.keyButtons[18] = ((Button) findViewById(R.id.bZ12));
        findViewById(R.id.bZ11).setOnClickListener(this.digitListener);
        this.keyButtons[19] = ((Button) findViewById(R.id.bZ11));
        findViewById(R.id.bZ10).setOnClickListener(this.digitListener);
        this.keyButtons[20] = ((Button) findViewById(R.id.bZ10));
        findViewById(R.id.bZ09).setOnClickListener(this.digitListener);
        this.keyButtons[21] = ((Button) findViewById(R.id.bZ09));
        findViewById(R.id.bZ08).setOnClickListener(this.digitListener);
        this.keyButtons[22] = ((Button) findViewById(R.id.bZ08));
        findViewById(R.id.bZ07).setOnClickListener(this.digitListener);
        this.keyButtons[23] = ((Button) findViewById(R.id.bZ07));
        findViewById(R.id.bZ06).setOnClickListener(this.digitListener);
        this.keyButtons[24] = ((Button) findViewById(R.id.bZ06));
        findViewById(R.id.bZ05).setOnClickListener(this.digitListener);
        this.keyButtons[25] = ((Button) findViewById(R.id.bZ05));
        findViewById(R.id.bZ04).setOnClickListener(this.digitListener);
        this.keyButtons[26] = ((Button) findViewById(R.id.bZ04));
        findViewById(R.id.bZ03).setOnClickListener(this.digitListener);
        this.keyButtons[27] = ((Button) findViewById(R.id.bZ03));
        findViewById(R.id.bZ02).setOnClickListener(this.digitListener);
        this.keyButtons[28] = ((Button) findViewById(R.id.bZ02));
        findViewById(R.id.bZ01).setOnClickListener(this.digitListener);
        this.keyButtons[29] = ((Button) findViewById(R.id.bZ01));
        // Keypad labels take settings.lineHeight as their text size, while the other buttons take
        // the font size settings.
        for (Button b : this.keyButtons)
        {
            b.setTextSize(this.settings.lineHeight);
            b.setTextColor(Color.BLACK);
        }

        LinearLayout lay01 = (LinearLayout) findViewById(R.id.ll_01);
        LinearLayout lay02 = (LinearLayout) findViewById(R.id.ll_02);

        LinearLayout lay03 = (LinearLayout) findViewById(R.id.ll_03);
        LinearLayout lay04 = (LinearLayout) findViewById(R.id.ll_04);

        LinearLayout lay05 = (LinearLayout) findViewById(R.id.ll_05);
        LinearLayout lay06 = (LinearLayout) findViewById(R.id.ll_06);
        LinearLayout lay07 = (LinearLayout) findViewById(R.id.ll_07);
        LinearLayout lay08 = (LinearLayout) findViewById(R.id.ll_08);

        this.seekText = ((TextView) findViewById(R.id.textView_Seek));
        this.seekText.setGravity(Gravity.CENTER_HORIZONTAL);
        this.seekText.setTextSize(this.settings.headerFontSize);
        this.seekText.setTextColor(Color.WHITE);
        this.seekText.setText("");

        this.listView = ((ListView)findViewById(R.id.listViewHotelGast));
        this.listView.setAdapter(this.adapter);
        this.listView.setDividerHeight(this.settings.lineSpacing);

        this.exitButton = (Button)findViewById(R.id.buttGastEsc);
        this.exitButton.setOnClickListener(this.exitListener);
        this.exitButton.setTextSize(this.settings.headerFontSize);

        this.listView.setOnItemClickListener(new ItemClickHandler2(this, 1));

        resetKeyButtons();

        this.activity = this;

        int cnt = this.guests.size();

        UiUtils.applyActionBar(this, "Hotelgäste", "Anzahl:" + String.valueOf(cnt), false);


    }


    /**
     * Adds two action items: a dialer icon titled "Action Button" (id 99) and a sort icon titled
     * "Action Button2" (id 100). onOptionsItemSelected tells them apart by title, not by id.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem letterFilter = menu.add(1, 99, 0, "Action Button");
        letterFilter.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        letterFilter.setIcon(android.R.drawable.ic_dialog_dialer);

        MenuItem letterOrder = menu.add(1, 100, 0, "Action Button2");
        letterOrder.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        letterOrder.setIcon(android.R.drawable.ic_menu_sort_alphabetically);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The dialer item switches to digit mode and the sort item to letter mode; each relabels
        // the keypad.
        if (item.getTitle() == "Action Button")
        {
            this.letterMode = false;
            resetKeyButtons();
        }

        if (item.getTitle() == "Action Button2")
        {
            this.letterMode = true;
            resetKeyButtons();
        }

        // Runs for any selected item, matched or not: the search is cleared and guests is sorted
        // in place without a new query, so it keeps the rows of the last search, and then the list
        // is rebound.
        this.searchText = "";
        this.seekText.setText("");

        filterKeyButtons();

        // Letter mode sorts by the key ItemTextExtractor.instance extracts; digit mode sorts by
        // ItemIdExtractor.instance.
        if (this.letterMode)
        {
            Collections.sort(guests, Comparator.comparing(
                ItemTextExtractor.instance));
        }
        else
        {
            Collections.sort(guests, Comparator.comparing(
                    ItemIdExtractor.instance));
        }

        adapter = new GuestListAdapter(this, guests, settings);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate, so activity is already set when loadGuests passes it to the task.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        String filename = "HOTEL.TXT";

        FileStore.prepareFile(filename);

        // Starts at epoch 0. The scan below leaves the modification time of the last listed file
        // whose name contains HOTEL.TXT, or epoch 0 if there is none or the directory can't be
        // listed.
        Date FileDate = new Date(0);

        File[] filelist = new File("/data/user/0/com.zalrolin.g4kassemobil/files/").listFiles();

        if (filelist != null)
        {
            for (File file : filelist) {
                if (file.isFile()) {
                    if (file.getName().contains(filename)) {
                        long fdate = file.lastModified();
                        FileDate = new Date(fdate);
                    }
                }
            }
        }

        long lActDate = System.currentTimeMillis();
        long lFileDate = FileDate.getTime();

        this.loadGuests();
    }
}
