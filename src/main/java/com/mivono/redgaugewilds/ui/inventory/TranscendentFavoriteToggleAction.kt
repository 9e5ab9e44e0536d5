/*
 * Invoked as a no-argument handler, it passes the captured armor's name to the transcendent
 * favorite-toggle callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Armor

internal class TranscendentFavoriteToggleAction(
    private val onTranscendentFavoriteToggle: (String) -> Unit,
    private val armor: Armor,
) : () -> Unit {
    override fun invoke(): Unit {
        onTranscendentFavoriteToggle(armor.name)
    }
}
