package app.booking;

import java.util.ArrayList;

/**
 * One row of the AddonChoice list: course, cooking level, one add-on level of the article, or the
 * info-text row (rowType GANG, TXT, INFO, or the article type of an anchor row).
 */
public final class AdditionItem {
    public String title = "";       // code of the add-on level, shown before the name
    public String subtitle = "";    // name of the row
    public String text = "";        // the value chosen for the row
    public ArrayList<Addon> addons = new ArrayList<>(); // info-text lines of the INFO row
    public String rowType = "";
    public double price;
    public boolean isArticle;       // anchor row: its article is fixed and cannot be changed
    public int priceLevel;
    public int groupNr;
    public boolean present;         // the row is offered
    public boolean filled;          // taken by an add-on passed in for editing
}
