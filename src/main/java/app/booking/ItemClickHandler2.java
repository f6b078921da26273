/*
 * Handles list and grid clicks by kind: 0 books articles or navigates groups in
 * ArticleBookingFragment, 1 returns the chosen guest from GastListe, and any other value records
 * the selection in ShowRchJournal. For kind 0 the position becomes an article, either from
 * filteredArticles or as the first article of a group entry. Only when no article results is the
 * entry handled as a group, drilling into its sub entries or loading its articles. After a booking
 * change the article adapter and booking adapter are notified, totals are recalculated and the
 * total display is updated, in that order.
 */
package app.booking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrolin.g4kassemobil.GastListe;
import com.zalrolin.g4kassemobil.ShowRchJournal;

import java.util.ArrayList;
import java.util.List;

import storage.FileStore;

/** Item click listener shared by several screens; {@code kind} selects how {@code target} is handled. */
public final class ItemClickHandler2 implements AdapterView.OnItemClickListener
{
	public final int kind;
	public final Object target;
	/**
	 * target must be of the class that kind selects, or the cast in onItemClick throws
	 * ClassCastException.
	 */
	public ItemClickHandler2( Object target, int kind)	{ this.kind= kind; this.target= target;	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id)	{
		Addon addonItem;
		int i;
		boolean flag;
		switch (kind)	{
			case 0:	{
		// Kind 0 expects the fragment, with a PosAdapter.ItemHolder as the clicked view's tag.
		ArticleBookingFragment self= (ArticleBookingFragment)target;
		final PosAdapter.ItemHolder holder= (PosAdapter.ItemHolder)view.getTag();
		PosArticle article2= null;
		PosEntry pg= null;
		// showSubItems decides whether position indexes filteredArticles or the adapter's group
		// entries.
		if (self.articleAdapter.showSubItems)
			article2= self.filteredArticles.get(position);
		else {
			pg= self.articleAdapter.groups.get(position);
			// A group entry with at least one article is booked as its first article; only a null
			// or empty article list reaches the group navigation below.
			if ((pg.articles!=null) && (pg.articles.size()>0))
				article2= pg.articles.get(0);	}
		if (article2!=null) {
			// hasAddons means every addon entry is of type "A", so the first click builds one
			// basket line with all of them attached.
			if (article2.hasAddons)	{
				if (article2.quantity==0) {
					if (article2.addons!=null) {
						// Group "A" matches every entry, so this loads the whole addon file for
						// the customer level to look up addon text and price by number.
						List<PosArticle> al= PosArticle.loadArticles("A",self.customerLevel,"","",true);
						Article Mj= new Article();
						Mj.text= article2.text;
						Mj.type= article2.type;
						Mj.price= article2.priceFor(self.priceGroup);
						Mj.quantity= 1;
						Mj.articleNumber= FileStore.toInt(article2.number);
						Mj.total= article2.priceFor(self.priceGroup)*Mj.quantity;
						Mj.kss1Flag= false;
						Mj.state= FileStore.toInt(article2.group);
						Mj.aisle= "";
						for (int a= 0; a < article2.addons.size(); a++) {
							if (article2.addons.get(a).type.equals("A")) {
								i= article2.addons.get(a).state;
								Integer Nr= 0;
								try	{	Nr= Integer.parseInt(article2.addons.get(a).number);	}
								catch( NumberFormatException nfe)	{ }
								// An addon number that is non-numeric or 0 adds nothing, neither a
								// sub line nor a price.
								if (Nr!=0)	{
									flag= false;
									// self.selectedArticle is overwritten during the linear
									// search, so after a miss it holds the last entry of al.
									for (int j= 0; j < al.size(); j++) {
										self.selectedArticle= al.get(j);
										if (self.selectedArticle.number.equals(article2.addons.get(a).number)) {
											flag= true;
											break;	}	}
									Double qp3= 0.0;
									if (flag) {
										addonItem= new Addon();
										addonItem.text= self.selectedArticle.text;
										addonItem.price= self.selectedArticle.priceFor(self.priceGroup);
										addonItem.quantity= 1;
										addonItem.articleNumber= Nr;
										// qp3 stays 0.0 on a miss, so only found addons raise the
										// total; for example, a main price of 4.00 with two found
										// addons at 1.50 gives 7.00.
										qp3= self.selectedArticle.priceFor(self.priceGroup)*addonItem.quantity;
										addonItem.total= qp3;
										addonItem.type= self.selectedArticle.type;
										Mj.addons.add(addonItem);	}
									Mj.total+= qp3;	}	}	}
						self.booking.items.add(Mj);
						self.booking.adapter.notifyDataSetChanged();
						// Setting quantity to 1 sends the next click on this article into the
						// quantity increase branch.
						article2.quantity= 1;
						String.valueOf(Mj.total);
						self.articleAdapter.notifyDataSetChanged();
						self.updateTotal();	}	}
				else {
					// JUST A QUANTITY INCREASE
					if (self.settings.printFooter)	{
						// Only with printFooter set does a repeat click raise the count; otherwise
						// it just refreshes the adapters and totals.
						article2.quantity++;
						self.updateLineQuantity(holder);	}
					self.articleAdapter.notifyDataSetChanged();
					self.booking.adapter.notifyDataSetChanged();
					self.booking.recalcTotals();
					self.updateTotal();
					self.clearSelection();	}	}
			self.savedPosition= position;
			if ((article2.type.equals("F"))||(article2.type.equals("B"))||(article2.type.equals("S"))||(article2.type.equals("L"))||(article2.type.equals("T"))||(article2.type.equals("MÜLL"))) {
				if (!article2.hasAddons)	{
					// Articles with addons of mixed types, or with the GA or GS flag, are handed
					// to addArticle in mode 1 instead of being booked directly.
					if ((article2.addons.size()>0) || (article2.gaEnabled) || (article2.gsEnabled)) {
						// ARTICLE WITH ADDONS OR OPTIONS
						self.addArticle(1,article2,position);	}
					else {
						// ADD SIMPLE ARTICLE
						if (article2.quantity==0) {
							article2.quantity= 1;
							Article Mj= new Article();
							// A non-numeric article number falls back to 1 and a non-numeric group
							// to 0.
							try	{	Mj.articleNumber= Integer.parseInt(article2.number);	}
							catch( NumberFormatException nfe) { Mj.articleNumber= 1; }
							try	{	Mj.state= Integer.parseInt(article2.group);	}
							catch( NumberFormatException nfe)	{ Mj.state= 0; }
							Mj.text= article2.text;
							Mj.type= article2.type;
							Mj.quantity= 1;
							// The price is taken from the holder as PosAdapter computed it, not
							// from priceFor.
							Mj.price= holder.price;
							Mj.total= holder.price * Mj.quantity;
							Mj.kss1Flag= false;
							Mj.aisle= self.lastPrefix;
							self.booking.items.add(Mj);	}
						else {
							if (self.settings.printFooter)	{
								article2.quantity++;
								self.updateLineQuantity(holder);
							}
							else {
								// Without printFooter a repeat click unbooks the article, removing
								// every line not flagged kss1Flag whose article number matches.
								// Iterating backward keeps the remaining indexes valid while
								// removing.
								holder.subItem.quantity= 0;
								for (i= (self.booking.items.size()-1); i>=0; i--) {
									if (!self.booking.items.get(i).kss1Flag)
										if (holder.subItem.number.equals(String.valueOf(self.booking.items.get(i).articleNumber)))
											self.booking.items.remove(i); }	}	}
						self.articleAdapter.notifyDataSetChanged();
						self.booking.adapter.notifyDataSetChanged();
						self.booking.recalcTotals();
						self.updateTotal();
						self.clearSelection();	}	}	}

	}	// END OF ARTICLE ENTRY
	else if ((pg.type.equals("G")) || (pg.type.equals("UG"))) {
		self.savedPosition= position;
		String Up= holder.group.text;
		boolean n= true;
		// IF HERE IS A DEEPER REFERENCE AVAILABLE, PROCEED WITH SUBITEMS
		if (holder.group.subEntries!=null)
			if (holder.group.subEntries.size()>=1) {
				// Sub entries replace the adapter's groups, and the up button is tagged 2 for the
				// subgroup level.
				self.backupItems= holder.group.subEntries;
				self.articleAdapter.showSubItems= false;
				self.articleAdapter.groups= self.backupItems;
				self.articleAdapter.notifyDataSetChanged();
				self.articleGrid.setAdapter(self.articleAdapter);
				self.upButton.setTag(2);
				self.currentLevel= "UG";
				self.upButton.setImageResource(android.R.drawable.arrow_up_float);
				self.refreshLevel(2,false);
				n= false;	}
		if (n)	{
			self.savedPosition= position;
			// Without sub entries, the articles of the group number are loaded and shown, and the
			// up button is tagged 3.
			self.filteredArticles= (ArrayList<PosArticle>) PosArticle.loadArticles(String.valueOf(holder.group.number),self.customerLevel,"","",false);
			self.articleAdapter.showSubItems= true;
			self.articleAdapter.subItems= self.filteredArticles;
			self.articleGrid.setAdapter(self.articleAdapter);
			self.articleAdapter.notifyDataSetChanged();
			self.upButton.setImageResource(android.R.drawable.arrow_up_float);
			self.upButton.setTag(3);
			self.refreshLevel(3,true);	}	}
			}
			break;
			case 1: {
		GastListe self= (GastListe)target;
		// Kind 1 returns the picked guest's room number, name and helpPosition to the caller with
		// backOkCode, then closes the screen.
		self.guestRepository= (HotelListLoader) self.guests.get(position);
		Intent kt= new Intent();
		self.setResult(self.backOkCode,kt);
		kt.putExtra("ZimNr",self.guestRepository.hotelCode);		// ROOM NUMBER
		kt.putExtra("ZimGastName",self.guestRepository.hotelName);	// HOTEL GUEST NAME
		kt.putExtra("HelpPosLV",self.helpPosition);
		self.finish();

			}
			break;
			// Any kind other than 0 and 1 only records the clicked index in ShowRchJournal.
			default:
			((ShowRchJournal)target).selectedIndex= position;
			break;
		}
	}
}
