/*
 * Shows a searchable, filterable list of the inventory's armor and lets the user pick pieces,
 * sending the picks back to the previous screen through its saved state. ArmorPicker reads an
 * earlier selection from that saved state as a seed and wires the view model to
 * ArmorPickerContent. ArmorPickerContent owns the live selection map and the filter toggles. The
 * private helpers change that map and then report the full selected set upward, but only once an
 * inventory has loaded. With no part given, all parts are shown and locks with their part are
 * published; with a part, only plain names are published.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.ArmorPartIcon
import com.mivono.redgaugewilds.ui.components.ArmorView
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Composable
fun ArmorPicker(
    viewModel: ArmorPickerViewModel = hiltViewModel(),
) {
    val controller = LocalNavigator.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // The seed is recomputed only when either key changes and falls back to an empty list when
    // nothing is stored or the JSON fails to decode. With no part, the stored value is a list of
    // locks, so a stored list of two locks becomes just their two armor names.
    val seed = remember(viewModel.seedKey, viewModel.resultKey) {
        val saved = controller.previousBackStackEntry?.savedStateHandle
        // The seed key is preferred; a previously published result is the fallback.
        val encoded = saved?.let { it.get<String>(viewModel.seedKey) ?: it.get<String>(viewModel.resultKey) }
        when {
            encoded == null -> emptyList()
            viewModel.part == null -> runCatching {
                shareJson.decodeFromString(ListSerializer(ManualArmorLock.serializer()), encoded)
                    .map { it.armorName }
            }.getOrNull() ?: emptyList()

            else -> runCatching { shareJson.decodeFromString(ListSerializer(String.serializer()), encoded) }
                .getOrNull()
                ?: emptyList()
        }
    }
    // Keyed on the view model, so event collection starts once per view model instance and each
    // event is routed to the shared snackbar host.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(ArmorPickerEventCollector(snackbarHostState))
    }
    ArmorPickerContent(
        uiState = state,
        part = viewModel.part,
        initialSelection = seed,
        onSelectionChange = { selected ->
            if (state.inventory != null) {
                // Locks are built only from inventory armors whose name is selected, so a selected
                // name not found in the inventory is dropped and each lock takes its part from the
                // matching armor.
                if (viewModel.part == null) {
                    val inventory = state.inventory ?: return@ArmorPickerContent
                    val locks = inventory.armors
                        .filter { it.name in selected }
                        .map { ManualArmorLock(part = it.part, armorName = it.name) }
                    controller.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set(
                            "picker_manual_armor_locks",
                            shareJson.encodeToString(ListSerializer(ManualArmorLock.serializer()), locks),
                        )
                } else {
                    // In single-part mode the selected names are stored unchanged as a JSON string
                    // list under the view model's result key.
                    controller.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set(
                            viewModel.resultKey,
                            shareJson.encodeToString(ListSerializer(String.serializer()), selected.toList()),
                        )
                }
            }
        },
        onBack = { controller.popBackStack() },
        onFavoriteToggle = viewModel::onFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Holds all screen-local state: the selection map, the search query, the active part and three
 * filter toggles. It reports every selection change through onSelectionChange rather than keeping
 * it private.
 */
@Composable
fun ArmorPickerContent(
    uiState: ArmorPickerUiState,
    part: ArmorPart?,
    initialSelection: List<String>,
    onSelectionChange: (Set<String>) -> Unit,
    onBack: () -> Unit,
    onFavoriteToggle: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // Used as a set: names map to true and deselected names are removed, so a key exists only
    // while selected. A new initialSelection rebuilds the map and discards local picks.
    val selectedNames = remember(initialSelection) {
        initialSelection.associateWithTo(mutableStateMapOf<String, Boolean>()) { true }
    }
    var query by remember { mutableStateOf("") }
    // In single-part mode this stays on the given part; with no part it starts at Helm and the
    // segmented picker below changes it.
    var activePart by remember(part) { mutableStateOf(part ?: ArmorPart.Helm) }
    var selectedOnly by remember { mutableStateOf(false) }
    var favoritesOnly by remember { mutableStateOf(false) }
    var transcendentOnly by remember { mutableStateOf(false) }
    val inventoryArmors = uiState.inventory?.armors.orEmpty()
    // selectedNames.toMap() takes a plain copy of the map as a key, so any selection change
    // recomputes the list. The "selected only" filter depends on this.
    val visibleArmors = remember(
        inventoryArmors, activePart, selectedOnly, favoritesOnly, transcendentOnly,
        selectedNames.toMap(), uiState.favoriteNames, uiState.transcendentNames, query,
    ) {
        // The query is trimmed first, so "  fire " searches for "fire" and a blank query matches
        // everything. Matching ignores case and checks the armor name or any of its skill names.
        // Results are sorted by set name, then by localized name.
        val search = query.trim()
        inventoryArmors
            .filter { armor ->
                armor.part == activePart &&
                    (!selectedOnly || selectedNames[armor.name] == true) &&
                    (!favoritesOnly || armor.name in uiState.favoriteNames) &&
                    (!transcendentOnly || armor.name in uiState.transcendentNames) &&
                    (search.isBlank() || armor.localizedName.contains(search, true) ||
                        armor.skills.any { it.skill.localizedName.contains(search, true) })
            }
            .sortedWith(compareBy({ it.setName }, { it.localizedName }))
    }

    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.picker_select_armor),
                query = query,
                onQueryChange = { query = it },
                modifier = modifier,
                onBack = onBack,
                searchPlaceholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
                actions = {
                    PickerSelectionOverflowMenu(
                        enabled = visibleArmors.isNotEmpty(),
                        onSelectAll = { selectAllVisible(visibleArmors, selectedNames, uiState, onSelectionChange) },
                        onDeselectAll = { deselectAllVisible(visibleArmors, selectedNames, uiState, onSelectionChange) },
                    )
                },
            )
        },
        bottomBar = { modifier ->
            Column(modifier = modifier) {
                // The part switcher appears only when no part was fixed. Each segment shows how
                // many inventory armors of that part are selected; with two helms picked, Helm
                // shows 2.
                if (part == null) {
                    val selectedCounts = ArmorPart.entries.associateWith { armorPart ->
                        inventoryArmors.count { it.part == armorPart && selectedNames[it.name] == true }
                    }
                    ArmorPartSegmentedPicker(activePart, uiState.partDisplayNames, selectedCounts) { activePart = it }
                }
                ChipBar {
                    ToggleChip(stringResource(R.string.common_selected), selectedOnly, { selectedOnly = it })
                    ToggleChip(stringResource(R.string.skills_favorites), favoritesOnly, { favoritesOnly = it })
                    ToggleChip(stringResource(R.string.inventory_transcendent), transcendentOnly, { transcendentOnly = it })
                }
            }
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
            val column = CatalogMetrics.armorColumn
            val cardsAt = CatalogMetrics.armorCardsAt
            // Start and end insets are resolved for the current layout direction. The bottom inset
            // gets 4.dp extra so the last row is not flush against the bottom bar.
            val cardContentPadding = PaddingValues(
                start = padding.calculateStartPadding(LocalLayoutDirection.current),
                top = padding.calculateTopPadding(),
                end = padding.calculateEndPadding(LocalLayoutDirection.current),
                bottom = padding.calculateBottomPadding() + 4.dp,
            )
            // Items are keyed by armor name, so each row keeps its identity as filters reorder or
            // hide entries.
            AdaptiveCatalog(
                items = visibleArmors,
                columns = column,
                cardsAt = cardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = cardContentPadding,
                key = { it.name },
            ) { armor, isCard ->
                val isSelected = selectedNames[armor.name] == true
                // In a card the row padding is dropped and the card's own padding applies.
                ArmorView(
                    armor = armor,
                    modifier = Modifier.fillMaxWidth().then(if (isCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)),
                    isTranscendent = armor.name in uiState.transcendentNames,
                    isSelected = isSelected,
                    onToggleSelected = { setSelected(selectedNames, uiState, onSelectionChange, armor.name, !isSelected) },
                    isFavorite = armor.name in uiState.favoriteNames,
                    onToggleFavorite = { onFavoriteToggle(armor.name) },
                )
            }
            // Drawn over the catalog to show loading or empty states. It is told whether a search
            // or any toggle filter is active alongside emptiness.
            ListOverlay(
                isEmpty = visibleArmors.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = query,
                hasActiveFilters = selectedOnly || favoritesOnly || transcendentOnly,
                emptyMessage = stringResource(R.string.inventory_no_armor),
                emptyIcon = { ArmorPartIcon(activePart, size = 36.dp) },
            )
        }
    }
}

/**
 * Emits only the keys whose value is true. Nothing is emitted while the inventory is still null,
 * so clicks before loading change local state without being published.
 */
private fun publishSelected(
    state: ArmorPickerUiState,
    onSelectionChange: (Set<String>) -> Unit,
    selectedNames: SnapshotStateMap<String, Boolean>,
) {
    if (state.inventory == null) return
    onSelectionChange(selectedNames.filterValues { it }.keys)
}

/**
 * Deselection removes the key instead of storing false, which keeps the map holding only selected
 * names.
 */
private fun setSelected(
    selectedNames: SnapshotStateMap<String, Boolean>,
    state: ArmorPickerUiState,
    onSelectionChange: (Set<String>) -> Unit,
    name: String,
    selected: Boolean,
) {
    if (selected) selectedNames[name] = true else selectedNames.remove(name)
    publishSelected(state, onSelectionChange, selectedNames)
}

/**
 * Only the armors passing the current part, toggle and search filters are added. Selections in
 * other parts or hidden by filters are kept, and the result is published once after the loop.
 */
internal fun selectAllVisible(
    visibleArmors: List<Armor>,
    selectedNames: SnapshotStateMap<String, Boolean>,
    state: ArmorPickerUiState,
    onSelectionChange: (Set<String>) -> Unit,
) {
    visibleArmors.forEach { selectedNames[it.name] = true }
    publishSelected(state, onSelectionChange, selectedNames)
}

/**
 * Removes just the visible armors, leaving hidden selections in place, then publishes the
 * remaining set once.
 */
internal fun deselectAllVisible(
    visibleArmors: List<Armor>,
    selectedNames: SnapshotStateMap<String, Boolean>,
    state: ArmorPickerUiState,
    onSelectionChange: (Set<String>) -> Unit,
) {
    visibleArmors.forEach { selectedNames.remove(it.name) }
    publishSelected(state, onSelectionChange, selectedNames)
}

/**
 * Each segment is labeled with its selected count, with 0 when a part has no entry. Its
 * accessibility text joins the part's display name, or the enum name if none exists, with a
 * formatted count.
 */
@Composable
private fun ArmorPartSegmentedPicker(
    selectedPart: ArmorPart,
    partDisplayNames: Map<ArmorPart, String>,
    selectedCounts: Map<ArmorPart, Int>,
    onPartSelected: (ArmorPart) -> Unit,
) {
    // Resources are captured here so the description lambda can format the count string with
    // getString.
    val resources = LocalResources.current
    val selectArmorText = stringResource(R.string.picker_select_armor)
    SegmentedChoiceRow(
        options = ArmorPart.entries,
        selected = selectedPart,
        optionLabel = { selectedCounts[it]?.toString() ?: "0" },
        onSelect = onPartSelected,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        title = selectArmorText,
        leadingIcon = { ArmorPartIcon(part = it, size = 24.dp) },
        optionContentDescription = { part ->
            "${partDisplayNames[part] ?: part.name}: " +
                resources.getString(R.string.common_selected_count, selectedCounts[part] ?: 0)
        },
    )
}
