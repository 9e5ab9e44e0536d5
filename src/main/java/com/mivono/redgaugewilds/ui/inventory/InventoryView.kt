/*
 * Runs the inventory tab. It collects UI state from seven list view models and the search view
 * model, turns that state into per-category counts and search hits, and hands them to
 * InventoryContent. InventoryContent either shows the search results or a column of navigation
 * rows. Export and import go through the system document pickers into BackupViewModel, and a
 * non-null pendingImport opens the import dialog. The unlock-all and lock-all dialogs are driven
 * by remembered MutableState flags created in InventoryContent and passed to both the top bar and
 * the body. Events from the actions and backup view models are shown through one shared
 * SnackbarHostState.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.navigation.navigateTo
import java.util.Calendar

/**
 * Totals shown on the inventory rows, one per category.
 */
internal data class InventoryCounts(
    val weapons: Int,
    val armorSets: Int,
    val charms: Int,
    val decorations: Int,
    val artianWeapons: Int,
    val transcendent: Int,
    val appraisedCharms: Int,
)

/**
 * Inventory screen with counts per category, search, backup import/export and bulk unlock/lock. The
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
    /**
     * Each delegate collects only while the lifecycle is at least STARTED and recomposes this
     * function when its flow emits, so the counts below are recomputed on every such
     * recomposition.
     */
    val armorUi by armorVm.uiState.collectAsStateWithLifecycle()
    val weaponUi by weaponVm.uiState.collectAsStateWithLifecycle()
    val charmUi by charmVm.uiState.collectAsStateWithLifecycle()
    val decorationUi by decorationVm.uiState.collectAsStateWithLifecycle()
    val artianUi by artianVm.uiState.collectAsStateWithLifecycle()
    val transcendentUi by transcendentVm.uiState.collectAsStateWithLifecycle()
    val appraisedUi by appraisedVm.uiState.collectAsStateWithLifecycle()
    val searchUi by searchVm.uiState.collectAsStateWithLifecycle()
    /**
     * Whenever this is non-null, the import dialog at the end of this function is shown with its
     * summary.
     */
    val pendingImport by backupVm.pendingImport.collectAsStateWithLifecycle()
    /**
     * Remembered so the same host survives recomposition; both event collectors and
     * InventorySnackbarHost share this one instance.
     */
    val snackbarHostState = remember { SnackbarHostState() }
    /**
     * Resolved here because stringResource is composable and cannot be called inside the export
     * click lambda.
     */
    val exportFilename = stringResource(R.string.backup_export_filename)

    /**
     * The launcher input is the suggested file name, and the document is created with this MIME
     * type; a cancelled picker delivers a null uri, and in that case nothing is exported.
     */
    val createDocument = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/octet-stream"),
    ) { uri ->
        if (uri != null) backupVm.exportTo(uri)
    }
    /**
     * The launcher input is the array of accepted MIME types; a chosen uri goes to
     * backupVm.preview, and a cancelled picker yields null and is ignored.
     */
    val openDocument = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri != null) backupVm.preview(uri)
    }

    /**
     * The effect is keyed on the view model instance, so the collecting coroutine starts once,
     * restarts only if the instance changes, and is cancelled when this screen leaves composition.
     */
    LaunchedEffect(actionsVm) {
        actionsVm.events.collect(InventoryActionCollector(snackbarHostState))
    }

    /**
     * This is a separate effect because collect suspends until its flow completes, so a second
     * collect placed after the first in one coroutine would not run while the first is still
     * collecting.
     */
    LaunchedEffect(backupVm) {
        backupVm.events.collect(BackupEventCollector(snackbarHostState))
    }

    // Armor sets with at least one unlocked piece.
    val armorCount = armorUi.armorsBySetName.values.count { armors ->
        armors.any { it.name in armorUi.unlockedNames }
    }
    /**
     * Counts every artian entry across all type groups, with no unlocked filter; for example,
     * groups of sizes 3 and 1 give 4.
     */
    val artianCount = artianUi.artiansByType.values.sumOf { it.size }
    /**
     * Decorations count distinct entries with a positive count, not the sum; {A=2, B=0, C=1} gives
     * 2. Weapons and charms use the size of their unlocked-name sets.
     */
    val counts = InventoryCounts(
        weapons = weaponUi.unlockedNames.size,
        armorSets = armorCount,
        charms = charmUi.unlockedNames.size,
        decorations = decorationUi.counts.values.count { it > 0 },
        artianWeapons = artianCount,
        transcendent = transcendentUi.transcendentNames.size,
        appraisedCharms = appraisedUi.charms.size,
    )

    /**
     * The labels are resolved during composition, passed to the hit builder and also used as a key
     * of the remember below.
     */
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
     * Both flags must be true before hits are built; until then the hit list stays empty, and
     * ready=false is passed to the results.
     */
    val searchReady = searchUi.catalogReady && searchUi.collectionsReady
    /**
     * Copied to a local val because searchUi is a delegated property and its members cannot be
     * smart-cast, while this local can be narrowed to non-null in the check below.
     */
    val catalog = searchUi.catalog
    /**
     * Hits are rebuilt only when one of these keys changes. Because the key is appliedQuery rather
     * than query, editing the text field alone does not rebuild them.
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
        // When the catalog is null even though searchReady is true, this also falls through to the
        // empty list.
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
            // An empty list, paired with ready=false, lets InventorySearchResults tell loading
            // apart from a finished search with no matches.
            emptyList()
        }
    }
    /**
     * Results replace the rows only when the normalized applied query is non-empty; text that is
     * typed but not yet applied leaves the rows in place.
     */
    val searchActive = normalizeSearchQuery(searchUi.appliedQuery).isNotEmpty()

    /**
     * The searchResults lambda captures the states read in this composition, so each recomposition
     * passes a new lambda with the current states.
     */
    InventoryContent(
        counts = counts,
        searchSession = searchUi.session,
        searchQuery = searchUi.query,
        onSearchQueryChange = searchVm::onQueryChange,
        onImportClick = { openDocument.launch(arrayOf("application/octet-stream")) },
        onExportClick = {
            createDocument.launch("${exportFilename}_${backupTimestamp()}.wss")
        },
        onUnlockAll = actionsVm::onUnlockAllClick,
        onLockAll = actionsVm::onLockAllClick,
        searchResults = if (searchActive) {
            { padding ->
                InventorySearchResults(
                    contentPadding = padding,
                    hits = searchHits,
                    ready = searchReady,
                    appliedQuery = searchUi.appliedQuery,
                    gameDb = weaponVm.gameDb,
                    weaponState = weaponUi,
                    armorState = armorUi,
                    charmState = charmUi,
                    decorationState = decorationUi,
                    artianState = artianUi,
                    transcendentState = transcendentUi,
                    appraisedState = appraisedUi,
                    onWeaponUnlockToggle = weaponVm::onWeaponUnlockToggle,
                    onWeaponFavoriteToggle = weaponVm::onWeaponFavoriteToggle,
                    onArmorSetFavoriteToggle = armorVm::onArmorSetFavoriteToggle,
                    onArmorSetUnlockedToggle = armorVm::onArmorSetUnlockedToggle,
                    onArmorUnlockToggle = armorVm::onArmorUnlockToggle,
                    onArmorFavoriteToggle = armorVm::onArmorFavoriteToggle,
                    onCharmUnlockToggle = charmVm::onCharmUnlockToggle,
                    onCharmFavoriteToggle = charmVm::onCharmFavoriteToggle,
                    onDecorationFavoriteToggle = decorationVm::onFavoriteToggle,
                    onDecorationCountChange = decorationVm::onCountChange,
                    onArtianDelete = artianVm::onArtianDelete,
                    onArtianFavoriteToggle = artianVm::onFavoriteToggle,
                    onTranscendentToggle = transcendentVm::onTranscendentToggle,
                    onTranscendentFavoriteToggle = transcendentVm::onFavoriteToggle,
                    onAppraisedDelete = appraisedVm::onDelete,
                    onAppraisedFavoriteToggle = appraisedVm::onFavoriteToggle,
                )
            }
        } else {
            // A null searchResults tells InventoryContent to show the inventory rows.
            null
        },
        snackbarState = snackbarHostState,
    )

    /**
     * The dialog is shown while a preview is pending. Cancel, dismiss and confirm all go through
     * backupVm, which clears pendingImport.
     */
    pendingImport?.let { summary ->
        AlertDialog(
            onDismissRequest = { backupVm.cancelImport() },
            title = { ImportDialogTitle() },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each line formats one count from the pending import summary into its own
                    // string resource.
                    Text(stringResource(R.string.backup_count_builds, summary.buildCount))
                    Text(stringResource(R.string.backup_count_searches, summary.savedSearchCount))
                    Text(stringResource(R.string.backup_count_efa, summary.efaConfigCount))
                    Text(stringResource(R.string.backup_count_equipment, summary.artianCount))
                    Text(stringResource(R.string.backup_count_inventory, summary.inventoryItemCount))
                }
            },
            confirmButton = {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Cancel calls the same method as dismissing the dialog, so both leave the
                    // current data untouched as far as this screen is concerned.
                    TextButton(onClick = { backupVm.cancelImport() }) { ImportCancelText() }
                    // The weighted spacer takes the free width, so Cancel sits at the start and
                    // Merge and Replace sit at the end.
                    Spacer(Modifier.weight(1f))
                    // Adds the file's data to the current data.
                    TextButton(onClick = { backupVm.confirmImport(false) }) { ImportMergeText() }
                    // Clears the current data before the import.
                    TextButton(onClick = { backupVm.confirmImport(true) }) { ImportReplaceText() }
                }
            },
        )
    }
}

/**
 * Inventory screen: a top bar with search and menu over searchResults or the inventory rows, plus
 * two confirmation dialogs that guard onUnlockAll and onLockAll.
 */
@Composable
internal fun InventoryContent(
    counts: InventoryCounts,
    searchSession: Int,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onImportClick: () -> Unit,
    onExportClick: () -> Unit,
    onUnlockAll: () -> Unit,
    onLockAll: () -> Unit,
    searchResults: (@Composable (PaddingValues) -> Unit)?,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
    initialMenuOpen: Boolean = false,
    initialUnlockConfirm: Boolean = false,
    initialLockConfirm: Boolean = false,
) {
    // This controller opens Settings from the top bar and is passed to the body for row
    // navigation.
    val navController = LocalNavigator.current
    // These remember calls have no key, so the initial* parameters are read only on first
    // composition; changing them later does not reopen or close anything.
    val menuOpen = remember { mutableStateOf(initialMenuOpen) }
    val unlockDialogOpen = remember { mutableStateOf(initialUnlockConfirm) }
    val lockDialogOpen = remember { mutableStateOf(initialLockConfirm) }

    // The top bar lambda receives a modifier, which is forwarded to SearchTopBar, and the content
    // lambda receives the padding that the body applies.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            InventoryTopBar(
                searchSession = searchSession,
                query = searchQuery,
                onQueryChange = onSearchQueryChange,
                menuOpen = isMenuOpen(menuOpen),
                onMenuOpenChange = { value -> setMenuOpen(menuOpen, value) },
                onImportClick = onImportClick,
                onExportClick = onExportClick,
                onSettingsClick = { navController.navigateTo(Route.Settings) },
                lockDialogOpen = isLockDialogOpen(lockDialogOpen),
                onLockDialogOpenChange = { value -> setLockDialogOpen(lockDialogOpen, value) },
                modifier = hazeModifier,
            )
        },
        snackbarHost = {
            InventorySnackbarHost(snackbarState)
        },
    ) { paddingValues ->
        InventoryContentBody(searchResults, counts, unlockDialogOpen, navController, paddingValues)
    }

    // The dialogs are placed after the scaffold, outside its layout. The unlock flag is set by the
    // body's header button, and the lock flag is set by the top bar menu.
    if (isUnlockDialogOpen(unlockDialogOpen)) {
        AlertDialog(
            onDismissRequest = { setUnlockDialogOpen(unlockDialogOpen, false) },
            confirmButton = { UnlockAllConfirmButton(onUnlockAll, unlockDialogOpen) },
            dismissButton = { UnlockAllDismissButton(unlockDialogOpen) },
            title = { UnlockAllTitle() },
            text = { UnlockAllMessage() },
        )
    }

    // This flag is the same state object the top bar sets through onLockDialogOpenChange, so the
    // menu item and this dialog stay in step.
    if (isLockDialogOpen(lockDialogOpen)) {
        AlertDialog(
            onDismissRequest = { setLockDialogOpen(lockDialogOpen, false) },
            confirmButton = { LockAllConfirmButton(onLockAll, lockDialogOpen) },
            dismissButton = { LockAllDismissButton(lockDialogOpen) },
            title = { LockAllTitle() },
            text = { LockAllMessage() },
        )
    }
}

// Read and write the remembered menu and confirmation-dialog flags.
private fun isMenuOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing value schedules recomposition of every composable that read it, such as the dialog
 * checks in InventoryContent and the menu's expanded flag.
 */
private fun setMenuOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isUnlockDialogOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Written by the body's header button (true) and by the unlock dialog's buttons and dismiss
 * (false).
 */
private fun setUnlockDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isLockDialogOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Written by the top bar's lock-all menu item (true) and by the lock dialog's buttons and dismiss
 * (false).
 */
private fun setLockDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Inventory search bar with an overflow menu. The caller owns the menu's open flag and the lock
 * dialog flag, so both keep their values when this bar is recomposed or rebuilt.
 */
@Composable
private fun InventoryTopBar(
    searchSession: Int,
    query: String,
    onQueryChange: (String) -> Unit,
    menuOpen: Boolean,
    onMenuOpenChange: (Boolean) -> Unit,
    onImportClick: () -> Unit,
    onExportClick: () -> Unit,
    onSettingsClick: () -> Unit,
    lockDialogOpen: Boolean,
    onLockDialogOpenChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // Changing searchSession discards SearchTopBar's remembered state, such as a typed or expanded
    // search field, and builds it fresh. The menu flag is read from the caller's state outside
    // this block, so it is not reset by a key change.
    key(searchSession) {
        // The query is hoisted: each edit goes to onQueryChange and comes back as searchQuery, so
        // the field shows what the view model holds.
        SearchTopBar(
            title = stringResource(R.string.tab_inventory),
            query = query,
            onQueryChange = onQueryChange,
            modifier = modifier,
            searchPlaceholder = stringResource(R.string.inventory_search_placeholder),
            searchContentDescription = stringResource(R.string.action_search),
            clearContentDescription = stringResource(R.string.action_clear_search),
            cancelLabel = stringResource(R.string.action_cancel),
            containerColor = Color.Transparent,
            hazeEnabled = true,
            actions = {
                IconButton(onClick = { onMenuOpenChange(true) }) {
                    // The button only sets the caller's flag to true; the menu below opens because
                    // its expanded value reads that same flag.
                    MoreOptionsIcon()
                }
                PebbleDropdownMenu(
                    expanded = menuOpen,
                    onDismissRequest = { onMenuOpenChange(false) },
                ) {
                    // Every item closes the menu before its action; the flag lives in caller
                    // state and nothing else closes the menu after a click.
                    DropdownMenuItem(
                        text = { ImportMenuText() },
                        onClick = {
                            onMenuOpenChange(false)
                            onImportClick()
                        },
                        leadingIcon = { ImportMenuIcon() },
                    )
                    // Export launches the create-document picker with the timestamped file name
                    // built in InventoryView.
                    DropdownMenuItem(
                        text = { ExportMenuText() },
                        onClick = {
                            onMenuOpenChange(false)
                            onExportClick()
                        },
                        leadingIcon = { ExportMenuIcon() },
                    )
                    // Lock all only opens the confirmation dialog; the caller locks on confirm.
                    DropdownMenuItem(
                        text = { LockAllMenuText() },
                        onClick = {
                            onMenuOpenChange(false)
                            onLockDialogOpenChange(true)
                        },
                        leadingIcon = { LockAllMenuIcon() },
                    )
                    // Settings uses the navigateTo extension, while the inventory rows call
                    // controller.navigate directly.
                    DropdownMenuItem(
                        text = { SettingsMenuText() },
                        onClick = {
                            onMenuOpenChange(false)
                            onSettingsClick()
                        },
                        leadingIcon = { SettingsMenuIcon() },
                    )
                }
            },
        )
    }
}

/**
 * A thin wrapper that shows snackbars posted to the shared host state by the event collectors in
 * InventoryView.
 */
@Composable
private fun InventorySnackbarHost(
    hostState: SnackbarHostState,
) {
    SnackbarHost(
        hostState = hostState,
    )
}

// Confirm button of the unlock-all dialog: hides the dialog, then runs the action.
@Composable
private fun UnlockAllConfirmButton(function: () -> Unit, state: MutableState<Boolean>) {
    // The first positional argument of TextButton is its onClick lambda.
    TextButton(
        {
            setUnlockDialogOpen(state, false)
            // From InventoryView this is actionsVm::onUnlockAllClick, which runs only after the
            // flag has been cleared.
            function()
        },
        content = { UnlockAllConfirmText() }
    )
}

// Dismiss button of the unlock-all dialog: only hides the dialog.
@Composable
private fun UnlockAllDismissButton(state: MutableState<Boolean>) {
    // Clears only the flag, so the unlock action is never called from this path.
    TextButton(
        {
            setUnlockDialogOpen(state, false)
        },
        content = { UnlockAllCancelText() }
    )
}

// Confirm button of the lock-all dialog: hides the dialog, then runs the action.
@Composable
private fun LockAllConfirmButton(function: () -> Unit, state: MutableState<Boolean>) {
    // The first positional argument is onClick, as in the unlock-all buttons.
    TextButton(
        {
            // Same order as the unlock-all dialog: hiding first keeps it closed if the action throws
            // and lets the action reopen it.
            setLockDialogOpen(state, false)
            // From InventoryView this is actionsVm::onLockAllClick.
            function()
        },
        content = { LockAllConfirmText() }
    )
}

// Dismiss button of the lock-all dialog: only hides the dialog.
@Composable
private fun LockAllDismissButton(state: MutableState<Boolean>) {
    // Like the unlock dismiss button, this clears the flag and never calls the lock action.
    TextButton(
        {
            setLockDialogOpen(state, false)
        },
        content = { LockAllCancelText() }
    )
}

/**
 * One navigation row showing a category label with its count as trailing text. When both icon and
 * iconRes are null, the leading slot is empty.
 */
@Composable
private fun InventoryRow(
    label: String,
    count: Int,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int? = null,
    icon: (@Composable () -> Unit)? = null
) {
    // The count is shown as plain text, so zero appears as "0" rather than hiding the row.
    NavigationRow(
        label,
        onClick,
        trailingText = count.toString(),
        leadingIcon = {
            // Custom content wins over the drawable resource.
            if (icon != null) {
                icon()
            } else if (iconRes != null) {
                // A null content description leaves the icon unannounced because the label carries
                // the meaning; Color.Unspecified keeps the drawable's own colors instead of
                // tinting it.
                Icon(
                    painterResource(iconRes),
                    null,
                    Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
        }
    )
}

// Body of the inventory content: either the supplied padding content or a scrolling column
// with the section header and the list of inventory rows.
@Composable
internal fun InventoryContentBody(
    content: (@Composable (PaddingValues) -> Unit)?,
    counts: InventoryCounts,
    state: MutableState<Boolean>,
    controller: NavHostController,
    contentPadding: PaddingValues
) {
    // Non-null content means a search is active, and the caller's results take the whole padded
    // area in place of the rows.
    if (content != null) {
        content(contentPadding)
    } else {
        // The scroll state lives only in this branch, so switching to search results and back
        // starts the rows at the top again.
        val scrollState = rememberScrollState()
        // Start, top and end padding come from the scaffold, resolved for the current layout
        // direction; the bottom value of contentPadding is not applied here.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    start = contentPadding.calculateStartPadding(
                        LocalLayoutDirection.current
                    ),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // This 8dp spacer plus the column's 8dp spacing places the section 16dp below the top
            // padding.
            Spacer(Modifier.size(8.dp))

            // The header carries the unlock-all button, and the footer carries the search hint;
            // every item block inside adds one category row.
            Section(
                header = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 0.dp, end = 24.dp, bottom = 4.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The remembered lambda has no key, so it keeps setting the state object
                        // captured on first composition: the unlock dialog's flag.
                        TextButton(
                            onClick = remember { { setUnlockDialogOpen(state, true) } },
                        ){
                            // This button only opens the unlock confirmation dialog; the unlock
                            // itself runs from that dialog's confirm button.
                            UnlockAllButtonText()
                        }
                    }
                },
                footer = { InventorySearchUsesHint() }
                ) {

                // Each onClick is remembered per controller, so the same lambda instance is reused
                // across recompositions while the controller is unchanged.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_weapons),
                        count = counts.weapons,
                        onClick = remember(controller) { { controller.navigate(Route.WeaponList) } },
                        iconRes = R.drawable.ic_great_sword,
                        icon = null
                    )
                }
                // This count is the number of armor sets with at least one unlocked piece, taken
                // from InventoryCounts.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_armor_sets),
                        count = counts.armorSets,
                        onClick = remember(controller) { { controller.navigate(Route.ArmorSetList) } },
                        icon = null,
                        iconRes = R.drawable.ic_armor_set
                    )
                }
                // The charm count is the size of the unlocked-name set.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_charms),
                        count = counts.charms,
                        onClick = remember(controller) { { controller.navigate(Route.CharmList) } },
                        iconRes = R.drawable.ic_charm,
                        icon = null
                    )
                }
                // The decoration count is the number of decorations with a positive count.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_decorations),
                        count = counts.decorations,
                        onClick = remember(controller) { { controller.navigate(Route.DecorationList) } },
                        iconRes = R.drawable.ic_decoration1,
                        icon = null
                    )
                }

                // The last three rows pass a composable icon instead of a drawable resource, so
                // the icon branch of InventoryRow is used for them.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_artian_weapons),
                        icon = { SmallArtianWeaponIcon() },
                        iconRes = null,
                        count = counts.artianWeapons,
                        onClick = remember(controller) { { controller.navigate(Route.ArtianWeaponList) } }
                    )
                }
                // The transcendent count is the size of transcendentNames.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_transcendent_armors),
                        icon = { SmallTranscendentArmorIcon() },
                        iconRes = null,
                        count = counts.transcendent,
                        onClick = remember(controller) { { controller.navigate(Route.TranscendentArmorList) } }
                    )
                }
                // The appraised count is the size of the appraised charms list.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_appraised_charms),
                        icon = { SmallAppraisedCharmIcon() },
                        iconRes = null,
                        count = counts.appraisedCharms,
                        onClick = remember(controller) { { controller.navigate(Route.AppraisedCharmList) } }
                    )
                }
            }

            // This trailing spacer keeps the last row 16dp (after the 8dp arrangement gap) from
            // the end of the scrolling column.
            Spacer(Modifier.size(16.dp))
        }
    }
}

/**
 * Builds a local-time stamp of the form YYYYMMDD_HHMMSS; Calendar.MONTH is zero-based, hence the
 * +1, so month index 0 becomes "01".
 */
private fun backupTimestamp(): String {
    val cal = Calendar.getInstance()
    // Zero padding keeps every field at a fixed width, so stamps sort by time, and HOUR_OF_DAY
    // gives the 24-hour clock.
    return "%04d%02d%02d_%02d%02d%02d".format(
        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
        cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND),
    )
}
