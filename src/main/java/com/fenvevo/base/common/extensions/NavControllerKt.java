/*
 * navigateSafe follows a NavDirections action only when the current destination defines that
 * action id, and does nothing otherwise. When it proceeds, it looks the action up on the current
 * back-stack entry's destination, or on the graph when the back stack is empty. It merges the
 * action's default arguments with the direction's arguments and handles pop-only actions. It then
 * resolves the target destination and calls navigate with that destination's id, the merged bundle
 * and the action's options.
 */
package com.fenvevo.base.common.extensions;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import kotlin.jvm.internal.Intrinsics;

public final class NavControllerKt {
    public static final void navigateSafe(NavController navController, NavDirections direction) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(direction, "direction");
        NavDestination currentDestination = navController.getCurrentDestination();
        Bundle bundle = null;
        // A null current destination, or an action id that destination does not know, ends the
        // call silently with no navigation.
        if ((currentDestination == null ? null : currentDestination.getAction(direction.getActionId())) != null) {
            int actionId = direction.getActionId();
            Bundle arguments = direction.getArguments();
            NavDestination node;
            // With no back-stack entry, the graph itself serves as the node the action is looked
            // up on.
            if (navController.getCurrentBackStackEntry() == null) {
                node = navController.getGraph();
            } else {
                node = navController.getCurrentBackStackEntry().getDestination();
            }
            if (node == null) {
                throw new IllegalStateException("no current navigation node");
            }
            NavAction navAction = node.getAction(actionId);
            NavOptions navOptions;
            int destinationId;
            if (navAction != null) {
                navOptions = navAction.getNavOptions();
                destinationId = navAction.getDestinationId();
                Bundle defaultArguments = navAction.getDefaultArguments();
                if (defaultArguments != null) {
                    bundle = new Bundle();
                    // The defaults are copied into a fresh bundle first, so the direction's
                    // arguments, added later, win on any shared key.
                    bundle.putAll(defaultArguments);
                }
            } else {
                // If the node has no such action, the id itself is used as the destination id,
                // with no options.
                destinationId = actionId;
                navOptions = null;
            }
            if (arguments != null) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putAll(arguments);
            }
            // An action whose destination id is 0 but whose options carry a popUpTo target only
            // pops. With popUpTo set to destination X and inclusive true, X and everything above
            // it are removed, and the method returns without navigating.
            if (destinationId == 0 && navOptions != null) {
                int popUpTo = navOptions.getPopUpToId();
                // Here -1 is read as no popUpTo target, which leads on to the exception just
                // below.
                if (popUpTo != -1) {
                    navController.popBackStack(popUpTo, navOptions.isPopUpToInclusive());
                    return;
                }
            }
            if (destinationId == 0) {
                throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
            }
            // The target is looked up by id; null means the graph has no such destination, and the
            // error message then names the action if one was used.
            NavDestination destination = navController.findDestination(destinationId);
            if (destination == null) {
                String displayName = NavDestination.getDisplayName(navController.getContext(), destinationId);
                if (navAction != null) {
                    StringBuilder message = new StringBuilder("Navigation destination " + displayName + " referenced from action ");
                    message.append(NavDestination.getDisplayName(navController.getContext(), actionId));
                    message.append(" cannot be found from the current destination ");
                    message.append(node);
                    throw new IllegalArgumentException(message.toString());
                }
                throw new IllegalArgumentException("Navigation action/destination " + displayName + " cannot be found from the current destination " + node);
            }
            // Navigation uses the resolved destination id, not the action id. The bundle stays
            // null when there were neither default nor direction arguments.
            navController.navigate(destination.getId(), bundle, navOptions);
        }
    }
}
