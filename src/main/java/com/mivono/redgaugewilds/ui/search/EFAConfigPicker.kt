/*
 * Lets the user pick one EFA config, or none, from a list and sends that choice back to the screen
 * that opened the picker. EFAConfigPicker collects the view model's UI state and turns navigation
 * actions into callbacks for EFAConfigPickerContent, which draws a scaffold with a lazy list. Each
 * row is a PickerRow, and the row whose id equals uiState.selectedId shows a check mark. Every row
 * tap goes through choose, which stores the result before it pops the picker.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import java.util.UUID

/**
 * Full-screen picker for an EFA config. A null choice stands for "none"; the header action
 * opens the editor in creation mode. Choosing a row writes the result to the previous back
 * stack entry under "picker_efa_config" and pops the picker.
 */
@Composable
fun EFAConfigPicker(
    viewModel: EFAConfigPickerViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    // The state is collected with lifecycle awareness, so the list and the check mark follow the
    // view model's flow only while the screen is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Hands the chosen id (empty string for none) back to the caller, then leaves the picker.
    fun choose(id: UUID?) {
        // This write must come before popBackStack, because after the pop previousBackStackEntry
        // would point to a different entry. The safe calls skip the write when there is no
        // previous entry, but the pop still runs. A receiver gets the id as a string and must read
        // "" as none.
        navigator.previousBackStackEntry?.savedStateHandle?.set("picker_efa_config", id?.toString() ?: "")
        navigator.popBackStack()
    }

    // onBack pops without a write, so the caller's saved state keeps whatever value it already
    // held under that key.
    EFAConfigPickerContent(
        uiState = uiState,
        onBack = { navigator.popBackStack() },
        onCreate = { navigator.navigate(Route.EFAConfigEditor(fromSearch = true)) },
        onChoose = ::choose,
    )
}

/** Pure presentation. */
@Composable
fun EFAConfigPickerContent(
    uiState: EFAConfigPickerUiState,
    onBack: () -> Unit,
    onCreate: () -> Unit,
    onChoose: (UUID?) -> Unit,
) {
    // Label for the "none" row.
    val noneLabel = stringResource(R.string.common_none)
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.efa_editor_title),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(
                        onClick = onCreate,
                        content = {
                            Icon(
                                Icons.Filled.Add,
                                contentDescription = stringResource(R.string.efa_editor_new),
                            )
                        },
                    )
                },
            )
        },
    ) { innerPadding ->
        val layoutDirection = LocalLayoutDirection.current
        // Start and end insets are resolved against the layout direction, so right-to-left layouts
        // get the correct sides. The bottom inset from the scaffold is not applied.
        val listPadding = PaddingValues(
            start = innerPadding.calculateStartPadding(layoutDirection),
            top = innerPadding.calculateTopPadding(),
            end = innerPadding.calculateEndPadding(layoutDirection),
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = listPadding,
        ) {
            // The "none" row is always present.
            item {
                // When selectedId is null, only this row is checked, because no config id can
                // equal null.
                PickerRow(
                    title = noneLabel,
                    selected = uiState.selectedId == null,
                    onClick = { onChoose(null) },
                )
                HorizontalDivider()
            }
            // Keying by id keeps each row's identity stable when configs are reordered or
            // refreshed. Duplicate ids in the list would make LazyColumn throw.
            items(
                items = uiState.configs,
                key = { it.id },
            ) { config ->
                PickerRow(
                    title = config.name,
                    selected = uiState.selectedId == config.id,
                    onClick = { onChoose(config.id) },
                )
                HorizontalDivider()
            }
        }
    }
}

/**
 * A full-width tappable row. Because clickable comes before padding, the padded area is also part
 * of the tap target.
 */
@Composable
private fun PickerRow(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the remaining width, which pushes the check icon to the
        // row's end even for short titles.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        if (selected) {
            // With no content description, the icon is skipped by accessibility services, which
            // read only the title.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
