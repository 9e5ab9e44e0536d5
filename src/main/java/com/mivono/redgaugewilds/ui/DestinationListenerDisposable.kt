/*
 * Returned from a Compose DisposableEffect, it removes the destination listener from the
 * NavHostController when the effect is disposed, so the listener stops receiving changes.
 */
package com.mivono.redgaugewilds.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class DestinationListenerDisposable(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener,
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
