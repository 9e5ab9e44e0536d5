/*
 * Renders a searchable, filterable weapon inventory screen. WeaponList collects the view model's
 * state and one-off events, then hands both to WeaponListContent as plain values and callbacks.
 * WeaponListContent derives the visible weapons from the state. It draws a search top bar with
 * bulk lock and unlock actions, the weapon catalog and an empty or loading overlay.
 * WeaponFilterBar builds the bottom chips for type, rarity, element, status and favorites, taking
 * rarity and element options from the weapons of the selected type. Filter choices live only in
 * the view model state; the composables here just remember values derived from it.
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
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.ElementIcon
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.components.WeaponView
import com.mivono.redgaugewilds.ui.components.iconResOrNull
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * Screen entry point; the view model defaults to the one Hilt provides for the current navigation
 * or activity scope.
 */
@Composable
fun WeaponList(viewModel: WeaponListViewModel = hiltViewModel()) {
    // Collection follows the lifecycle, so state is gathered only while the screen is at least
    // started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host, and its snackbar queue, survives recomposition; this one
    // instance is shared by the event collector below and the snackbar host drawn by the content.
    val snackbarHostState = remember { SnackbarHostState() }

    // Forward one-off view model events to the snackbar host.
    LaunchedEffect(viewModel) {
        // showSnackbar suspends until the snackbar is dismissed, so events are shown one at a time
        // and later ones wait their turn.
        viewModel.events.collect { event ->
            snackbarHostState.showSnackbar(event.message)
        }
    }

    // The snackbar host is passed explicitly so the content does not fall back to its own default
    // instance, which the event collector above would never reach.
    WeaponListContent(
        uiState = uiState,
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onUnlockAllWeapons = viewModel::onUnlockAllWeapons,
        onLockAllWeapons = viewModel::onLockAllWeapons,
        onTypeSelected = viewModel::onTypeSelected,
        onRaritySelected = viewModel::onRaritySelected,
        onElementSelected = viewModel::onElementSelected,
        onStatusFilterSelected = viewModel::onStatusFilterSelected,
        onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
        gameDb = viewModel.gameDb,
        onWeaponUnlockToggle = viewModel::onWeaponUnlockToggle,
        onWeaponFavoriteToggle = viewModel::onWeaponFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Stateless body of the screen: everything shown comes from uiState and gameDb, and every user
 * action leaves through a callback, so it can run without the view model.
 */
@Composable
fun WeaponListContent(
    uiState: WeaponListUiState,
    onSearchQueryChange: (String) -> Unit,
    onUnlockAllWeapons: (Collection<String>) -> Unit,
    onLockAllWeapons: (Collection<String>) -> Unit,
    onTypeSelected: (WeaponType) -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onElementSelected: (WeaponElement?) -> Unit,
    onStatusFilterSelected: (EquipmentStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    gameDb: GameDatabase,
    onWeaponUnlockToggle: (String) -> Unit,
    onWeaponFavoriteToggle: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    val navigator = LocalNavigator.current

    // Weapons of the selected type that pass every active filter and the search query.
    val filteredWeapons = remember(uiState) {
        // Trimming lets a query such as "  bow " match like "bow", and a query of only spaces
        // counts as blank, so nothing is filtered out by search. A weapon also matches when only
        // one of its skills' localized names contains the query. A type missing from weaponsByType
        // yields an empty list. The whole list is recomputed whenever any part of uiState changes.
        val searchQuery = uiState.searchQuery.trim()
        (uiState.weaponsByType[uiState.selectedType] ?: emptyList()).filter { weapon ->
            uiState.statusFilter.matches(weapon.name in uiState.unlockedNames) &&
                (!uiState.showFavoritesOnly || weapon.name in uiState.favoriteNames) &&
                (uiState.selectedRarity == null || weapon.rarity == uiState.selectedRarity) &&
                (uiState.selectedElement == null || weapon.element == uiState.selectedElement) &&
                (searchQuery.isBlank() ||
                    weapon.localizedName.contains(searchQuery, ignoreCase = true) ||
                    weapon.skills.any { it.skill.localizedName.contains(searchQuery, ignoreCase = true) })
        }
    }

    // These names are the exact set handed to the bulk unlock and lock actions, so those actions
    // touch only weapons that pass the current filters and search.
    val allVisibleNames = remember(filteredWeapons) {
        filteredWeapons.map { it.name }
    }

    // Each bar receives a modifier from the scaffold and passes it straight through to its root.
    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_weapons),
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                modifier = modifier,
                onBack = remember(navigator) { { navigator.popBackStack() } },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                hazeEnabled = true,
                containerColor = Color.Transparent,
            ) {
                // Both actions are disabled when no weapon is visible. Their lambdas are
                // remembered per name list, so they always act on the list currently shown.
                InventoryActionMenu(
                    actions = listOf(
                        InventoryMenuAction(
                            label = stringResource(R.string.action_unlock_all),
                            onClick = remember(onUnlockAllWeapons, allVisibleNames) {
                                { onUnlockAllWeapons(allVisibleNames) }
                            },
                            icon = Icons.Outlined.LockOpen,
                            enabled = allVisibleNames.isNotEmpty(),
                        ),
                        InventoryMenuAction(
                            label = stringResource(R.string.action_lock_all),
                            onClick = remember(onLockAllWeapons, allVisibleNames) {
                                { onLockAllWeapons(allVisibleNames) }
                            },
                            icon = Icons.Outlined.Lock,
                            enabled = allVisibleNames.isNotEmpty(),
                        ),
                    ),
                )
            }
        },
        bottomBar = { modifier ->
            WeaponFilterBar(
                uiState = uiState,
                weapons = uiState.weaponsByType[uiState.selectedType] ?: emptyList(),
                onTypeSelected = onTypeSelected,
                onRaritySelected = onRaritySelected,
                onElementSelected = onElementSelected,
                onStatusFilterSelected = onStatusFilterSelected,
                onFavoritesOnlyToggled = onFavoritesOnlyToggled,
                modifier = modifier,
            )
        },
        snackbarHost = {
            AppErrorSnackbarHost(snackbarHostState = snackbarHostState)
        },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The scaffold's bottom inset gets this much more, while start and end are resolved
            // for the current layout direction.
            val extraBottomSpace = 4.dp
            // Items are keyed by weapon name. Bottom padding is the scaffold inset plus
            // extraBottomSpace, e.g. an 80dp inset becomes 84dp. onItemClick maps each weapon to a
            // lambda that opens its detail route. In card mode WeaponView gets a null onClick, so
            // the catalog's onItemClick is the only detail navigation supplied. In row mode
            // WeaponView gets its own lambda to the same route, plus row padding. Its isSelected
            // is the unlocked state, and toggling it calls the unlock toggle.
            AdaptiveCatalog(
                items = filteredWeapons,
                columns = CatalogMetrics.weaponColumn,
                cardsAt = CatalogMetrics.weaponCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + extraBottomSpace,
                ),
                key = { it.name },
                onItemClick = remember(navigator) {
                    { weapon: Weapon -> { navigator.navigate(Route.WeaponDetail(weapon.name)) } }
                },
            ) { weapon, isCard ->
                WeaponView(
                    weapon = weapon,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isCard) Modifier
                            else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                        ),
                    maxSharpnessTotal = uiState.maxSharpnessTotal,
                    showSharpnessValues = true,
                    isSelected = weapon.name in uiState.unlockedNames,
                    onToggleSelected = remember(onWeaponUnlockToggle, weapon) { { onWeaponUnlockToggle(weapon.name) } },
                    isFavorite = weapon.name in uiState.favoriteNames,
                    onToggleFavorite = remember(onWeaponFavoriteToggle, weapon) { { onWeaponFavoriteToggle(weapon.name) } },
                    onCraftClick = remember(navigator, weapon) { { navigator.navigate(Route.CraftDetail("weapon", weapon.name)) } },
                    gameDb = gameDb,
                    selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                    onClick = if (isCard) null else remember(navigator, weapon) { { navigator.navigate(Route.WeaponDetail(weapon.name)) } },
                )
            }
            // Drawn after the catalog inside the Box, so it sits above the list. hasActiveFilters
            // covers status, favorites, rarity and element but not the weapon type; the search
            // query is passed separately.
            ListOverlay(
                isEmpty = filteredWeapons.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.statusFilter != EquipmentStatusFilter.All ||
                    uiState.showFavoritesOnly ||
                    uiState.selectedRarity != null ||
                    uiState.selectedElement != null,
                emptyMessage = stringResource(R.string.inventory_no_weapons),
                emptyIcon = {
                    WeaponTypeIcon(
                        type = uiState.selectedType,
                        size = 36.dp,
                    )
                },
            )
        }
    }
}

/**
 * Rarity and element options are built from the weapons of the selected type, so switching type
 * changes which options appear.
 */
@Composable
private fun WeaponFilterBar(
    uiState: WeaponListUiState,
    weapons: List<Weapon>,
    onTypeSelected: (WeaponType) -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onElementSelected: (WeaponElement?) -> Unit,
    onStatusFilterSelected: (EquipmentStatusFilter) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val allLabel = stringResource(R.string.inventory_filter_all)
    // Every weapon type is offered, even those with no weapons, because type options do not depend
    // on the current list.
    val availableWeaponTypes = remember { WeaponType.entries }
    // A leading null option stands for "no filter".
    val availableRarities = remember(weapons) { listOf<Int?>(null) + weapons.map { it.rarity }.distinct().sorted() }
    // Elements appear in enum declaration order, not in order of appearance, and only those
    // present are kept. A list whose weapons have rarities 5, 3 and 5 gives rarity options [null,
    // 3, 5] by the same dedupe-and-sort rule.
    val availableElements = remember(weapons) {
        val presentElements = weapons.map { it.element }.toSet()
        listOf<WeaponElement?>(null) + WeaponElement.entries.filter { it in presentElements }
    }
    // The selected type's label carries its unlocked count, as the option labels do.
    val selectedTypeLabel = weaponTypeLabel(uiState, uiState.selectedType)
    // With rarity 3 selected the label is the rarity text followed by " 3"; with no rarity it is
    // the rarity text alone.
    val selectedRarityLabel = uiState.selectedRarity?.let { context.getString(R.string.inventory_filter_rarity) + " " + it }
        ?: stringResource(R.string.inventory_filter_rarity)
    // A selected None element gets its own "no element" label here. The option list below labels
    // None through elementDisplayNames or rawValue instead.
    val selectedElementLabel = uiState.selectedElement?.let {
        if (it == WeaponElement.None) stringResource(R.string.inventory_filter_no_element)
        else uiState.elementDisplayNames[it] ?: it.rawValue
    } ?: stringResource(R.string.inventory_filter_element)
    // Remembered per uiState, so the lambda reads the current display names and unlocked counts.
    val typeLabelFor = remember(uiState) { { type: WeaponType -> weaponTypeLabel(uiState, type) } }
    // The leading null option is labelled with the "all" text; any other rarity reads like the
    // selected-rarity label.
    val rarityLabel = remember(context, allLabel) { { rarity: Int? -> rarity?.let { context.getString(R.string.inventory_filter_rarity) + " " + it } ?: allLabel } }
    val elementLabel = remember(uiState, allLabel) { { element: WeaponElement? -> element?.let { uiState.elementDisplayNames[it] ?: it.rawValue } ?: allLabel } }

    ChipBar(
        modifier = modifier,
    ) {
        // Always marked selected, since some type is always chosen.
        ChipPicker(
            label = selectedTypeLabel,
            options = availableWeaponTypes,
            optionLabel = typeLabelFor,
            onSelected = onTypeSelected,
            selected = true,
            leadingIcon = {
                WeaponTypeIcon(
                    type = uiState.selectedType,
                    size = 18.dp,
                )
            },
            optionIcon = { type ->
                WeaponTypeIcon(
                    type = type,
                    size = 18.dp,
                )
            },
        )
        // Disabled when the only option is the null "no filter" entry, as when the selected type
        // has no weapons.
        ChipPicker(
            label = selectedRarityLabel,
            options = availableRarities,
            optionLabel = rarityLabel,
            onSelected = onRaritySelected,
            selected = uiState.selectedRarity != null,
            enabled = availableRarities.size > 1,
        )
        // A leading icon is shown only when the selected element has an icon resource. The null
        // option gets no option icon because the let yields nothing for it.
        ChipPicker(
            label = selectedElementLabel,
            options = availableElements,
            optionLabel = elementLabel,
            onSelected = onElementSelected,
            selected = uiState.selectedElement != null,
            enabled = availableElements.size > 1,
            leadingIcon = uiState.selectedElement
                ?.takeIf { it.iconResOrNull() != null }
                ?.let { element ->
                    {
                        ElementIcon(
                            element,
                            size = 18.dp,
                        )
                    }
                },
            optionIcon = { element ->
                element?.let {
                    ElementIcon(
                        it,
                        size = 18.dp,
                    )
                }
            },
        )
        // The chip shows chipLabelRes for the current filter, while options in the menu use each
        // filter's labelRes. It counts as selected for any filter other than All.
        ChipPicker(
            label = stringResource(uiState.statusFilter.chipLabelRes),
            options = EquipmentStatusFilter.entries,
            optionLabel = remember(context) { { filter: EquipmentStatusFilter -> context.getString(filter.labelRes) } },
            onSelected = onStatusFilterSelected,
            selected = uiState.statusFilter != EquipmentStatusFilter.All,
        )
        // Flips the favorites-only flag; the filtering itself happens in WeaponListContent.
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            selected = uiState.showFavoritesOnly,
            onSelectedChange = onFavoritesOnlyToggled,
        )
    }
}

/**
 * Builds a type label from its display name and how many of its weapons are unlocked.
 */
private fun weaponTypeLabel(uiState: WeaponListUiState, type: WeaponType): String {
    // Falls back to the enum's rawValue when no display name is known for the type.
    val localizedName = uiState.typeDisplayNames[type] ?: type.rawValue
    // A type absent from the count map is treated as having no unlocked weapons.
    val unlockedCount = uiState.unlockedCountByType[type] ?: 0
    // Three unlocked weapons give "Name (3)"; zero leaves the bare name with no count.
    return if (unlockedCount > 0) "$localizedName ($unlockedCount)" else localizedName
}
