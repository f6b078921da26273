package app.booking;

/** Addon reference of an article, read from its "ADD" list. */
public final class ArticleAddon	{
	public String number;
	public String text;
	public String type;
	/**
	 * Read from "PST"; 1 when the value is not a number.
	 */
	public int state;
}
