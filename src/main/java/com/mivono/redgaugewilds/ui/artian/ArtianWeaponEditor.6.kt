package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionScope
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.ui.components.WeaponView

/**
 * Adds items to the enclosing section in a fixed order: the focus picker, one row per Gogma slot,
 * then the set bonus and group bonus rows.
 */
internal fun SectionScope.gogmaSectionContent(
    state: ArtianWeaponEditorUiState,
    focusLabels: Map<GogmaFocus, String>,
    gogma: ArtianConfig.Gogma,
    onFocusChange: (GogmaFocus) -> Unit,
    slotLabels: Map<ReinforcementBonus, String>,
    onBonusChange: (Int, ReinforcementBonus) -> Unit,
    onTierChange: (Int, ReinforcementTier) -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit
) {
    item {
        // A focus with no entry in focusLabels shows its rawValue, both as the current value and
        // in the option list.
        Picker(
            title = stringResource(R.string.inventory_focus),
            value = focusLabels[gogma.focus] ?: gogma.focus.rawValue,
            options = GogmaFocus.entries,
            optionLabel = { focus -> focusLabels[focus] ?: focus.rawValue },
            onSelected = onFocusChange
        )
    }

    // Rows follow gogmaSlotCount rather than the size of gogmaSlots, so a shorter list still
    // yields every row. Callbacks receive the row index, not the slot.
    repeat(state.gogmaSlotCount) { index ->
        item {
            // 槽位尚未配置时，以默认加成和 I 级显示
            val slot = state.gogmaSlots.getOrNull(index)
                ?: GogmaSlot(
                    bonus = state.applicableBonuses.firstOrNull() ?: ReinforcementBonus.Attack,
                    tier = ReinforcementTier.I
                )

            // When gogmaValidTiers has no entry for the slot's bonus, every ReinforcementTier is
            // offered.
            GogmaSlotRow(
                index = index,
                slot = slot,
                bonuses = state.applicableBonuses,
                tiers = state.gogmaValidTiers[slot.bonus] ?: ReinforcementTier.entries,
                slotLabels = slotLabels,
                onBonusChange = { newBonus -> onBonusChange(index, newBonus) },
                onTierChange = { newTier -> onTierChange(index, newTier) }
            )
        }
    }

    // A null bonus shows the artian_none text, and the row stays clickable either way.
    item {
        NavigationValueRow(
            title = stringResource(R.string.inventory_set_bonus),
            value = gogma.setBonus?.localizedName ?: stringResource(R.string.artian_none),
            onClick = onSetBonusClick
        )
    }

    item {
        NavigationValueRow(
            title = stringResource(R.string.inventory_group_bonus),
            value = gogma.groupBonus?.localizedName ?: stringResource(R.string.artian_none),
            onClick = onGroupBonusClick
        )
    }
}

/** 预览区段：通过 [WeaponView] 显示预览武器。 */
@Composable
private fun PreviewSection(
    state: ArtianWeaponEditorUiState,
    database: GameDatabase
) {
    Section(stringResource(R.string.artian_preview)) {
        item {
            val previewWeapon = state.previewWeapon
            // With no previewWeapon, an error-coloured base-not-found message takes the place of
            // the WeaponView.
            if (previewWeapon != null) {
                val weaponItem = state.previewWeaponItem
                WeaponView(
                    weapon = previewWeapon,
                    weaponItem = weaponItem,
                    modifier = Modifier.padding(LocalItemContentPadding.current),
                    maxSharpnessTotal = state.maxSharpnessTotal,
                    showSharpnessValues = true,
                    gameDb = database
                )
            } else {
                Text(
                    text = stringResource(R.string.artian_base_not_found_for_selection),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalItemContentPadding.current),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
