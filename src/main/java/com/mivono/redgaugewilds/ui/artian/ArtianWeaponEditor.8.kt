package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.Stepper
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ReinforcementTier

@Composable
private fun stepperRowContent(
    itemName: String,
    value: Int,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    increaseEnabled: Boolean,
    decreaseEnabled: Boolean,
    label: String
) {
    // The item name goes into both button labels so steppers on the same screen can be told apart.
    val increaseLabel = stringResource(R.string.action_increase_value, itemName)
    Stepper(
        value = value,
        onIncrement = onIncrease,
        onDecrement = onDecrease,
        canIncrement = increaseEnabled,
        canDecrement = decreaseEnabled,
        label = label,
        increaseContentDescription = increaseLabel,
        decreaseContentDescription = stringResource(R.string.action_decrease_value, itemName)
    )
}

@Composable
private fun RaritySegmentedControl(
    rarities: List<Int>,
    selected: Int,
    onSelect: (Int) -> Unit
) {
    val label = stringResource(R.string.inventory_rarity)
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier.semantics { contentDescription = label }
    ) {
        rarities.forEachIndexed { index, rarity ->
            SegmentedButton(
                selected = selected == rarity,
                onClick = { onSelect(rarity) },
                shape = SegmentedButtonDefaults.itemShape(index, rarities.size),
                modifier = Modifier.semantics {
                    // Pairs the group label with the number so a screen reader announces more than
                    // a bare digit.
                    contentDescription = "$label $rarity"
                }
            ) {
                Text(rarity.toString())
            }
        }
    }
}

@Composable
private fun TierSegmentedControl(
    label: String,
    selected: ReinforcementTier,
    tiers: List<ReinforcementTier>,
    onSelect: (ReinforcementTier) -> Unit
) {
    SegmentedChoiceRow(
        title = label,
        options = tiers,
        selected = selected,
        optionLabel = { it.displayLabel() },
        optionContentDescription = { "$label: ${it.displayLabel()}" },
        onSelect = onSelect
    )
}

@Composable
private fun CountHeader(
    label: String,
    countText: String,
    isOverLimit: Boolean
) {
    AdaptiveContentHeader(
        title = label,
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
    ) {
        // Kept to one line so the count stays beside the title. It turns the error color when over
        // the limit.
        Text(
            text = countText,
            style = MaterialTheme.typography.titleSmall,
            color = if (isOverLimit) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            softWrap = false,
            maxLines = 1
        )
    }
}

@Composable
private fun SectionFooter(
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        style = MaterialTheme.typography.bodySmall,
        color = color
    )
}
