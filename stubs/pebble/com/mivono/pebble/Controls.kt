// Stand-in for the maker's own Compose UI library (package com.mivono.pebble), which no
// registry serves. Written from the app's call sites only, on top of Material 3.
package com.mivono.pebble

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxWithConstraints

/**
 * A − value + control. [label] replaces the shown number (e.g. a step size); the buttons are
 * enabled by [canDecrement] / [canIncrement] and the whole control by [enabled].
 */
@Composable
fun Stepper(
    value: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    canIncrement: Boolean = true,
    canDecrement: Boolean = true,
    enabled: Boolean = true,
    label: String? = null,
    iconSize: Dp = 32.dp,
    decreaseContentDescription: String? = null,
    increaseContentDescription: String? = null,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        FilledTonalIconButton(onClick = onDecrement, enabled = enabled && canDecrement, modifier = Modifier.size(iconSize)) {
            Icon(Icons.Rounded.Remove, decreaseContentDescription)
        }
        Text(
            text = label ?: value.toString(),
            modifier = Modifier.widthIn(min = 24.dp),
            style = MaterialTheme.typography.bodyLarge.copy(fontFeatureSettings = "tnum"),
            textAlign = TextAlign.Center,
        )
        FilledTonalIconButton(onClick = onIncrement, enabled = enabled && canIncrement, modifier = Modifier.size(iconSize)) {
            Icon(Icons.Rounded.Add, increaseContentDescription)
        }
    }
}

/** A row with [label] and a switch; the whole row toggles. */
@Composable
fun Toggle(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, onValueChange = onCheckedChange)
            .padding(LocalItemContentPadding.current),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** A small switch for dense rows. */
@Composable
fun CompactSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier.scale(0.75f))
}

/**
 * A row showing [title] and the current [value] that opens a menu of [options]. [leading] replaces
 * the value text and [optionLeading] the option texts when given.
 */
@Composable
fun <T> Picker(
    title: String,
    value: String,
    options: List<T>,
    optionLabel: (T) -> String,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
    leading: (@Composable () -> Unit)? = null,
    optionLeading: (@Composable (T) -> Unit)? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = modifier.fillMaxWidth().clickable { expanded = true }.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Box {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (leading != null) leading() else Text(value, color = MaterialTheme.colorScheme.primary)
                Icon(Icons.Rounded.UnfoldMore, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                for (option in options) {
                    DropdownMenuItem(
                        text = { if (optionLeading != null) optionLeading(option) else Text(optionLabel(option)) },
                        onClick = {
                            expanded = false
                            onSelected(option)
                        },
                    )
                }
            }
        }
    }
}

/** Defaults of [SegmentedChoiceRow]. */
object SegmentedChoiceRowDefaults {
    /** The size of an option's leading icon. */
    val iconSize: Dp = 18.dp
}

/**
 * A single-choice segmented row. [title] labels the row for accessibility; [compactContent], when
 * given, replaces the option labels once the segments get narrow.
 */
@Composable
fun <T> SegmentedChoiceRow(
    title: String,
    options: List<T>,
    selected: T,
    optionLabel: (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    optionContentDescription: ((T) -> String)? = null,
    compactContent: ((T) -> String)? = null,
    leadingIcon: (@Composable (T) -> Unit)? = null,
) {
    BoxWithConstraints(modifier.semantics { contentDescription = title }) {
        val compact = compactContent != null && options.isNotEmpty() && maxWidth / options.size < 96.dp
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
            options.forEachIndexed { index, option ->
                val description = optionContentDescription?.invoke(option)
                SegmentedButton(
                    selected = option == selected,
                    onClick = { onSelect(option) },
                    shape = SegmentedButtonDefaults.itemShape(index, options.size),
                    modifier = if (description != null) Modifier.semantics { contentDescription = description } else Modifier,
                    icon = { leadingIcon?.invoke(option) },
                ) {
                    Text(if (compact) compactContent!!(option) else optionLabel(option), maxLines = 1)
                }
            }
        }
    }
}

/** How a [PlainTextField] is drawn. */
sealed interface PlainTextFieldAppearance {
    /** A short value aligned to the end, at most [maxLength] characters long. */
    data class InlineValue(val maxLength: Int) : PlainTextFieldAppearance
}

/** A text field without a container, for values typed inline in a row. */
@Composable
fun PlainTextField(
    value: String,
    onValueChange: (String) -> Unit,
    appearance: PlainTextFieldAppearance,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val maxLength = when (appearance) {
        is PlainTextFieldAppearance.InlineValue -> appearance.maxLength
    }
    val style = MaterialTheme.typography.bodyLarge.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.End,
        fontFeatureSettings = "tnum",
    )
    BasicTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = modifier.widthIn(min = (maxLength * 12).dp),
        textStyle = style,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { field ->
            Box(Modifier.padding(contentPadding), contentAlignment = Alignment.CenterEnd) {
                if (value.isEmpty() && placeholder != null) {
                    Text(placeholder, style = style.copy(color = MaterialTheme.colorScheme.onSurfaceVariant))
                }
                field()
            }
        },
    )
}

/** A dropdown menu in the library's style. */
@Composable
fun PebbleDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, content = content)
}
