/*
 * Shows saved builds as a searchable catalog that can be narrowed to favorites. BuildList is the
 * stateful entry point: it keeps the search text in saveable state, pushes each change into the
 * ViewModel, and turns the ViewModel's one-shot events into navigation or snackbars.
 * BuildListContent takes the ViewModel's state and callbacks and lays out the scaffold, the
 * adaptive grid and the empty-state overlay, without touching the ViewModel itself. BuildRow
 * renders each build, dropping its own click handling and padding when the grid places it inside a
 * card.
 */
package com.mivono.redgaugewilds.ui.build

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.ListRow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.EFASummaryView
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import java.util.UUID

/**
 * The saved-builds list: a searchable, favorites-filterable catalog of builds.
 *
 * The ViewModel's one-shot events are collected here: a build tap becomes
 * navigate(BuildDetail(id)), an error is shown as a snackbar.
 */
@Composable
fun BuildList(
    viewModel: BuildListViewModel = hiltViewModel(),
) {
    // Collect UI state from the ViewModel, keeping it lifecycle-aware
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Remembered once per composition so the event collector below and the SnackbarHost inside the
    // content share one host; showSnackbar suspends until the message is dismissed, so errors
    // arriving together are shown one after another.
    val snackbarState = remember { SnackbarHostState() }
    // Read during composition and captured by the event collector when it starts, since that
    // effect is keyed only on the ViewModel.
    val navigator = LocalNavigator.current

    // Saved across configuration changes and mirrored one way
    // into the VM so its filter re-runs off the saved value.
    var searchQuery by rememberSaveable { mutableStateOf("") }
    // Keyed on the text, so each change cancels the previous run and sends only the latest value;
    // it also runs on first composition and after recreation, re-sending the restored query.
    LaunchedEffect(searchQuery) {
        viewModel.onSearchQueryChange(searchQuery)
    }

    // Collect one-shot events from the ViewModel:
    // NavigateToBuild -> navigate(BuildDetail(id));
    // ShowError -> the error message as a snackbar.
    LaunchedEffect(viewModel) {
        // collect does not return while the flow is active, so this effect keeps running for as
        // long as the composition holds this ViewModel instance; event.error.message is passed as
        // the snackbar text as it stands.
        viewModel.events.collect { event ->
            when (event) {
                is BuildListEvent.NavigateToBuild ->
                    navigator.navigate(Route.BuildDetail(event.id.toString()))

                is BuildListEvent.ShowError ->
                    snackbarState.showSnackbar(event.error.message)
            }
        }
    }

    // The search field edits only local state and reaches the ViewModel through the effect above,
    // while the other callbacks go straight to the ViewModel.
    BuildListContent(
        uiState = uiState,
        searchQuery = searchQuery,
        onSearchQueryChange = { searchQuery = it },
        onShowFavoritesOnly = viewModel::onShowFavoritesOnly,
        onBuildClick = viewModel::onBuildClick,
        onFavoriteToggle = viewModel::onFavoriteToggle,
        onDeleteBuild = viewModel::onDeleteBuild,
        snackbarState = snackbarState,
    )
}

/**
 * Everything it shows comes from uiState and everything it does goes through the callbacks. If no
 * host is passed, it remembers its own SnackbarHostState, which nothing in this function feeds.
 */
@Composable
fun BuildListContent(
    uiState: BuildListUiState,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onShowFavoritesOnly: (Boolean) -> Unit,
    onBuildClick: (UUID) -> Unit,
    onFavoriteToggle: (UUID) -> Unit,
    onDeleteBuild: (UUID) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
) {

    // The scaffold passes each bar a modifier and gives the body a contentPadding, which the grid
    // and the overlay below use to keep their content clear of the bars.
    MaterialBarsScaffold(
        topBar = { bar ->
            // The search bar with a transparent container over the content.
            SearchTopBar(
                title = stringResource(R.string.builds_title),

                query = searchQuery,
                onQueryChange = onSearchQueryChange,
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                modifier = bar,
                containerColor = Color.Transparent,
                hazeEnabled = true,
            )
        },
        bottomBar = { bar ->
            ChipBar(bar) {
                // The selected state comes from uiState rather than local state, so the chip shows
                // whatever the ViewModel reports after handling onShowFavoritesOnly.
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    selected = uiState.showFavoritesOnly,
                    onSelectedChange = onShowFavoritesOnly,
                )
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarState)
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Always the canonical armor grid (`CatalogMetrics.armorColumn`).
            AdaptiveCatalog(
                items = uiState.filteredBuilds,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp,
                ),
                key = { it.id },
                onItemClick = { build -> { onBuildClick(build.id) } },
                // The VM's onDeleteBuild removes the build.
                onDelete = { build -> onDeleteBuild(build.id) },
            ) { build, inCard ->
                // Only for build which been evaluated, its efa result
                val result = uiState.efaResults[build.id]
                // inCard is passed down from the grid so the row does not add a second click
                // target or extra padding when the card already supplies them.
                BuildRow(
                    build = build, efaResult = result,
                    onClick = { onBuildClick(build.id) },
                    onFavoriteToggle = { onFavoriteToggle(build.id) },
                    inCard = inCard,
                )
            }

            // Empty-state overlay, suppressed while loading.
            ListOverlay(
                isEmpty = uiState.filteredBuilds.isEmpty(),
                modifier = Modifier.padding(contentPadding),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.showFavoritesOnly,
                emptyMessage = stringResource(R.string.builds_empty),
                emptyIcon = Icons.Outlined.Build,
            )
        }
    }
}

/**
 * One build row: the name with its weapon-type icon and a trailing favorite
 * toggle, followed by the EFA summary when a result is available.
 */
@Composable
private fun BuildRow(
    build: Build,
    efaResult: EFAResult?,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    // In the adaptive grid the CARD owns the click and the padding —
    // the row keeps purely its content
    inCard: Boolean = false,
    ) {
    // For example, outside a card the row is clickable, with 16dp horizontal and 4dp vertical
    // padding. Inside a card it gets a plain Modifier and zero padding, so taps and spacing come
    // only from the card.
    ListRow(modifier = if (inCard) Modifier else Modifier.clickable(onClick = onClick),
        contentPaddings = if (inCard) PaddingValues(0.dp) else PaddingValues(horizontal = 16.dp, vertical = 4.dp),
    ) {
        // weight(1f) makes the column take the remaining space in ListRow's content, and
        // spacedBy(0.dp) stacks the header and summary with no gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // titleBadge is null when the loadout has no weapon, so no icon is drawn. Otherwise
            // the lambda draws a 24dp type icon, passing isArtian through.
            AdaptiveContentHeader(
                title = build.name,
                titleBadge = build.loadout.weapon?.let { weapon ->
                    { WeaponTypeIcon(weapon.type, size = 24.dp, isArtian = weapon.isArtian) }
                },
            ) {
                // The content description names both the action and the build. For a favorited
                // build named X, it reads the remove-from-favorites text, then ": ", then X.
                FavoriteButton(
                    isFavorite = build.isFavorite,
                    onClick = onFavoriteToggle,
                    contentDescription = (if (build.isFavorite)
                        stringResource(R.string.action_remove_from_favorites)
                    else
                        stringResource(R.string.action_add_to_favorites)) + ": " + build.name
                )
            }
            // With no result the summary is skipped, so a build without an evaluation shows only
            // its header.
            efaResult?.let {
                EFASummaryView(result = it)
            }
        }
    }
}
