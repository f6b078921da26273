package com.fenvevo.base.common.permission;

/**
 * Stand-in for the card-payment SDK's permission explanation dialog listener (not in the repo).
 */
public interface PermissionExplanationDialogListener {
    void onPermissionContinueButtonClicked();
}
