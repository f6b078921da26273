/*
 * Long-click handling for two lists, chosen by the mode given at construction. With mode 0 the
 * target is an order list fragment, and the pressed row becomes its selectedItem. Depending on the
 * item's kss1Flag and quantity, the code then calls startStorno, sends the item as JSON to
 * MengeSplitt, or opens OrderOk, each screen started through a launcher the fragment owns. With
 * any other mode the row indexes a SumUpLogKontroll activity's files, and a styled popup menu
 * shows choices handled by LogMenuListener.
 */
package app.booking;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.PopupMenu;

import com.zalrolin.g4kassemobil.MengeSplitt;
import com.zalrolin.g4kassemobil.OrderOk;
import com.zalrolin.g4kassemobil.R;
import com.zalrolin.g4kassemobil.SumUpLogKontroll;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListLongClickHandler implements AdapterView.OnItemLongClickListener {

    /**
     * 0 makes onItemLongClick cast target to OrderListFragment and any other value to
     * SumUpLogKontroll, so a mismatched pair fails with a ClassCastException only when a row is
     * long-pressed.
     */
    public final int mode;
    public final Object target;

    public ListLongClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (mode) {
            case 0: {
                OrderListFragment fragment = (OrderListFragment) target;
                // Called before the row is read from items; every later step in this branch reads
                // the row through selectedItem.
                fragment.collectCheckedPositions();
                fragment.selectedItem = fragment.items.get(i);
                if (fragment.selectedItem.kss1Flag) {
                    // Quantity 0 or 1 goes straight to startStorno with the row position; a
                    // quantity of 2 or more, for example 3, opens MengeSplitt instead.
                    if (fragment.selectedItem.quantity < 2) {
                        fragment.startStorno(i);
                    } else {
                        fragment.selectedItem = fragment.items.get(i);
                        // Order header with the invoice, table, department and waiter numbers; its
                        // ARTIKEL array holds just this one article, whose fields mirror the
                        // extras sent alongside.
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("R_NR", fragment.invoiceNr);
                            jSONObject.put("T_NR", fragment.tableNr);
                            jSONObject.put("ABT_NR", fragment.departmentNr);
                            jSONObject.put("B_NR", fragment.waiterNr);
                            JSONArray jSONArray = new JSONArray();
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("A_NR", fragment.selectedItem.articleNumber);
                            jSONObject2.put("A_TXT", fragment.selectedItem.text);
                            jSONObject2.put("A_TYP", fragment.selectedItem.type);
                            jSONObject2.put("MENGE", fragment.selectedItem.quantity);
                            jSONObject2.put("PREIS", fragment.selectedItem.price);
                            jSONObject2.put("LFD_B_NR", fragment.selectedItem.lfdNumber);
                            JSONArray jSONArray2 = new JSONArray();
                            ArrayList<Addon> arrayList = fragment.selectedItem.addons;
                            // ADDON is only written inside the loop, so a null or empty list sends
                            // the article without an ADDON key.
                            if (arrayList != null) {
                                for (int i3 = 0; i3 < fragment.selectedItem.addons.size(); i3++) {
                                    Addon addon = fragment.selectedItem.addons.get(i3);
                                    // Addons whose articleNumber is 0 are left out; if the list is
                                    // non-empty but every addon has number 0, ADDON is still
                                    // written, as an empty array.
                                    if (addon.articleNumber != 0) {
                                        JSONObject jSONObject3 = new JSONObject();
                                        jSONObject3.put("A_NR", addon.articleNumber);
                                        jSONObject3.put("A_TXT", addon.text);
                                        jSONObject3.put("A_TYP", addon.type);
                                        jSONObject3.put("MENGE", addon.quantity);
                                        jSONObject3.put("PREIS", addon.price);
                                        jSONObject3.put("LFD_B_NR", addon.lfdNumber);
                                        jSONArray2.put(jSONObject3);
                                    }
                                    try {
                                        // The key is overwritten with the same array on each pass,
                                        // so after the loop ADDON lists every addon kept.
                                        jSONObject2.put("ADDON", jSONArray2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            jSONArray.put(jSONObject2);
                            jSONObject.put("ARTIKEL", jSONArray);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        String jSONObject4 = jSONObject.toString();
                        Intent intent = new Intent(fragment.getContext(), MengeSplitt.class);
                        intent.putExtra("TshNr", fragment.tableNr);
                        intent.putExtra("AbtNr", fragment.departmentNr);
                        intent.putExtra("LFD_B_NR", fragment.selectedItem.lfdNumber);
                        intent.putExtra("ArtNr", fragment.selectedItem.articleNumber);
                        intent.putExtra("Preis", fragment.selectedItem.price);
                        intent.putExtra("Menge", fragment.selectedItem.quantity);
                        intent.putExtra("ArtTxt", fragment.selectedItem.text);
                        intent.putExtra("Summe", fragment.selectedItem.total);
                        intent.putExtra("RchNr", fragment.invoiceNr);
                        intent.putExtra("HelpPosLV", i);
                        intent.putExtra("BackOk", 25);
                        intent.putExtra("OrderTxt", jSONObject4);
                        // The result comes back through the fragment's orderResultLauncher, not to
                        // this listener.
                        fragment.orderResultLauncher.launch(intent);
                    }
                } else {
                    // Rows without kss1Flag open OrderOk with the item's details and a delete
                    // button labelled "LÖSCHEN"; its result returns through infoResultLauncher.
                    Intent intent2 = new Intent(fragment.getContext(), OrderOk.class);
                    intent2.putExtra("ArtNr", fragment.selectedItem.articleNumber);
                    ArrayList<Addon> arrayList2 = fragment.selectedItem.addons;
                    // AnzAddon is only set for a non-null addons list, so otherwise the receiver
                    // finds no such extra, while an empty list sends 0.
                    if (arrayList2 != null) {
                        intent2.putExtra("AnzAddon", arrayList2.size());
                    }
                    intent2.putExtra("Preis", fragment.selectedItem.price);
                    intent2.putExtra("Menge", fragment.selectedItem.quantity);
                    intent2.putExtra("ArtTxt", fragment.selectedItem.text);
                    intent2.putExtra("ArtTyp", fragment.selectedItem.type);
                    intent2.putExtra("Summe", fragment.selectedItem.total);
                    intent2.putExtra("HelpPosLV", i);
                    intent2.putExtra("BackOk", 31);
                    intent2.putExtra("BackDel", 32);
                    intent2.putExtra("DelButton", "LÖSCHEN");
                    intent2.putExtra("GNr", fragment.selectedItem.state);
                    intent2.putExtra("lArtOnFirst", false);
                    fragment.infoResultLauncher.launch(intent2);
                }
                return true;
            }
            default: {
                SumUpLogKontroll activity = (SumUpLogKontroll) target;
                // The row position indexes the activity's files list directly, so that list must
                // stay in step with the rows shown.
                File file = (File) activity.files.get(i);
                PopupMenu popupMenu = new PopupMenu(activity, view);
                new MenuInflater(activity).inflate(R.menu.popup_menu, popupMenu.getMenu());
                // Every menu title is restyled: RelativeSizeSpan 1.8 draws it at 1.8 times normal
                // size, -16776961 is the ARGB int 0xFF0000FF (opaque blue), and flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE over the whole title.
                for (int i33 = 0; i33 < popupMenu.getMenu().size(); i33++) {
                    MenuItem item = popupMenu.getMenu().getItem(i33);
                    SpannableString spannableString = new SpannableString(item.getTitle().toString());
                    spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, spannableString.length(), 33);
                    spannableString.setSpan(new ForegroundColorSpan(-16776961), 0, spannableString.length(), 33);
                    item.setTitle(spannableString);
                }
                // The menu listener gets the activity, the long-pressed file and its row position.
                popupMenu.setOnMenuItemClickListener(new LogMenuListener(activity, file, i));
                popupMenu.show();
                return true;
            }
        }
    }
}
