/*
 * Holds one add-on line of an article: price, quantity and total.
 */
package app.booking;

public final class Addon {
    public int articleNumber;
    public String type = "";
    public String text;
    public double price;
    public int quantity;
    public double total;
    public String lfdNumber;
    public int sortOrder = -1;
}
