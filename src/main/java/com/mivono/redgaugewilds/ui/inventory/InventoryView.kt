package com.mivono.redgaugewilds.ui.inventory

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.redgaugewilds.R
import java.util.Calendar

/**
 * Totals shown on the summary cards, one per inventory category.
 */
private data class InventoryCounts(
    val weapons: Int,
    val armorSets: Int,
    val charms: Int,
    val decorations: Int,
    val artianWeapons: Int,
    val transcendent: Int,
    val appraisedCharms: Int,
)

/**
 * Inventory screen with summary counts, search, backup import/export and bulk unlock/lock. The
 * list view models are passed into search results, so actions on hits change the same state the
 * counts are derived from.
 */
@Composable
fun InventoryView(
    armorVm: ArmorSetListViewModel = hiltViewModel(),
    weaponVm: WeaponListViewModel = hiltViewModel(),
    charmVm: CharmListViewModel = hiltViewModel(),
    decorationVm: DecorationListViewModel = hiltViewModel(),
    artianVm: ArtianWeaponListViewModel = hiltViewModel(),
    transcendentVm: TranscendentArmorListViewModel = hiltViewModel(),
    appraisedVm: AppraisedCharmListViewModel = hiltViewModel(),
    actionsVm: InventoryActionsViewModel = hiltViewModel(),
    backupVm: BackupViewModel = hiltViewModel(),
    searchVm: InventorySearchViewModel = hiltViewModel(),
) {
    val armorUi by armorVm.uiState.collectAsStateWithLifecycle()
    val weaponUi by weaponVm.uiState.collectAsStateWithLifecycle()
    val charmUi by charmVm.uiState.collectAsStateWithLifecycle()
    val decorationUi by decorationVm.uiState.collectAsStateWithLifecycle()
    val artianUi by artianVm.uiState.collectAsStateWithLifecycle()
    val transcendentUi by transcendentVm.uiState.collectAsStateWithLifecycle()
    val appraisedUi by appraisedVm.uiState.collectAsStateWithLifecycle()
    val searchUi by searchVm.uiState.collectAsStateWithLifecycle()
    val pendingImport by backupVm.pendingImport.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val exportFilename = stringResource(R.string.backup_export_filename)

    /**
     * The picker returns null when the user cancels, and nothing is exported in that case.
     */
    val createDocument = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/octet-stream"),
    ) { uri ->
        if (uri != null) backupVm.exportTo(uri)
    }
    /**
     * Opening a file only loads a preview. Data is replaced only after the user confirms in the
     * dialog below.
     */
    val openDocument = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri != null) backupVm.preview(uri)
    }

    /**
     * Keyed on the view model, so the collector survives recompositions and restarts only if a
     * different instance is supplied.
     */
    LaunchedEffect(actionsVm) {
        // showSnackbar suspends until the snackbar is dismissed, so collection pauses and later
        // events wait their turn.
        actionsVm.events.collect { event ->
            when (event) {
                is InventoryActionEvent.UnlockAll -> {
                    snackbarHostState.showSnackbar("已解锁 ${event.unlocked} 件装备")
                }
                is InventoryActionEvent.LockAll -> {
                    // At most three labels are listed. With five labels, the first three are
                    // joined by 、 and 等 is appended.
                    val labels = event.labels.take(3)
                    val suffix = if (event.labels.size > 3) "等" else ""
                    snackbarHostState.showSnackbar(
                        "已将 ${event.locked} 件装备锁定为未获得，并清空解锁历史：${labels.joinToString("、")}$suffix",
                    )
                }
            }
        }
    }

    LaunchedEffect(backupVm) {
        backupVm.events.collect { event ->
            when (event) {
                is BackupEvent.ExportDone -> snackbarHostState.showSnackbar(
                    "导出完成：${event.summary.buildCount} 套配装、${event.summary.savedSearchCount} 个保存搜索、${event.summary.inventoryItemCount} 条库存",
                )
                is BackupEvent.ImportDone -> snackbarHostState.showSnackbar(
                    "导入完成：${event.summary.buildCount} 套配装、${event.summary.savedSearchCount} 个保存搜索、${event.summary.inventoryItemCount} 条库存",
                )
                is BackupEvent.Error -> snackbarHostState.showSnackbar(event.message)
                is BackupEvent.ExportStart -> Unit
            }
        }
    }

    // Armor sets with at least one unlocked piece.
    val armorCount = armorUi.armorsBySetName.values.count { armors ->
        armors.any { it.name in armorUi.unlockedNames }
    }
    /**
     * Counts every artian weapon across all types, not the number of types.
     */
    val artianCount = artianUi.artiansByType.values.sumOf { it.size }
    val counts = InventoryCounts(
        weapons = weaponUi.unlockedNames.size,
        armorSets = armorCount,
        charms = charmUi.unlockedNames.size,
        decorations = decorationUi.counts.values.count { it > 0 },
        artianWeapons = artianCount,
        transcendent = transcendentUi.transcendentNames.size,
        appraisedCharms = appraisedUi.charms.size,
    )

    val groupLabels = InventorySearchGroupLabels(
        weapons = stringResource(R.string.inventory_weapons),
        armorSets = stringResource(R.string.inventory_armor_sets),
        charms = stringResource(R.string.inventory_charms),
        decorations = stringResource(R.string.inventory_decorations),
        artianWeapons = stringResource(R.string.inventory_artian_weapons),
        transcendentArmors = stringResource(R.string.inventory_transcendent_armors),
        appraisedCharms = stringResource(R.string.inventory_appraised_charms),
    )

    /**
     * Search results need both the catalog and the collections loaded. Until then hits stay empty
     * even if a query has been applied.
     */
    val searchReady = searchUi.catalogReady && searchUi.collectionsReady
    val catalog = searchUi.catalog
    /**
     * Hits are recomputed only when one of these keys changes, not on every recomposition. Typing
     * alone does not recompute, because the filter uses appliedQuery rather than the live query.
     */
    val searchHits = remember(
        catalog,
        searchUi.artian,
        searchUi.transcendent,
        searchUi.appraised,
        searchUi.appliedQuery,
        searchReady,
        groupLabels,
    ) {
        if (searchReady && catalog != null) {
            inventorySearchHits(
                catalog = catalog,
                artian = searchUi.artian,
                transcendent = searchUi.transcendent,
                appraised = searchUi.appraised,
                query = searchUi.appliedQuery,
                labels = groupLabels,
            )
        } else {
            emptyList()
        }
    }
    /**
     * The applied query is normalized before the check, so a query that normalizes to empty shows
     * the summary instead of the search results.
     */
    val searchActive = normalizeSearchQuery(searchUi.appliedQuery).isNotEmpty()

    InventoryContent(
        counts = counts,
        searchSession = searchUi.session,
        searchQuery = searchUi.query,
        onSearchQueryChange = searchVm::onQueryChange,
        onImportBuilds = { openDocument.launch(arrayOf("application/octet-stream")) },
        onExportBuilds = {
            createDocument.launch("${exportFilename}_${backupTimestamp()}.wss")
        },
        onUnlockAll = actionsVm::onUnlockAllClick,
        onLockAll = actionsVm::onLockAllClick,
        searchContent = if (searchActive) {
            { padding ->
                InventorySearchResults(
                    hits = searchHits,
                    ready = searchReady,
                    weaponVm = weaponVm,
                    armorVm = armorVm,
                    charmVm = charmVm,
                    decorationVm = decorationVm,
                    artianVm = artianVm,
                    transcendentVm = transcendentVm,
                    appraisedVm = appraisedVm,
                    searchUi = searchUi,
                    weaponUi = weaponUi,
                    armorUi = armorUi,
                    charmUi = charmUi,
                    decorationUi = decorationUi,
                    artianUi = artianUi,
                    transcendentUi = transcendentUi,
                    appraisedUi = appraisedUi,
                    contentPadding = padding,
                )
            }
        } else {
            // A null searchContent tells InventoryContent to show the summary tab.
            null
        },
        snackbarHostState = snackbarHostState,
    )

    /**
     * The dialog is shown while a preview is pending. Cancel, dismiss and confirm all go through
     * backupVm, which is expected to clear pendingImport.
     */
    pendingImport?.let { summary ->
        AlertDialog(
            onDismissRequest = { backupVm.cancelImport() },
            title = { Text("导入备份") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(stringResource(R.string.backup_count_builds, summary.buildCount))
                    Text(stringResource(R.string.backup_count_searches, summary.savedSearchCount))
                    Text(stringResource(R.string.backup_count_efa, summary.efaConfigCount))
                    Text(stringResource(R.string.backup_count_equipment, summary.artianCount))
                    Text(stringResource(R.string.backup_count_inventory, summary.inventoryItemCount))
                }
            },
            confirmButton = {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { backupVm.cancelImport() }) { Text("取消") }
                    Spacer(Modifier.weight(1f))
                    // Overwrites current data without taking a backup first.
                    TextButton(onClick = { backupVm.confirmImport(false) }) {
                        Text("直接覆盖")
                    }
                    // Takes a backup before the import overwrites current data.
                    TextButton(onClick = { backupVm.confirmImport(true) }) {
                        Text("先备份")
                    }
                }
            },
        )
    }
}

/**
 * Screen scaffold. The top bar holds the backup and bulk actions, and the body shows either search
 * results or the summary.
 */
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
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.screen_inventory), fontWeight = FontWeight.SemiBold) },
                actions = {
                    Button(onClick = onImportBuilds) { Text("导入") }
                    OutlinedButton(onClick = onExportBuilds) { Text("导出") }
                    OutlinedButton(onClick = onUnlockAll) {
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
            // Takes the height left above the nav bar, so the nav bar stays pinned at the bottom.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                if (searchContent != null) {
                    // Scaffold padding is already applied to the enclosing Column, so zero padding
                    // avoids insetting the results twice.
                    searchContent(PaddingValues(0.dp))
                } else {
                    InventorySummaryTab(
                        counts = counts,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            InventoryNavBar(
                session = searchSession,
                query = searchQuery,
                onQueryChange = onSearchQueryChange,
            )
        }
    }
}

/**
 * Summary grid of seven category counts laid out as three rows.
 */
@Composable
private fun InventorySummaryTab(
    counts: InventoryCounts,
    modifier: Modifier = Modifier,
) {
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
                // Fills the third slot so these cards keep the same width as the cards in the
                // three-card row above.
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
                // Fills the third slot so these cards keep the same width as the cards in the
                // first row.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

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
 * Bottom bar with the search field aligned to the right at a fixed 100dp width.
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
        Spacer(Modifier.weight(1f))
        // A new search session recreates the field.
        key(session) {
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

/**
 * Builds the export file name suffix in local time, such as 20240309_150705 for 3:07:05 PM.
 * Calendar.MONTH is zero-based, so 1 is added. Zero-padding keeps names sorting in time order.
 */
private fun backupTimestamp(): String {
    val cal = Calendar.getInstance()
    return "%04d%02d%02d_%02d%02d%02d".format(
        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
        cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND),
    )
}
