/*
 * Invoked as a no-argument handler, it passes the captured charm's name to the favorite-toggle
 * callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Charm

internal class CharmFavoriteToggleAction(
    private val onCharmFavoriteToggle: (String) -> Unit,
    private val charm: Charm,
) : () -> Unit {
    override fun invoke(): Unit {
        onCharmFavoriteToggle(charm.name)
    }
}
