/*
 * Shows the saved searches in a list that the user can filter with a query, open, or swipe away to
 * delete. SavedSearchList collects the view model's UI state and its one-shot events, and passes
 * callbacks to the stateless SavedSearchListContent, which draws a search top bar, a lazy list of
 * rows and an overlay for the loading and empty states. Opening a search does not move forward to
 * a new screen. The view model emits LoadSearch, and the screen writes the id into the previous
 * back stack entry's saved state under LOAD_SEARCH_ID_KEY, then pops back. Errors arrive as events
 * and are shown in a snackbar.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.background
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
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
import com.mivono.redgaugewilds.data.repository.StoredSearch
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

import java.util.UUID

/**
 * Key shared with the screen below this one on the back stack; the value is the UUID's string
 * form, so the reader has to parse it back into a UUID.
 */
const val LOAD_SEARCH_ID_KEY = "loaded_search_id"

@Composable
fun SavedSearchList(
    viewModel: SavedSearchListViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // state is not updated while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so one host lives across recompositions; the event handler and the scaffold's
    // SnackbarHost must share this same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val navigator = LocalNavigator.current

    // Keyed on viewModel, so collection restarts only if a different view model is passed in.
    // showSnackbar suspends until the snackbar is dismissed or times out, so events are handled
    // one at a time, and later ones wait until then.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is SavedSearchListEvent.LoadSearch -> {
                    // The id is written before popping so it is already there when the earlier
                    // entry resumes. If there is no previous entry, the safe calls skip the write,
                    // but the pop still happens.
                    navigator.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set(LOAD_SEARCH_ID_KEY, event.id.toString())
                    navigator.popBackStack()
                }
                is SavedSearchListEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    SavedSearchListContent(
        uiState = uiState,
        onBack = { navigator.popBackStack() },
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onSearchClick = viewModel::onSearchClick,
        onDeleteSearch = viewModel::onDeleteSearch,
        snackbarState = snackbarHostState
    )
}

/**
 * The default SnackbarHostState lets callers without their own host use this content, in which
 * case no error snackbars are ever shown through it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SavedSearchListContent(
    uiState: SavedSearchListUiState,
    onBack: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onSearchClick: (UUID) -> Unit,
    onDeleteSearch: (UUID) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() }
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.search_saved_searches),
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
        content = { contentPadding ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the start, top and end of the scaffold padding are applied; the bottom
                // inset is left out, so no space is reserved under the last row.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = contentPadding.calculateTopPadding(),
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    )
                ) {
                    // Keying each row by id keeps its remembered swipe state tied to the same
                    // search when filtering or deletion shifts positions. Compose requires the
                    // keys to be unique, so duplicate ids would fail.
                    items(
                        items = uiState.filteredSearches,
                        key = { it.id }
                    ) { saved ->
                        SavedSearchSwipeDeleteRow(
                            onDelete = { onDeleteSearch(saved.id) }
                        ) {
                            SavedSearchRow(
                                saved = saved,
                                onClick = { onSearchClick(saved.id) }
                            )
                        }
                        // A divider is drawn after each row, including the last one.
                        HorizontalDivider()
                    }
                }
                // Drawn over the list inside the Box. While loading, isLoaded is false, so an empty
                // list does not show the empty message yet.
                ListOverlay(
                    isEmpty = uiState.filteredSearches.isEmpty(),
                    modifier = Modifier.padding(contentPadding),
                    isLoaded = !uiState.isLoading,
                    searchQuery = uiState.searchQuery,
                    emptyMessage = stringResource(R.string.search_no_saved_searches),
                    emptyIcon = Icons.Outlined.Inbox
                )
            }
        }
    )
}

@Composable
private fun SavedSearchRow(
    saved: StoredSearch,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WeaponTypeIcon(type = saved.search.weaponType, size = 24.dp)
        // Long names are cut to a single line.
        Text(
            text = saved.name,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SavedSearchSwipeDeleteRow(
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    val dismissState = rememberSwipeToDismissBoxState()
    // Only end-to-start swipes are enabled, and the background is empty, so a swipe reveals
    // nothing behind the row.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        onDismiss = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                onDelete()
            }
        }
    ) {
        // The surface background makes the row opaque, so it hides the empty swipe background as
        // it slides.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            content()
        }
    }
}
