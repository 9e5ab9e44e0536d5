/*
 * Renders the loadout search-results screen. LoadoutList reads the view model's state and passes
 * it, along with navigation callbacks, to the stateless LoadoutListContent. That function picks an
 * effective sort order, pairs each visible loadout with its position in the full result list,
 * sorts those pairs with LoadoutResultSorter and shows them in an AdaptiveCatalog as plain rows or
 * cards. Each entry is drawn by LoadoutRow, whose sections and their order come from
 * loadoutRowParts; it uses LoadoutEquipment and EmptySlotsAndOverflow for two of them. A tapped
 * result opens its detail through its index in the full results, not through its sorted position.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material.icons.outlined.Diamond
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppAssetIcon
import com.mivono.redgaugewilds.ui.components.AppraisedCharmIcon
import com.mivono.redgaugewilds.ui.components.ArmorPartIcon
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.DefenseResistanceRow
import com.mivono.redgaugewilds.ui.components.EFASummaryView
import com.mivono.redgaugewilds.ui.components.EmptySlotIcon
import com.mivono.redgaugewilds.ui.components.SkillLevelView
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * Connects the view model to the content. Sort changes go back to the view model, back pops the
 * navigator, and a result click navigates to Route.LoadoutDetail with the index into
 * uiState.results.
 */
@Composable
fun LoadoutList(viewModel: LoadoutListViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops reading state while it is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    LoadoutListContent(
        uiState = uiState,
        onBack = { navigator.popBackStack() },
        onSortOrderChange = viewModel::onSortOrderChange,
        onResultClick = { index -> navigator.navigate(Route.LoadoutDetail(index)) },
    )
}

/**
 * Stateless apart from the open state of the sort menu, so it can be driven by any
 * LoadoutListUiState and set of callbacks.
 */
@Composable
fun LoadoutListContent(uiState: LoadoutListUiState, onBack: () -> Unit, onSortOrderChange: (LoadoutSortOrder) -> Unit, onResultClick: (Int) -> Unit) {
    // Uses remember, not rememberSaveable, so the menu closes again after a configuration change.
    var sortMenuExpanded by remember { mutableStateOf(false) }
    // EFA sorting is only available when an EFA configuration exists
    val effectiveSortOrder = if (uiState.sortOrder == LoadoutSortOrder.EFA && !uiState.hasEFAConfig) {
        // The fallback changes only what is shown and never calls onSortOrderChange, so a stored
        // EFA order takes effect again once hasEFAConfig becomes true.
        LoadoutSortOrder.Slots
    } else {
        uiState.sortOrder
    }
    // Maps each loadout id to its position in the full result list
    val resultIndex = remember(uiState.results) { uiState.results.withIndex().associate { it.value.id to it.index } }
    // Recomputed only when one of the keys changes. A visible loadout whose id is not in results
    // is dropped by mapNotNull. If ids repeat, associate keeps the last index. Example: results
    // [A, B, C] and visible [C, A] give rows (2, C) and (0, A) before sorting.
    val rows = remember(uiState.visibleResults, uiState.efaResults, uiState.targetSkillLevels, effectiveSortOrder, resultIndex) {
        // The index stays with each row through sorting, so a click after reordering still points
        // at the right entry of results.
        LoadoutResultSorter.sorted(
            rows = uiState.visibleResults.mapNotNull { loadout -> resultIndex[loadout.id]?.let { LoadoutResultRow(it, loadout) } },
            sortOrder = effectiveSortOrder,
            targetSkillLevels = uiState.targetSkillLevels,
            efaResults = uiState.efaResults,
        )
    }
    // The first lambda builds the top bar and passes it the modifier the scaffold supplies. The
    // trailing lambda builds the body and receives the scaffold's content padding.
    MaterialBarsScaffold(
        { hazeModifier ->
            PebbleTopBar(
                stringResource(R.string.search_results),
                hazeModifier,
                onBack,
                stringResource(R.string.action_back),
            ) {
                // Only opens the menu. Closing happens on dismiss or after a choice.
                IconButton(onClick = { sortMenuExpanded = true }) {
                    Icon(Icons.Default.Sort, contentDescription = stringResource(R.string.action_sort))
                }
                PebbleDropdownMenu(expanded = sortMenuExpanded, onDismissRequest = { sortMenuExpanded = false }) {
                    // Hides EFA without a configuration, matching the fallback in
                    // effectiveSortOrder. Each choice reports the order and then closes the menu.
                    LoadoutSortOrder.entries.filter { uiState.hasEFAConfig || it != LoadoutSortOrder.EFA }.forEach { order ->
                        DropdownMenuItem(
                            text = { Text(stringResource(order.labelResource)) },
                            onClick = {
                                onSortOrderChange(order)
                                sortMenuExpanded = false
                            },
                        )
                    }
                }
            }
        },
    ) { contentPadding ->
        val layoutDirection = LocalLayoutDirection.current
        // Items are keyed by loadout id, so state follows a loadout when the sort order changes.
        // onItemClick builds one click lambda per row for card mode. In list mode the row gets its
        // own clickable modifier instead, so the two paths never both handle one tap. Horizontal
        // padding follows the scaffold and the layout direction. Top adds 4dp to it, and bottom is
        // a fixed 4dp. The header counts visibleResults, which can exceed the row count when ids
        // are missing. It is inset 16dp only outside cards.
        AdaptiveCatalog(
            items = rows,
            key = { it.loadout.id },
            onItemClick = { row -> { onResultClick(row.index) } },
            columns = CatalogMetrics.armorColumn,
            cardsAt = CatalogMetrics.armorCardsAt,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(layoutDirection),
                top = contentPadding.calculateTopPadding() + 4.dp,
                end = contentPadding.calculateEndPadding(layoutDirection),
                bottom = 4.dp,
            ),
            header = { isCard ->
                Text(
                    stringResource(R.string.common_found_count, uiState.visibleResults.size),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(
                        start = if (isCard) 0.dp else 16.dp,
                        top = 8.dp,
                        end = if (isCard) 0.dp else 16.dp,
                        bottom = 4.dp,
                    ),
                )
            },
        ) { row, inCard ->
            LoadoutRow(
                loadout = row.loadout,
                targetSkillLevels = uiState.targetSkillLevels,
                modifier = if (inCard) Modifier else Modifier.clickable { onResultClick(row.index) },
                result = uiState.efaResults[row.loadout.id],
                inCard = inCard,
            )
        }
    }
}

/**
 * Computes the three derived lists once, then lets loadoutRowParts choose which sections appear
 * and in what order. The 16dp and 10dp inset applies only outside cards, where the row is not
 * wrapped by the catalog.
 */
@Composable
private fun LoadoutRow(loadout: Loadout, targetSkillLevels: List<SkillLevel>, modifier: Modifier = Modifier, result: EFAResult? = null, inCard: Boolean = false) {
    // Pairs of slot and count, as consumed by EmptySlotsAndOverflow.
    val emptySlots = loadout.emptySlotCounts()
    val overflow = loadout.overflowSkills()
    // Extra skills are measured against the search's target skill levels, so the same loadout can
    // show different extras for different targets.
    val extraSkillLevels = loadout.extraSkills(targetSkillLevels)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (inCard) Modifier else Modifier.padding(horizontal = 16.dp, vertical = 10.dp)),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The three flags are: an EFA result exists, there are empty slots or overflow, and there
        // are extra skills.
        loadoutRowParts(result != null, emptySlots.isNotEmpty() || overflow.isNotEmpty(), extraSkillLevels.isNotEmpty()).forEach { part ->
            when (part) {
                // The null check leaves this branch empty if the part is listed without a result.
                LoadoutRowPart.EFASummary -> result?.let { EFASummaryView(it) }
                // Only the number of overflow skills is shown, not the skills themselves.
                LoadoutRowPart.EmptySlotsAndOverflow -> EmptySlotsAndOverflow(emptySlots, overflow.size)
                LoadoutRowPart.ExtraSkills -> extraSkillLevels.forEach { skillLevel ->
                    SkillLevelView(skillLevel, textStyle = MaterialTheme.typography.bodyLarge)
                }
                LoadoutRowPart.Equipment -> LoadoutEquipment(loadout)
                // A resistance type missing from totalResistances is shown as 0.
                LoadoutRowPart.DefenseAndResistances -> DefenseResistanceRow(
                    defense = loadout.totalDefense,
                    fire = loadout.totalResistances[ResistanceType.Fire] ?: 0,
                    water = loadout.totalResistances[ResistanceType.Water] ?: 0,
                    ice = loadout.totalResistances[ResistanceType.Ice] ?: 0,
                    thunder = loadout.totalResistances[ResistanceType.Thunder] ?: 0,
                    dragon = loadout.totalResistances[ResistanceType.Dragon] ?: 0,
                    iconSize = 20.dp,
                    bodyStyle = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Emits its rows straight into the caller's Column without a container of its own, so they share
 * that column's 4dp spacing. The weapon comes first, then armor in list order, then the charm. A
 * null weapon or charm simply leaves out its row.
 */
@Composable
private fun LoadoutEquipment(loadout: Loadout) {
    loadout.weapon?.let { weapon ->
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            WeaponTypeIcon(weapon.type, size = 20.dp, isArtian = weapon.isArtian)
            Text(
                weapon.localizedName,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
            )
        }
    }
    loadout.armorPieces.forEach { item ->
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            ArmorPartIcon(item.part, size = 20.dp, isTranscendent = item.isTranscendent)
            Text(
                item.localizedName,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
            )
        }
    }
    loadout.charm?.let { charm ->
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Appraised charms get their own icon. Any other charm uses the generic charm asset.
            if (charm.isAppraised) {
                AppraisedCharmIcon(size = 20.dp)
            } else {
                AppAssetIcon(R.drawable.ic_charm, size = 20.dp)
            }
            // Only CharmItem.Base carries a charm with a localized name. Every other charm kind
            // shows the appraised charm editor title instead.
            Text(
                (charm as? CharmItem.Base)?.charm?.localizedName ?: stringResource(R.string.appraised_charm_editor_title),
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
            )
        }
    }
}

/**
 * Puts the empty-slot groups at the start and the overflow count at the end. Example: emptySlots
 * [(3, 1), (1, 2)] with overflowCount 2 shows a slot-3 icon with count 1, a slot-1 icon with count
 * 2, then the red overflow count 2 at the far right.
 */
@Composable
private fun EmptySlotsAndOverflow(emptySlots: List<Pair<Int, Int>>, overflowCount: Int) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            // Each pair is split into the slot passed to EmptySlotIcon and the count shown in the
            // times_count text.
            emptySlots.forEach { (slot, count) ->
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    EmptySlotIcon(slot)
                    Text(
                        stringResource(R.string.times_count, count),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
        // The weighted spacer takes all remaining width, which pushes the overflow group to the
        // end edge.
        Spacer(Modifier.weight(1f))
        // The overflow group is left out when there is no overflow, so the slot groups stand
        // alone.
        if (overflowCount > 0) {
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description, and the error color marks overflow as a
                // problem.
                Icon(Icons.Outlined.Diamond, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.error)
                // Ellipsis keeps the count on one line if the slot groups leave little room.
                Text(
                    stringResource(R.string.times_count, overflowCount),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The when has no else branch, so adding a LoadoutSortOrder entry does not compile until it is
 * given a label here.
 */
private val LoadoutSortOrder.labelResource: Int
    get() = when (this) {
        LoadoutSortOrder.Slots -> R.string.common_slots
        LoadoutSortOrder.EFA -> R.string.common_efa
        LoadoutSortOrder.Defense -> R.string.sort_defense
        LoadoutSortOrder.ExtraSkillLevels -> R.string.sort_extra_skill_levels
        LoadoutSortOrder.FireResistance -> R.string.sort_fire_resistance
        LoadoutSortOrder.WaterResistance -> R.string.sort_water_resistance
        LoadoutSortOrder.IceResistance -> R.string.sort_ice_resistance
        LoadoutSortOrder.ThunderResistance -> R.string.sort_thunder_resistance
        LoadoutSortOrder.DragonResistance -> R.string.sort_dragon_resistance
        LoadoutSortOrder.LowestResistance -> R.string.sort_lowest_resistance
    }
