/*
 * Lets the user pick a sharpness mode and hands the choice back to the screen that opened this
 * one. The mode is either an average with a count stepped in tens, or a peak that is a specific
 * tier or null for the automatic option. SharpnessPicker reads the starting mode from the previous
 * back stack entry's saved state and keeps its parts as local state. It passes them, with
 * callbacks, to the stateless SharpnessPickerContent. Each change is encoded with shareJson and
 * written back under "picker_sharpness_mode" in that entry's savedStateHandle.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.material3.LocalTextStyle

import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Section
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.Stepper
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.ui.components.EFEIcon
import com.mivono.redgaugewilds.ui.components.EFRIcon
import com.mivono.redgaugewilds.ui.components.color
import com.mivono.redgaugewilds.ui.components.labelResource
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.theme.WildsBlack
import com.mivono.redgaugewilds.ui.theme.WildsWhite
import com.mivono.redgaugewilds.ui.theme.numeric

@Composable
fun SharpnessPicker(model: SharpnessPickerViewModel = hiltViewModel()) {
    val nav = LocalNavigator.current
    // Initial mode: seed key first, then the last picked result, else the default average
    val mode = remember {
        // Each key is decoded once, because remember has no keys. A seed string that is present
        // but fails to decode becomes null through runCatching. It then falls to Average(60) and
        // does not fall back to the "picker_sharpness_mode" value.
        nav.previousBackStackEntry?.savedStateHandle
            ?.let { it.get<String>("picker_sharpness_mode_seed") ?: it.get<String>("picker_sharpness_mode") }
            ?.let { runCatching { shareJson.decodeFromString(SharpnessMode.serializer(), it) }.getOrNull() }
            ?: SharpnessMode.Average(60)
    }
    // The initial values come from the single remembered mode. The field for the other mode keeps
    // a default: averageCount is 60 when starting in Peak, and peakTier is null when starting in
    // Average. Switching modes shows those defaults.
    var isPeak by remember(mode) { mutableStateOf(mode is SharpnessMode.Peak) }
    var peakTier by remember(mode) { mutableStateOf((mode as? SharpnessMode.Peak)?.tier) }
    var averageCount by remember(mode) { mutableIntStateOf((mode as? SharpnessMode.Average)?.count ?: 60) }
    // Writes only the result key, never the seed key. With no previous entry nothing is stored,
    // but pop still calls popBackStack.
    fun pushMode(newMode: SharpnessMode, pop: Boolean) {
        val encoded = shareJson.encodeToString(SharpnessMode.serializer(), newMode)
        nav.previousBackStackEntry?.savedStateHandle?.set("picker_sharpness_mode", encoded)
        if (pop) nav.popBackStack()
    }
    // Toggling the mode pushes without leaving, using the retained peakTier or averageCount, so
    // switching back restores the earlier value. Choosing a tier pushes and pops at once. A new
    // count is clamped to 10..200 before it is stored and pushed, so 200 + 10 becomes 200.
    SharpnessPickerContent(
        isPeak = isPeak,
        peakTier = peakTier,
        averageCount = averageCount,
        protectivePolishName = model.protectivePolishName,
        onBack = { nav.popBackStack() },
        onModeChange = { value ->
            isPeak = value
            pushMode(if (value) SharpnessMode.Peak(peakTier) else SharpnessMode.Average(averageCount), pop = false)
        },
        onPeakTierSelect = { tier ->
            peakTier = tier
            pushMode(SharpnessMode.Peak(tier), pop = true)
        },
        onAverageCountChange = { count ->
            averageCount = count.coerceIn(10, 200)
            pushMode(SharpnessMode.Average(averageCount), pop = false)
        },
    )
}

/**
 * Stateless: it renders only the values it is given and reports every change through the
 * callbacks. The caller must feed the updated values back for the selection to move.
 */
@Composable
fun SharpnessPickerContent(
    isPeak: Boolean,
    peakTier: SharpnessTier?,
    averageCount: Int,
    protectivePolishName: String,
    onBack: () -> Unit,
    onModeChange: (Boolean) -> Unit,
    onPeakTierSelect: (SharpnessTier?) -> Unit,
    onAverageCountChange: (Int) -> Unit,
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier -> PebbleTopBar(stringResource(R.string.efa_sharpness), hazeModifier, onBack = onBack, backContentDescription = stringResource(R.string.action_back)) },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(padding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // There are exactly two segments. Index 0 maps to false (Average) and index 1 to true
            // (Peak). The 2 passed to itemShape must match the list size for the corner shapes to
            // be correct.
            SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                listOf(false to stringResource(R.string.efa_average), true to stringResource(R.string.efa_peak))
                    .forEachIndexed { index, (value, label) ->
                        SegmentedButton(
                            selected = isPeak == value,
                            onClick = { onModeChange(value) },
                            shape = SegmentedButtonDefaults.itemShape(index, 2),
                        ) { Text(label) }
                    }
            }
            // Only one section is composed at a time. The stepper and the tier list never appear
            // together.
            if (isPeak) {
                PeakSection(protectivePolishName, peakTier, onPeakTierSelect)
            } else {
                Section(
                    title = stringResource(R.string.efa_average),
                    footer = stringResource(R.string.efa_average_footer),
                    role = SectionItemRole.Form,
                ) {
                    item { SharpnessCountStepper(averageCount, onAverageCountChange) }
                }
            }
            // Adds empty space after the last section, inside the scrolling column.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}

/**
 * Each button reports count ± 10 without clamping. The enable flags stop stepping at 200 and at
 * 10, and the caller's coerceIn covers off-grid values. For example, 15 enables decrement, reports
 * 5, and the caller stores 10.
 */
@Composable
private fun SharpnessCountStepper(count: Int, onCountChange: (Int) -> Unit) {
    val label = stringResource(R.string.efa_sharpness_count_label)
    Row(
        Modifier.fillMaxWidth().padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Stepper(
            value = count,
            onIncrement = { onCountChange(count + 10) },
            onDecrement = { onCountChange(count - 10) },
            canIncrement = count < 200,
            canDecrement = count > 10,
            decreaseContentDescription = stringResource(R.string.action_decrease_value, label),
            increaseContentDescription = stringResource(R.string.action_increase_value, label),
        )
    }
}

@Composable
private fun PeakSection(
    protectivePolishName: String,
    tier: SharpnessTier?,
    onSelect: (SharpnessTier?) -> Unit,
) {
    // Zero content padding lets the tier-colored rows fill the full section width. The first row
    // is the null (automatic) choice, followed by one row per SharpnessTier entry in declaration
    // order.
    Section(
        title = stringResource(R.string.efa_peak),
        footer = stringResource(R.string.efa_peak_footer, protectivePolishName),
        contentPadding = PaddingValues(0.dp),
    ) {
        item {
            Column {
                SharpnessChoiceRow(
                    stringResource(R.string.efa_auto_with_handicraft),
                    selected = tier == null,
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    onClick = { onSelect(null) },
                )
                SharpnessTier.entries.forEach { item ->
                    SharpnessChoiceRow(
                        stringResource(item.labelResource()),
                        selected = tier == item,
                        color = tierColor(item),
                        tier = item,
                        onClick = { onSelect(item) },
                    )
                }
            }
        }
    }
}

/**
 * contentColor only tints the check icon. Rows without a tier use onSurface. Tier rows use
 * WildsBlack when the background luminance is above 0.179 and WildsWhite otherwise, so the mark
 * contrasts with the fill.
 */
@Composable
private fun SharpnessChoiceRow(
    label: String,
    selected: Boolean,
    color: Color,
    tier: SharpnessTier? = null,
    onClick: () -> Unit,
) {
    // The tier row's background is set from the color parameter, which the tier row receives from
    // tierColor, so contrast is judged against that color.
    val contentColor = if (tier == null) MaterialTheme.colorScheme.onSurface else {
        if (color.luminance() > 0.179f) WildsBlack else WildsWhite
    }
    // selectable with Role.RadioButton, plus merged semantics, makes each row one radio-style node
    // whose description is the label.
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .selectable(selected, onClick = onClick, role = Role.RadioButton)
            .semantics(mergeDescendants = true) { contentDescription = label }
            .background(color)
            .border(0.5.dp, WildsBlack)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (tier == null) {
            Text(label, modifier = Modifier.weight(1f))
        } else {
            // Tier rows put the label inside a surface-tinted chip with onSurface text, so the
            // text stays readable on any tier color.
            SharpnessMultiplierValues(tier, label, modifier = Modifier.weight(1f))
        }
        if (selected) Icon(Icons.Outlined.Check, null, tint = contentColor)
    }
}

@Composable
private fun SharpnessMultiplierValues(tier: SharpnessTier, name: String, modifier: Modifier = Modifier) {
    // FlowRow wraps the two multipliers onto another line when the row is too narrow, instead of
    // clipping them.
    FlowRow(
        modifier
            .heightIn(min = 30.dp)
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.86f), RoundedCornerShape(6.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        Text(name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        // The raw multiplier is shown first with EFRIcon, and the element multiplier second with
        // EFEIcon.
        SharpnessMultiplierValue(tier.rawMultiplier) { EFRIcon() }
        SharpnessMultiplierValue(tier.elementMultiplier) { EFEIcon() }
    }
}

@Composable
private fun SharpnessMultiplierValue(value: Double, icon: @Composable () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Text(
            value.formatSharpnessMultiplier(),
            color = MaterialTheme.colorScheme.onSurface,
            style = LocalTextStyle.current.numeric,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Always prints two decimals after a multiplication sign, e.g. 1.2 → "×1.20". String.format uses
 * the default locale, so the separator may be a comma.
 */
private fun Double.formatSharpnessMultiplier(): String = "×%.2f".format(this)

/**
 * Delegates to the SharpnessTier.color() extension, which gives each tier row its background.
 */
private fun tierColor(tier: SharpnessTier): Color = tier.color()
