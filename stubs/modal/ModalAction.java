package modal;

/**
 * Stand-in for the card-payment SDK design library's notification modal action (not in the repo):
 * what a modal button runs before the modal closes.
 */
public interface ModalAction {
    void onAction();
}
