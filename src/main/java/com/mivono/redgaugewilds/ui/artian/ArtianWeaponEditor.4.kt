package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Toggle
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.WeaponTypePicker

@Composable
private fun BaseSection(
    state: ArtianWeaponEditorUiState,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onRarityChange: (Int) -> Unit,
    onGogmaEnabledChange: (Boolean) -> Unit
) {
    // Edits are only reported through the callbacks. The shown values come from state, so nothing
    // changes until the caller updates it.
    Section(
        title = stringResource(R.string.inventory_base),
        role = SectionItemRole.Form
    ) {
        item {
            WeaponTypePicker(
                label = stringResource(R.string.inventory_weapon_type),
                selected = state.baseWeaponType,
                typeDisplayNames = state.typeDisplayNames,
                onSelected = onWeaponTypeChange
            )
        }
        item {
            LabeledContent(stringResource(R.string.inventory_rarity)) {
                // Only the rarities in availableRarities can be picked.
                RaritySegmentedControl(
                    rarities = state.availableRarities,
                    selected = state.baseRarity,
                    onChange = onRarityChange
                )
            }
        }
        // The Gogma toggle is only offered at rarity 8.
        if (state.baseRarity == 8) {
            item {
                Toggle(
                    stringResource(R.string.artian_gogma_artian),
                    state.isGogma,
                    onGogmaEnabledChange
                )
            }
        }
    }
}

@Composable
private fun ElementForge(
    state: ArtianWeaponEditorUiState,
    onElementChange: (WeaponElement) -> Unit,
    onElementValueChange: (Int) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ElementPicker(state, onElementChange)
        // The value stepper appears only when an element other than None is chosen. Clamping means
        // 995 steps up to 999, where increment is disabled. From 999 a decrement gives 989, and 5
        // steps down to 0.
        if (state.forgedElement != WeaponElement.None) {
            // Steps of 10, kept within 0..999.
            StepperRow(
                label = stringResource(R.string.artian_element_value),
                value = state.forgedElementValue,
                valueText = "${state.forgedElementValue}",
                canIncrement = state.forgedElementValue < 999,
                canDecrement = state.forgedElementValue > 0,
                onIncrement = { onElementValueChange(minOf(999, state.forgedElementValue + 10)) },
                onDecrement = { onElementValueChange(maxOf(0, state.forgedElementValue - 10)) }
            )
        }
    }
}

@Composable
private fun ElementPicker(
    state: ArtianWeaponEditorUiState,
    onElementChange: (WeaponElement) -> Unit
) {
    // Every WeaponElement, None included, is offered. If an element has no display name, its
    // rawValue is shown in both the field and the option list. The current choice is tinted with
    // the theme's primary colour, while option rows use ElementLabel's default.
    Picker(
        title = stringResource(R.string.inventory_element),
        value = state.elementDisplayNames[state.forgedElement] ?: state.forgedElement.rawValue,
        options = WeaponElement.entries,
        optionLabel = { state.elementDisplayNames[it] ?: it.rawValue },
        onSelected = onElementChange,
        leading = {
            ElementLabel(
                state.forgedElement,
                state.elementDisplayNames[state.forgedElement] ?: state.forgedElement.rawValue,
                MaterialTheme.colorScheme.primary
            )
        },
        optionLeading = { element ->
            ElementLabel(
                element,
                state.elementDisplayNames[element] ?: element.rawValue
            )
        }
    )
}
