/*
 * Lets the user pick weapons from the inventory with filters, and hands the chosen ids back to the
 * previous navigation entry as a JSON string list. WeaponPicker reads the context type and seed
 * locks from the previous entry's saved state, then passes view-model state and error events down
 * to WeaponPickerContent. The content holds the selection map and most filters in local Compose
 * state; the rarity filter lives in the view model. Every selection change goes through
 * setSelected, selectAllVisible or deselectAllVisible, which change the shared map and then
 * publish the whole selected set. The previous screen therefore receives a full replacement list,
 * not a delta.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.ElementIcon
import com.mivono.redgaugewilds.ui.components.iconResOrNull
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.components.WeaponView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// 武器選擇器：從上一頁的 SavedStateHandle 讀取情境類別與已鎖定武器，選取結果寫回上一頁。
@Composable
fun WeaponPicker(
    viewModel: WeaponPickerViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on navigator so the same lambda instance is reused across recompositions unless the
    // navigator changes.
    val onBack = remember<() -> Unit>(navigator) { { navigator.popBackStack() } }
    // Writes the complete id list on each change, overwriting the earlier value; with no previous
    // entry the safe-call chain makes this a no-op.
    val onSelection = remember<(List<String>) -> Unit>(navigator) {
        { ids ->
            val encoded = shareJson.encodeToString(ListSerializer(String.serializer()), ids)
            navigator.previousBackStackEntry?.savedStateHandle?.set("picker_manual_weapon_locks", encoded)
        }
    }
    // Read once on first composition; a missing key leaves contextType null, which shows the type
    // chip and starts with no type filter.
    val contextType = remember {
        navigator.previousBackStackEntry?.savedStateHandle
            ?.get<String>("picker_weapon_type_context")?.let { WeaponType.fromRaw(it) }
    }
    // The seed key wins over the result key, so the last written result is only used when no seed
    // is present.
    val seededLocks = remember {
        val savedState = navigator.previousBackStackEntry?.savedStateHandle
        val encoded = savedState?.get<String>("picker_manual_weapon_locks_seed")
            ?: savedState?.get<String>("picker_manual_weapon_locks")
        encoded?.let {
            // Malformed JSON becomes null here and then an empty list, so bad input starts with
            // nothing selected instead of crashing; for example ["a","b"] seeds a and b.
            runCatching { shareJson.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull()
        }.orEmpty()
    }
    // Keyed on the view model so one collector runs per instance; showSnackbar suspends until
    // dismissed, so later errors wait and are shown one at a time.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is WeaponPickerEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }
    WeaponPickerContent(
        uiState = state,
        gameDb = viewModel.gameDb,
        contextType = contextType,
        initialSelection = seededLocks,
        onSelectionChange = onSelection,
        onBack = onBack,
        onRaritySelected = viewModel::onRaritySelected,
        onFavoriteToggle = viewModel::onFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

@Composable
fun WeaponPickerContent(
    uiState: WeaponPickerUiState,
    gameDb: GameDatabase,
    contextType: WeaponType?,
    initialSelection: List<String>,
    onSelectionChange: (List<String>) -> Unit,
    onBack: () -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // 已選武器 id，以初始選取為種子。
    val selected = remember(initialSelection) {
        // Used as a set: keys are ids, and only true is ever stored; duplicate ids in the seed
        // collapse to one key. A seed list that is not equal to the previous one rebuilds the map
        // and drops current picks.
        mutableStateMapOf<String, Boolean>().apply { initialSelection.forEach { put(it, true) } }
    }
    // 本地篩選狀態：搜尋、類別、元素，以及只顯示已選/收藏/Artian。
    var searchText by remember { mutableStateOf("") }
    // Starts at the context type and resets whenever the context type changes.
    var typeFilter by remember(contextType) { mutableStateOf(contextType) }
    var elementFilter by remember { mutableStateOf<WeaponElement?>(null) }
    var showSelectedOnly by remember { mutableStateOf(false) }
    var showFavoritesOnly by remember { mutableStateOf(false) }
    var showArtianOnly by remember { mutableStateOf(false) }

    // A null inventory, for example before loading finishes, is treated as no weapons.
    val weapons = uiState.inventory?.weapons ?: emptyList()
    // selected.toMap() is a content copy used as a key, because the map instance stays the same
    // when mutated and would not trigger a refilter under "selected only".
    val filtered = remember(
        weapons, typeFilter, uiState.selectedRarity, elementFilter,
        showSelectedOnly, showFavoritesOnly, showArtianOnly, selected.toMap(), uiState.favoriteNames, searchText,
    ) {
        // Trimmed so a whitespace-only query applies no text filter.
        val query = searchText.trim()
        // All active conditions must pass; each check rejects early, so the first failing filter
        // ends the test for that weapon.
        weapons.filter { weapon ->
            if (typeFilter != null && weapon.type != typeFilter) return@filter false
            if (uiState.selectedRarity != null && weapon.rarity != uiState.selectedRarity) return@filter false
            if (elementFilter != null && weapon.element != elementFilter) return@filter false
            if (showSelectedOnly && selected[weapon.id] != true) return@filter false
            // Artian weapons are dropped under "favorites only" even if their name is in
            // favorites. This matches the card, which never marks them as favorite. Favorites
            // match by name, so weapons sharing a name share favorite state.
            if (showFavoritesOnly && (weapon.isArtian || !uiState.favoriteNames.contains(weapon.name))) return@filter false
            if (showArtianOnly && !weapon.isArtian) return@filter false
            if (query.isNotBlank()) {
                // 名称或任一附带技能名称包含查询字串(不分大小写)即符合。
                val nameHit = weapon.localizedName.contains(query, ignoreCase = true)
                val skillHit = weapon.skills.any { it.skill.localizedName.contains(query, ignoreCase = true) }
                // For example, query "fire" keeps a weapon whose own name lacks it but that
                // carries a skill with "Fire" in its name.
                if (!nameHit && !skillHit) return@filter false
            }
            true
        }
    }
    // Rebuilt when the visible list changes, so the action always covers the rows currently shown.
    val selectAll = remember(filtered, selected, onSelectionChange) {
        { selectAllVisible(filtered, selected, onSelectionChange) }
    }
    val deselectAll = remember(filtered, selected, onSelectionChange) {
        { deselectAllVisible(filtered, selected, onSelectionChange) }
    }

    // Choosing a type also clears rarity through the view model and clears the element. Both
    // option lists are derived from the chosen type, and an old value might not exist in it.
    MaterialBarsScaffold({ hazeModifier -> SearchTopBar(
            title = stringResource(R.string.picker_select_weapon),
            query = searchText,
            onQueryChange = { value -> searchText = value },
            modifier = hazeModifier,
            onBack = onBack,
            searchPlaceholder = stringResource(R.string.search_placeholder),
            backContentDescription = stringResource(R.string.action_back),
            searchContentDescription = stringResource(R.string.action_search),
            clearContentDescription = stringResource(R.string.action_clear_search),
            cancelLabel = stringResource(R.string.action_cancel),
            containerColor = Color.Transparent,
            hazeEnabled = true,
            actions = {
                // 溯及整父可見清單的選取控制(非一般過濾器)。
                PickerSelectionOverflowMenu(
                    enabled = filtered.isNotEmpty(),
                    onSelectAll = selectAll,
                    onDeselectAll = deselectAll,
                )
            },
    ) }, bottomBar = { hazeModifier -> WeaponPickerFilterBar(
            weapons = weapons,
            contextType = contextType,
            typeDisplayNames = uiState.typeDisplayNames,
            elementDisplayNames = uiState.elementDisplayNames,
            typeFilter = typeFilter,
            rarityFilter = uiState.selectedRarity,
            elementFilter = elementFilter,
            showSelectedOnly = showSelectedOnly,
            showFavoritesOnly = showFavoritesOnly,
            showArtianOnly = showArtianOnly,
            onTypeSelected = remember(onRaritySelected) { { value: WeaponType? -> typeFilter = value; onRaritySelected(null); elementFilter = null } },
            onRaritySelected = onRaritySelected,
            onElementSelected = remember { { value: WeaponElement? -> elementFilter = value } },
            onSelectedOnlyToggled = remember { { value: Boolean -> showSelectedOnly = value } },
            onFavoritesOnlyToggled = remember { { value: Boolean -> showFavoritesOnly = value } },
            onArtianOnlyToggled = remember { { value: Boolean -> showArtianOnly = value } },
            modifier = hazeModifier,
    ) }, snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
        content = { pickPadding ->
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Keeps the scaffold's insets on all sides and adds 4dp below the last row; items
                // are keyed by id so rows keep identity as the filter changes.
                AdaptiveCatalog(
                    items = filtered,
                    columns = CatalogMetrics.weaponColumn,
                    cardsAt = CatalogMetrics.weaponCardsAt,
                    contentPadding = PaddingValues(
                        start = pickPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = pickPadding.calculateTopPadding(),
                        end = pickPadding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = pickPadding.calculateBottomPadding() + 4.dp,
                    ),
                    modifier = Modifier.fillMaxSize(),
                    key = { item -> item.id },
                ) { weaponItem, inCard ->
                    val isSelected = selected[weaponItem.id] == true
                    // List rows get explicit padding while card layouts add none. The toggle
                    // lambda is keyed on isSelected, so it always flips the state shown.
                    WeaponView(
                        weapon = weaponItem.weapon,
                        weaponItem = weaponItem,
                        modifier = Modifier.fillMaxWidth().then(
                            if (inCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                        ),
                        maxSharpnessTotal = uiState.maxSharpnessTotal,
                        showSharpnessValues = true,
                        isSelected = isSelected,
                        onToggleSelected = remember(selected, onSelectionChange, weaponItem, isSelected) {
                            { setSelected(selected, onSelectionChange, weaponItem.id, !isSelected) }
                        },
                        isFavorite = !weaponItem.isArtian && uiState.favoriteNames.contains(weaponItem.name),
                        onToggleFavorite = if (weaponItem.isArtian) null else remember(onFavoriteToggle, weaponItem) { { onFavoriteToggle(weaponItem.name) } },
                        gameDb = gameDb,
                    )
                }
                // The context type does not count as a user filter: with context Bow and
                // typeFilter Bow, hasActiveFilters stays false unless another filter or toggle is
                // set. The empty icon falls back from typeFilter to contextType to GreatSword.
                ListOverlay(
                    isEmpty = filtered.isEmpty(),
                    isLoaded = !uiState.isLoading,
                    searchQuery = searchText,
                    hasActiveFilters = typeFilter != contextType ||
                        uiState.selectedRarity != null || elementFilter != null ||
                        showSelectedOnly || showFavoritesOnly || showArtianOnly,
                    emptyMessage = stringResource(R.string.inventory_no_weapons),
                    emptyIcon = {
                        WeaponTypeIcon(typeFilter ?: contextType ?: WeaponType.GreatSword, size = 36.dp)
                    },
                )
            }
        })
}

// 將目前已選的 id 回報給呼叫端。
private fun publishSelected(
    onSelectionChange: (List<String>) -> Unit,
    selected: SnapshotStateMap<String, Boolean>,
) = onSelectionChange(selected.filterValues { it }.keys.toList())

/**
 * Deselecting removes the key rather than storing false, keeping the map to true entries only.
 */
private fun setSelected(
    selected: SnapshotStateMap<String, Boolean>,
    onSelectionChange: (List<String>) -> Unit,
    id: String,
    isSelected: Boolean,
) {
    if (isSelected) selected[id] = true else selected.remove(id)
    // Publishes after every single toggle, so the previous entry always holds the current full
    // set.
    publishSelected(onSelectionChange, selected)
}

// 全選目前可見結果並回報。
internal fun selectAllVisible(
    items: List<WeaponItem>,
    selected: SnapshotStateMap<String, Boolean>,
    onSelectionChange: (List<String>) -> Unit,
) {
    // Adds visible ids and keeps picks hidden by filters: selected {a} with visible [b, c]
    // publishes a, b and c.
    items.forEach { selected[it.id] = true }
    publishSelected(onSelectionChange, selected)
}

// 取消選取目前可見結果並回報。
internal fun deselectAllVisible(
    items: List<WeaponItem>,
    selected: SnapshotStateMap<String, Boolean>,
    onSelectionChange: (List<String>) -> Unit,
) {
    // Only visible ids are removed; picks hidden by the current filters stay selected and are
    // still published.
    items.forEach { selected.remove(it.id) }
    publishSelected(onSelectionChange, selected)
}

// 篩選列：類別(無情境類別時)、稀有度、元素選單，以及只顯示已選/Artian/收藏切換。
@Composable
private fun WeaponPickerFilterBar(
    weapons: List<com.mivono.redgaugewilds.model.WeaponItem>,
    contextType: WeaponType?,
    typeDisplayNames: Map<WeaponType, String>,
    elementDisplayNames: Map<WeaponElement, String>,
    typeFilter: WeaponType?,
    rarityFilter: Int?,
    elementFilter: WeaponElement?,
    showSelectedOnly: Boolean,
    showFavoritesOnly: Boolean,
    showArtianOnly: Boolean,
    onTypeSelected: (WeaponType?) -> Unit,
    onRaritySelected: (Int?) -> Unit,
    onElementSelected: (WeaponElement?) -> Unit,
    onSelectedOnlyToggled: (Boolean) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onArtianOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val all = stringResource(R.string.inventory_filter_all)
    // The leading null is the "all" option, labelled by typeOptionLabel.
    val typeOptions = remember { listOf<WeaponType?>(null) + WeaponType.entries }
    // 稀有度與元素選項只列出目前類別中實際存在的值。
    val typeScoped = remember(weapons, typeFilter) {
        // Scoped by type only, not by rarity or element, so picking one of those does not shrink
        // the other's options.
        weapons.filter { typeFilter == null || it.type == typeFilter }
    }
    val rarityOptions: List<Int?> = remember(typeScoped) {
        // Distinct and ascending, with "all" first: rarities 5, 3, 5 give [null, 3, 5].
        listOf<Int?>(null) + typeScoped.map { it.rarity }.distinct().sorted()
    }
    val elementOptions: List<WeaponElement?> = remember(typeScoped) {
        val present = typeScoped.map { it.element }.toSet()
        // Elements follow enum declaration order, not the order they appear in the data.
        listOf<WeaponElement?>(null) + WeaponElement.entries.filter { it in present }
    }
    // 鈕標顯示目前篩選值，未篩選時顯示預設標題。
    val typeTitle = typeFilter?.let { typeDisplayNames[it] ?: it.rawValue } ?: stringResource(R.string.inventory_filter_type)
    val rarityTitle = stringResource(R.string.inventory_filter_rarity)
    // With a rarity set the chip reads the title followed by the number, such as title plus " 5";
    // otherwise just the title.
    val rarityLabel = rarityFilter?.let { "$rarityTitle $it" } ?: rarityTitle
    // 無元素使用專用字串，其餘元素使用翻譯名。
    val elementLabel = elementFilter?.let {
        // The None element uses its own label, while the option list labels it through
        // elementDisplayNames or its raw value.
        if (it == WeaponElement.None) stringResource(R.string.inventory_filter_no_element)
        else elementDisplayNames[it] ?: it.rawValue
    } ?: stringResource(R.string.inventory_filter_element)
    // 選項文字：null 選項顯示「全部」。
    val typeOptionLabel =
        remember(typeDisplayNames, all) { { t: WeaponType? -> t?.let { typeDisplayNames[it] ?: it.rawValue } ?: all } }
    // A null option reads as the "all" string; a number reuses the title-plus-number format of the
    // chip label.
    val rarityOptionLabel = remember(rarityTitle, all) { { r: Int? -> r?.let { "$rarityTitle $it" } ?: all } }
    val elementOptionLabel =
        remember(elementDisplayNames, all) { { e: WeaponElement? -> e?.let { elementDisplayNames[it] ?: it.rawValue } ?: all } }
    ChipBar(modifier) {
        // The type chip is hidden when a context type is given, so the user cannot leave the type
        // the caller set.
        if (contextType == null) ChipPicker(
            label = typeTitle,
            options = typeOptions,
            optionLabel = typeOptionLabel,
            onSelected = onTypeSelected,
            selected = typeFilter != null,
            leadingIcon = typeFilter?.let { { WeaponTypeIcon(it, size = 18.dp) } },
            optionIcon = { option: WeaponType? -> if (option != null) WeaponTypeIcon(option, size = 18.dp) },
        )
        // Enabled only when at least one real rarity exists beside "all".
        ChipPicker(
            label = rarityLabel,
            options = rarityOptions,
            optionLabel = rarityOptionLabel,
            onSelected = onRaritySelected,
            selected = rarityFilter != null,
            enabled = rarityOptions.size > 1,
        )
        // Enabled only when at least one element is present among the weapons of the current type.
        ChipPicker(
            label = elementLabel,
            options = elementOptions,
            optionLabel = elementOptionLabel,
            onSelected = onElementSelected,
            selected = elementFilter != null,
            enabled = elementOptions.size > 1,
            leadingIcon = elementFilter?.takeIf { it.iconResOrNull() != null }?.let { { ElementIcon(it, size = 18.dp) } },
            optionIcon = { option: WeaponElement? ->
                if (option != null && option.iconResOrNull() != null) ElementIcon(option, size = 18.dp)
            },
        )
        // These toggles map to the selected-only, Artian-only and favorites-only checks in the
        // content's filter.
        ToggleChip(stringResource(R.string.common_selected), showSelectedOnly, onSelectedOnlyToggled)
        ToggleChip(stringResource(R.string.inventory_artian), showArtianOnly, onArtianOnlyToggled)
        ToggleChip(stringResource(R.string.skills_favorites), showFavoritesOnly, onFavoritesOnlyToggled)
    }
}
