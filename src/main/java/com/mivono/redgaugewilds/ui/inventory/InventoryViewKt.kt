/*
 * Renders the inventory screen with Jetpack Compose. InventoryViewContent reads the current value
 * of each list and search State. It binds the delete and update methods of each view model as
 * callbacks and hands everything to InventorySearchResults, which renders the results.
 * InventoryContent builds a Scaffold with import, export, unlock and lock actions in the top bar.
 * Its body shows either the caller's search content or summary cards built from InventoryCounts,
 * with a search field keyed by a session number below it. Small private readers return the current
 * value of a given State.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.BackupSummary

// Content of the inventory screen: reads the current list states and shows the search results.
@Composable
fun InventoryViewContent(
    innerPadding: PaddingValues,
    inventoryDestinations: List<InventoryDestination>,
    isSearchActive: Boolean,
    weaponListViewModel: WeaponListViewModel,
    armorSetListViewModel: ArmorSetListViewModel,
    charmListViewModel: CharmListViewModel,
    decorationListViewModel: DecorationListViewModel,
    artianWeaponListViewModel: ArtianWeaponListViewModel,
    transcendentArmorListViewModel: TranscendentArmorListViewModel,
    appraisedCharmListViewModel: AppraisedCharmListViewModel,
    inventorySearchUiState: State<InventorySearchUiState>,
    weaponListUiState: State<WeaponListUiState>,
    armorSetListUiState: State<ArmorSetListUiState>,
    charmListUiState: State<CharmListUiState>,
    decorationListUiState: State<DecorationListUiState>,
    artianWeaponListUiState: State<ArtianWeaponListUiState>,
    transcendentArmorListUiState: State<TranscendentArmorListUiState>,
    appraisedCharmListUiState: State<AppraisedCharmListUiState>
) {
    // Reading State.value during composition registers a read, so a change to the search state or
    // to any of the seven list states recomposes this function and passes fresh values down.
    val appliedKeyword = inventorySearchUiState.value.appliedQuery
    // The database handle comes only from the weapon view model; none of the other view models is
    // asked for one.
    val db = weaponListViewModel.gameDb
    val weaponList = weaponListUiState.value
    val armorSetList = armorSetListUiState.value
    val charmList = charmListUiState.value
    val decorationList = decorationListUiState.value
    val artianWeaponList = artianWeaponListUiState.value
    val transcendentArmorList = transcendentArmorListUiState.value
    val appraisedCharmList = appraisedCharmListUiState.value
    // Each bound reference captures its view model instance now, so a callback invoked later calls
    // that method on that same instance.
    val onDeleteWeapon = weaponListViewModel::deleteWeapon
    val onUpdateWeaponPlan = weaponListViewModel::updateWeapon
    val onDeleteArmorSet = armorSetListViewModel::deleteArmorSet
    val onUpdateArmorSetPlan = armorSetListViewModel::updateArmorSet
    // The artian piece callbacks are bound to the armor-set view model, not to a view model of
    // their own.
    val onDeleteArtianPiece = armorSetListViewModel::deleteArtianPiece
    val onUpdateArtianPiecePlan = armorSetListViewModel::updateArtianPiece
    val onDeleteCharm = charmListViewModel::deleteCharm
    val onUpdateCharmPlan = charmListViewModel::updateCharm
    val onDeleteDecoration = decorationListViewModel::deleteDecoration
    val onUpdateDecorationPlan = decorationListViewModel::updateDecoration
    val onDeleteArtianWeapon = artianWeaponListViewModel::deleteArtianWeapon
    val onUpdateArtianWeaponPlan = artianWeaponListViewModel::updateArtianWeapon
    val onDeleteTranscendentArmor = transcendentArmorListViewModel::deleteTranscendentArmor
    val onUpdateTranscendentArmorPlan = transcendentArmorListViewModel::updateTranscendentArmor
    val onDeleteAppraisedCharm = appraisedCharmListViewModel::deleteAppraisedCharm
    val onUpdateAppraisedCharmPlan = appraisedCharmListViewModel::updateAppraisedCharm

    // Every argument is positional, so the order here must match the parameter order of
    // InventorySearchResults. Swapping two callbacks of the same function type would still compile
    // but would send delete or update actions to the wrong view model.
    InventorySearchResults(
        innerPadding,
        inventoryDestinations,
        isSearchActive,
        appliedKeyword,
        db,
        weaponList,
        armorSetList,
        charmList,
        decorationList,
        artianWeaponList,
        transcendentArmorList,
        appraisedCharmList,
        onDeleteWeapon,
        onUpdateWeaponPlan,
        onDeleteArmorSet,
        onUpdateArmorSetPlan,
        onDeleteArtianPiece,
        onUpdateArtianPiecePlan,
        onDeleteCharm,
        onUpdateCharmPlan,
        onDeleteDecoration,
        onUpdateDecorationPlan,
        onDeleteArtianWeapon,
        onUpdateArtianWeaponPlan,
        onDeleteTranscendentArmor,
        onUpdateTranscendentArmorPlan,
        onDeleteAppraisedCharm,
        onUpdateAppraisedCharmPlan
    )
}

/**
 * The launcher input is built by adding the ".redgaugewilds" extension to the given name, so
 * "builds" becomes "builds.redgaugewilds". What that string means depends on the launcher's
 * contract.
 */
private fun onInventoryImportClick(importExportLauncher: ManagedActivityResultLauncher<String, *>, fileName: String) {
    importExportLauncher.launch("$fileName.redgaugewilds")
}

// The summary-card layout of another version: cards above a bottom search field
// (InventorySearchField). The current version shows rows with counts and searches from the top bar.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InventoryContent(
    counts: InventoryCounts,
    searchSession: Int,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onImportBuilds: () -> Unit,
    onExportBuilds: () -> Unit,
    onUnlockAll: () -> Unit,
    onLockAll: () -> Unit,
    searchContent: (@Composable (PaddingValues) -> Unit)?,
    snackbarHostState: SnackbarHostState,
) {
    // The top bar holds four actions: import and export, whose labels are literal text, and
    // unlock-all and lock-all, whose labels come from string resources. The Scaffold also hosts
    // the snackbar for the given SnackbarHostState.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.screen_inventory), fontWeight = FontWeight.SemiBold) },
                actions = {
                    Button(onClick = onImportBuilds) { Text("导入") }
                    OutlinedButton(onClick = onExportBuilds) { Text("导出") }
                    OutlinedButton(onClick = onUnlockAll) {
                        // The label comes from a resource, while the import and export labels next
                        // to it are literal text.
                        Text(stringResource(R.string.inventory_unlock_all))
                    }
                    OutlinedButton(onClick = onLockAll) {
                        Text(stringResource(R.string.inventory_lock_all))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) gives the Box all the height the nav bar leaves over, which keeps the
            // search field pinned at the bottom of the Column.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                if (searchContent != null) {
                    // Zero padding is passed because the enclosing Column has already applied both
                    // the Scaffold inset and the 8 dp horizontal padding. Passing either again
                    // would indent the search content twice.
                    searchContent(PaddingValues(0.dp))
                } else {
                    // When there is no search content, the summary fills the Box in its place, so
                    // exactly one of the two is shown at a time.
                    InventorySummaryTab(
                        counts = counts,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // Drawn after the Box, so it sits below both the summary and the search content.
            InventoryNavBar(
                session = searchSession,
                query = searchQuery,
                onQueryChange = onSearchQueryChange,
            )
        }
    }
}

/**
 * Lays out a heading item followed by three rows of count cards as separate lazy items. The first
 * row holds three cards. The second and third rows hold two cards each and end with a weighted
 * Spacer.
 */
@Composable
private fun InventorySummaryTab(
    counts: InventoryCounts,
    modifier: Modifier = Modifier,
) {
    // The 8 dp bottom content padding keeps the last row clear of the search bar below.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(bottom = 8.dp),
    ) {
        item {
            Text(
                text = "概览",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each card in a row has weight 1f, so the cards share the row width equally after
                // the 8 dp gaps.
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_weapons),
                    value = counts.weapons,
                    modifier = Modifier.weight(1f),
                )
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_armor_sets),
                    value = counts.armorSets,
                    modifier = Modifier.weight(1f),
                )
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_charms),
                    value = counts.charms,
                    modifier = Modifier.weight(1f),
                )
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_decorations),
                    value = counts.decorations,
                    modifier = Modifier.weight(1f),
                )
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_artian_weapons),
                    value = counts.artianWeapons,
                    modifier = Modifier.weight(1f),
                )
                // The Spacer takes the third equal share, so these two cards keep the same width
                // as the three cards in the first row instead of stretching to half the row each.
                Spacer(Modifier.weight(1f))
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_transcendent_armors),
                    value = counts.transcendent,
                    modifier = Modifier.weight(1f),
                )
                InventorySummaryCard(
                    title = stringResource(R.string.inventory_appraised_charms),
                    value = counts.appraisedCharms,
                    modifier = Modifier.weight(1f),
                )
                // Same third-share Spacer as in the row above, keeping this row aligned with the
                // first.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows the number in a large bold style above a smaller label in the muted onSurfaceVariant
 * color. The value is shown as its plain Int text, so 0 appears as "0".
 */
@Composable
private fun InventorySummaryCard(
    title: String,
    value: Int,
    modifier: Modifier = Modifier,
) {
    ElevatedCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = value.toString(),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Arranges a single row whose weighted Spacer pushes the search field to the right edge.
 */
@Composable
private fun InventoryNavBar(
    session: Int,
    query: String,
    onQueryChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Spacer takes all the width left after the 100 dp field and its 4 dp start padding.
        Spacer(Modifier.weight(1f))
        // A new search session recreates the field.
        key(session) {
            // The field gets a fixed width of 100 dp. When session changes, key discards anything
            // remembered inside the field, while query itself still comes from the caller.
            InventorySearchField(
                query = query,
                onQueryChange = onQueryChange,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(100.dp),
            )
        }
    }
}

// Readers for the states collected from the view models (InventoryView reads them with `by`).
private fun armorSetListValue(state: State<ArmorSetListUiState>): ArmorSetListUiState = state.value

/**
 * Each reader simply returns state.value. Called from a composable, that read subscribes the
 * caller to the State just like a direct .value access.
 */
private fun weaponListValue(state: State<WeaponListUiState>): WeaponListUiState = state.value

private fun charmListValue(state: State<CharmListUiState>): CharmListUiState = state.value

private fun decorationListValue(
    state: State<DecorationListUiState>
): DecorationListUiState = state.value

private fun artianWeaponListValue(
    state: State<ArtianWeaponListUiState>
): ArtianWeaponListUiState = state.value

private fun transcendentArmorListValue(
    state: State<TranscendentArmorListUiState>
): TranscendentArmorListUiState = state.value

private fun appraisedCharmListValue(
    state: State<AppraisedCharmListUiState>
): AppraisedCharmListUiState = state.value

private fun inventorySearchValue(state: State<InventorySearchUiState>): InventorySearchUiState = state.value

/**
 * Unlike the other readers, this one reads a BackupSummary from the model package rather than a
 * list or search UI state.
 */
private fun backupSummaryValue(state: State<BackupSummary>): BackupSummary = state.value
