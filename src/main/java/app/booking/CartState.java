/*
 * Holds quantity, currency code, unit price, line total, subtotal, discount and note in public
 * mutable fields with defaults.
 */
package app.booking;

/**
 * Plain data holder with default values.
 */
public final class CartState {
    public int    quantity     = 0;
    public String currencyCode = "RU";
    public double unitPrice   = 0.0;
    public double lineTotal   = 0.0;
    public double subtotal    = 0.0;
    public double discount    = 0.0;
    public String note        = "";
}
