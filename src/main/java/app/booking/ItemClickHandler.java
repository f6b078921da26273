/*
 * Routes list item clicks to one of five screen-specific handlers: the constructor fixes a target
 * object and a mode, and onItemClick casts the target to the type that mode expects. Modes 0 to 3
 * have their own branch and any other mode goes to the default branch. Each handler writes public
 * fields of its host directly and then refreshes an adapter, updates a button label, sends a
 * command or opens another activity, so those fields must be set up before the list can be
 * clicked.
 */
package app.booking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrolin.g4kassemobil.AddiGroupAdapter;
import com.zalrolin.g4kassemobil.AddonChoice;
import com.zalrolin.g4kassemobil.InfoAlert;
import com.zalrolin.g4kassemobil.InfoTextAdapter;
import com.zalrolin.g4kassemobil.ShowProtokolle;
import com.zalrolin.g4kassemobil.SumUpLogKontroll;
import com.zalrolin.g4kassemobil.Zubereitung;

import java.io.File;

import util.FileStore;

/**
 * Item click listener shared by several lists; {@link #mode} selects which
 * handler runs on {@link #target}.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    /**
     * Set once in the constructor; any value other than 0 to 3 selects the default handler.
     */
    public final int mode;
    /**
     * Must match the cast of the chosen mode, otherwise the first click throws ClassCastException.
     */
    public final Object target;

    public ItemClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView parent, View row, int position, long id) {
        switch (mode) {
            case 0: {
                /**
                 * Apply the clicked entry. With pending selection active, move on to the
                 * next row and open its options unless that row is done.
                 */
                AddonChoice host = (AddonChoice) target;
                // In pending mode each click applies to the current row and then advances
                // initialIndex. With 3 rows, the first click moves to row 1 and the second
                // click moves to row 2. The third click reaches 3 and ends pending mode.
                if (host.listVisible) {
                    if (host.pendingSelect) {
                        // The click is applied to the row at selectedIndex before the index
                        // advances, so selectedIndex still points at the row being answered.
                        host.applyArticle(position, host.selectedIndex);
                        host.initialIndex++;
                        if (host.initialIndex < host.rowItems.size()) {
                            host.currentRow = (AdditionItem) host.rowItems.get(host.initialIndex);
                            host.selectedIndex = host.initialIndex;
                            host.rowAdapter.notifyDataSetChanged();
                            // Article rows are only highlighted; an options list opens just for
                            // non-article rows.
                            if (!host.currentRow.isArticle) {
                                host.showOptions(host.currentRow.groupNr, host.currentRow.rowType, host.currentRow.priceLevel, host.initialIndex);
                            }
                        }
                        // Checked after the advance, so the click that answers the last row also
                        // switches pending mode off.
                        if (host.initialIndex > host.rowItems.size() - 1) {
                            host.pendingSelect = false;
                        }
                    } else {
                        // Outside pending mode the index does not move, so repeated clicks keep
                        // replacing the choice for the same row.
                        host.applyArticle(position, host.selectedIndex);
                    }
                } else {
                    // In group view the row's tag must be an AddiGroupAdapter.ItemHolder; its
                    // item, not the position, supplies group, type and price level.
                    AddiGroupAdapter.ItemHolder h = (AddiGroupAdapter.ItemHolder) row.getTag();
                    host.currentRow = h.item;
                    if (!host.currentRow.isArticle) {
                        host.selectedIndex = position;
                        host.rowAdapter.notifyDataSetChanged();
                        AdditionItem item = h.item;
                        host.showOptions(item.groupNr, item.rowType, item.priceLevel, position);
                    }
                }
                return;
            }
            case 1: {
                /**
                 * Recompute the amount shown on the book button from the checked rows.
                 * Checked biased rows are shown as a sum in parentheses; otherwise the
                 * checked and unchecked unbiased rows are summed, falling back to the total.
                 */
                OrderListFragment host = (OrderListFragment) target;
                // selectedPos stays -1 unless the clicked row itself is checked and not biased;
                // selectedItem is left on the last row after each loop.
                host.selectedPos = -1;
                host.total = 0.0;
                boolean biasedChecked = false;
                double unbiasedSum = 0.0;
                double biasedSum = 0.0;
                for (int i = 0; i < host.items.size(); i++) {
                    host.selectedItem = host.items.get(i);
                    host.total += host.selectedItem.total;
                    if (host.listView.isItemChecked(i)) {
                        if (host.selectedItem.kss1Flag) {
                            biasedChecked = true;
                            biasedSum += host.selectedItem.total;
                        } else {
                            if (i == position) {
                                host.selectedPos = position;
                            }
                            unbiasedSum += host.selectedItem.total;
                        }
                    }
                }
                // With no biased row checked, unchecked unbiased rows are added as well, so
                // unbiasedSum becomes the sum of all unbiased rows and total is rebuilt to the
                // same value. Example: unbiased rows of 2.50 checked and 4.00 unchecked plus an
                // unchecked biased 1.00 give 6.50.
                if (!biasedChecked) {
                    host.total = 0.0;
                    for (int i = 0; i < host.items.size(); i++) {
                        host.selectedItem = host.items.get(i);
                        host.total += host.selectedItem.total;
                        if (!host.listView.isItemChecked(i) && !host.selectedItem.kss1Flag) {
                            unbiasedSum += host.selectedItem.total;
                        }
                    }
                }
                String label;
                if (biasedChecked) {
                    // Example: one checked biased row of 1.00 yields the label (1.00), whatever
                    // unbiased rows are also checked.
                    label = "(" + String.format("%9.2f", biasedSum).trim() + ")";
                } else if (unbiasedSum != 0.0) {
                    label = String.format("%9.2f", unbiasedSum).trim();
                } else {
                    // total is used only when unbiasedSum is exactly 0.0, for instance when every
                    // row is biased and none is checked. %9.2f pads to nine characters, trim drops
                    // that padding, and the decimal separator follows the default locale.
                    label = String.format("%9.2f", host.total).trim();
                }
                host.bookButton.setText(label);
                return;
            }
            case 2: {
                TableFragment host = (TableFragment) target;
                // Positions start at 0 while table numbers are matched from 1, so position 2 looks
                // for tableNr 3.
                int selected = position + 1;
                for (int i = 0; i < host.tables.size(); i++) {
                    // tableRepo is overwritten on each pass, so afterwards it holds the matching
                    // table or, when nothing matches, the last one.
                    host.tableRepo = (Department2) host.tables.get(i);
                    Department2 table = (Department2) host.tables.get(i);
                    if (table.tableNr != selected) {
                        continue;
                    }
                    // Both branches copy the table number into sortMode and its receipt number
                    // into filter before sending TABLE.
                    if (((Department2) host.tables.get(i)).updated) {
                        host.sortMode = ((Department2) host.tables.get(i)).tableNr;
                        host.filter = ((Department2) host.tables.get(i)).receiptNr;
                        String dName = host.tableRepo.deptName;
                        host.dataSource.onCommand("TABLE");
                    } else {
                        host.sortMode = host.tableRepo.tableNr;
                        host.filter = host.tableRepo.receiptNr;
                        host.dataSource.onCommand("TABLE");
                    }
                    // Only the first matching table is handled; without a match no command is
                    // sent.
                    return;
                }
                return;
            }
            case 3: {
                SumUpLogKontroll host = (SumUpLogKontroll) target;
                // The position indexes files directly, so files must be in the same order as the
                // list rows.
                host.file = (File) host.files.get(position);
                if (host.showProtocols) {
                    Intent intent = new Intent(host.getApplicationContext(), ShowProtokolle.class);
                    String fileName = host.file.getName();
                    intent.putExtra("Info01", fileName);
                    // readFile receives only the file name, not the file's full path.
                    String content = FileStore.readFile(host.file.getName());
                    intent.putExtra("Info02", content);
                    // In protocol mode an empty file opens nothing, while the InfoAlert branch
                    // opens even for empty content.
                    if (content.length() != 0) {
                        host.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(host.getApplicationContext(), InfoAlert.class);
                    intent.putExtra("Info01", host.file.getName());
                    intent.putExtra("Info02", FileStore.readFile(host.file.getName()));
                    host.startActivity(intent);
                }
                return;
            }
            default: {
                Zubereitung host = (Zubereitung) target;
                InfoTextAdapter.ItemHolder holder = (InfoTextAdapter.ItemHolder) row.getTag();
                // Rows without a tag holder are ignored; otherwise the entry toggles between
                // unmarked with empty text and marked with the current selectedMode.
                if (holder != null) {
                    if (host.daten.get(position).marked != 0) {
                        host.daten.get(position).marked = 0;
                        host.daten.get(position).secondText = "";
                    } else {
                        host.daten.get(position).marked = 1;
                        host.daten.get(position).secondText = host.selectedMode;
                    }
                    host.adapter.notifyDataSetChanged();
                    host.gridView.setAdapter(host.adapter);
                }
                return;
            }
        }
    }
}
