package com.fenvevo.base.common.util

import androidx.appcompat.widget.Toolbar

/**
 * fragment-specific params that are to be applied to a toolbar when the fragment is entered.
 */
data class ToolbarConfiguration(
    /**
     * the toolbar that the fragment is asking to control.
     */
    val toolbar: Toolbar,

    /**
     * whether the fragment is choosing to handle the entire configuration of the toolbar,
     * including setting itself as a support action bar, etc.
     */
    val managesOwnNavigation: Boolean
)
