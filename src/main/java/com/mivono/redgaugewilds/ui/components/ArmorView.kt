/*
 * Renders one armor piece as a header card followed by an indented detail column. The header shows
 * the localized name with a part icon and forwards all selection, favorite, exclusion and craft
 * state to EquipmentActions. The details below list rarity, set and group bonuses, skills, an
 * optional slot row, and defense and resistance values in that order.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.SlotGroup
import com.mivono.redgaugewilds.model.TranscendentArmor

/**
 * The toggle and craft callbacks are optional and are handed unchanged to EquipmentActions.
 * isSelected is nullable so that "no selection state" can be told apart from false. selectionLabel
 * falls back to a string resource.
 */
@Composable
fun ArmorView(
    armor: Armor,
    modifier: Modifier = Modifier,
    slotGroup: SlotGroup? = null,
    showSlots: Boolean = true,
    isTranscendent: Boolean = false,
    isSelected: Boolean? = null,
    onToggleSelected: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
    onCraftClick: (() -> Unit)? = null,
    selectionLabel: String = stringResource(R.string.common_selected),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AdaptiveContentHeader(
            title = armor.localizedName,
            titleBadge = {
                ArmorPartIcon(
                    armor.part,
                    size = 24.dp,
                    isTranscendent = isTranscendent,
                )
            },
            actions = {
                EquipmentActions(
                    name = armor.localizedName,
                    selectionLabel = selectionLabel,
                    isSelected = isSelected,
                    onToggleSelected = onToggleSelected,
                    isFavorite = isFavorite,
                    onToggleFavorite = onToggleFavorite,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = onCraftClick,
                )
            },
        )
        // The start padding indents every detail line relative to the header.
        Column(
            modifier = Modifier.padding(start = 28.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            RarityView(armor.rarity)
            // Set bonuses come before group bonuses, and those come before skills. An empty list
            // adds no rows.
            armor.setBonuses.forEach { bonus ->
                BonusNameView(bonus.localizedName, SkillType.Set)
            }
            armor.groupBonuses.forEach { bonus ->
                BonusNameView(bonus.localizedName, SkillType.Group)
            }
            armor.skills.forEach { skill ->
                SkillLevelView(skill)
            }
            if (showSlots) {
                // The branch order matters because the first two cases both match when slotGroup
                // is non-null. With a slotGroup on transcendent armor, that group is drawn capped
                // at armor.slots. A slotGroup alone is drawn as given. Transcendent armor without
                // a group gets slots computed from its rarity and base slots. Otherwise the
                // armor's own slots are shown.
                when {
                    slotGroup != null && isTranscendent -> SlotRow(slotGroup, maxSlots = armor.slots)
                    slotGroup != null -> SlotRow(slotGroup)
                    isTranscendent -> SlotRow(
                        TranscendentArmor.transcendentSlots(armor.rarity, armor.slots),
                        maxSlots = armor.slots
                    )
                    else -> SlotRow(armor.slots)
                }
            }
            // Defense and resistance are always drawn, whatever showSlots is set to.
            DefenseResistanceRow(armor)
        }
    }
}
