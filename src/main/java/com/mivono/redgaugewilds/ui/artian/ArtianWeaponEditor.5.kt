package com.mivono.redgaugewilds.ui.artian

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.SectionScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponElement

@Composable
private fun ElementPickerItem(state: ArtianWeaponEditorUiState, element: WeaponElement) {
    // elementDisplayNames 缺省时回落到原始 key。
    ElementLabel(
        element = element,
        text = state.elementDisplayNames[element] ?: element.rawValue,
    )
}

@Composable
private fun ReinforcementStackSection(
    headerRes: Int,
    state: ArtianWeaponEditorUiState,
    stacks: List<ReinforcementStack>,
    totalStacks: Int,
    slotBudget: Int,
    hasBudgetViolation: Boolean,
    bonuses: List<ReinforcementBonus>,
    perTypeCap: (ReinforcementBonus) -> Int,
    onStackChange: (ReinforcementBonus, Int) -> Unit,
    // 区块顶部额外的 item。
    leading: (SectionScope.() -> Unit)? = null,
) {
    // Labels for every bonus are resolved once per composition. A missing label falls back to
    // rawValue.
    val bonusLabels = ReinforcementBonus.entries.associateWith { stringResource(it.labelRes()) }
    // The footer exists only while the budget is exceeded.
    val footerText = if (hasBudgetViolation) {
        stringResource(R.string.artian_base_slots_exceeded, slotBudget)
    } else null
    Section(
        header = {
            CountHeader(
                stringResource(headerRes),
                stringResource(R.string.artian_slots_count, totalStacks, slotBudget),
                hasBudgetViolation, // 总槽超预算 → meta 变红
            )
        },
        footer = if (footerText == null) null else {
            { SectionFooter(footerText, MaterialTheme.colorScheme.error) }
        },
        role = SectionItemRole.Form,
    ) {
        // Leading items always come before the bonus rows.
        leading?.invoke(this)
        for (bonus in bonuses) {
            item {
                // A bonus with no stack entry counts as 0. If entries repeat a bonus, only the
                // first one is read.
                val count = stacks.firstOrNull { it.bonus == bonus }?.count ?: 0
                // The + button stops at the smaller of the bonus's stackingCap and slotBudget,
                // e.g. cap 3 with budget 2 disables it at 2. The text shows perTypeCap(bonus)
                // instead, so the shown limit can differ from where the button stops.
                val maxCount = minOf(bonus.stackingCap, slotBudget)
                val label = bonusLabels[bonus] ?: bonus.rawValue
                // onStackChange receives the new absolute count, not a step. The − button is
                // enabled only above 0, so counts never go negative.
                StepperRow(
                    label,
                    count,
                    stringResource(R.string.artian_stack_count, count, perTypeCap(bonus)),
                    (count < maxCount),
                    count > 0,
                    { onStackChange(bonus, count + 1) },
                    { onStackChange(bonus, count - 1) },
                    "${stringResource(headerRes)}: $label",
                )
            }
        }
    }
}

// --- Gogma 分区 ---

@Composable
private fun GogmaSection(
    state: ArtianWeaponEditorUiState,
    onFocusChange: (GogmaFocus) -> Unit,
    onSlotBonusChange: (Int, ReinforcementBonus) -> Unit,
    onSlotTierChange: (Int, ReinforcementTier) -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit,
) {
    // A config that is not Gogma renders nothing.
    val gogma = state.config as? ArtianConfig.Gogma ?: return
    val focusLabels = GogmaFocus.entries.associateWith { stringResource(it.labelRes()) }
    val bonusLabels = ReinforcementBonus.entries.associateWith { stringResource(it.labelRes()) }
    // 类型上限违规优先于重复配对违规。
    val warning = when {
        state.gogmaTypeCapViolation -> stringResource(R.string.artian_gogma_type_cap_exceeded)
        state.gogmaDuplicatePairViolation -> stringResource(R.string.artian_gogma_duplicate_pair_exceeded)
        else -> null
    }
    Section(
        title = stringResource(R.string.artian_gogma_title),
        footer = warning,
        role = SectionItemRole.Form,
    ) {
        gogmaSectionContent(
            state, focusLabels, gogma, onFocusChange, bonusLabels,
            onSlotBonusChange, onSlotTierChange, onSetBonusClick, onGroupBonusClick,
        )
    }
}
