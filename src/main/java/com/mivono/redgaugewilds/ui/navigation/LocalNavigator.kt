package com.mivono.redgaugewilds.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** Provides access to the [NavHostController] from deeply nested composables. */
val LocalNavigator = staticCompositionLocalOf<NavHostController> {
    // A static local has no usable default, so reading it without a provider throws.
    error("No NavHostController provided.")
}
