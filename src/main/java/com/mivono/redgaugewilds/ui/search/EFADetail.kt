/*
 * Shows the effective-attack screen for a loadout. EFADetail collects the view model's UI state
 * and hands it, with navigation and config-selection callbacks, to EFADetailContent, which keeps
 * no screen state except whether the overflow menu is open. The content narrows the configs to the
 * loadout weapon's type and offers them in a picker with a leading None choice. When a result is
 * present, it adds a summary and a detailed breakdown. Picking an option sends the config id, or
 * null for None, to onConfigSelected, and the updated state returns through uiState.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.EFASummaryView
import com.mivono.redgaugewilds.ui.efa.EFAResultDetail
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import java.util.UUID

@Composable
fun EFADetail(viewModel: EFADetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen shows the last value it received while it is stopped.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current

    EFADetailContent(
        uiState = state,
        onBack = { navigator.popBackStack() },
        onGlossaryClick = { navigator.navigate(Route.EFAGlossary) },
        onConfigSelected = viewModel::onConfigSelected,
    )
}

@Composable
fun EFADetailContent(
    uiState: EFADetailUiState,
    onBack: () -> Unit,
    onGlossaryClick: () -> Unit,
    onConfigSelected: (UUID?) -> Unit,
) {
    val loadout = uiState.loadout
    // If the loadout or its weapon is null, the right side is null, so a config passes only if its
    // weaponType equals null.
    val configs = uiState.configs.filter { it.weaponType == loadout?.weapon?.type }
    // Yields null when no config is selected or the selected id belongs to a config filtered out
    // above, and the picker then shows the None label.
    val selectedConfig = configs.firstOrNull { it.id == uiState.selectedConfigId }
    val noneLabel = stringResource(R.string.common_none)
    val configLabel = stringResource(R.string.common_config)
    // The menu's open flag is held in composition with remember, not in uiState, so the view model
    // never sees it.
    var showMenu by remember { mutableStateOf(false) }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                stringResource(R.string.efa_effective_attack),
                hazeModifier,
                onBack,
                stringResource(R.string.action_back),
            ) {
                // Only opens the menu; closing happens through the dismiss callback or a menu
                // item.
                IconButton(onClick = { showMenu = true }) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null,
                    )
                }
                // Dismissing, such as tapping outside, clears the flag.
                PebbleDropdownMenu(showMenu, { showMenu = false }) {
                    // The menu is closed before onGlossaryClick runs, so it is not left open
                    // behind the navigation.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.efa_glossary)) },
                        onClick = {
                            showMenu = false
                            onGlossaryClick()
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Filled.Info,
                                contentDescription = null,
                            )
                        },
                    )
                }
            }
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section(role = SectionItemRole.Form) {
                item {
                    // Options always begin with None, so the picker has at least one entry even
                    // when no configs match the weapon type.
                    Picker(
                        title = configLabel,
                        value = selectedConfig?.name ?: noneLabel,
                        options = listOf(EFAConfigChoice.None) +
                            configs.map { EFAConfigChoice.Config(it.id, it.name) },
                        optionLabel = {
                            when (it) {
                                is EFAConfigChoice.Config -> it.label
                                // This is the same label shown as the value when nothing is
                                // selected, so None reads the same in the list and in the field.
                                EFAConfigChoice.None -> noneLabel
                            }
                        },
                        onSelected = { onConfigSelected((it as? EFAConfigChoice.Config)?.id) },
                    )
                }
                // The summary row is added only when a result exists.
                uiState.result?.let {
                    item {
                        EFASummaryView(
                            result = it,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }
                }
            }

            // The detailed breakdown needs both a loadout and a result. A result without a loadout
            // shows only the summary above.
            if (loadout != null) {
                uiState.result?.let { result ->
                    EFAResultDetail(result = result, loadout = loadout)
                }
            }
            // The Column applies no bottom content padding, so this spacer inside the scroll area
            // leaves 16dp of space after the last item.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}
