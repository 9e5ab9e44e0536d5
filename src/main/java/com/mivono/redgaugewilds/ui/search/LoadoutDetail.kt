/*
 * Shows the detail screen for one loadout: an effective-attack summary row, the build content, and
 * a dialog for saving the build under a name. LoadoutDetail collects the view model's state and
 * its one-shot events. It also builds remembered callbacks and an optional exclusion hookup, then
 * passes everything to the stateless LoadoutDetailContent. Whether the dialog is visible and the
 * name being edited are held in LoadoutDetail. LoadoutDetailContent prefills that name when Save
 * is tapped and hands it to onSaveBuild. A BuildSaved event closes the dialog and pops the screen,
 * RequestReview starts the Play in-app review flow, and ShowError shows a snackbar.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.play.core.review.ReviewManagerFactory
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.ui.build.BuildContentView
import com.mivono.redgaugewilds.ui.build.BuildExclusion
import com.mivono.redgaugewilds.ui.components.NamedSaveDialog
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

@Composable
fun LoadoutDetail(viewModel: LoadoutDetailViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavigator.current
    val activity = LocalActivity.current
    val snackbarState = remember { SnackbarHostState() }

    var showSaveDialog by remember { mutableStateOf(false) }
    var buildName by remember { mutableStateOf("") }

    // The effect is keyed on the view model, so collection starts once and restarts only if the
    // view model changes. Events are handled one at a time in order, and showSnackbar suspends
    // until the snackbar is dismissed, so events arriving meanwhile wait.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is LoadoutDetailEvent.BuildSaved -> {
                    showSaveDialog = false
                    navController.popBackStack()
                }
                // アプリ内レビューのフローを起動する (Activity が無ければ何もしない)
                is LoadoutDetailEvent.RequestReview -> {
                    // return@collect only skips this event; the collector keeps running for later
                    // events.
                    val act = activity ?: return@collect
                    val manager = ReviewManagerFactory.create(act)
                    // The review flow is launched only after the request task succeeds; on failure
                    // nothing is shown.
                    manager.requestReviewFlow().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            manager.launchReviewFlow(act, task.result)
                        }
                    }
                }
                is LoadoutDetailEvent.ShowError -> {
                    snackbarState.showSnackbar(event.error.message)
                }
            }
        }
    }

    // 除外セッションが生きていれば除外トグルを接続する (欠損時は null)
    val handler = remember { SearchSessionStore.exclusionHandler }
    // The handler is remembered once, so whether exclusion toggles appear is fixed for the life of
    // this screen. The isExcluded lambda is rebuilt whenever uiState changes, so it always reads
    // the latest exclusion set.
    val exclusion = handler?.let { h ->
        val isExcluded = remember(uiState) {
            { target: ExclusionTarget -> uiState.exclusions.isExcluded(target) }
        }
        BuildExclusion(h, isExcluded)
    }

    val gameDb = viewModel.gameDb
    // Remembering these lambdas keeps their identity stable across recompositions, so the content
    // is not handed new callbacks each time.
    val onShowSaveDialogChange = remember { { value: Boolean -> showSaveDialog = value } }
    val onBuildNameChange = remember { { value: String -> buildName = value } }
    val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
    // Keyed on uiState so the captured index is the current one when navigating to the
    // effective-attack detail.
    val onEffectiveAttackClick = remember(navController, uiState) { { navController.navigate(Route.EFADetail(uiState.index)) } }
    val onSaveBuild = remember(viewModel) { viewModel::onSaveBuild }

    LoadoutDetailContent(
        uiState = uiState,
        gameDb = gameDb,
        exclusion = exclusion,
        showSaveDialog = showSaveDialog,
        onShowSaveDialogChange = onShowSaveDialogChange,
        buildName = buildName,
        onBuildNameChange = onBuildNameChange,
        onBack = onBack,
        onEffectiveAttackClick = onEffectiveAttackClick,
        onSaveBuild = onSaveBuild,
        snackbarState = snackbarState,
    )
}

@Suppress("LongParameterList")
@Composable
fun LoadoutDetailContent(
    uiState: LoadoutDetailUiState,
    gameDb: GameDatabase,
    exclusion: BuildExclusion?,
    showSaveDialog: Boolean,
    onShowSaveDialogChange: (Boolean) -> Unit,
    buildName: String,
    onBuildNameChange: (String) -> Unit,
    onBack: () -> Unit,
    onEffectiveAttackClick: () -> Unit,
    onSaveBuild: (name: String, asCopy: Boolean) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // The trimmed name is used only for the overwrite check, while saving passes the untrimmed
    // buildName. For example "  Fire " trims to "Fire", and if buildNames has the key "Fire" the
    // dialog is told the name is taken.
    val trimmed = buildName.trim()
    val isOverwriteTarget = trimmed.isNotEmpty() && uiState.buildNames.containsKey(trimmed)
    val title = stringResource(R.string.build_detail_title)

    // The Save action is enabled only once a loadout is loaded. It prefills the name from the
    // first non-null of the search name, the config name, the weapon's localized name, and finally
    // the screen title. With no search name and a config named "Boss", the dialog opens with
    // "Boss".
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = title,
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(
                        onClick = {
                            onBuildNameChange(
                                uiState.searchName
                                    ?: uiState.efaConfigName
                                    ?: uiState.loadout?.weapon?.localizedName
                                    ?: title
                            )
                            onShowSaveDialogChange(true)
                        },
                        enabled = uiState.loadout != null,
                    ) { Text(stringResource(R.string.action_save)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarState) },
        // ロード中（loadout == null）は何も描かない。
    ) { padding ->
        val built = uiState.loadout
        if (built != null) {
            val layoutDirection = LocalLayoutDirection.current
            // Only the start, top and end insets from the scaffold are applied; no bottom inset is
            // added, so the column runs to the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = padding.calculateStartPadding(layoutDirection),
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(layoutDirection),
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The effective-attack row appears only when the loadout has a weapon; tapping it
                // calls onEffectiveAttackClick.
                if (built.weapon != null) {
                    Section(stringResource(R.string.efa_effective_attack)) {
                        item {
                            val configLabel = uiState.efaConfigName ?: stringResource(R.string.common_no_config)
                            LabeledContent(
                                label = configLabel,
                                modifier = Modifier.clickable(onClick = onEffectiveAttackClick),
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The value is formatted to one decimal place with the default
                                    // locale, so 312.46 shows as "312.5". With no result the text
                                    // is "-" in the dimmer onSurfaceVariant colour.
                                    val valueText = uiState.efaResult?.let { "%.1f".format(it.efa) } ?: "-"
                                    val color = if (uiState.efaResult == null) {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    }
                                    Text(valueText, color = color)
                                    DisclosureIndicator()
                                }
                            }
                        }
                    }
                }
                BuildContentView(
                    loadout = built,
                    maxSharpnessTotal = uiState.maxSharpnessTotal,
                    exclusion = exclusion,
                    gameDb = gameDb,
                )
                // This empty Spacer takes its height from the 16dp bottom padding, and the
                // column's 16dp spacing comes before it, leaving 32dp below the build content.
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
            }
        }
    }

    // The dialog is drawn after the scaffold, so it sits above it. Saving passes the current
    // buildName and the copy flag from the dialog. The dialog is not closed here; it stays open
    // until a BuildSaved event sets showSaveDialog to false, so after a failed save it remains
    // open while the error snackbar shows.
    if (showSaveDialog) {
        NamedSaveDialog(
            title = stringResource(R.string.build_save),
            name = buildName,
            onNameChange = onBuildNameChange,
            nameTaken = isOverwriteTarget,
            onDismiss = { onShowSaveDialogChange(false) },
            onSave = { asCopy -> onSaveBuild(buildName, asCopy) },
        )
    }
}
