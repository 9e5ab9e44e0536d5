package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType

// Scrollable column laying out the base, reinforcement, Gogma and preview sections of the editor.
@Composable
internal fun ArtianWeaponEditorLazyColumn(
    state: ArtianWeaponEditorUiState,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onSlotCountChange: (Int) -> Unit,
    onFlagChange: (Boolean) -> Unit,
    onBasicStackChange: (Int, Int) -> Unit,
    onElementChange: (WeaponElement) -> Unit,
    onElementSlotsChange: (Int) -> Unit,
    onGogmaLevelChange: (Int) -> Unit,
    onGogmaStackChange: (Int, Int) -> Unit,
    onGogmaBonusChange: (Int, Int) -> Unit,
    onGogmaReset: () -> Unit,
    onGogmaApply: () -> Unit,
    onStackChange: (Int, Int) -> Unit,
    database: GameDatabase,
    contentPadding: PaddingValues
) {
    // Start and end come from the caller, resolved for the current layout direction so
    // right-to-left layouts keep the correct sides. Top adds 16dp below the caller's inset, but
    // the caller's bottom padding is replaced by a fixed 16dp.
    val lazyColumnContentPadding = PaddingValues(
        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
        top = contentPadding.calculateTopPadding() + 16.dp,
        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
        bottom = 16.dp
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = lazyColumnContentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            BaseSection(state, onWeaponTypeChange, onSlotCountChange, onFlagChange)
        }
        item {
            // Basic reinforcements let any one skill take up to the whole basic slot budget,
            // unlike the base branch, which caps each skill at its own stackingCap.
            ReinforcementStackSection(
                titleRes = R.string.artian_basic_reinforcements,
                state = state,
                stacks = state.basicStacks,
                usedSlots = state.totalBasicStacks,
                slotBudget = state.basicSlotBudget,
                hasBudgetViolation = state.basicBudgetViolation,
                bonuses = state.basicReinforcementBonuses,
                stackingCapForSkill = { state.basicSlotBudget },
                onStackChange = onBasicStackChange,
                extraContent = {
                    item {
                        // The element forge is rendered inside the basic reinforcement section as
                        // extra content.
                        ElementForge(state, onElementChange, onElementSlotsChange)
                    }
                }
            )
        }
        item {
            // Gogma mode replaces the base reinforcement section, so only one of the two editors
            // is ever shown.
            if (state.isGogma) {
                GogmaSection(
                    state = state,
                    onLevelChange = onGogmaLevelChange,
                    onGogmaStackChange = onGogmaStackChange,
                    onGogmaBonusChange = onGogmaBonusChange,
                    onGogmaReset = onGogmaReset,
                    onGogmaApply = onGogmaApply
                )
            } else {
                // When the config is not ArtianConfig.Base, the section gets an empty stack list
                // instead of failing.
                val stacks = (state.config as? ArtianConfig.Base)?.stacks ?: emptyList()
                ReinforcementStackSection(
                    titleRes = R.string.inventory_reinforcements,
                    state = state,
                    stacks = stacks,
                    usedSlots = state.totalBaseStacks,
                    slotBudget = state.baseSlotBudget,
                    hasBudgetViolation = state.baseBudgetViolation,
                    bonuses = state.applicableBonuses,
                    stackingCapForSkill = { it.stackingCap },
                    onStackChange = onStackChange
                )
            }
        }

        item {
            PreviewSection(state, database)
        }
    }
}
