/*
 * Lets the user pick a set of charm ids and hands that set back to the calling screen through the
 * previous back stack entry's SavedStateHandle. CharmPicker reads the starting ids from that
 * handle as a JSON string list and passes them, with the view model's UI state and its
 * favorite-toggle callback, to CharmPickerContent. CharmPickerContent keeps the selection, the
 * search query and three filter flags in Compose state. It merges base and appraised charms into
 * one list, filters it, and renders it in an AdaptiveCatalog. Every selection change writes the
 * whole id list back under "picker_manual_charm_locks", so the caller only has to read that key
 * after popBackStack.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.pebble.CompactSwitch
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.AppraisedCharmView
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.CharmView
import com.mivono.redgaugewilds.ui.components.DisplayList
import com.mivono.redgaugewilds.ui.components.rememberDisplayList
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// Multi-select picker for owned charms, favorites, appraised charms
// and quick filters.
@Composable
fun CharmPicker(
    viewModel: CharmPickerViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Computed once, since remember has no keys, so later writes by applyChange never re-seed it.
    // The "_seed" key wins when both keys are present. A missing previous entry, missing keys or
    // JSON that fails to decode all give an empty list, so the picker starts with nothing
    // selected.
    val initialSelection = remember {
        navigator.previousBackStackEntry?.savedStateHandle?.run {
            (get<String>("picker_manual_charm_locks_seed")
                ?: get<String>("picker_manual_charm_locks"))
                ?.let { runCatching { shareJson.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull() }
        }.orEmpty()
    }

    // Keyed on viewModel, so collection restarts only if the instance changes. showSnackbar
    // suspends until the snackbar is dismissed, so errors are shown one at a time, in the order
    // they arrive.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is CharmPickerEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // Writes the selection set back to the previous back stack entry's
    // SavedStateHandle as JSON.
    val applyChange: (List<String>) -> Unit = remember(navigator) {
        { ids -> navigator.previousBackStackEntry?.savedStateHandle?.set("picker_manual_charm_locks", shareJson.encodeToString(ListSerializer(String.serializer()), ids)) }
    }
    // Remembered against navigator, so CharmPickerContent gets the same lambda instance across
    // recompositions.
    val back: () -> Unit = remember(navigator) { { navigator.popBackStack() } }

    CharmPickerContent(
        uiState = uiState,
        initialSelection = initialSelection,
        onSelectionChange = applyChange,
        onBack = back,
        onFavoriteToggle = viewModel::onFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Gets its data and every outward effect through parameters, which lets it render without a view
 * model. Only the draft selection, query and filter flags are local. Those live in remember, not
 * rememberSaveable, so they are not kept when the composable leaves composition.
 */
@Composable
fun CharmPickerContent(
    uiState: CharmPickerUiState,
    initialSelection: List<String>,
    onSelectionChange: (List<String>) -> Unit,
    onBack: () -> Unit,
    onFavoriteToggle: (charmName: String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // Draft selection lives in Compose state, seeded from initialSelection.
    // Every toggle writes through onSelectionChange immediately.
    val selected = remember(initialSelection) {
        // Absent means unselected, because setSelected removes a key instead of storing false.
        // Duplicate ids in initialSelection collapse into one key. A new initialSelection list
        // replaces the whole draft.
        mutableStateMapOf<String, Boolean>().apply {
            initialSelection.forEach { it -> this[it] = true }
        }
    }

    // Used only to join the accessibility text for appraised charm switches.
    val displayList = rememberDisplayList()
    var query by remember { mutableStateOf("") }
    var selectedOnly by remember { mutableStateOf(false) }
    var appraisedOnly by remember { mutableStateOf(false) }
    var favoritesOnly by remember { mutableStateOf(false) }

    // Publishes the full set each time, not a delta. The list follows the map's iteration order,
    // not the on-screen order.
    fun publishSelected() = onSelectionChange(selected.filterValues { it }.keys.toList())
    fun setSelected(id: String, checked: Boolean) {
        if (checked) selected[id] = true else selected.remove(id)
        publishSelected()
    }
    // Acts only on the filtered items it is given and publishes once after the batch, not once per
    // item.
    fun selectAllVisible(items: List<CharmItem>) {
        items.forEach { selected[it.id] = true }
        publishSelected()
    }

    // Ids hidden by the current filters stay selected. For example, with the appraised chip on,
    // this clears only appraised ids and leaves base charms selected.
    fun deselectAllVisible(items: List<CharmItem>) {
        items.forEach { selected.remove(it.id) }
        publishSelected()
    }
    val inventory = uiState.inventory
    // Base charms come before appraised ones. A null inventory gives an empty list, and the
    // overlay then reports loading or empty.
    val charmItems = remember(inventory) {
        inventory?.let { inv ->
            inv.charms.map { charm -> CharmItem.Base(charm) } + inv.appraisedCharms.map { charm -> CharmItem.Appraised(charm) }
        } ?: emptyList()
    }
    // selected.toMap() copies the map's contents into a key, so any toggle changes the key and the
    // list is filtered again. This matters while the selected-only chip is on. Reading the map
    // here also subscribes this composition to it.
    val charms = remember(charmItems, selectedOnly, appraisedOnly, favoritesOnly, selected.toMap(), uiState.favoriteNames, query) {
        charmItems.filter { item ->
            if (selectedOnly && selected[item.id] != true) return@filter false
            // The chips combine with AND, so each active flag can only remove items.
            if (appraisedOnly && !item.isAppraised) return@filter false
            // With this flag on, appraised charms are always excluded and base charms must have
            // their id in favoriteNames.
            if (favoritesOnly && (item.isAppraised || item.id !in uiState.favoriteNames)) return@filter false
            // Surrounding spaces are ignored, and a blank query keeps every item that passed the
            // chips.
            val needle = query.trim()
            if (needle.isBlank()) return@filter true
            // Matching is case-insensitive. Base charms match on their own name or any skill name;
            // appraised charms match on skill names only.
            when (item) {
                is CharmItem.Base -> item.charm.localizedName.contains(needle, ignoreCase = true) || item.skills.any { it.skill.localizedName.contains(needle, ignoreCase = true) }
                is CharmItem.Appraised -> item.skills.any { it.skill.localizedName.contains(needle, ignoreCase = true) }
            }
        }
    }

    // Select-all and deselect-all use charms, the currently filtered list, and the menu is
    // disabled when that list is empty.
    MaterialBarsScaffold(snackbarHost = { AppErrorSnackbarHost(snackbarHostState) }, topBar = { modifier ->
        SearchTopBar(title = stringResource(R.string.picker_select_charm), query = query, onQueryChange = { query = it }, modifier = modifier, onBack = onBack, searchPlaceholder = stringResource(R.string.search_placeholder), backContentDescription = stringResource(R.string.action_back), searchContentDescription = stringResource(R.string.action_search), clearContentDescription = stringResource(R.string.action_clear_search), cancelLabel = stringResource(R.string.action_cancel), containerColor = Color.Transparent, hazeEnabled = true, actions = {
            PickerSelectionOverflowMenu(enabled = charms.isNotEmpty(), onSelectAll = { selectAllVisible(charms) }, onDeselectAll = { deselectAllVisible(charms) })
        })
    }, bottomBar = { modifier ->
        ChipBar(modifier) {
            ToggleChip(label = stringResource(R.string.common_selected), selected = selectedOnly, onSelectedChange = { selectedOnly = it })
            ToggleChip(label = stringResource(R.string.charm_filter_appraised), selected = appraisedOnly, onSelectedChange = { appraisedOnly = it })
            ToggleChip(label = stringResource(R.string.skills_favorites), selected = favoritesOnly, onSelectedChange = { favoritesOnly = it })
        }
    }) { padding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Scaffold insets pass through as content padding, with 4.dp extra at the bottom. Item
            // ids are used as keys, so base and appraised ids must not collide.
            AdaptiveCatalog(items = charms, columns = CatalogMetrics.charmColumn, cardsAt = CatalogMetrics.charmCardsAt, modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(start = padding.calculateStartPadding(LocalLayoutDirection.current), top = padding.calculateTopPadding(), end = padding.calculateEndPadding(LocalLayoutDirection.current), bottom = padding.calculateBottomPadding() + 4.dp), key = { it.id }) { item, isCard ->
                val isSelected = selected[item.id] == true
                when (item) {
                    is CharmItem.Base -> {
                        // Card layout brings its own spacing, so padding is added only in list
                        // rows.
                        val listPadding = if (isCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                        // The new value is the inverse of isSelected as read in this composition.
                        CharmView(item.charm, Modifier.fillMaxWidth().then(listPadding), isSelected = isSelected, onToggleSelected = { setSelected(item.id, !isSelected) }, isFavorite = uiState.favoriteNames.contains(item.charm.name), onToggleFavorite = { onFavoriteToggle(item.charm.name) })
                    }

                    is CharmItem.Appraised -> {
                        // The end padding is 16.dp here, against 4.dp for base rows, because this
                        // row ends with a switch that has no padding of its own.
                        val appraisedPadding = if (isCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(appraisedPadding),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The weight lets the view take the remaining width, so the switch
                            // keeps its natural size at the end of the row.
                            AppraisedCharmView(charm = item.appraisedCharm, modifier = Modifier.weight(1f))
                            val selectedLabel = stringResource(R.string.common_selected)
                            val charmTitle = stringResource(R.string.appraised_charm_editor_title)
                            // Builds the spoken text from the title plus one "name level" string
                            // per skill, so a screen reader can tell apart switches that look
                            // alike.
                            val toggleDescription = appraisedCharmSelectionDescription(
                                charmTitle = charmTitle,
                                skillLevels = item.appraisedCharm.skills.map { level ->
                                    "${level.skill.localizedName} ${stringResource(R.string.level_short, level.level)}"
                                },
                                displayList = displayList,
                            )
                            // The switch carries no visible label, so its semantics give the
                            // "Selected" label followed by the charm description.
                            CompactSwitch(
                                checked = isSelected,
                                onCheckedChange = { setSelected(item.id, !isSelected) },
                                modifier = Modifier.semantics { contentDescription = "$selectedLabel: $toggleDescription" },
                            )
                        }
                    }
                }
            }
            // Receives the search and filter state, presumably so its empty message can tell an
            // empty inventory apart from one that filters hide. isLoaded is the inverse of
            // isLoading.
            ListOverlay(isEmpty = charms.isEmpty(), isLoaded = !uiState.isLoading, searchQuery = query, hasActiveFilters = selectedOnly || appraisedOnly || favoritesOnly, emptyMessage = stringResource(R.string.inventory_no_charms), emptyIcon = {
                Icon(imageVector = Icons.Outlined.Inventory2, contentDescription = null)
            })
        }
    }
}

/**
 * Empty strings are dropped before joining, so an empty title with two skill strings yields just
 * those two joined. The separator and wording come from DisplayList.join.
 */
fun appraisedCharmSelectionDescription(
    charmTitle: String,
    skillLevels: List<String>,
    displayList: DisplayList,
): String = displayList.join((listOf(charmTitle) + skillLevels).filter(String::isNotEmpty))
