/*
 * Draws one weapon as a vertical card. The card has a header with the name, type icon and action
 * buttons, then the weapon's stats, then its skills, bonuses, specials and slots. All displayed
 * data comes from one resolved weapon. The optional inputs (database, slot group, callbacks) each
 * switch one section or behaviour on or off.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.SlotGroup
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponItem

@Composable
fun WeaponView(
    weapon: Weapon,
    weaponItem: WeaponItem? = null,
    modifier: Modifier = Modifier,
    maxSharpnessTotal: Int?,
    showSharpnessValues: Boolean = true,
    slotGroup: SlotGroup? = null,
    isSelected: Boolean? = null,
    onToggleSelected: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
    onCraftClick: (() -> Unit)? = null,
    gameDb: GameDatabase? = null,
    selectionLabel: String = stringResource(R.string.common_selected),
    onClick: (() -> Unit)? = null
) {
    // When a weaponItem is given, its weapon is displayed and the plain weapon argument is
    // ignored.
    val displayed = weaponItem?.weapon ?: weapon
    // The click handler is chained ahead of the caller's modifier, so any padding the caller adds
    // falls inside the clickable area.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick).then(modifier) else modifier
    Column(
        modifier = clickModifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AdaptiveContentHeader(
            title = displayed.localizedName,
            titleBadge = {
                WeaponTypeIcon(
                    type = displayed.type,
                    size = 28.dp,
                    isArtian = weaponItem != null && weaponItem.isArtian
                )
            },
            actions = {
                EquipmentActions(
                    name = displayed.localizedName,
                    selectionLabel = selectionLabel,
                    isSelected = isSelected,
                    onToggleSelected = onToggleSelected,
                    isFavorite = isFavorite,
                    onToggleFavorite = onToggleFavorite,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = onCraftClick
                )
            }
        )
        // Both the type and the data must allow sharpness. For a melee type with null sharpness,
        // the stats are drawn without a bar.
        if (displayed.type.hasSharpness && displayed.sharpness != null) {
            SharpnessView(
                sharpness = displayed.sharpness,
                maxSharpnessTotal = maxSharpnessTotal,
                extension = displayed.sharpness.handicraftExtension(displayed.handicraft),
                showSharpnessValues = showSharpnessValues,
                content = { WeaponStatsView(displayed, gameDb = gameDb) }
            )
        } else {
            WeaponStatsView(displayed, gameDb = gameDb)
        }
        displayed.skills.forEach { SkillLevelView(it) }
        displayed.gogmaSetBonus?.let { BonusNameView(name = it.localizedName, kind = SkillType.Set) }
        displayed.gogmaGroupBonus?.let { BonusNameView(name = it.localizedName, kind = SkillType.Group) }
        // Specials need the database, so this section is left out when gameDb is null.
        gameDb?.let { WeaponSpecialsView(displayed, it) }
        // A supplied slotGroup replaces the weapon's own slots; otherwise displayed.slots are
        // shown.
        slotGroup?.let { SlotRow(it) } ?: SlotRow(displayed.slots)
    }
}
