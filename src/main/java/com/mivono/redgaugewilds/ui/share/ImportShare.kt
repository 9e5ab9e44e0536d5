/*
 * Shows a preview of a shared build or search being imported and lets the user save it under a
 * name. ImportShare collects the view model's state and one-shot events, and it keeps the dialog
 * flags and the typed name in remembered state. It passes all of this to the stateless
 * ImportShareContent, which draws the top bar, the save dialog and the after-save offer.
 * ImportShareBody chooses between a spinner, a foreign-game message, an error and a preview. The
 * save flow runs in order: the Save button seeds the name and opens the dialog; a Saved(true)
 * event swaps the dialog for the offer; Saved(false) shows a snackbar instead; the offer ends in
 * either onDoneAfterSave or onAdjustInSearch, whose events then navigate.
 */
package com.mivono.redgaugewilds.ui.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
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
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.build.BuildContentView
import com.mivono.redgaugewilds.ui.components.AppAssetIcon
import com.mivono.redgaugewilds.ui.components.DecorationIcon
import com.mivono.redgaugewilds.ui.components.NamedSaveDialog
import com.mivono.redgaugewilds.ui.components.SkillNameText
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.components.iconRes
import com.mivono.redgaugewilds.ui.components.labelRes
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.selectTab
import com.mivono.redgaugewilds.ui.tabs
import com.mivono.redgaugewilds.ui.theme.numeric

/**
 * Owns the screen's transient UI state and turns view-model events into navigation, dialog changes
 * or a snackbar; all drawing is delegated to ImportShareContent.
 */
@Composable
fun ImportShare(viewModel: ImportShareViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarState = remember { SnackbarHostState() }
    val navController = LocalNavigator.current
    // These use plain remember, so the open dialogs and the typed name reset whenever this
    // composition is recreated, for example after a configuration change.
    var showSaveDialog by remember { mutableStateOf(false) }
    var showAdjustOffer by remember { mutableStateOf(false) }
    var saveName by remember { mutableStateOf("") }
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // below that collects events.
    val nameTakenText = stringResource(R.string.common_name_taken)
    // Keyed on the view model, so the collector keeps running across recompositions and restarts
    // only if a different view model instance arrives; events are handled only while this screen
    // is composed.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                // inclusive = false keeps Inventory itself on the stack, so the user lands back on
                // it with everything above it removed.
                ImportShareEvent.DismissToContent -> navController.popBackStack(Route.Inventory, inclusive = false)
                // Clears everything above Content and Search's saved stack, so that a new Search
                // takes the handed-over search, then switches tabs as the tab bar does.
                ImportShareEvent.SwitchToSearch -> {
                    navController.popBackStack(Route.Inventory, inclusive = false)
                    navController.clearBackStack(Route.Search)
                    // first throws if no tab has the Search route, so that tab must exist in tabs.
                    selectTab(navController, tabs.first { it.route == Route.Search })
                }
                is ImportShareEvent.Saved -> if (event.saved) {
                    // Closing the save dialog before raising the offer means the two dialogs are
                    // never shown together.
                    showSaveDialog = false
                    showAdjustOffer = true
                } else {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so later
                    // events wait in the collector until then.
                    snackbarState.showSnackbar(nameTakenText)
                }
            }
        }
    }
    ImportShareContent(
        uiState = state,
        gameDb = viewModel.gameDb,
        snackbarState = snackbarState,
        showSaveDialog = showSaveDialog,
        onShowSaveDialogChange = { showSaveDialog = it },
        showAdjustOffer = showAdjustOffer,
        onShowAdjustOfferChange = { showAdjustOffer = it },
        saveName = saveName,
        onSaveNameChange = { saveName = it },
        onDismissClick = viewModel::onDismissClick,
        onSave = viewModel::onSaveClick,
        onDoneAfterSave = viewModel::onDoneAfterSave,
        onAdjustInSearch = viewModel::onAdjustInSearch,
    )
}

/**
 * Stateless: every flag and the name are hoisted to the caller, which makes this usable with fixed
 * inputs, and it only reports changes through the callbacks.
 */
@Composable
fun ImportShareContent(
    uiState: ImportShareUiState,
    gameDb: GameDatabase,
    snackbarState: SnackbarHostState,
    showSaveDialog: Boolean,
    onShowSaveDialogChange: (Boolean) -> Unit,
    showAdjustOffer: Boolean,
    onShowAdjustOfferChange: (Boolean) -> Unit,
    saveName: String,
    onSaveNameChange: (String) -> Unit,
    onDismissClick: () -> Unit,
    onSave: (name: String, asCopy: Boolean) -> Unit,
    onDoneAfterSave: () -> Unit,
    onAdjustInSearch: () -> Unit,
) {
    val parsed = uiState.parsed
    val isBuild = parsed is ImportShareUiState.Parsed.Build

    // A null parsed means nothing usable was decoded, so the title falls back to the generic
    // import label.
    val title = when (parsed) {
        is ImportShareUiState.Parsed.Build -> stringResource(R.string.share_import_build)
        is ImportShareUiState.Parsed.Search -> stringResource(R.string.share_import_search)
        null -> stringResource(R.string.share_import)
    }
    // Only the duplicate check uses the trimmed name; for example " Main " counts as taken when a
    // saved entry is keyed "Main".
    val trimmedName = saveName.trim()
    // Builds and searches are checked against their own name maps, and only the keys are read.
    val existingNames = when (parsed) {
        is ImportShareUiState.Parsed.Build -> uiState.buildNames
        is ImportShareUiState.Parsed.Search -> uiState.searchNames
        null -> emptyMap()
    }
    // An empty or all-whitespace name is never flagged as taken, whatever names already exist.
    val nameTaken = trimmedName.isNotEmpty() && existingNames.containsKey(trimmedName)

    // The body takes start, top and end from contentPadding but not bottom, so the scrolling
    // preview runs to the bottom edge behind any bottom bar. The Save action is enabled only once
    // something is parsed and no save is running, and each press resets the name to suggestedName,
    // discarding anything typed earlier.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = title,
                modifier = hazeModifier,
                onBack = onDismissClick,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(
                        onClick = {
                            onSaveNameChange(uiState.suggestedName)
                            onShowSaveDialogChange(true)
                        },
                        enabled = parsed != null && !uiState.isSaving,
                    ) {
                        Text(stringResource(R.string.action_save))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
        content = { contentPadding ->
            ImportShareBody(
                uiState = uiState,
                gameDb = gameDb,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = contentPadding.calculateTopPadding(),
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    ),
            )
        },
    )

    // The dialog also requires parsed, so if parsed becomes null while the flag is still true,
    // nothing is shown.
    if (showSaveDialog && parsed != null) {
        // The dialog gets the nameTaken result computed above and reports only the asCopy choice;
        // the name it saves comes from saveName held by the caller.
        NamedSaveDialog(
            title = if (isBuild) stringResource(R.string.build_save) else stringResource(R.string.search_save_search),
            name = saveName,
            onNameChange = onSaveNameChange,
            nameTaken = nameTaken,
            onDismiss = { onShowSaveDialogChange(false) },
            onSave = { asCopy -> onSave(saveName, asCopy) },
        )
    }

    // Tapping Done and dismissing from outside both call onDoneAfterSave, so only the confirm
    // button leads on to Search; in every path the flag is cleared before the callback runs.
    if (showAdjustOffer) {
        AlertDialog(
            onDismissRequest = { onShowAdjustOfferChange(false); onDoneAfterSave() },
            title = { Text(stringResource(R.string.share_saved)) },
            text = { Text(stringResource(R.string.share_adjust_offer)) },
            dismissButton = {
                TextButton(onClick = { onShowAdjustOfferChange(false); onDoneAfterSave() }) {
                    Text(stringResource(R.string.common_done))
                }
            },
            confirmButton = {
                TextButton(onClick = { onShowAdjustOfferChange(false); onAdjustInSearch() }) {
                    Text(stringResource(R.string.share_adjust_in_search))
                }
            },
        )
    }
}

/**
 * The when branches are checked in priority order. For example, if isLoading is true while an
 * error is also set, the spinner still shows.
 */
@Composable
private fun ImportShareBody(
    uiState: ImportShareUiState,
    gameDb: GameDatabase,
    modifier: Modifier = Modifier,
) {
    when {
        uiState.isLoading -> {
            Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        // A non-null foreignGameName marks a share from a different game, and its name is inserted
        // into the message instead of showing any preview.
        uiState.foreignGameName != null -> {
            Box(modifier, contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.share_wrong_app, uiState.foreignGameName),
                    modifier = Modifier.padding(24.dp),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        uiState.parsed == null -> {
            Box(modifier, contentAlignment = Alignment.Center) {
                // Falls back to the generic unexpected-error text when there is no error or its
                // message is null.
                Text(
                    text = uiState.error?.message ?: stringResource(R.string.error_unexpected),
                    modifier = Modifier.padding(24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        else -> {
            // The earlier null branch already rules out null here, so the return is never taken;
            // it only gives the when below a non-null local.
            val parsed = uiState.parsed ?: return
            Column(
                modifier = modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                when (parsed) {
                    is ImportShareUiState.Parsed.Build -> ImportBuildPreview(parsed, uiState.maxSharpnessTotal, gameDb)
                    is ImportShareUiState.Parsed.Search -> ImportSearchPreview(parsed, uiState.weaponTypeDisplayNames)
                }
                // Adds room after the last section on top of the 16dp spacing, since the bottom
                // content padding is not applied to this column.
                Spacer(Modifier.padding(bottom = 16.dp))
            }
        }
    }
}

// --------------------------------------------------------------------------
// 套装预览（复用 BuildContentView）
// --------------------------------------------------------------------------

@Composable
private fun ImportBuildPreview(
    parsed: ImportShareUiState.Parsed.Build,
    maxSharpnessTotal: Int,
    gameDb: GameDatabase,
) {
    // Shown with editable = false, so the imported loadout appears read-only, with the same layout
    // as a normal build view.
    BuildContentView(
        loadout = parsed.loadout,
        maxSharpnessTotal = maxSharpnessTotal,
        editable = false,
        gameDb = gameDb,
    )
    Section {
        item {
            Text(
                text = stringResource(R.string.share_import_build_note),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

// --------------------------------------------------------------------------
// 搜索预览
// --------------------------------------------------------------------------

@Composable
private fun ImportSearchPreview(
    parsed: ImportShareUiState.Parsed.Search,
    weaponTypeDisplayNames: Map<WeaponType, String>,
) {
    // The settings section with the weapon type always appears; each requirement section below
    // appears only when its list is non-empty.
    val search = parsed.search
    Section(title = stringResource(R.string.common_settings)) {
        item {
            LabeledContent(label = stringResource(R.string.inventory_weapon_type)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    WeaponTypeIcon(search.weaponType, size = 24.dp)
                    // When no display name is mapped for the weapon type, its rawValue is shown
                    // instead.
                    Text(
                        text = weaponTypeDisplayNames[search.weaponType] ?: search.weaponType.rawValue,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
    if (search.targetSkillLevels.isNotEmpty()) {
        Section(title = stringResource(R.string.search_target_skills)) {
            // One item per target skill level, kept in list order.
            for (level in search.targetSkillLevels) {
                item { ImportSkillLevelRow(level) }
            }
        }
    }
    if (search.resistanceRequirements.isNotEmpty()) {
        Section(title = stringResource(R.string.search_resistance_requirements)) {
            for (req in search.resistanceRequirements) {
                item { ImportResistanceRow(req) }
            }
        }
    }
    if (search.emptySlotRequirements.isNotEmpty()) {
        Section(title = stringResource(R.string.build_empty_slots)) {
            for (req in search.emptySlotRequirements) {
                item { ImportEmptySlotRow(req) }
            }
        }
    }
}

/**
 * Shows one empty-slot requirement as an equipment decoration icon for its slot level plus a
 * count, for example level 3 with count 2 renders "×2" at the trailing edge.
 */
@Composable
private fun ImportEmptySlotRow(requirement: EmptySlotRequirement) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        DecorationIcon(
            slotLevel = requirement.level,
            type = DecorationType.Equipment,
            size = 24.dp,
            contentDescription = stringResource(R.string.level_full, requirement.level),
        )
        // The weighted spacer takes all the free width, pushing the count to the end of the row.
        Spacer(Modifier.weight(1f))
        Text(
            text = "×${requirement.count}",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.numeric,
        )
    }
}

/**
 * Shows a skill name and its required level on one row, with the level text at the end.
 */
@Composable
private fun ImportSkillLevelRow(level: SkillLevel) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight gives the name whatever width is left after the level text, so a long name
        // cannot push the level out of the row.
        SkillNameText(skill = level.skill, modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.level_short, level.level),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.numeric,
        )
    }
}

/**
 * Shows one resistance requirement as its labelled icon and minimum, for example a minimumValue of
 * 3 renders "≥ 3".
 */
@Composable
private fun ImportResistanceRow(requirement: ResistanceRequirement) {
    LabeledContent(label = stringResource(requirement.resistance.labelRes())) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AppAssetIcon(resId = requirement.resistance.iconRes(), size = 20.dp)
            Text(
                text = "≥ ${requirement.minimumValue}",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge.numeric,
            )
        }
    }
}
