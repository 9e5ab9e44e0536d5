/*
 * Invoked as a no-argument handler, it passes the captured Artian weapon's id to the delete
 * callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArtianWeapon
import java.util.UUID

internal class ArtianDeleteAction(
    private val onArtianDelete: (UUID) -> Unit,
    private val artian: ArtianWeapon,
) : () -> Unit {
    override fun invoke(): Unit {
        onArtianDelete(artian.id)
    }
}
