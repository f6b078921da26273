package modal;

/**
 * Stand-in for the card-payment SDK design library's notification modal layouts (not in the repo).
 */
public enum NotificationModalType {
    ACTION, ACTION_VERTICAL, DESTRUCTIVE_ACTION, DESTRUCTIVE_ACTION_VERTICAL
}
