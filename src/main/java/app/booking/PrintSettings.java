/*
 * Holds print layout settings, with defaults set in the constructor: text size 24, one copy, one
 * column, line spacing 1 and a printed count of zero.
 */
package app.booking;

public final class PrintSettings {
    public String restaurantName;
    public String waiterName;

    public PrintSettings() {
        this.waiterName = "Waiter";
        this.textSize = 24;
        this.copies = 1;
        this.columns = 1;

        this.lineSpacing = 1;
        this.restaurantName = "Restaurant";
        this.footer = "";
        this.printedCount = 0;
        this.deviceId = "-123456789";
    }

    public String deviceId;
    public String footer;


    public int textSize;
    public int copies;
    public int columns;
    public int lineSpacing;
    public int printedCount;
}
