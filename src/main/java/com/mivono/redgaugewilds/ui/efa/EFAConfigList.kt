/*
 * Shows the list of EFA configs and turns view model output into UI. The stateful entry collects
 * the view model's state and its one-shot events; navigation events open the editor and error
 * events show a snackbar. It then passes plain state and callbacks to a stateless content
 * composable. The content places an adaptive catalog of rows and an empty or loading overlay
 * inside a scaffold that has a create action. Each row shows the weapon icon, the name, a motion
 * and part line, and the target's hitzone grid, which gets the two thresholds from the view model.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Functions
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.HitzoneGridView
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

import java.util.UUID

@Composable
fun EFAConfigList(viewModel: EFAConfigListViewModel = hiltViewModel()) {
    // Lifecycle-aware collection stops reading the state while the screen is below the started
    // state and resumes it afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the event handler below and the scaffold's host use the same state across
    // recompositions.
    val snackbarState = remember { SnackbarHostState() }

    val controller = LocalNavigator.current

    // Keyed on the view model, so collection restarts only when the instance changes and is
    // cancelled when this composable leaves. Creating a new config navigates with no id and
    // editing passes the id as a string. showSnackbar suspends until the snackbar is dismissed, so
    // any event collected after an error waits until then.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is EFAConfigListEvent.NavigateToCreate -> controller.navigate(Route.EFAConfigEditor())
                is EFAConfigListEvent.NavigateToEdit -> controller.navigate(Route.EFAConfigEditor(event.id.toString()))
                is EFAConfigListEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
            }
        }
    }

    // Only state, thresholds and method references reach the content, so it can be driven without
    // a view model.
    EFAConfigListContent(
        uiState = uiState,
        physicalThreshold = viewModel.physicalHitzoneThreshold,
        elementThreshold = viewModel.elementHitzoneThreshold,
        onCreateClick = viewModel::onCreateClick,
        onConfigClick = viewModel::onConfigClick,
        onDeleteConfig = viewModel::onDeleteConfig,
        snackbarState = snackbarState,
    )
}

/**
 * When the caller passes no snackbar state, a remembered one is used and nothing outside can show
 * messages in it.
 */
@Composable
fun EFAConfigListContent(
    uiState: EFAConfigListUiState,
    physicalThreshold: Int,
    elementThreshold: Int,
    onCreateClick: () -> Unit,
    onConfigClick: (UUID) -> Unit,
    onDeleteConfig: (UUID) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // The scaffold gives the top bar a modifier to apply. The add action calls onCreateClick,
    // which reaches the view model from the entry point above.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.efa_title),
                modifier = hazeModifier,
                actions = {
                    IconButton(onClick = onCreateClick) {
                        // The string doubles as the icon's content description.
                        Icon(Icons.Rounded.Add, stringResource(R.string.efa_create))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { bodyPadding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The catalog takes start and end padding from the scaffold, resolved for the current
            // layout direction, and adds 4dp to the top inset. The bottom is a fixed 4dp in place
            // of the scaffold's bottom inset. Keying by id keeps item identity when configs are
            // deleted or reordered. onItemClick returns a new click lambda for each config. The
            // content lambda's inCard flag tells the row whether the catalog wraps it in a card.
            AdaptiveCatalog(
                items = uiState.configs,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = bodyPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = bodyPadding.calculateTopPadding() + 4.dp,
                    end = bodyPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = 4.dp,
                ),
                key = { it.id },
                onItemClick = { config -> { onConfigClick(config.id) } },
                onDelete = { config -> onDeleteConfig(config.id) },
            ) { config, inCard ->
                EFAConfigRow(
                    config = config,
                    summary = uiState.summaries[config.id],
                    physicalThreshold = physicalThreshold,
                    elementThreshold = elementThreshold,
                    onClick = { onConfigClick(config.id) },
                    inCard = inCard,
                )
            }

            // Drawn in the same Box above the catalog. Search and filters are fixed to off because
            // this screen has neither, and the list counts as loaded once isLoading is false.
            ListOverlay(
                isEmpty = uiState.configs.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = "",
                hasActiveFilters = false,
                emptyMessage = stringResource(R.string.efa_empty),
                subtext = stringResource(R.string.efa_config_compares),
                emptyIcon = Icons.Outlined.Functions,
            )
        }
    }
}

/**
 * summary is null when the map has no entry for this config's id, and the text line then falls
 * back to placeholders.
 */
@Composable
private fun EFAConfigRow(
    config: EFAConfig,
    summary: EFAConfigSummary?,
    physicalThreshold: Int,
    elementThreshold: Int,
    onClick: () -> Unit,
    inCard: Boolean = false,
) {
    // clickable comes before padding, so the touch area includes the 16dp and 10dp padding. Inside
    // a card, the container handles clicks and spacing instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // Outside a card the row handles its own clicks and padding.
            .then(if (!inCard) Modifier.clickable(onClick = onClick) else Modifier)
            .then(if (!inCard) Modifier.padding(horizontal = 16.dp, vertical = 10.dp) else Modifier),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WeaponTypeIcon(config.weaponType, size = 24.dp)
            // A blank name shows the untitled string. weight(1f) gives the name all width left
            // after the 24dp icon and the 8dp gap.
            Text(
                text = config.name.ifBlank { stringResource(R.string.common_untitled) },
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
        }

        // Motion value and target part, with placeholders when unset.
        MotionPartLine(
            motion = summary?.motionValue?.ifBlank { null } ?: stringResource(R.string.common_not_set),
            part = when (val t = summary?.target) {
                is HitzoneSummary.Text -> t.value
                HitzoneSummary.Custom -> stringResource(R.string.common_custom)
                // A missing summary and an explicit NotSet both show the not-set text. A blank
                // motion value becomes null above and gets the same text.
                HitzoneSummary.NotSet, null -> stringResource(R.string.common_not_set)
            },
        )

        // The grid reads hitzones straight from config.target, not from the summary, so it shows
        // them even when no summary exists.
        HitzoneGridView(
            sever = config.target.hitzones.sever,
            blunt = config.target.hitzones.blunt,
            shot = config.target.hitzones.shot,
            fire = config.target.hitzones.fire,
            water = config.target.hitzones.water,
            ice = config.target.hitzones.ice,
            thunder = config.target.hitzones.thunder,
            dragon = config.target.hitzones.dragon,
            stun = config.target.hitzones.stun,
            physicalThreshold = physicalThreshold,
            elementThreshold = elementThreshold,
            iconSize = 18.dp,
        )
    }
}

/**
 * `motion · part` on a single line; each half is limited to one line and ellipsized, and the part takes at most
 * half of the available width.
 */
@Composable
private fun MotionPartLine(motion: String, part: String) {
    // Read once so the motion, the separator and the part all share the same muted color.
    val subtle = MaterialTheme.colorScheme.onSurfaceVariant
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // For example, a 320dp-wide row caps the part at 160dp, however long the part text is.
        val partBudget = maxWidth * 0.5f
        // The Row measures unweighted children first, so the part takes up to its budget and the
        // separator takes its natural width. The weighted motion text gets what is left and
        // ellipsizes in it. With fill = false, a short motion keeps its natural width, so the
        // separator sits right after it instead of being pushed to the middle.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = motion,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = subtle,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The separator has no weight or width limit, so it is never truncated.
            Text(" · ", style = MaterialTheme.typography.bodyMedium, color = subtle)
            Text(
                text = part,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = subtle,
                modifier = Modifier.widthIn(max = partBudget),
            )
        }
    }
}
