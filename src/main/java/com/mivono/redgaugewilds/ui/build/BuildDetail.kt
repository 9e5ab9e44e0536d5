/*
 * Shows one saved build's detail screen. BuildDetail collects the view model's state and one-shot
 * events. It pops back when the build is deleted and shows errors in a snackbar, then passes plain
 * state and callbacks to BuildDetailContent. The content keeps the rename dialog's state locally,
 * offers rename and share actions in the top bar, and, once the build is loaded, shows an
 * effective-attack row above the read-only loadout. Sharing packs the loadout into an ExportBuild
 * for ShareLink. Renaming flags names that clash with other builds before handing the text back to
 * the view model.
 */
package com.mivono.redgaugewilds.ui.build

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Title
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.encode
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.model.AppraisedCharmSnapshot
import com.mivono.redgaugewilds.model.ArtianWeaponSnapshot
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.CompactDecoration
import com.mivono.redgaugewilds.model.ExportBuild
import com.mivono.redgaugewilds.model.ExportFile
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.ui.components.EFAIcon
import com.mivono.redgaugewilds.ui.components.RenameBuildDialog
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import java.util.UUID

/**
 * Connects the screen to its Hilt-provided view model and the navigator. Everything except
 * navigation and snackbar display happens in BuildDetailContent, which takes only state and
 * callbacks.
 */
@Composable
fun BuildDetail(
    viewModel: BuildDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val nav = LocalNavigator.current
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the view model, so collection starts once per instance instead of on every
    // recomposition. showSnackbar suspends until the snackbar is dismissed, so later events wait
    // in this collector until the current message closes.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is BuildDetailEvent.Deleted -> nav.popBackStack()
                is BuildDetailEvent.ShowError -> snackbar.showSnackbar(event.error.message)
            }
        }
    }
    // The effective-attack callback turns the build's UUID into a string because the route carries
    // it as text.
    BuildDetailContent(
        uiState = state,
        gameDb = viewModel.gameDb,
        onBack = { nav.popBackStack() },
        onEffectiveAttackClick = { nav.navigate(Route.BuildEFADetail(it.toString())) },
        onRename = viewModel::onRename,
        snackbarState = snackbar,
    )
}

/**
 * When initialRenameName is non-null, the rename dialog is open on first composition with that
 * text prefilled. When it is null, the dialog starts closed with an empty field.
 */
@Composable
fun BuildDetailContent(
    uiState: BuildDetailUiState,
    gameDb: GameDatabase,
    onBack: () -> Unit,
    onEffectiveAttackClick: (UUID) -> Unit,
    onRename: (String) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
    initialRenameName: String? = null,
) {
    val context = LocalContext.current
    // These remember calls have no keys, so initialRenameName is read only on first composition;
    // later changes to the parameter are ignored.
    var renameDialogVisible by remember { mutableStateOf(initialRenameName != null) }
    var renameName by remember { mutableStateOf(initialRenameName.orEmpty()) }
    val trimmedName = renameName.trim()
    // The check uses the trimmed text, so "Forge " clashes with an existing "Forge", while blank
    // or whitespace-only input is never flagged. onRename still receives the untrimmed renameName.
    val renameNameDuplicate = trimmedName.isNotEmpty() && trimmedName in uiState.otherBuildNames
    // build stays null until the state holds a loaded build. Until then the title falls back to
    // the generic string, both actions are disabled and the body is empty.
    val build = uiState.build

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = build?.name ?: stringResource(R.string.build_detail_title),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    IconButton(
                        onClick = {
                            renameName = build?.name.orEmpty()
                            renameDialogVisible = true
                        },
                        enabled = build != null,
                    ) { Icon(Icons.Outlined.Title, contentDescription = stringResource(R.string.build_rename_menu)) }
                    IconButton(
                        onClick = {
                            build?.let {
                                val weaponItem = it.loadout.weapon
                                // A weapon counts as Artian if its name parses as a synthetic
                                // Artian id or the item is WeaponItem.Artian. The conditions used
                                // for weaponName and artianPayload are opposites, so at most one
                                // of them is set and neither is set when no weapon is equipped.
                                val artianId = weaponItem?.weapon?.name
                                    ?.let { name -> WeaponItem.artianIdFromSyntheticName(name) }
                                val weaponName = weaponItem?.weapon?.name
                                    ?.takeIf { artianId == null && weaponItem !is WeaponItem.Artian }
                                // Artian weapons are exported as an encoded snapshot instead of by name.
                                val artianPayload = weaponItem?.weapon
                                    ?.takeIf { artianId != null || weaponItem is WeaponItem.Artian }
                                    ?.let { weapon -> ArtianWeaponSnapshot.from(weapon).encode() }
                                // Armour goes out by name with its transcendent flag, and both are
                                // null for an empty slot. A base charm goes by name and an
                                // appraised charm as an encoded snapshot; any other charm leaves
                                // both fields null. Each decoration becomes its name, the
                                // lowercased equipment-type enum name and its slot index. The
                                // build name goes into the ExportBuild and is also passed
                                // separately to buildFile.
                                ShareLink.share(
                                    context = context,
                                    file = ExportFile.buildFile(
                                        ExportBuild(
                                            buildName = it.name,
                                            catalogWeaponName = weaponName,
                                            artianSnapshot = artianPayload,
                                            helmName = it.loadout.helm?.name,
                                            chestName = it.loadout.chest?.name,
                                            armName = it.loadout.arm?.name,
                                            waistName = it.loadout.waist?.name,
                                            legName = it.loadout.leg?.name,
                                            charmName = (it.loadout.charm as? CharmItem.Base)?.charm?.name,
                                            appraisedCharmSnapshot = (it.loadout.charm as? CharmItem.Appraised)
                                                ?.let { appraised -> AppraisedCharmSnapshot.from(appraised.appraisedCharm).encode() },
                                            decorations = it.loadout.decorationAssignments.map { assignment ->
                                                CompactDecoration(assignment.decoration.name, assignment.equipmentType.name.lowercase(), assignment.slotIndex)
                                            },
                                            helmTranscendent = it.loadout.helm?.isTranscendent,
                                            chestTranscendent = it.loadout.chest?.isTranscendent,
                                            armTranscendent = it.loadout.arm?.isTranscendent,
                                            waistTranscendent = it.loadout.waist?.isTranscendent,
                                            legTranscendent = it.loadout.leg?.isTranscendent,
                                        ),
                                        it.name,
                                    ),
                                )
                            }
                        },
                        enabled = build != null,
                    ) { Icon(Icons.Outlined.Share, contentDescription = stringResource(R.string.chat_action_share)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        if (build != null) {
            // Padding follows verticalScroll, so the scaffold's start, top and end insets sit
            // inside the scrolling content and the top inset scrolls away with it. The bottom
            // inset is replaced by a fixed 16dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = contentPadding.calculateTopPadding(),
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ){
                Section(title = stringResource(R.string.efa_effective_attack)) {
                    item {
                        // The config is looked up by id. If no id is selected, or no config in
                        // efaConfigs matches it, the label falls back to the no-config string.
                        val selectedConfig = uiState.selectedEFAConfigId?.let { id ->
                            uiState.efaConfigs.find { it.id == id }
                        }
                        // The whole row is clickable and opens the effective-attack screen for
                        // this build.
                        LabeledContent(
                            label = selectedConfig?.name ?: stringResource(R.string.common_no_config),
                            modifier = Modifier
                                .clickable { onEffectiveAttackClick(build.id) },
                            content = {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ){
                                    EFAIcon(size = 20.dp)
                                    // The value is shown with one decimal, for example 312.46
                                    // becomes "312.5". format uses the default locale, so the
                                    // decimal separator may be a comma. With no result it shows
                                    // "-" in the muted onSurfaceVariant colour.
                                    Text(
                                        text = uiState.efaResult?.let {"%.1f".format(it.efa)} ?: "-",
                                        color = if (uiState.efaResult == null) MaterialTheme.colorScheme.onSurfaceVariant
                                        else MaterialTheme.colorScheme.onSurface,
                                    )
                                    DisclosureIndicator()
                                }
                            }
                        )
                    }
                }
                // editable = false shows the loadout read-only. maxSharpnessTotal comes from the
                // state rather than being worked out here.
                BuildContentView(
                    loadout = build.loadout,
                    maxSharpnessTotal = uiState.maxSharpnessTotal,
                    editable = false,
                    gameDb = gameDb,
                )
            }
        }
    }

    // The dialog is composed outside the scaffold, so it shows even while the build is still null.
    // Confirm passes the raw text to onRename and then closes the dialog; this block does not
    // check isDuplicate first.
    if (renameDialogVisible) {
        RenameBuildDialog(
            titleText = stringResource(R.string.build_detail_title),
            value = renameName,
            onValueChange = { renameName = it },
            isDuplicate = renameNameDuplicate,
            onDismiss = { renameDialogVisible = false },
            onConfirm = {
                onRename(renameName)
                renameDialogVisible = false
            },
        )
    }
}
