/*
 * Shows the armor sets as a searchable, filterable list in which each set is followed by its
 * individual pieces, and lets the user favorite, unlock, lock and open them. ArmorSetList collects
 * the view model's state and one-off events, then passes the state and bound view model methods to
 * ArmorSetListContent. ArmorSetListContent filters the sets, expands the result into set and piece
 * rows with armorSetListEntries, and renders them through AdaptiveCatalog with an empty-state
 * overlay on top. The set names taken from the visible rows drive both bulk actions. Lock-all only
 * runs after the local confirmation flag has been raised and then confirmed in the dialog.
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
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.mivono.redgaugewilds.ui.components.ArmorView
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/** 防具套装列表页：收集 ViewModel 的状态与事件。 */
@Composable
fun ArmorSetList(viewModel: ArmorSetListViewModel = hiltViewModel()) {
    // Collection follows the lifecycle, so state updates stop arriving while the screen is below
    // the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so one host survives recomposition. The same instance goes to the event collector
    // and to the scaffold's snackbar host, so anything the collector shows appears in this screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the view model, so collection restarts only when a different instance is passed in,
    // and it is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) { viewModel.events.collect(ArmorSetListEventCollector(snackbarHostState)) }
    // Every callback is a method reference on the same view model, so the content receives no view
    // model itself, only state and plain functions.
    ArmorSetListContent(
        uiState = uiState,
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onUnlockAllSets = viewModel::onUnlockAllSets,
        onStatusFilterSelected = viewModel::onStatusFilterSelected,
        onExcludedOnlyToggled = viewModel::onExcludedOnlyToggled,
        onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
        onArmorSetFavoriteToggle = viewModel::onArmorSetFavoriteToggle,
        onArmorSetUnlockedToggle = viewModel::onArmorSetUnlockedToggle,
        onArmorUnlockToggle = viewModel::onArmorUnlockToggle,
        onArmorFavoriteToggle = viewModel::onArmorFavoriteToggle,
        onLockAllSets = viewModel::onLockAllSets,
        snackbarHostState = snackbarHostState,
    )
}

/** 防具套装列表页内容，状态与回调由调用方传入。 */
@Composable
fun ArmorSetListContent(
    uiState: ArmorSetListUiState,
    onSearchQueryChange: (String) -> Unit,
    onUnlockAllSets: (Collection<String>) -> Unit,
    onStatusFilterSelected: (EquipmentStatusFilter) -> Unit,
    onExcludedOnlyToggled: (Boolean) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onArmorSetFavoriteToggle: (String) -> Unit,
    onArmorSetUnlockedToggle: (String) -> Unit,
    onArmorUnlockToggle: (String) -> Unit,
    onArmorFavoriteToggle: (String) -> Unit,
    onLockAllSets: (Collection<String>) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    initialLockAllConfirmation: Boolean = false,
) {
    // Read once per composition and used for every navigation in the bars, the rows and the item
    // clicks.
    val navigator = LocalNavigator.current
    // The remember call has no key, so initialLockAllConfirmation only sets the starting value; if
    // it changes later, an already shown dialog does not follow it.
    var lockAllConfirmation by remember { mutableStateOf(initialLockAllConfirmation) }
    // Needed because optionLabel runs outside composition, where stringResource is not available.
    val context = LocalContext.current

    // Keyed on the whole state, so the filter reruns on any change, including a keystroke in the
    // search field, even though the search itself is applied afterwards.
    val visibleArmorSets = remember(uiState) {
        // A set missing from armorsBySetName gets an empty piece list. It then counts as having no
        // unlocked and no locked pieces, so it fails the excluded-only filter whenever that filter
        // is on.
        uiState.armorSets.filter { armorSet ->
            val pieces = uiState.armorsBySetName[armorSet.name].orEmpty()
            // True as soon as any one piece of the set is in unlockedNames. This is the only fact
            // the status filter receives.
            val hasUnlocked = pieces.any { it.name in uiState.unlockedNames }
            // Short-circuits on hasUnlocked, so a set counts as locked only when it is partly
            // unlocked. For example, with pieces A unlocked and B locked, both values are true;
            // with every piece locked, hasLocked is false; with every piece unlocked, it is false
            // as well.
            val hasLocked = hasUnlocked && pieces.any { it.name !in uiState.unlockedNames }
            // All three conditions must hold together. A partly unlocked set looks exactly like a
            // fully unlocked one to the status filter, and the favorites check uses set favorites,
            // not piece favorites.
            uiState.statusFilter.matches(hasUnlocked) &&
                (!uiState.showExcludedOnly || hasLocked) &&
                (!uiState.showFavoritesOnly || armorSet.name in uiState.favoriteSetNames)
        }
    }
    // 按搜索词展开为套装行与防具件行。
    val entries = remember(uiState) { armorSetListEntries(visibleArmorSets, uiState.searchQuery) }
    // 当前可见条目所属的套装名，供「全部解锁 / 全部锁定」使用。
    val setNames = remember(entries) {
        // distinct is needed because a set row and each of its piece rows all carry the same set.
        // For example, one set row plus three piece rows yields that set's name once. Because this
        // list is built from entries, the bulk actions only touch sets that still have a row after
        // filtering and searching.
        entries.map { it.set.name }.distinct()
    }
    // The scaffold hands each bar a haze modifier; the top bar pairs it with a transparent
    // container and hazeEnabled.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_armor_sets),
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
                    InventoryActionMenu(
                        listOf(
                            InventoryMenuAction(
                                label = stringResource(R.string.action_unlock_all),
                                icon = Icons.Outlined.LockOpen,
                                enabled = setNames.isNotEmpty(),
                                onClick = { onUnlockAllSets(setNames) },
                            ),
                            InventoryMenuAction(
                                label = stringResource(R.string.action_lock_all),
                                icon = Icons.Outlined.Lock,
                                enabled = setNames.isNotEmpty(),
                                onClick = { lockAllConfirmation = true },
                            ),
                        ),
                    )
                },
            )
        },
        bottomBar = { hazeModifier ->
            ChipBar(hazeModifier) {
                // The chip is highlighted for any filter other than All. optionLabel is a plain
                // lambda, not composable, so it uses context.getString instead of stringResource.
                ChipPicker(
                    label = stringResource(uiState.statusFilter.chipLabelRes),
                    options = EquipmentStatusFilter.entries,
                    optionLabel = { context.getString(it.labelRes) },
                    onSelected = onStatusFilterSelected,
                    selected = uiState.statusFilter != EquipmentStatusFilter.All,
                )
                // When selected, only sets with at least one unlocked and at least one locked
                // piece stay visible, following hasLocked above.
                ToggleChip(
                    label = stringResource(R.string.inventory_filter_excluded),
                    selected = uiState.showExcludedOnly,
                    onSelectedChange = onExcludedOnlyToggled,
                )
                // Compared against favoriteSetNames only, so favoriting a single piece does not
                // keep its set in this view.
                ToggleChip(
                    label = stringResource(R.string.skills_favorites),
                    selected = uiState.showFavoritesOnly,
                    onSelectedChange = onFavoritesOnlyToggled,
                )
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        val layoutDirection = LocalLayoutDirection.current
        // The Box stacks the overlay above the catalog, so the empty state is drawn in the same
        // area as the list.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The scaffold padding is passed as content padding rather than as a modifier. Start
            // and end are resolved for the current layout direction, and 4dp is added at the
            // bottom. onItemClick returns either a click action or null for each entry, which
            // decides whether the whole row is clickable.
            AdaptiveCatalog(
                items = entries,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(layoutDirection),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(layoutDirection),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp,
                ),
                key = ArmorSetListKeySelector,
                // 套装行点击打开套装详情；防具件行返回 null，不可整行点击。
                onItemClick = { entry ->
                    when (entry) {
                        is ArmorSetListEntry.SetRow -> {
                            { navigator.navigate(Route.ArmorSetDetail(entry.set.name)) }
                        }
                        is ArmorSetListEntry.PieceRow -> null
                    }
                },
            ) { entry, isCard ->
                when (entry) {
                    // 套装行：点击打开套装详情，可收藏与切换整套解锁。
                    is ArmorSetListEntry.SetRow -> {
                        // Set rows render the set in the entry, not a lookup by position, so they
                        // stay correct while filters change the list.
                        val armorSet = entry.set
                        // Uses the same lookup as the filter, so a set without pieces renders with
                        // an empty list instead of failing.
                        val setPieces = uiState.armorsBySetName[armorSet.name].orEmpty()
                        // The row's own onClick goes to the same detail route as the catalog's
                        // item click, and its unlock toggle acts on the whole set by name.
                        ArmorSetRow(
                            armorSet = armorSet,
                            armors = setPieces,
                            unlockedNames = uiState.unlockedNames,
                            isFavorite = armorSet.name in uiState.favoriteSetNames,
                            onClick = { navigator.navigate(Route.ArmorSetDetail(armorSet.name)) },
                            onFavoriteToggle = { onArmorSetFavoriteToggle(armorSet.name) },
                            onUnlockedToggle = { onArmorSetUnlockedToggle(armorSet.name) },
                            inCard = isCard,
                        )
                    }
                    // 防具件行：卡片布局不加外边距，列表布局加缩进。
                    is ArmorSetListEntry.PieceRow -> {
                        // Piece rows are not clickable as a whole. Every action on them goes
                        // through the controls of ArmorView.
                        val armor = entry.armor
                        // Here, selection means unlocked: isSelected reads unlockedNames and the
                        // toggle calls onArmorUnlockToggle. Favorites come from
                        // favoriteArmorNames, which is separate from set favorites. The craft
                        // action opens the craft detail with the kind "armor".
                        ArmorView(
                            armor = armor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(
                                    if (isCard) {
                                        Modifier
                                    } else {
                                        // The start inset of 16dp indents pieces under their set
                                        // row in list layout.
                                        Modifier.padding(
                                            start = 16.dp,
                                            top = 8.dp,
                                            end = 4.dp,
                                            bottom = 8.dp,
                                        )
                                    },
                                ),
                            isSelected = armor.name in uiState.unlockedNames,
                            onToggleSelected = { onArmorUnlockToggle(armor.name) },
                            isFavorite = armor.name in uiState.favoriteArmorNames,
                            onToggleFavorite = { onArmorFavoriteToggle(armor.name) },
                            onCraftClick = {
                                navigator.navigate(Route.CraftDetail(kind = "armor", name = armor.name))
                            },
                            selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                        )
                    }
                }
            }
            // Only the final entries count as empty, so a search that hides every row shows the
            // empty state too. hasActiveFilters must list the same three filters that
            // visibleArmorSets applies, or the overlay would give the wrong cause for an empty
            // list.
            ListOverlay(
                isEmpty = entries.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.statusFilter != EquipmentStatusFilter.All ||
                    uiState.showExcludedOnly || uiState.showFavoritesOnly,
                emptyMessage = stringResource(R.string.inventory_no_armor_sets),
                emptyIcon = { Icon(Icons.Outlined.Shield, contentDescription = null) },
            )
        }
    }

    // 全部锁定前的二次确认。
    if (lockAllConfirmation) {
        // Confirming clears the flag before calling onLockAllSets with the setNames of the current
        // composition. Dismissing, whether by the button or from outside the dialog, only clears
        // the flag and locks nothing.
        AlertDialog(
            onDismissRequest = { lockAllConfirmation = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        lockAllConfirmation = false
                        onLockAllSets(setNames)
                    },
                ) { Text(stringResource(R.string.action_lock_all)) }
            },
            dismissButton = {
                TextButton(onClick = { lockAllConfirmation = false }) { Text(stringResource(R.string.action_cancel)) }
            },
            title = { Text(stringResource(R.string.inventory_lock_all_confirm_title)) },
        )
    }
}
