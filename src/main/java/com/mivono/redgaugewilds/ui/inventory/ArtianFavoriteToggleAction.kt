/*
 * Invoked as a no-argument handler, it passes the captured Artian weapon's id to the
 * favorite-toggle callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArtianWeapon
import java.util.UUID

internal class ArtianFavoriteToggleAction(
    private val onArtianFavoriteToggle: (UUID) -> Unit,
    private val artian: ArtianWeapon,
) : () -> Unit {
    override fun invoke(): Unit {
        onArtianFavoriteToggle(artian.id)
    }
}
