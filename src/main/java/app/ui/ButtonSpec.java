/*
 * Read-only contract describing a button's text, its limits and whether it shows.
 */
package app.ui;

public interface ButtonSpec {
    String getLabel();

    int getMaxLength();

    String getHint();

    boolean isVisible();
}
