package com.mivono.redgaugewilds.ui.efa

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Toggle
import com.mivono.redgaugewilds.R

@Composable
private fun ItemBonusesSection(
    state: EFAConfigEditorUiState,
    onToggle: (String, Boolean) -> Unit,
    onFamily: (List<String>, String?) -> Unit,
) {
    Section(stringResource(R.string.efa_item_bonuses), role = SectionItemRole.Form) {
        item {
            // The checked state comes from whether the bonus list holds this name. The toggle
            // callback passes the same name back.
            val active = state.itemBonuses.any { it.name == "Powercharm" }
            Toggle(
                label = itemLabel(state.itemOptions, "Powercharm"),
                checked = active,
                onCheckedChange = remember(onToggle) { { v -> onToggle("Powercharm", v) } },
            )
        }
        item {
            ItemFamilyPicker(
                label = itemLabel(state.itemOptions, "Demondrug", false),
                names = listOf("Demondrug", "Mega Demondrug"),
                state = state,
                onFamily = onFamily,
            )
        }
        item {
            ItemFamilyPicker(
                label = itemLabel(state.itemOptions, "Might Seed", false),
                names = listOf("Might Seed", "Might Pill"),
                state = state,
                onFamily = onFamily,
            )
        }
        item {
            val active = state.itemBonuses.any { it.name == "Demon Powder" }
            Toggle(
                label = itemLabel(state.itemOptions, "Demon Powder"),
                checked = active,
                onCheckedChange = remember(onToggle) { { v -> onToggle("Demon Powder", v) } },
            )
        }
        item {
            ItemFamilyPicker(
                label = itemLabel(state.itemOptions, "Food Attack", false),
                names = listOf("Food Attack (S)", "Food Attack (L)"),
                state = state,
                onFamily = onFamily,
            )
        }
    }
}

@Composable
private fun ItemFamilyPicker(
    label: String,
    names: List<String>,
    state: EFAConfigEditorUiState,
    onFamily: (List<String>, String?) -> Unit,
) {
    val noneLabel = stringResource(R.string.common_none)
    // If itemBonuses holds more than one member of this family, the earliest one in that list is
    // the one shown as selected.
    val currentName = state.itemBonuses.firstOrNull { it.name in names }?.name
    val currentLabel = currentName?.let { itemLabel(state.itemOptions, it) } ?: noneLabel
    // A null option stands for "no item from this family"
    val options = listOf<String?>(null) + names
    // This is keyed on the whole state so labels follow itemOptions changes. Any state change
    // rebuilds it.
    val renderOption = remember(state, noneLabel) {
        { name: String? -> name?.let { itemLabel(state.itemOptions, it) } ?: noneLabel }
    }
    // The whole family goes to onFamily along with the pick, and null means "none". The names list
    // is rebuilt on each call, but remember compares keys with equals, so a list with the same
    // contents keeps this lambda.
    val onSelect = remember(names, onFamily) { { sel: String? -> onFamily(names, sel) } }
    Picker(
        title = label,
        value = currentLabel,
        options = options,
        optionLabel = renderOption,
        onSelected = onSelect,
    )
}
