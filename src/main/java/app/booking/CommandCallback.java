package app.booking;

/**
 * Commands of the table plan (FragGTP, TableFragment and their buttons) to the activity hosting it.
 */
public interface CommandCallback extends ItemCallback {
    void onCommand(String cmd);
    void onButtonClick(String cmd);
}
