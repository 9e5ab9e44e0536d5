/*
 * Shows the effective attack result for one build and lets the user choose which config it is
 * computed with. EFADetailView gets its view model from Hilt and collects its UI state while the
 * lifecycle is active. It also listens for one-shot events and turns each ShowError into a
 * snackbar. It then passes that state and remembered callbacks to BuildEFADetailContent, which
 * does the layout. A config picked there goes back as an id, or null for none, through
 * onConfigSelected, and the view model then publishes new state that recomposes the screen.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.mivono.redgaugewilds.ui.build.BuildEFADetailEvent
import com.mivono.redgaugewilds.ui.build.BuildEFADetailUiState
import com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel
import com.mivono.redgaugewilds.ui.components.EFASummaryView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.search.EFAConfigChoice as BuildEFAConfigChoice

import java.util.UUID

@Composable
fun EFADetailView(
    model: BuildEFADetailViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // nothing is read from the flow while the screen is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    val snackbarState = remember { SnackbarHostState() }
    val controller = LocalNavigator.current

    // Keyed on the model, so the collector is started once per view model instance and not on each
    // recomposition. showSnackbar suspends until the snackbar is gone, so a later error waits
    // behind the one on screen.
    LaunchedEffect(model) {
        model.events.collect { event ->
            when (event) {
                is BuildEFADetailEvent.ShowError ->
                    snackbarState.showSnackbar(event.error.message)
            }
        }
    }

    // Remembering the lambdas keeps them the same instance across recompositions, so
    // BuildEFADetailContent receives equal parameters and can be skipped when only unrelated state
    // changes.
    val onBack: () -> Unit = remember(controller) { { controller.popBackStack() } }
    val onGlossaryClick = remember(controller) { { controller.navigate(Route.EFAGlossary) } }
    val onConfigSelected = remember(model) { model::onConfigSelected }

    BuildEFADetailContent(
        uiState = uiState,
        onBack = onBack,
        onGlossaryClick = onGlossaryClick,
        onConfigSelected = onConfigSelected,
        snackbarState = snackbarState,
    )
}

@Composable
fun BuildEFADetailContent(
    uiState: BuildEFADetailUiState,
    onBack: () -> Unit,
    onGlossaryClick: () -> Unit,
    onConfigSelected: (UUID?) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
) {
    val build = uiState.build
    // Keeps only the configs whose weaponType equals the current weapon's type. If the build,
    // loadout or weapon is null, the comparison is against null, so only configs with a null
    // weaponType stay.
    val configs = uiState.configs.filter { it.weaponType == build?.loadout?.weapon?.type }
    // If the selected id belongs to a config that the filter removed, for example one for another
    // weapon type, selected is null and the picker shows the none label.
    val selected = configs.find { it.id == uiState.selectedConfigId }
    val none = stringResource(R.string.common_none)
    val configLabel = stringResource(R.string.common_config)
    // Local UI state for the overflow menu: set true by the icon button and set back to false on
    // dismiss and before navigating to the glossary.
    var menuOpen by remember { mutableStateOf(false) }
    MaterialBarsScaffold(
        snackbarHost = { SnackbarHost(snackbarState) },
        topBar = { bar ->
            PebbleTopBar(
                title = stringResource(R.string.efa_effective_attack),
                modifier = bar,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(onClick = { menuOpen = true }) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                    PebbleDropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.glossary)) },
                            leadingIcon = { Icon(imageVector = Icons.AutoMirrored.Filled.MenuBook, contentDescription = null) },
                            onClick = { menuOpen = false; onGlossaryClick() },
                        )
                    }
                },
            )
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
                    // With two matching configs A and B, the options are [None, A, B]. Choosing
                    // None fails the safe cast to Config, so onConfigSelected gets null, and
                    // choosing A passes A's id.
                    Picker(
                        title = configLabel,
                        value = selected?.name ?: none,
                        options = listOf<BuildEFAConfigChoice>(BuildEFAConfigChoice.None) +
                            configs.map { BuildEFAConfigChoice.Config(it.id, it.name) },
                        optionLabel = remember(none) {
                            { choice: BuildEFAConfigChoice ->
                                when (choice) {
                                    is BuildEFAConfigChoice.Config -> choice.label
                                    // The none text is captured from the string resource, and the
                                    // label lambda is remembered with it as the key, so a new
                                    // string gives a new lambda.
                                    BuildEFAConfigChoice.None -> none
                                }
                            }
                        },
                        onSelected = remember(onConfigSelected) {
                            { choice: BuildEFAConfigChoice -> onConfigSelected((choice as? BuildEFAConfigChoice.Config)?.id) }
                        },
                    )
                }
                // The summary row is added only after a result exists, so while it is null the
                // section holds just the picker.
                uiState.result?.let { result ->
                    item {
                        EFASummaryView(result = result, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
                    }
                }
            }
            // The detail needs the build's loadout as well as the result, so it shows only when
            // both are present.
            if (build != null) {
                uiState.result?.let { result ->
                    EFAResultDetail(result = result, loadout = build.loadout)
                }
            }
            // The column's padding applies the scaffold's start, top and end insets but not its
            // bottom one. This spacer adds 16dp of trailing space below the last block.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}
