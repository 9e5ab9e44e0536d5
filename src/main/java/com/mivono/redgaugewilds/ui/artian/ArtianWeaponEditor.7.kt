package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.Picker
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementTier

/**
 * index is zero-based, and the shown slot number is index + 1, so index 0 reads as slot 1.
 */
@Composable
private fun GogmaSlotRow(
    index: Int,
    slot: GogmaSlot,
    applicableBonuses: List<ReinforcementBonus>,
    tiers: List<ReinforcementTier>,
    bonusLabels: Map<ReinforcementBonus, String>,
    onBonusChange: (ReinforcementBonus) -> Unit,
    onTierChange: (ReinforcementTier) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // With no applicable bonuses, the picker offers every ReinforcementBonus entry instead of
        // an empty list. A bonus missing from bonusLabels shows its rawValue. The label lambda is
        // remembered per bonusLabels map, so a new lambda is made only when the map changes.
        Picker(
            title = stringResource(R.string.inventory_slot_number, index + 1),
            value = bonusLabels[slot.bonus] ?: slot.bonus.rawValue,
            options = applicableBonuses.ifEmpty { ReinforcementBonus.entries },
            optionLabel = remember(bonusLabels) { { bonusLabels[it] ?: it.rawValue } },
            onSelected = onBonusChange,
            contentPadding = PaddingValues(0.dp),
        )
        // The tier control's title repeats the slot number in front of the reinforcements string,
        // so the two controls of one slot can be told apart.
        TierSegmentedControl(
            title = "${stringResource(R.string.inventory_slot_number, index + 1)}: ${stringResource(R.string.inventory_reinforcements)}",
            tier = slot.tier,
            tiers = tiers,
            onTierChange = onTierChange,
        )
    }
}

@Composable
private fun NavigationValueRow(label: String, value: String, onClick: () -> Unit) {
    LabeledContent(
        label = label,
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        // The non-filling weight lets a long value shrink and ellipsize, which keeps the
        // disclosure indicator on screen.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long values are truncated to one line with an ellipsis.
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f, fill = false),
            )
            DisclosureIndicator()
        }
    }
}

/**
 * A [LabeledContent] row with `−` / value / `+` controls on the trailing edge.
 *
 * @param contextLabel label handed to the stepper controls; defaults to [label].
 */
@Composable
private fun StepperRow(
    label: String,
    count: Int,
    valueText: String,
    canIncrement: Boolean,
    canDecrement: Boolean,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    contextLabel: String = label,
) {
    LabeledContent(label = label) {
        // The stepper controls get contextLabel, not the visible label, and that can differ when a
        // caller passes one.
        stepperRowContent(
            label = contextLabel,
            count = count,
            onIncrement = onIncrement,
            onDecrement = onDecrement,
            canDecrement = canDecrement,
            canIncrement = canIncrement,
            valueText = valueText,
        )
    }
}
