package com.mivono.redgaugewilds.ui.navigation

import androidx.navigation.NavHostController

/**
 * Goes back one screen. When nothing lies below the current screen (it was opened as the only
 * entry), opens the start tab, [Route.Inventory], in its place instead of leaving an empty stack.
 */
fun NavHostController.popBackStackOrHome() {
    if (previousBackStackEntry != null) {
        popBackStack()
    } else {
        navigate(Route.Inventory) {
            popUpTo(graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }
}

/** Opens [route] unless it is already on top of the back stack. */
fun NavHostController.navigateTo(route: Route) {
    navigate(route) { launchSingleTop = true }
}
