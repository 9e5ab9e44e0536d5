/*
 * Shows the player's decoration inventory as a searchable, filterable catalog in which each
 * decoration's owned count can be stepped between 0 and 7. DecorationList gets the view model,
 * collects its UI state and error events, and passes the state and view-model callbacks to
 * DecorationListContent. DecorationListContent keeps no state of its own, so it can be driven
 * directly. It derives the filtered, sorted list from the state and feeds it to the catalog, the
 * bulk menu and the empty overlay. DecorationFilterBar draws the filter chips, and every change
 * goes back out through the callbacks.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.Stepper
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.decorationDisplayComparator
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.DecorationView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

/** The player's decoration inventory catalog. */
@Composable
fun DecorationList(
    viewModel: DecorationListViewModel = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, so state updates are not
    // gathered while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition; it is passed down so error events show
    // in the scaffold's snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so the collector restarts only when a different instance is
    // supplied. showSnackbar suspends until the snackbar is dismissed, so events are handled one
    // at a time and later errors wait their turn.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is DecorationListEvent.ShowError -> {
                    snackbarHostState.showSnackbar(message = event.error.message)
                }
            }
        }
    }

    // Only method references are passed down, so all state changes are routed through the view
    // model.
    DecorationListContent(
        uiState = uiState,
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onMaxAllDecorations = viewModel::onMaxAllDecorations,
        onClearAllDecorations = viewModel::onClearAllDecorations,
        onTypeSelected = viewModel::onTypeSelected,
        onLevelSelected = viewModel::onLevelSelected,
        onAvailabilityFilterSelected = viewModel::onAvailabilityFilterSelected,
        onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
        onFavoriteToggle = viewModel::onFavoriteToggle,
        onCountChange = viewModel::onCountChange,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Renders the whole screen from a single state value. It reports every user action through the
 * callbacks and never changes the state itself. The snackbar host defaults to a fresh remembered
 * one when none is given.
 */
@Composable
fun DecorationListContent(
    uiState: DecorationListUiState,
    onSearchQueryChange: (String) -> Unit,
    onMaxAllDecorations: (Collection<String>) -> Unit,
    onClearAllDecorations: (Collection<String>) -> Unit,
    onTypeSelected: (DecorationType?) -> Unit,
    onLevelSelected: (Int?) -> Unit,
    onAvailabilityFilterSelected: (AvailabilityStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    onCountChange: (String, Int) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    val navigator = LocalNavigator.current
    // Recomputed whenever any part of the state changes, including counts, because availability
    // depends on them. The search text is trimmed, so a query of " fire " matches "fire"
    // case-insensitively against the decoration's name or any of its skills' names. A blank query
    // skips text matching entirely.
    val filtered = remember(uiState) {
        uiState.allDecorations.filter { d ->
            val q = uiState.searchQuery.trim()
            // A decoration with no entry in counts is treated as count 0 and so as out of stock.
            val inStock = (uiState.counts[d.name] ?: 0) > 0
            val statusOK = uiState.availabilityFilter.matches(inStock)
            // Every condition must hold. A null type or level means no restriction on that field,
            // and favorites only restrict the list when showFavoritesOnly is on.
            statusOK &&
                (!uiState.showFavoritesOnly || uiState.favoriteNames.contains(d.name)) &&
                (uiState.selectedType == null || d.type == uiState.selectedType) &&
                (uiState.selectedLevel == null || d.slotLevel == uiState.selectedLevel) &&
                (q.isBlank() || d.localizedName.contains(q, ignoreCase = true) ||
                    d.skills.any { it.skill.localizedName.contains(q, ignoreCase = true) })
        }.sortedWith(decorationDisplayComparator)
    }
    // Recomputed only when the filtered list changes. When it is empty, both bulk menu entries are
    // disabled.
    val filteredNames = remember(filtered) { filtered.map { it.name } }

    // The scaffold hands each bar a modifier for its blur effect. The content padding it supplies
    // is what keeps catalog items clear of both bars.
    MaterialBarsScaffold(
        topBar = { hazeModifier: Modifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_decorations),
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                modifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
                actions = {
                    // Bulk actions apply to the currently filtered decorations only.
                    InventoryActionMenu(listOf(
                        InventoryMenuAction(
                            label = stringResource(R.string.action_max_all),
                            onClick = { onMaxAllDecorations(filteredNames) },
                            icon = Icons.Outlined.AddCircleOutline,
                            enabled = filteredNames.isNotEmpty(),
                        ),
                        InventoryMenuAction(
                            label = stringResource(R.string.action_clear_all),
                            onClick = { onClearAllDecorations(filteredNames) },
                            icon = Icons.Outlined.DeleteSweep,
                            enabled = filteredNames.isNotEmpty(),
                        ),
                    ))
                },
            )
        },
        bottomBar = { hazeModifier: Modifier ->
            DecorationFilterBar(
                uiState = uiState,
                decorations = uiState.allDecorations,
                onTypeSelected = onTypeSelected,
                onLevelSelected = onLevelSelected,
                onAvailabilityFilterSelected = onAvailabilityFilterSelected,
                onFavoritesOnlyToggled = onFavoritesOnlyToggled,
                modifier = hazeModifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding: PaddingValues ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Start and end padding come from the scaffold and are resolved for the current layout
            // direction. The scaffold's bottom padding is kept and extended by 4.dp. Items are
            // keyed by name, so decoration names must be unique.
            AdaptiveCatalog(
                items = filtered,
                columns = CatalogMetrics.decorationColumn,
                cardsAt = CatalogMetrics.decorationCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp,
                ),
                key = { it.name },
            ) { decoration, isCard ->
                val count = uiState.counts[decoration.name] ?: 0
                // Favorite state comes from the name set, not from the decoration itself, so
                // toggling it only needs the name sent back.
                val isFavorite = uiState.favoriteNames.contains(decoration.name)
                // Row layouts get their own inner padding, while cards get none. The callback
                // receives the new absolute count, not a delta. For example, at count 6 an
                // increment sends 7, and at 7 the increment is disabled. At 0 a decrement is
                // clamped and sends 0 again.
                DecorationView(
                    decoration = decoration,
                    modifier = Modifier.fillMaxWidth().then(
                        if (isCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                    ),
                    isFavorite = isFavorite,
                    onFavoriteToggle = { onFavoriteToggle(decoration.name) },
                    trailingContent = {
                        val canIncrement = count < 7
                        Stepper(
                            value = count,
                            onIncrement = { onCountChange(decoration.name, (count + 1).coerceAtMost(7)) },
                            onDecrement = { onCountChange(decoration.name, (count - 1).coerceAtLeast(0)) },
                            canIncrement = canIncrement,
                            decreaseContentDescription = stringResource(
                                R.string.action_decrease_value,
                                decoration.localizedName,
                            ),
                            increaseContentDescription = stringResource(
                                R.string.action_increase_value,
                                decoration.localizedName,
                            ),
                        )
                    },
                )
            }
            // hasActiveFilters has to list the same filters as the predicate above, apart from the search
            // query, which is passed on its own. If a filter is added without it, the overlay can
            // misreport why the list is empty.
            ListOverlay(
                isEmpty = filtered.isEmpty(),
                isLoaded = uiState.allDecorations.isNotEmpty(),
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.availabilityFilter != AvailabilityStatusFilter.All || uiState.showFavoritesOnly || uiState.selectedType != null || uiState.selectedLevel != null,
                emptyMessage = stringResource(R.string.inventory_no_decorations),
                emptyIcon = { Icon(Icons.Outlined.Inventory2, contentDescription = null) },
            )
        }
    }
}

@Composable
private fun DecorationFilterBar(
    uiState: DecorationListUiState,
    decorations: List<Decoration>,
    onTypeSelected: (DecorationType?) -> Unit,
    onLevelSelected: (Int?) -> Unit,
    onAvailabilityFilterSelected: (AvailabilityStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Level labels need a format argument, so they are resolved through the context, including
    // inside the option-label lambdas.
    val context = LocalContext.current
    val allLabel = stringResource(R.string.inventory_filter_all)
    // Null comes first and stands for the "all" option. The list is fixed, so it is built once.
    val typeOptions = remember { listOf(null, DecorationType.Weapon, DecorationType.Equipment) }
    // Levels come from the decorations actually present, deduplicated and sorted ascending, with
    // null in front. For example, slot levels 3, 1, 3, 2 give null, 1, 2, 3.
    val levelOptions = remember(decorations) {
        listOf<Int?>(null) + decorations.map { it.slotLevel }.distinct().sorted()
    }
    // The chip shows the selected type's display name, or its raw value if no display name is
    // mapped, and the generic type label when nothing is selected.
    val typeLabel = uiState.selectedType?.let { uiState.typeDisplayNames[it] ?: it.rawValue }
        ?: stringResource(R.string.inventory_filter_type)
    val levelLabel = uiState.selectedLevel?.let { context.getString(R.string.level_short, it) }
        ?: stringResource(R.string.skill_filter_level)

    // The chips appear in a fixed order: type, level, availability, then favorites.
    ChipBar(modifier = modifier) {
        ChipPicker(
            options = typeOptions,
            label = typeLabel,
            optionLabel = { it?.let { t -> uiState.typeDisplayNames[t] ?: t.rawValue } ?: allLabel },
            onSelected = onTypeSelected,
            selected = uiState.selectedType != null,
        )
        // This picker is only enabled when at least one real level exists. Before decorations
        // load, levelOptions holds just null, so it stays disabled.
        ChipPicker(
            options = levelOptions,
            label = levelLabel,
            optionLabel = { it?.let { l -> context.getString(R.string.level_short, l) } ?: allLabel },
            onSelected = onLevelSelected,
            selected = uiState.selectedLevel != null,
            enabled = levelOptions.size > 1,
        )
        // Every availability filter value is offered. The chip shows as selected whenever the
        // filter is anything other than All.
        ChipPicker(
            options = AvailabilityStatusFilter.entries,
            label = stringResource(uiState.availabilityFilter.chipLabelRes),
            optionLabel = { context.getString(it.labelRes) },
            onSelected = onAvailabilityFilterSelected,
            selected = uiState.availabilityFilter != AvailabilityStatusFilter.All,
        )
        // The favorites chip reports the new boolean directly, and the list filters on it through
        // showFavoritesOnly.
        ToggleChip(
            selected = uiState.showFavoritesOnly,
            onSelectedChange = onFavoritesOnlyToggled,
            label = stringResource(R.string.skills_favorites),
        )
    }
}
