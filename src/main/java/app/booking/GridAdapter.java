/*
 * Renders each PosArticle as a grid cell with two text views: the article text, and the price,
 * prefixed by the quantity when the article is booked. The price column depends on mode. Colors
 * come from the article's own codes, or from its type letters when both codes are 0, and
 * AppConfig.colorFromCode converts them. A booked article gets its amount line with background and
 * text colors swapped. Cells are recycled through a ViewHolder stored as the view tag, and items
 * is read directly on every getView call.
 */
package app.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;

import java.util.List;

/** Grid adapter showing an article's text and price. */
public final class GridAdapter extends BaseAdapter
{
	public Context context;
	public List<PosArticle> items;
	/**
	 * Overwritten with the item at the position on each getView call, so it only holds the last
	 * article rendered.
	 */
	public PosArticle current= new PosArticle();
	public AppConfig colors;
	public int textSize;
	/**
	 * The mapping matches PosArticle.priceFor, so mode 3 shows price3, and 0, 1 or 5 show price1.
	 */
	public int mode;		// PRICE SHOWN: 2, 3, 4 OR ELSE PRICE 1

	public GridAdapter( Context context, List<PosArticle> items, AppConfig colors, int mode)	{
		this.context= context;
		this.items= items;
		this.colors= colors;
		// Read from colors.lineHeight once; the amount line is drawn two units smaller.
		this.textSize= colors.lineHeight;
		this.mode= mode;
	}

	@Override
	public int getCount()	{
		return this.items.size();
	}

	@Override
	public Object getItem( int position)	{
		// Returns the boxed position rather than the article, so callers needing the article index
		// items themselves.
		return position;
	}

	@Override
	public long getItemId( int position)	{
		return position;
	}

	/**
	 * Caches both text view lookups so a recycled cell skips findViewById.
	 */
	public final class ViewHolder	{
		public TextView nameView;
		public TextView amountView;
		public ViewHolder( View view)	{
			nameView= view.findViewById(R.id.textViewART_POS01);
			amountView= view.findViewById(R.id.textViewART_POS02);
		}
	}

	@Override
	public View getView( int position, View view, ViewGroup parent)	{
		ViewHolder holder;
		if (view == null)	{
			final LayoutInflater inflater= LayoutInflater.from(context);
			view= inflater.inflate(R.layout.grid_item_double, null);
			holder= new ViewHolder(view);
			view.setTag(holder);
		}
		else {
			holder= (ViewHolder)view.getTag();
		}
		boolean inv= false;
		// Both codes are replaced in every branch below whenever the item is not null.
		Integer bc= (0), fc= (1);
		current= items.get(position);
		if (current!= null) {
			holder.nameView.setTextSize(textSize);
			holder.nameView.setText(current.text);
			Object[] objs= new Object[1];
			objs[0]= current.price1;
			// "%9.2f" pads to nine characters with two decimals and trim drops the padding, so 3.5
			// becomes "3.50", with the decimal separator of the default locale.
			String pstr= String.format("%9.2f",objs).trim();
			if (mode==2)
				pstr= String.format("%9.2f",current.price2).trim();
			if (mode==3)
				pstr= String.format("%9.2f",current.price3).trim();
			if (mode==4)
				pstr= String.format("%9.2f",current.priceBase).trim();
			if (current.quantity!=0)	{
				// For example, quantity 2 at 3.50 shows "2 * 3.50".
				holder.amountView.setText(String.valueOf(current.quantity) + " * " + pstr);
				holder.amountView.setTextSize(textSize - 2);
				inv= true;		// INVERTED COLORS THEREFORE
			}
			else	{
				holder.amountView.setText((pstr));
				holder.amountView.setTextSize(textSize - 2);
				inv= false;
			}
			// PosArticle defaults fgColor to 1, so the type branch is reached only when both codes
			// were read as 0.
			if ((current.bgColor!=0) || (current.fgColor!=0))	{
				// ARTICLE COLORS DEFINED IN ARTICLE FILE
				bc= current.bgColor;
				fc= current.fgColor;	}
			else	{
				// COLORS BY ARTICLE TYPE
				if (current.type.contains("B"))	{
					bc= 2;
					fc= 0;
				}
				else	{
					bc= 13;		// DEFAULT BACKGROUND COLOR
					fc= 0;		// DEFAULT FONT COLOR
				}
				// The contains checks run in sequence and later matches override earlier ones, so
				// a type containing both "S" and "L" ends with background 12 and font 0.
				if (current.type.contains("S"))	{
					bc= 7;
					fc= 1;
				}
				if (current.type.contains("A"))	{
					bc= 3;
					fc= 0;	}
				if (current.type.contains("L"))	{
					bc= 12;
					fc= 0;
				}	}
			holder.nameView.setBackgroundColor(colors.colorFromCode(bc));
			holder.nameView.setTextColor(colors.colorFromCode(fc));
			// A booked article gets its amount line with the foreground and background codes
			// swapped, which marks it as booked in the grid.
			if (inv) {
				holder.amountView.setBackgroundColor(colors.colorFromCode(fc));
				holder.amountView.setTextColor(colors.colorFromCode(bc));	}
			else {
				holder.amountView.setBackgroundColor(colors.colorFromCode(bc));
				holder.amountView.setTextColor(colors.colorFromCode(fc));	}		}
		return view;	}
}
