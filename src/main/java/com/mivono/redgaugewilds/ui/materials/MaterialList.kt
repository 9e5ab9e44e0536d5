/*
 * Renders the searchable materials catalog from one UI state snapshot held by
 * MaterialListViewModel, and sends every user action (search text, category, source,
 * favorites-only, favorite star) back to that view model. Filtering happens upstream, so the
 * screen only shows state.filteredMaterials. The body shows either the state's error text or the
 * catalog with an overlay stacked above it in a Box. A separate error stream is shown as
 * snackbars, and row taps navigate to the material detail route using the material's name.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.pebble.ListOverlay
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.MaterialSourceKind
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 *  Shell: search / scaffold, `ChipBar` filter bar (category, source, favorites), body dispatch
 *  (error / list), snackbar.
 */
@Composable
fun MaterialList(viewModel: MaterialListViewModel = hiltViewModel()) {
    // Each new state emission recomposes the screen; collection pauses while the lifecycle is
    // below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavigator.current
    // remember keeps one host across recompositions, so a snackbar that is showing or queued is
    // not dropped.
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the view model, so it starts once per instance; showSnackbar suspends
    // until the snackbar is dismissed, so errors appear one at a time in arrival order.
    LaunchedEffect(viewModel) { viewModel.errors.collect { snackbarHostState.showSnackbar(it.message) } }

    // Copied into a local because state is a delegated property, so state.error could not be smart
    // cast to non-null in the when branch below.
    val error = state.error
    // This label names the null "no filter" option in both pickers.
    val allLabel = stringResource(R.string.skill_filter_all)
    // These maps are rebuilt on each composition: source labels cover every enum entry, and
    // category labels cover only the categories present in the state.
    val sourceLabels = MaterialSourceKind.entries.associateWith { materialSourceLabel(it) }
    val categoryLabels = state.categories.associateWith { materialCategoryLabel(it) }
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.craft_materials),
                query = state.searchQuery,
                onQueryChange = viewModel::onSearchQueryChange,
                modifier = hazeModifier,
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                onBack = { navController.popBackStack() },
                containerColor = Color.Transparent,
                hazeEnabled = true,
            )
        },
        bottomBar = { hazeModifier ->
            ChipBar(modifier = hazeModifier) {
                // Category dropdown (only when the dataset has grouping).
                if (state.categories.isNotEmpty()) {
                    // The options start with null for "all", followed by categories sorted by
                    // their displayed label rather than their raw key; the chip shows the chosen
                    // category's label, or the generic title when none is chosen.
                    ChipPicker(
                        label = state.categoryFilter?.let { categoryLabels[it] }
                            ?: stringResource(R.string.material_filter_category),
                        selected = state.categoryFilter != null,
                        options = listOf<String?>(null) + state.categories.sortedBy { categoryLabels[it] },
                        optionLabel = { it?.let { category -> categoryLabels[category] } ?: allLabel },
                        onSelected = viewModel::onCategoryChange,
                    )
                }
                // Source options keep the enum declaration order after the leading null entry, and
                // the chip is marked selected only while a source filter is set.
                ChipPicker(
                    label = state.sourceFilter?.let { sourceLabels[it] }
                        ?: stringResource(R.string.material_filter_source),
                    selected = state.sourceFilter != null,
                    options = listOf<MaterialSourceKind?>(null) + MaterialSourceKind.entries,
                    optionLabel = { it?.let { source -> sourceLabels[source] } ?: allLabel },
                    onSelected = viewModel::onSourceChange,
                )
                // The arguments are positional: the label, the current favorites-only flag, and
                // the change callback.
                ToggleChip(
                    stringResource(R.string.skills_favorites),
                    state.showFavoritesOnly,
                    viewModel::onShowFavoritesOnly,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // An error takes priority: while state.error is set, neither the catalog nor the
            // overlay is composed.
            when {
                error != null -> Text(error.message,
                    modifier = Modifier
                        .padding(contentPadding)
                        .padding(16.dp),
                    color = MaterialTheme.colorScheme.error,)

                else -> {
                    // Items are keyed by material.name, the same value used for the detail route
                    // and the favorites lookup, so rows keep their identity when the filters
                    // change; list rows get 16dp horizontal padding, and cards get none.
                    AdaptiveCatalog(
                        items = state.filteredMaterials,
                        columns = CatalogMetrics.skillColumn,
                        cardsAt = CatalogMetrics.skillCardsAt,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = contentPadding,
                        key = { it.name },
                        onItemClick = { material -> { navController.navigate(Route.MaterialDetail(material.name)) } },
                        row = { material, isCard ->
                            val rowModifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 56.dp)
                                .then(if (!isCard) Modifier.padding(horizontal = 16.dp) else Modifier)
                            Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                                // In list mode the name text is itself the navigation tap target,
                                // with a 48dp minimum height; in card mode no clickable is added
                                // here.
                                Text(material.localizedName,
                                    modifier = Modifier
                                        .weight(1f)
                                        .then(if (isCard) Modifier
                                        else Modifier.clickable { navController.navigate(Route.MaterialDetail(material.name)) },)
                                        .heightIn(min = 48.dp)
                                        .wrapContentHeight(),
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.colorScheme.onSurface,)
                                // The star reflects whether the name is in state.favoriteNames,
                                // and tapping it toggles that name through the view model.
                                FavoriteButton(
                                    isFavorite = material.name in state.favoriteNames,
                                    onClick = { viewModel.onFavoriteToggle(material.name) },
                                    modifier = Modifier.padding(12.dp),
                                )
                            }
                        },
                    )
                    // The overlay is composed after the catalog in the same Box, so it draws on
                    // top of it; it receives emptiness, the loaded flag, the query and the
                    // active-filter flag.
                    ListOverlay(
                        isEmpty = state.filteredMaterials.isEmpty(),
                        isLoaded = state.isLoaded,
                        searchQuery = state.searchQuery,
                        hasActiveFilters = state.hasActiveFilter,
                        emptyMessage = stringResource(R.string.material_no_sources),
                    )
                }
            }
        }
    }
}
