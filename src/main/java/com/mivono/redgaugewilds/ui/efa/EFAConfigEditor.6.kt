package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.EFAEffect
import com.mivono.redgaugewilds.model.Item
import com.mivono.redgaugewilds.model.Skill

@Composable
private fun FortifyRow(
    skill: Skill,
    current: Int,
    onSkillClick: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The skill name is clickable; the segmented control below picks the cart count.
        Text(
            skill.localizedName,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.clickable(onClick = onSkillClick),
        )
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
            // Each pair holds the selected value and its label. The count 3 passed to `itemShape`
            // must match this list's size. A `current` outside 0..2 leaves every segment
            // unselected.
            listOf(
                0 to stringResource(R.string.common_none),
                1 to stringResource(R.string.efa_one_cart),
                2 to stringResource(R.string.efa_two_carts),
            ).forEachIndexed { i, (time, label) ->
                SegmentedButton(
                    selected = current == time,
                    onClick = { onSelect(time) },
                    shape = SegmentedButtonDefaults.itemShape(i, 3),
                ) { Text(label) }
            }
        }
    }
}

/** Clickable labeled row showing the current value (single line, ellipsized) and a disclosure indicator. */
@Composable
private fun NavigationValueRow(label: String, value: String, onClick: () -> Unit) {
    LabeledContent(label = label, modifier = Modifier.clickable(onClick = onClick)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                value,
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            DisclosureIndicator()
        }
    }
}

/**
 * Looks up the item by `name`, falling back to the raw name when no item matches; an unmatched
 * name never gets a suffix.
 */
private fun itemLabel(
    items: List<Item>,
    name: String,
    withSuffix: Boolean = true,
): String {
    val item = items.firstOrNull { it.name == name }
    val displayName = item?.localizedName ?: name
    if (!withSuffix || item == null) return displayName
    // Attack modifier suffix: the item's first `AttackFlat` effect;
    // plain label when absent.
    val attack = item.effects.firstNotNullOfOrNull { (it as? EFAEffect.AttackFlat)?.value }
    // For example, an item shown as "Rod" whose first `AttackFlat` value is 5 gives "Rod (+5)".
    return if (attack != null) "$displayName (+$attack)" else displayName
}
