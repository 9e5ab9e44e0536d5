/*
 * Invoked as a no-argument handler, it passes the captured charm's name to the unlock-toggle
 * callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Charm

internal class CharmUnlockToggleAction(
    private val onCharmUnlockToggle: (String) -> Unit,
    private val charm: Charm,
) : () -> Unit {
    override fun invoke(): Unit {
        onCharmUnlockToggle(charm.name)
    }
}
