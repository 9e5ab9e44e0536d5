/*
 * Invoked as a no-argument handler, it passes the captured armor's name to the transcendent toggle
 * callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Armor

internal class TranscendentToggleAction(
    private val onTranscendentToggle: (String) -> Unit,
    private val armor: Armor,
) : () -> Unit {
    override fun invoke(): Unit {
        onTranscendentToggle(armor.name)
    }
}
