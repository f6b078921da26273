/*
 * Holds one order line as a title, a text value and a numeric amount.
 */
package app.booking;

public final class OrderItem {
    public String title;
    public String value;
    public double amount;

}
