/*
 * Shows the charm inventory screen. CharmList collects state and one-shot error events from the
 * injected view model, then passes that state and the model's handlers to CharmListContent, which
 * does all the filtering and drawing. CharmListContent derives the visible charms from the state,
 * shows them in an adaptive catalog and uses the same filtered names for the bulk unlock and lock
 * menu actions, so those actions affect only the charms on screen. The search field and the filter
 * chips only report changes upward; the new state then comes back down and the list is recomputed.
 * Both composables share one snackbar host, which is how errors reach the user.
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
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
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
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.CharmView
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

/**
 * Connects the view model to the stateless content. The model comes from Hilt by default, while
 * CharmListContent takes only plain state and callbacks, so it can be driven by any
 * CharmListUiState.
 */
@Composable
fun CharmList(model: CharmListViewModel = hiltViewModel()) {
    // This collection runs only while the lifecycle is at least STARTED, and each new state
    // emitted triggers a recomposition.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The host is remembered so it survives recomposition. The same instance is passed to the
    // content, so the snackbar host drawn there is the one that shows the errors collected below.
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is keyed on the model, so collection restarts only when a different model
    // instance arrives. showSnackbar suspends until the snackbar is dismissed, so several errors
    // are shown one after another in the order they arrive.
    LaunchedEffect(model) {
        model.events.collect { event ->
            when (event) {
                is CharmListEvent.ShowError ->
                    snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // Every callback is a direct function reference to the model, so this composable holds no
    // state of its own besides the snackbar host.
    CharmListContent(
        uiState = uiState,
        onSearchQueryChange = model::onSearchQueryChange,
        onUnlockAllCharms = model::onUnlockAllCharms,
        onLockAllCharms = model::onLockAllCharms,
        onStatusFilterSelected = model::onStatusFilterSelected,
        onFavoritesOnlyToggled = model::onFavoritesOnlyToggled,
        onMaxLevelOnlyToggled = model::onMaxLevelOnlyToggled,
        onCharmUnlockToggle = model::onCharmUnlockToggle,
        onCharmFavoriteToggle = model::onCharmFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * When no host is passed in, this composable creates its own. Nothing else collects events into
 * that host, so it only gives the snackbar area something to render.
 */
@Composable
fun CharmListContent(
    uiState: CharmListUiState,
    onSearchQueryChange: (String) -> Unit,
    onUnlockAllCharms: (Collection<String>) -> Unit,
    onLockAllCharms: (Collection<String>) -> Unit,
    onStatusFilterSelected: (EquipmentStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onMaxLevelOnlyToggled: (Boolean) -> Unit,
    onCharmUnlockToggle: (String) -> Unit,
    onCharmFavoriteToggle: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // Status, favorites, max-level and search (name or any skill name) filters combined.
    val filteredCharms = remember(uiState) {
        // Trimming makes a query made only of spaces count as blank, which shows all charms. A
        // query such as " iron " is matched as "iron", without regard to case.
        val trimmedQuery = uiState.searchQuery.trim()
        // A charm is kept only if all four conditions hold. For example, with the favorites toggle
        // on and the query "fire", a favorite charm that has a skill whose localized name contains
        // "Fire" is kept, even if the charm's own name does not match.
        uiState.charms.filter { charm ->
            uiState.statusFilter.matches(charm.name in uiState.unlockedNames) &&
                (!uiState.showFavoritesOnly || charm.name in uiState.favoriteNames) &&
                (!uiState.showMaxLevelOnly || charm.name !in uiState.nonFinalCharmNames) &&
                (
                    trimmedQuery.isBlank() ||
                        charm.localizedName.contains(trimmedQuery, ignoreCase = true) ||
                        charm.skills.any { skill ->
                            skill.skill.localizedName.contains(trimmedQuery, ignoreCase = true)
                        }
                    )
        }
    }
    // These are internal names, not localized ones. Both bulk menu actions pass this list, and its
    // emptiness disables both actions, so "Unlock all" on an empty result does nothing.
    val filteredCharmNames = remember(filteredCharms) {
        filteredCharms.map { it.name }
    }
    // The scaffold passes each bar a haze modifier, and both bars are drawn with a transparent or
    // haze-backed container over the content.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_charms),
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                modifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                searchPlaceholder = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
                actions = {
                    val menuActions = listOf(
                        InventoryMenuAction(
                            label = stringResource(R.string.action_unlock_all),
                            onClick = { onUnlockAllCharms(filteredCharmNames) },
                            icon = Icons.Outlined.LockOpen,
                            enabled = filteredCharmNames.isNotEmpty(),
                        ),
                        InventoryMenuAction(
                            label = stringResource(R.string.action_lock_all),
                            onClick = { onLockAllCharms(filteredCharmNames) },
                            icon = Icons.Outlined.Lock,
                            enabled = filteredCharmNames.isNotEmpty(),
                        ),
                    )
                    InventoryActionMenu(actions = menuActions)
                },
            )
        },
        bottomBar = { hazeModifier ->
            ChipBar(hazeModifier) {
                // The picker lists every EquipmentStatusFilter entry. Its chip shows the current
                // filter's chip label and appears selected for any filter except All.
                ChipPicker(
                    label = stringResource(uiState.statusFilter.chipLabelRes),
                    options = EquipmentStatusFilter.entries,
                    optionLabel = { context.getString(it.labelRes) },
                    onSelected = onStatusFilterSelected,
                    selected = uiState.statusFilter != EquipmentStatusFilter.All,
                )
                // Turning this on keeps only charms whose name is in favoriteNames. The view model
                // receives the new Boolean value, and this chip's selected state follows the state
                // it reports back.
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    selected = uiState.showFavoritesOnly,
                    onSelectedChange = onFavoritesOnlyToggled,
                )
                // When this is on, a charm is kept only if its name is absent from
                // nonFinalCharmNames, so a charm that is missing from that set counts as max
                // level.
                ToggleChip(
                    label = stringResource(R.string.charms_max_level),
                    selected = uiState.showMaxLevelOnly,
                    onSelectedChange = onMaxLevelOnlyToggled,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Start, top, end and bottom insets come from the scaffold, with a further 4.dp added
            // below the content.
            AdaptiveCatalog(
                items = filteredCharms,
                columns = CatalogMetrics.charmColumn,
                cardsAt = CatalogMetrics.charmCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp,
                ),
                key = { it.name },
            ) { charm, isCard ->
                val unlockedLabel = stringResource(R.string.inventory_filter_unlocked)
                // Unlock status is read from the name set on each composition, and it drives the
                // view's selection toggle rather than a separate lock control.
                val unlocked = charm.name in uiState.unlockedNames
                val isFavorite = charm.name in uiState.favoriteNames
                // Toggling selection unlocks or locks this charm by name. The craft action opens
                // the craft detail route with the type "charm" and this charm's name.
                CharmView(
                    charm = charm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isCard) {
                                // In card layout the item uses its full width and gets no extra
                                // padding.
                                Modifier
                            } else {
                                // In list layout each row gets inset spacing, with a smaller end
                                // inset than start inset.
                                Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                            },
                        ),
                    isSelected = unlocked,
                    onToggleSelected = { onCharmUnlockToggle(charm.name) },
                    isFavorite = isFavorite,
                    onToggleFavorite = { onCharmFavoriteToggle(charm.name) },
                    onCraftClick = { navigator.navigate(Route.CraftDetail("charm", charm.name)) },
                    selectionLabel = unlockedLabel,
                )
            }
            // The overlay gets isLoaded and the active-filter flags separately, so an empty
            // source can be told apart from charms hidden by search or filters. The search query
            // is passed on its own, not counted in hasActiveFilters.
            ListOverlay(
                isEmpty = filteredCharms.isEmpty(),
                isLoaded = uiState.charms.isNotEmpty(),
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.statusFilter != EquipmentStatusFilter.All ||
                    uiState.showFavoritesOnly ||
                    uiState.showMaxLevelOnly,
                emptyMessage = stringResource(R.string.inventory_no_charms),
                emptyIcon = { Icon(Icons.Outlined.Lock, contentDescription = null) },
            )
        }
    }
}
