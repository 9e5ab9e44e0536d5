/*
 * Invoked as a no-argument handler, it passes the captured decoration's name to the
 * favorite-toggle callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Decoration

internal class DecorationFavoriteToggleAction(
    private val onDecorationFavoriteToggle: (String) -> Unit,
    private val decoration: Decoration,
) : () -> Unit {
    override fun invoke(): Unit {
        onDecorationFavoriteToggle(decoration.name)
    }
}
