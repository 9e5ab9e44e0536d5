/*
 * Draws the search form and wires it to SearchViewModel. SearchView collects state and one-shot
 * events and turns picker results from its back stack entry's saved state into view model calls.
 * Before each picker opens, it writes that picker's seed values into the same handle, so the form
 * and the pickers exchange data only through keys. SearchContent takes everything it shows as
 * parameters. SearchDialogs holds the menu and dialog flags: the menu and rows set them, and
 * SearchDialogsHost reads them. The form's controls call SearchFormActions, whose entries are the
 * view model's methods.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Stepper
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.ExportFile
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.ui.components.EmptySlotIcon
import com.mivono.redgaugewilds.ui.components.NamedSaveDialog
import com.mivono.redgaugewilds.ui.components.RenameBuildDialog
import com.mivono.redgaugewilds.ui.components.SkillBonusNamesView
import com.mivono.redgaugewilds.ui.components.SkillLevelView
import com.mivono.redgaugewilds.ui.components.WeaponTypePicker
import com.mivono.redgaugewilds.ui.components.labelRes
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.rememberPickerStringResult
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import com.mivono.redgaugewilds.ui.search.`ComposableSingletons$SearchViewKt` as Lambdas

/** The highest decoration slot level an empty-slot requirement can ask for. */
private const val MAX_SLOT_LEVEL = 3

/**
 * The search tab. (This file is not named SearchView.kt: the Compose compiler would write its own
 * `ComposableSingletons$SearchViewKt` for it, the name ComposableSingletonsSearchView.kt already
 * holds.) Pickers opened from here hand their results back through [backStackEntry]'s
 * saved state (the picker-result keys); each result is applied once and then removed.
 */
@Composable
fun SearchView(backStackEntry: NavBackStackEntry, viewModel: SearchViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the screen's lifecycle is at least STARTED,
    // so the form recomposes from new state only while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // Held by remember rather than rememberSaveable, so the snackbar host, open dialogs and
    // half-typed names reset when the screen leaves composition or its activity is recreated.
    val snackbarState = remember { SnackbarHostState() }
    val dialogs = remember { SearchDialogs() }
    // Resolved here because the event collector runs outside composition, where stringResource
    // cannot be called.
    val noBuildsFoundText = stringResource(R.string.search_no_builds_found)
    val nameTakenText = stringResource(R.string.common_name_taken)
    // Keyed on the view model: the collection starts once per view model and is cancelled when
    // SearchView leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(SearchEventCollector(snackbarState, navigator, noBuildsFoundText, dialogs, nameTakenText))
    }

    // One list-of-strings serializer, shared by the weapon and charm lock results and by their
    // seed encoding below.
    val stringList = ListSerializer(String.serializer())
    // Skill names the game database does not know are dropped by mapNotNull, so one unknown name
    // does not reject the whole selection.
    PickerResultEffect(backStackEntry, "picker_target_skills") { json ->
        shareJson.decodeFromString(ListSerializer(CompactSkillLevel.serializer()), json)
            .mapNotNull { level -> viewModel.gameDb.skill(level.skillName)?.let { SkillLevel(it, level.level) } }
            .let(viewModel::onTargetSkillsChange)
    }
    PickerResultEffect(backStackEntry, "picker_manual_weapon_locks") { viewModel.onManualWeaponLocksChange(shareJson.decodeFromString(stringList, it)) }
    PickerResultEffect(backStackEntry, "picker_manual_armor_locks") {
        viewModel.onManualArmorLocksChange(shareJson.decodeFromString(ListSerializer(ManualArmorLock.serializer()), it))
    }
    PickerResultEffect(backStackEntry, "picker_manual_charm_locks") { viewModel.onManualCharmLocksChange(shareJson.decodeFromString(stringList, it)) }
    // The EFA config picker sends an empty string for "none".
    PickerResultEffect(backStackEntry, "picker_efa_config") { viewModel.onEFAConfigSelected(it.takeIf(String::isNotEmpty)?.let(UUID::fromString)) }
    // These two keys carry a UUID string. A malformed one makes UUID.fromString throw inside
    // apply, and PickerResultEffect's runCatching drops it.
    PickerResultEffect(backStackEntry, LOAD_SEARCH_ID_KEY) { viewModel.onLoadSearch(UUID.fromString(it)) }
    PickerResultEffect(backStackEntry, PICK_BUILD_ID_KEY) { viewModel.onBuildPicked(UUID.fromString(it)) }

    // The seed keys are written to this screen's own back stack entry just before navigating;
    // results come back under the result keys on the same entry.
    val handle = backStackEntry.savedStateHandle
    // Built once per view model, so SearchContent gets the same actions instance on every
    // recomposition.
    val actions = remember(viewModel) {
        SearchFormActions(
            onCancelSearch = viewModel::onCancelSearch,
            onStartSearch = viewModel::onStartSearch,
            onResetSearch = viewModel::onResetSearch,
            onSaveCurrent = viewModel::onSaveCurrent,
            onRenameCurrent = viewModel::onRenameCurrent,
            onWeaponTypeChange = viewModel::onWeaponTypeChange,
            onDeleteTargetSkill = viewModel::onDeleteTargetSkill,
            onTargetSkillsChange = viewModel::onTargetSkillsChange,
            onResistancesChange = viewModel::onResistancesChange,
            onAllResistancesStep = viewModel::onAllResistancesStep,
            onResistanceRequirementChange = viewModel::onResistanceRequirementChange,
            onEmptySlotRequirementChange = viewModel::onEmptySlotRequirementChange,
            onRemoveExclusion = viewModel::onRemoveExclusion,
            onResultLimitChange = viewModel::onResultLimitChange,
            onConfirmBuildSearch = viewModel::onConfirmBuildSearch,
            onCancelBuildSearch = viewModel::onCancelBuildSearch,
        )
    }
    // uiState is a delegated local, so each lambda below reads the state current at click time,
    // not at composition. The EFA config picker gets the selected id as a string, empty for none,
    // which is the same empty string it sends back for "none".
    SearchContent(
        uiState = uiState,
        actions = actions,
        dialogs = dialogs,
        snackbarState = snackbarState,
        // Each picker starts from the form's current value (its seed key) and the weapon type.
        onOpenTargetSkills = {
            handle["picker_target_skills_seed"] = shareJson.encodeToString(
                ListSerializer(CompactSkillLevel.serializer()),
                uiState.targetSkillLevels.map { CompactSkillLevel(it.skill.name, it.level) },
            )
            handle["picker_target_skills_weapon_type"] = uiState.weaponType.rawValue
            navigator.navigate(Route.SkillLevelPicker)
        },
        onOpenWeaponLocks = {
            handle["picker_weapon_type_context"] = uiState.weaponType.rawValue
            handle["picker_manual_weapon_locks_seed"] = shareJson.encodeToString(stringList, uiState.manualWeaponLocks.map { it.id })
            navigator.navigate(Route.WeaponPicker)
        },
        onOpenArmorLocks = {
            handle["picker_manual_armor_locks_seed"] = shareJson.encodeToString(ListSerializer(ManualArmorLock.serializer()), uiState.manualArmorLocks)
            navigator.navigate(Route.ArmorPicker())
        },
        onOpenCharmLocks = {
            handle["picker_manual_charm_locks_seed"] = shareJson.encodeToString(stringList, uiState.manualCharmLocks.map { it.id })
            navigator.navigate(Route.CharmPicker)
        },
        onOpenEFAConfig = {
            navigator.navigate(Route.EFAConfigPicker(uiState.weaponType.rawValue, uiState.selectedEFAConfigId?.toString() ?: ""))
        },
        onOpenSavedSearches = { navigator.navigate(Route.SavedSearchList) },
        onOpenBuildSearch = { navigator.navigate(Route.BuildSearchPicker) },
        onOpenTutorial = { navigator.navigate(Route.SearchTutorial) },
        onShare = { ShareLink.share(context, ExportFile.searchFile(uiState.toExportSearch(), uiState.currentSearchName)) },
    )
}

/**
 * Applies the picker result under [key] once it arrives, then clears it (set to null, so the
 * remembered flow keeps following the key); a malformed one is dropped.
 */
@Composable
private fun PickerResultEffect(backStackEntry: NavBackStackEntry, key: String, apply: (String) -> Unit) {
    // Drives the effect below: each distinct non-null value restarts it.
    val result = rememberPickerStringResult(backStackEntry, key)
    // Clearing to null after each result means the same value set again later counts as a new
    // arrival.
    LaunchedEffect(result) {
        if (result != null) {
            // A decode failure or an exception from apply is swallowed here, and the key is still
            // cleared, so a bad result is not retried when the effect runs again.
            runCatching { apply(result) }
            backStackEntry.savedStateHandle[key] = null
        }
    }
}

/** The form, its menu and its dialogs; all state comes in through [uiState] and [dialogs]. */
@Suppress("LongParameterList")
@Composable
internal fun SearchContent(
    uiState: SearchUiState,
    actions: SearchFormActions,
    dialogs: SearchDialogs,
    snackbarState: SnackbarHostState,
    onOpenTargetSkills: () -> Unit,
    onOpenWeaponLocks: () -> Unit,
    onOpenArmorLocks: () -> Unit,
    onOpenCharmLocks: () -> Unit,
    onOpenEFAConfig: () -> Unit,
    onOpenSavedSearches: () -> Unit,
    onOpenBuildSearch: () -> Unit,
    onOpenTutorial: () -> Unit,
    onShare: () -> Unit,
) {
    // Computed from the state on each recomposition; it enables or disables the Save, Save as and
    // Rename menu entries.
    val documentActions = uiState.documentActions()
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = uiState.currentSearchName ?: stringResource(R.string.search_title),
                modifier = hazeModifier,
                actions = {
                    Box {
                        // The button only sets the flag; SearchMenu sits in the same Box, so its
                        // dropdown anchors to the button.
                        IconButton(onClick = { dialogs.menuOpen = true }, content = Lambdas.moreOptionsIcon)
                        SearchMenu(uiState, documentActions, actions, dialogs, onOpenSavedSearches, onOpenBuildSearch, onOpenTutorial, onShare)
                    }
                },
            )
        },
        bottomBar = { modifier -> SearchBar(uiState, actions, modifier) },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { padding ->
        val layoutDirection = LocalLayoutDirection.current
        // Because padding comes after verticalScroll, the scaffold insets sit inside the scrolling
        // content: rows can scroll under the bars, yet the first and last rows rest clear of them
        // at the ends.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = padding.calculateStartPadding(layoutDirection),
                    top = padding.calculateTopPadding(),
                    end = padding.calculateEndPadding(layoutDirection),
                    bottom = padding.calculateBottomPadding(),
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SettingsSection(uiState, actions, dialogs, onOpenEFAConfig)
            TargetSkillsSection(uiState, actions, onOpenTargetSkills)
            ResistancesSection(uiState, actions)
            Section(header = Lambdas.emptySlotsHeader, footer = Lambdas.emptySlotsFooter, role = SectionItemRole.Form) {
                // Always three rows, levels 1 to 3, whether or not the requirement list has an
                // entry for a level; a missing entry shows 0.
                for (level in 1..MAX_SLOT_LEVEL) {
                    val count = uiState.emptySlotRequirements.firstOrNull { it.level == level }?.count ?: 0
                    item {
                        Row(Modifier.padding(LocalItemContentPadding.current), verticalAlignment = Alignment.CenterVertically) {
                            EmptySlotIcon(level, size = 24.dp, contentDescription = stringResource(R.string.level_full, level))
                            Spacer(Modifier.weight(1f))
                            // Decrement is disabled at 0, so this stepper never asks for a
                            // negative count; increment has no bound here.
                            Stepper(
                                value = count,
                                onIncrement = { actions.onEmptySlotRequirementChange(level, count + 1) },
                                onDecrement = { actions.onEmptySlotRequirementChange(level, count - 1) },
                                canDecrement = count > 0,
                            )
                        }
                    }
                }
            }
            // Shows only how many items each lock list holds; the lists themselves are edited in
            // the pickers.
            Section(header = Lambdas.manualLocksHeader, footer = Lambdas.manualLocksFooter) {
                item { LockRow(stringResource(R.string.inventory_weapon), uiState.manualWeaponLocks.size, onOpenWeaponLocks) }
                item { LockRow(stringResource(R.string.inventory_armor), uiState.manualArmorLocks.size, onOpenArmorLocks) }
                item { LockRow(stringResource(R.string.inventory_charm), uiState.manualCharmLocks.size, onOpenCharmLocks) }
            }
            Section(header = Lambdas.exclusionsHeader, footer = Lambdas.exclusionsFooter) {
                // The hint row appears only when no exclusion is set.
                if (uiState.exclusionRows.isEmpty()) {
                    item { Box(Modifier.padding(LocalItemContentPadding.current)) { Lambdas.emptyExclusionsHint() } }
                }
                for (row in uiState.exclusionRows) {
                    item {
                        Row(Modifier.padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(row.label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                            // Removal passes the row's target; the label is used only for display.
                            IconButton(onClick = { actions.onRemoveExclusion(row.target) }, content = Lambdas.removeExclusionIcon)
                        }
                    }
                }
            }
            // Together with the column's 16 dp spacing, this adds space after the last section.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
    // The dialogs are composed after the scaffold; each AlertDialog or save dialog shows only
    // while its flag in dialogs is set.
    SearchDialogsHost(uiState, actions, dialogs)
}

@Composable
private fun SearchMenu(
    uiState: SearchUiState,
    documentActions: SearchDocumentActions,
    actions: SearchFormActions,
    dialogs: SearchDialogs,
    onOpenSavedSearches: () -> Unit,
    onOpenBuildSearch: () -> Unit,
    onOpenTutorial: () -> Unit,
    onShare: () -> Unit,
) {
    // Every entry closes the menu before it acts.
    fun close(action: () -> Unit): () -> Unit = { dialogs.menuOpen = false; action() }
    // Tapping outside closes the menu without running any entry.
    PebbleDropdownMenu(expanded = dialogs.menuOpen, onDismissRequest = { dialogs.menuOpen = false }) {
        DropdownMenuItem(text = Lambdas.newSearchMenuText, leadingIcon = Lambdas.newSearchMenuIcon, onClick = close(actions.onResetSearch))
        // Save writes a saved document in place; an unsaved one asks for a name first.
        DropdownMenuItem(
            text = Lambdas.saveMenuText,
            leadingIcon = Lambdas.saveMenuIcon,
            enabled = documentActions.canSave,
            onClick = close {
                // Both the id and the name must be present to save in place; otherwise the save
                // dialog opens with an empty name.
                val name = uiState.currentSearchName
                if (uiState.currentSearchId != null && name != null) {
                    // Passes both flags as false, unlike the dialog's save, which passes true as
                    // the third.
                    actions.onSaveCurrent(name, false, false)
                } else {
                    dialogs.saveSearchName = ""
                    dialogs.showSaveSearchDialog = true
                }
            },
        )
        DropdownMenuItem(
            text = Lambdas.saveAsMenuText,
            leadingIcon = Lambdas.saveAsMenuIcon,
            enabled = documentActions.canSaveAs,
            onClick = close {
                // Seeds the dialog with the current name (empty without one), so saving it
                // unchanged shows the name-taken state.
                dialogs.saveSearchName = uiState.currentSearchName.orEmpty()
                dialogs.showSaveSearchDialog = true
            },
        )
        DropdownMenuItem(
            text = Lambdas.renameMenuText,
            leadingIcon = Lambdas.renameMenuIcon,
            enabled = documentActions.canRename,
            onClick = close {
                // Seeds the rename field with the current name, which SearchDialogsHost does not
                // flag as a duplicate.
                dialogs.renameSearchName = uiState.currentSearchName.orEmpty()
                dialogs.showRenameSearchDialog = true
            },
        )
        DropdownMenuItem(text = Lambdas.savedSearchesMenuText, leadingIcon = Lambdas.savedSearchesMenuIcon, onClick = close(onOpenSavedSearches))
        DropdownMenuItem(text = Lambdas.newSearchFromBuildMenuText, leadingIcon = Lambdas.newSearchFromBuildMenuIcon, onClick = close(onOpenBuildSearch))
        DropdownMenuItem(text = Lambdas.shareMenuText, leadingIcon = Lambdas.shareMenuIcon, onClick = close(onShare))
        DropdownMenuItem(text = Lambdas.howToSearchMenuText, leadingIcon = Lambdas.howToSearchMenuIcon, onClick = close(onOpenTutorial))
    }
}

@Composable
private fun SettingsSection(uiState: SearchUiState, actions: SearchFormActions, dialogs: SearchDialogs, onOpenEFAConfig: () -> Unit) {
    // Null when no config is selected or the selected id is not among the configs; the row then
    // shows the "none" text.
    val selectedConfig = uiState.efaConfigs.firstOrNull { it.id == uiState.selectedEFAConfigId }
    Section(title = stringResource(R.string.search_settings), role = SectionItemRole.Form) {
        item {
            WeaponTypePicker(
                label = stringResource(R.string.search_weapon_type),
                selected = uiState.weaponType,
                typeDisplayNames = uiState.typeDisplayNames,
                onSelected = actions.onWeaponTypeChange,
            )
        }
        item {
            // The whole row opens the config picker; the help button inside handles its own click,
            // so tapping it shows the help dialog instead of the picker.
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onOpenEFAConfig).padding(start = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.common_efa), style = MaterialTheme.typography.bodyLarge)
                IconButton(onClick = { dialogs.showEfaConfigHelp = true }, content = Lambdas.efaConfigHelpIcon)
                Spacer(Modifier.weight(1f))
                Text(selectedConfig?.name ?: stringResource(R.string.common_none), color = MaterialTheme.colorScheme.onSurfaceVariant)
                DisclosureIndicator()
            }
        }
        item {
            LabeledContent(label = stringResource(R.string.search_result_limit)) {
                // The limit cannot be stepped below 1 here; increment has no upper bound in this
                // screen.
                Stepper(
                    value = uiState.resultLimit,
                    onIncrement = { actions.onResultLimitChange(uiState.resultLimit + 1) },
                    onDecrement = { actions.onResultLimitChange(uiState.resultLimit - 1) },
                    canDecrement = uiState.resultLimit > 1,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TargetSkillsSection(uiState: SearchUiState, actions: SearchFormActions, onOpenTargetSkills: () -> Unit) {
    Section(
        header = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionHeaderText(stringResource(R.string.search_target_skills), Modifier.weight(1f))
                IconButton(onClick = onOpenTargetSkills, content = Lambdas.editTargetSkillsIcon)
            }
        },
    ) {
        // The empty hint is clickable and opens the same picker as the header's edit button.
        if (uiState.targetSkillLevels.isEmpty()) {
            item { Box(Modifier.clickable(onClick = onOpenTargetSkills)) { Lambdas.emptyTargetSkillsHint() } }
        }
        for (target in uiState.targetSkillLevels) {
            item {
                // Swiping a target towards the start removes it.
                val dismissState = key(target.skill.name) { rememberSwipeToDismissBoxState() }
                // Only an end-to-start swipe can dismiss, since start-to-end is disabled;
                // onDismiss still checks the direction before deleting.
                SwipeToDismissBox(
                    state = dismissState,
                    backgroundContent = Lambdas.swipeToDeleteBackground,
                    enableDismissFromStartToEnd = false,
                    onDismiss = { value -> if (value == SwipeToDismissBoxValue.EndToStart) actions.onDeleteTargetSkill(target.skill.name) },
                ) {
                    Column(
                        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainer).clickable(onClick = onOpenTargetSkills)
                            .padding(LocalItemContentPadding.current),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        SkillLevelView(target, textStyle = MaterialTheme.typography.bodyLarge)
                        // A skill with no bonus names gets an empty list.
                        SkillBonusNamesView(uiState.skillBonusNames[target.skill.name].orEmpty())
                    }
                }
            }
        }
    }
}

@Composable
private fun ResistancesSection(uiState: SearchUiState, actions: SearchFormActions) {
    Section(
        header = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionHeaderText(stringResource(R.string.search_resistances), Modifier.weight(1f))
                // Clears every resistance requirement at once by passing an empty list.
                IconButton(onClick = { actions.onResistancesChange(emptyList()) }, content = Lambdas.resetResistancesIcon)
            }
        },
        role = SectionItemRole.Form,
    ) {
        item {
            LabeledContent(label = stringResource(R.string.inventory_filter_all)) {
                // Always shows 0 with a "±" label; it only sends a step of +1 or -1 and keeps no
                // value of its own.
                Stepper(value = 0, label = "±", onIncrement = { actions.onAllResistancesStep(1) }, onDecrement = { actions.onAllResistancesStep(-1) })
            }
        }
        for (type in ResistanceType.entries) {
            // Null while no requirement exists for this type.
            val current = uiState.resistanceRequirements.firstOrNull { it.resistance == type }?.minimumValue
            item {
                // Stepping works from the current value, or 0 when unset, and drops the
                // requirement at 0. From unset, + gives 1 and − gives -1. From 1, − gives 0, which
                // becomes null and removes the requirement. There is no lower bound, so negative
                // minimums are possible.
                LabeledContent(label = stringResource(type.labelRes())) {
                    // An unset requirement shows a dash; stepping to 0 drops it again.
                    Stepper(
                        value = current ?: 0,
                        label = if (current == null) "–" else null,
                        onIncrement = { actions.onResistanceRequirementChange(type, ((current ?: 0) + 1).takeIf { it != 0 }) },
                        onDecrement = { actions.onResistanceRequirementChange(type, ((current ?: 0) - 1).takeIf { it != 0 }) },
                    )
                }
            }
        }
    }
}

@Composable
private fun LockRow(label: String, count: Int, onClick: () -> Unit) {
    // A count of 0 shows the "none" text instead of "0 selected".
    NavigationRow(
        label = label,
        onClick = onClick,
        trailingText = if (count > 0) stringResource(R.string.common_selected_count, count) else stringResource(R.string.common_none),
    )
}

/** Start, or the progress of the running search with its stop button. */
@Composable
private fun SearchBar(uiState: SearchUiState, actions: SearchFormActions, modifier: Modifier) {
    Column(modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // While a search runs, the bar shows elapsed seconds and results found so far instead of
        // the start button.
        if (uiState.isSearching) {
            Text(
                stringResource(R.string.search_running, uiState.searchElapsedSeconds, uiState.resultsFoundDuringSearch),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Disabled while stopping, so the stop request can be sent only once per stop.
            OutlinedButton(onClick = actions.onCancelSearch, enabled = !uiState.isStoppingSearch, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (uiState.isStoppingSearch) R.string.action_stopping else R.string.action_stop))
            }
        } else {
            // Search stays disabled until the inventory has loaded, that is, while it is null.
            Button(onClick = actions.onStartSearch, enabled = uiState.inventory != null, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.action_search))
            }
        }
    }
}

@Composable
private fun SearchDialogsHost(uiState: SearchUiState, actions: SearchFormActions, dialogs: SearchDialogs) {
    if (dialogs.showEfaConfigHelp) {
        AlertDialog(
            onDismissRequest = { dialogs.showEfaConfigHelp = false },
            confirmButton = { TextButton(onClick = { dialogs.showEfaConfigHelp = false }, content = Lambdas.okButtonLabel) },
            title = { Text(stringResource(R.string.efa_config_about)) },
            text = Lambdas.efaConfigHelpText,
        )
    }
    // Both the outside dismiss and the cancel button call onCancelBuildSearch; only the start
    // button confirms. Each path clears the flag before it calls the action.
    if (dialogs.showBuildSearchConfirm) {
        AlertDialog(
            onDismissRequest = { dialogs.showBuildSearchConfirm = false; actions.onCancelBuildSearch() },
            title = Lambdas.startNewSearchTitle,
            text = Lambdas.startNewSearchMessage,
            confirmButton = {
                TextButton(onClick = { dialogs.showBuildSearchConfirm = false; actions.onConfirmBuildSearch() }, content = Lambdas.startButtonLabel)
            },
            dismissButton = {
                TextButton(onClick = { dialogs.showBuildSearchConfirm = false; actions.onCancelBuildSearch() }, content = Lambdas.cancelButtonLabel)
            },
        )
    }
    if (dialogs.showSaveSearchDialog) {
        // The trimmed name drives both the taken check and the save, while the field shows the raw
        // text.
        val name = dialogs.saveSearchName.trim()
        // The dialog always writes a new document unless the user replaces the search of that
        // name; a taken name kept as a copy is refused by the repository.
        NamedSaveDialog(
            title = stringResource(R.string.search_save_search),
            name = dialogs.saveSearchName,
            onNameChange = { dialogs.saveSearchName = it },
            nameTaken = name.isNotEmpty() && uiState.savedSearchNames.containsKey(name),
            onDismiss = { dialogs.showSaveSearchDialog = false },
            onSave = { asCopy -> actions.onSaveCurrent(name, !asCopy, true) },
        )
    }
    if (dialogs.showRenameSearchDialog) {
        // Renaming to the current name is not a duplicate, so confirming unchanged text is
        // allowed; empty text is not checked here.
        val name = dialogs.renameSearchName.trim()
        RenameBuildDialog(
            titleText = stringResource(R.string.action_rename),
            value = dialogs.renameSearchName,
            onValueChange = { dialogs.renameSearchName = it },
            isDuplicate = name != uiState.currentSearchName && uiState.savedSearchNames.containsKey(name),
            onDismiss = { dialogs.showRenameSearchDialog = false },
            onConfirm = {
                dialogs.showRenameSearchDialog = false
                actions.onRenameCurrent(name)
            },
        )
    }
}
