/*
 * Shows the appraised charms as a searchable, filterable list that supports creating, deleting and
 * favoriting charms. AppraisedCharmList gets a Hilt view model and collects its UI state with
 * lifecycle awareness. It handles the view model's one-off events by navigating or showing a
 * snackbar, and passes the state and the view-model callbacks to AppraisedCharmListContent. The
 * content narrows the charm list locally by search query and favorites flag. It then lays out a
 * search top bar, a favorites chip bar, an adaptive catalog and an overlay for empty or loading
 * states.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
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

import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

import java.util.UUID

@Composable
fun AppraisedCharmList(
    viewModel: AppraisedCharmListViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavigator.current
    // Remembered so the same host survives recomposition, because the event collector and
    // AppErrorSnackbarHost must share it.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so collection starts once and restarts only if a different view
    // model is passed in. showSnackbar suspends until the snackbar is dismissed, so the next event
    // is not handled until then.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                AppraisedCharmListEvent.NavigateToCreate -> controller.navigate(Route.AppraisedCharmEditor)
                is AppraisedCharmListEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    AppraisedCharmListContent(
        snackbarHostState = snackbarHostState,
        uiState = uiState,
        onBack = { controller.popBackStack() },
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onCreateClick = viewModel::onCreateClick,
        onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
        onDelete = viewModel::onDelete,
        onFavoriteToggle = viewModel::onFavoriteToggle,
    )
}

@Composable
fun AppraisedCharmListContent(
    snackbarHostState: SnackbarHostState,
    uiState: AppraisedCharmListUiState,
    onBack: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onCreateClick: () -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onDelete: (UUID) -> Unit,
    onFavoriteToggle: (UUID) -> Unit,
) {
    // Recomputed only when uiState changes. For example, a query of " fire " trims to "fire". If
    // showFavoritesOnly is true, a charm passes only if its id is in favoriteIds and at least one
    // of its skills has a localized name containing "fire", ignoring case. A blank query lets
    // through every charm that meets the favorites condition.
    val visibleCharms = remember(uiState) {
        val query = uiState.searchQuery.trim()
        uiState.charms.filter { charm ->
            val matchesFavorite = !uiState.showFavoritesOnly || charm.id in uiState.favoriteIds
            matchesFavorite && (query.isBlank() ||
                    charm.skills.any { it.skill.localizedName.contains(query, ignoreCase = true) })
        }
    }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_appraised_charms),
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                modifier = hazeModifier,
                onBack = onBack,
                searchPlaceholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
            ) {
                // The click is only reported to the view model. The actual navigation to the
                // editor happens in the event collector when NavigateToCreate arrives.
                IconButton(onClick = onCreateClick) {
                    AddActionIcon(contentDescription = stringResource(R.string.action_add))
                }
            }
        },
        bottomBar = { hazeModifier ->
            ChipBar(hazeModifier) {
                // The chip's selection comes from the state rather than from local memory. After a
                // tap, it changes only once the new flag comes back through uiState.
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    selected = uiState.showFavoritesOnly,
                    onSelectedChange = onFavoritesOnlyToggled,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The scaffold's insets are resolved for the current layout direction, and 4 dp is
            // added below the bottom inset. Items are keyed by id so rows keep their identity as
            // filtering adds or removes others. A delete reports only the charm's id upward.
            AdaptiveCatalog(
                items = visibleCharms,
                columns = CatalogMetrics.charmColumn,
                cardsAt = CatalogMetrics.charmCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp,
                ),
                key = { it.id },
                onDelete = { charm -> onDelete(charm.id) },
            ) { charm, isCard ->
                AppraisedCharmRow(
                    charm = charm,
                    isFavorite = charm.id in uiState.favoriteIds,
                    onFavoriteToggle = { onFavoriteToggle(charm.id) },
                    inCard = isCard,
                )
            }

            // Stacked over the catalog in the same Box. It receives whether the filtered list is
            // empty, the inverted loading flag, and the query and favorites flag as filter
            // context.
            ListOverlay(
                isEmpty = visibleCharms.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.showFavoritesOnly,
                emptyMessage = stringResource(R.string.inventory_no_appraised_charms),
                emptyIcon = { Icon(Icons.Outlined.Info, contentDescription = null) },
            )
        }
    }
}

/** The icon of the top bar's add action. */
@Composable
private fun AddActionIcon(contentDescription: String) {
    Icon(Icons.Filled.Add, contentDescription = contentDescription)
}
