package modal;

/**
 * Stand-in for the card-payment SDK design library's choice of the one button a single-action
 * notification modal shows (not in the repo).
 */
public enum SingleActionButton {
    PRIMARY, SECONDARY
}
