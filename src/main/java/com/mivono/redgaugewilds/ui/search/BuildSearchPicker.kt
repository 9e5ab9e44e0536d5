/*
 * Shows a searchable list of builds and lets the user pick one. BuildSearchPicker reads UI state
 * from the Hilt view model and sends query edits and row clicks back to it. It also collects the
 * view model's one-off events, so a pick reaches navigation and an error reaches the snackbar.
 * BuildSearchPickerContent holds no state of its own: it draws a search top bar, a lazy list of
 * the filtered builds and an empty-state overlay, stacked in a Box.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import java.util.UUID

@Composable
fun BuildSearchPicker(
    viewModel: BuildSearchPickerViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates pause while the screen is below the
    // started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The same instance goes to the event collector and to the content, so errors emitted by the
    // view model appear in this screen's snackbar host.
    val snackbarState = remember { SnackbarHostState() }
    val navigator = LocalNavigator.current
    // Keyed on the view model, so events are collected once per view model instance for as long as
    // this stays composed, and collection restarts only if a different instance arrives.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(SearchPickerEventCollector(navigator, snackbarState))
    }
    BuildSearchPickerContent(
        uiState = state,
        onBack = { navigator.popBackStack() },
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onBuildClick = viewModel::onBuildClick,
        snackbarState = snackbarState,
    )
}

/**
 * When no state is passed, a new one is remembered here that nothing else writes to. The stateful
 * wrapper above passes the one its event collector uses, so error snackbars show up.
 */
@Composable
fun BuildSearchPickerContent(
        uiState: BuildSearchPickerUiState,
        onBack: () -> Unit,
        onSearchQueryChange: (String) -> Unit,
        onBuildClick: (UUID) -> Unit,
        snackbarState: SnackbarHostState = remember { SnackbarHostState() },
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.search_choose_a_build),
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Start, end and top follow the scaffold padding, with start and end resolved for the
            // current layout direction. Bottom is 0.dp rather than the scaffold's bottom inset, so
            // the last rows can scroll into that area.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding =
                    androidx.compose.foundation.layout.PaddingValues(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = contentPadding.calculateTopPadding(),
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = 0.dp,
                    ),
            ) {
                // Rows are keyed by build id, so ids must be unique within filteredBuilds. Compose
                // rejects duplicate keys in a lazy list.
                items(uiState.filteredBuilds, key = { it.id }) { build ->
                    BuildPickerRow(build = build, onClick = { onBuildClick(build.id) })
                    // A divider follows every row, including the last one.
                    HorizontalDivider()
                }
            }
            // Shown whenever the filtered list is empty, whether nothing is loaded yet, nothing
            // exists, or the query matches nothing. isLoaded is false while loading, so the empty
            // message is held back until loading ends.
            ListOverlay(
                isEmpty = uiState.filteredBuilds.isEmpty(),
                modifier = Modifier.padding(contentPadding),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                emptyMessage = stringResource(R.string.builds_empty),
                emptyIcon = Icons.Outlined.Inbox,
            )
        }
    }
}

/**
 * A full-width clickable row: the optional weapon icon, then the build name, 12.dp apart.
 */
@Composable
private fun BuildPickerRow(build: Build, onClick: () -> Unit) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A build with no weapon gets no icon, and spacedBy only adds gaps between children that
        // are present, so the name then starts at the row's padding.
        build.loadout.weapon?.let { weapon ->
            WeaponTypeIcon(type = weapon.type, size = 24.dp)
        }
        Text(text = build.name, style = MaterialTheme.typography.bodyLarge)
    }
}
