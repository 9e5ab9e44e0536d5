/*
 * Turns the Artian editor's UI state into a preview weapon and resolves it against the game
 * database into a displayable weapon item.
 */
package com.mivono.redgaugewilds.ui.artian

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponItem

fun ArtianWeaponEditorUiState.previewInstance(): ArtianWeapon = ArtianWeapon(
    id,
    baseWeaponType,
    baseRarity,
    forgedElement,
    forgedElementValue,
    config,
    createTime,
)

/**
 * Returns null whenever resolveArtianWeapon cannot resolve the preview, so callers must handle a
 * missing item.
 */
fun ArtianWeaponEditorUiState.resolvedPreviewWeaponItem(gameDb: GameDatabase): WeaponItem.Artian? {
    val artian = previewInstance()
    val resolved = resolveArtianWeapon(artian, gameDb) ?: return null
    return WeaponItem.Artian(artian, resolved)
}

/**
 * The label is the tier's raw value, shown untranslated.
 */
fun ReinforcementTier.displayLabel(): String = rawValue
