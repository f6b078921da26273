package app.booking;

// ================= Callback für Aktionen in der Buchliste ========================

public interface ItemCallback {
    /**
     * onItemSelected receives the tapped row position as a String.
     */
    void onItemSelected(Object that);
    void onItemChanged(Object that);
    void onItemRemoved(Object that);
}
