package app.booking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrolin.g4kassemobil.OrderOk;
import com.zalrolin.g4kassemobil.RJChoice;
import com.zalrolin.g4kassemobil.ShowRchJournal;

import storage.FileStore;

/** Item long click listener shared by several screens; {@code kind} selects how {@code target} is handled. */
public final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener
{
	/**
	 * 0 casts target to ArticleBookingFragment, any other value to ShowRchJournal.
	 */
	public final int kind;
	public final Object target;
	public ItemLongClickHandler(Object target, int kind)	{ this.kind= kind; this.target= target;	}

	@Override
	public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id)	{
		switch (kind)	{
			case 0: {
				ArticleBookingFragment self= (ArticleBookingFragment)target;
				final PosAdapter.ItemHolder holder = (PosAdapter.ItemHolder)view.getTag();
				int i;
				// Without a holder or with another label nothing happens, but the long click is
				// still consumed.
				if (holder!= null)
					if ((holder.label.equals("B")) || (holder.label.equals("F")) || (holder.label.equals("S")) || (holder.label.equals("L")) || (holder.label.equals("A")) || (holder.label.equals("M"))) {
						// ARTICLE ACTIONS: ADD / REMOVE
						if (self.settings.printFooter) {
							// With printFooter, a long press on a booked article removes all its
							// lines except kss1Flag ones and resets the quantity. An unbooked
							// article opens OrderOk to add it.
							if (holder.subItem.quantity!=0)	{
								// REMOVE ARTICLE FROM SHOPPING BASKET
								for (i= (self.booking.items.size()-1); i >= 0; i--) {
									self.currentLine= self.booking.items.get(i);
									if (!self.currentLine.kss1Flag) {
										// The stored int is compared as trimmed text with the
										// article number string.
										if (String.valueOf(self.currentLine.articleNumber).trim().equals(holder.subItem.number))
											self.booking.items.remove(i);	}	}
								holder.subItem.quantity= 0;
								self.articleAdapter.notifyDataSetChanged();
								self.booking.adapter.notifyDataSetChanged();
								self.booking.recalcTotals();
								self.updateTotal();	}
							else {
								// CALL ORDERDIALOG IN ADD SCENARIO
								Intent di= new Intent(self.getContext(),OrderOk.class);
								di.putExtra("ArtNr",FileStore.toInt(holder.subItem.number));
								di.putExtra("GNr",FileStore.toInt(holder.subItem.group));
								di.putExtra("Preis",holder.price);	// ITEM PRICE
								di.putExtra("Menge",1);				// DEFAULT ITEM QUANTITY
								di.putExtra("ArtTxt",holder.subItem.text);
								di.putExtra("ArtTyp",holder.subItem.type);
								di.putExtra("Summe",holder.price);	// CURRENT TOTAL AMOUNT
								di.putExtra("AnzAddon",holder.subItem.addons.size());
								di.putExtra("HelpPosLV",position);	// SAVED ARTICLE GRID ITEM POSITION
								di.putExtra("DelButton","ABBRUCH");	// TEXT ON DELETE-BUTTON / ABORT
								// Result code 30 tells the caller to add.
								di.putExtra("BackOk",30);				// RETURN VALUE FOR OK-BUTTON
								self.articleLauncher.launch(di);	}	}
						else {
							// CALL DIALOG WITHOUT PRINT_FOOTER OPTION
							Intent di= new Intent(self.getContext(),OrderOk.class);
							// Without printFooter an unbooked article gets an add dialog (30,
							// abort button). A booked one gets 31 to change and 32 to delete, with
							// its current quantity preset.
							if (holder.subItem.quantity==0)	{
								// THERE IS NO QUANTITY IN CACHE SO FAR
								di.putExtra("BackOk",30);
								di.putExtra("DelButton","ABBRUCH");
								di.putExtra("Menge",1);	// DEFAULT ITEM QUANTITY
								}
							else {
								// THERE IS ALREADY A QUANTITY THAT MAY BE DELETED
								di.putExtra("BackOk", 31);
								di.putExtra("BackDel", 32);
								di.putExtra("DelButton", "LÖSCHEN");
								di.putExtra("Menge", holder.subItem.quantity);
								}
							di.putExtra("ArtNr", FileStore.toInt(holder.subItem.number));
							di.putExtra("GNr", FileStore.toInt(holder.subItem.group));
							di.putExtra("Preis", holder.price);	// ITEM PRICE
							di.putExtra("ArtTxt", holder.subItem.text);
							di.putExtra("ArtTyp", holder.subItem.type);
							di.putExtra("Summe", holder.price);	// TOTAL AMOUNT
							di.putExtra("HelpPosLV", position);	// SAVED ARTICLE GRID ITEM POSITION
							di.putExtra("AnzAddon", holder.subItem.addons.size());
							di.putExtra("lArtOnFirst", true);
							self.articleLauncher.launch(di);
						}	}
				// Returning true keeps a normal click from following.
				return true;	}
			default:	{
				ShowRchJournal self= (ShowRchJournal)target;
				// The chosen receipt stays in currentReceipt for handling the RJChoice result,
				// which uses request code 0.
				self.currentReceipt= (JournalEntry) (self.filterActive ? self.filteredReceipts : self.receipts).get(position);
				Intent di= new Intent(self, RJChoice.class);
				di.putExtra("RchNr",self.currentReceipt.receiptNr);			// RECEIPT NUMBER
				di.putExtra("TshNr",self.currentReceipt.tableNumber);		// TABLE NUMBER
				di.putExtra("ZahlArt",self.currentReceipt.paymentType);	// PAYMENT TYPE
				di.putExtra("Summe",self.currentReceipt.sum);				// CURRENT TOTAL AMOUNT
				// Sent as "start-end".
				di.putExtra("Zeit",self.currentReceipt.startTime+"-"+self.currentReceipt.endTime);			// TIME RANGE
				di.putExtra("Kellner",self.currentReceipt.waiterName);		// WAITER NAME
				di.putExtra("HelpPosLV",position);
				self.startActivityForResult(di,0);
				return true;	}
		}
	}
}
