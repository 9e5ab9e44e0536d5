/*
 * Shows a searchable monster list with a species picker and a chip bar that holds at most one
 * hitzone or status filter at a time. MonsterBrowser keeps the query, filter and species as local
 * state and asks the view model for the matching rows, which are recomputed whenever any of those
 * change. Each row is drawn by MonsterListRow. A status filter adds a star rating to the row, and
 * a hitzone filter adds a small table of parts. PartColumnHeader and PartRow build that table from
 * one measured name width plus fixed-width cells, so the header and every row line up. Tapping a
 * row navigates to the monster's detail route by its name.
 */
package com.mivono.redgaugewilds.ui.monster

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.MonsterHitzone
import com.mivono.redgaugewilds.model.MonsterStatus
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppAssetIcon
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.ElementIcon
import com.mivono.redgaugewilds.ui.components.HitzoneValueText
import com.mivono.redgaugewilds.ui.components.StarRating
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * Shared by the header cells and the value cells, so each hitzone column has the same width in the
 * header and in every part row.
 */
private val CELL_WIDTH = 40.dp
/**
 * Added once to the measured widest part name, so the longest name never touches the first value
 * column.
 */
private val PART_NAME_GAP = 8.dp

@Composable
fun MonsterBrowser(viewModel: MonsterBrowserViewModel = hiltViewModel()) {
    val nav = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The query is saved across configuration changes, while the hitzone or status filter below is
    // only remembered and starts as null again when the screen is recreated.
    var query by rememberSaveable { mutableStateOf("") }
    var filter by remember { mutableStateOf<MonsterFilter?>(null) }
    // Species selection persists like search
    var selectedSpecies by rememberSaveable { mutableStateOf<String?>(null) }
    // Keyed on all three inputs, so the view model is queried again only when the query, filter,
    // species or view model changes, and not on every recomposition.
    val rows = remember(viewModel, query, filter, selectedSpecies) { viewModel.displayedMonsters(query, filter, selectedSpecies) }
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                title = stringResource(R.string.monster_browser_title),
                query = query,
                searchPlaceholder = stringResource(R.string.search_placeholder),
                onQueryChange = { query = it },
                modifier = hazeModifier,
                onBack = { nav.popBackStack() },
                hazeEnabled = true,
            )
        },
        bottomBar = { hazeModifier ->
            MonsterFilterBar(
                modifier = hazeModifier,
                selected = filter,
                speciesFilter = selectedSpecies,
                speciesOptions = viewModel.speciesOptions(),
                speciesLabel = viewModel::displayNameForSpecies,
                onSpeciesSelect = { selectedSpecies = it },
                elementName = viewModel::elementDisplayName,
                onToggle = { tapped -> filter = if (filter == tapped) null else tapped },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Rows are keyed by monster name, and the same name is passed to the detail route, so
            // each name identifies one monster on this screen.
            AdaptiveCatalog(
                items = rows,
                key = { it.name },
                onItemClick = { monster -> { nav.navigate(Route.MonsterBrowserDetail(monster.name)) } },
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding(),
                ),
                columns = CatalogMetrics.skillColumn,
                cardsAt = CatalogMetrics.skillCardsAt,
            ) { monster, isCard ->
                val speciesLabel       = viewModel.speciesLabel(monster)
                // Only a status filter gives a level, looked up from the monster's status map by
                // the selected status. A missing entry gives null, and then no star rating is
                // drawn.
                val statusLevel        = (filter as? MonsterFilter.Status)?.let { viewModel.statusLevels(monster.name)[it.status] }
                // Non-null only under a hitzone filter, and it selects which value column the part
                // table shows.
                val partType           = (filter as? MonsterFilter.Hitzone)?.type
                // With no hitzone filter, the list is empty and the row draws no part table.
                val parts              = partType?.let { viewModel.qualifyingParts(monster.name, it) } ?: emptyList()
                MonsterListRow(
                    name = monster.localizedName,
                    speciesLabel = speciesLabel,
                    filter = filter,
                    statusLevel = statusLevel,
                    parts = parts,
                    physicalThreshold = viewModel.physicalThreshold,
                    elementThreshold = viewModel.elementThreshold,
                    elementName = viewModel::elementDisplayName,
                    onClick = { nav.navigate(Route.MonsterBrowserDetail(monster.name)) },
                    inCard = isCard,
                )
            }
            // The loaded flag comes from the full monster list and the empty flag from the
            // filtered rows, so the overlay can tell "still empty" apart from "nothing matches".
            // Species counts as an active filter alongside the chip filter.
            ListOverlay(
                isEmpty = rows.isEmpty(),
                isLoaded = viewModel.monsters.isNotEmpty(),
                searchQuery = query,
                hasActiveFilters = filter != null || selectedSpecies != null,
            )
        }
    }
}

/**
 * Lays out the species picker first, then one chip per hitzone filter case, then one chip per
 * MonsterStatus. All chip taps go through onToggle, so the caller decides how a tap changes the
 * single active filter. A chip shows as selected when the current filter equals the option built
 * for that chip.
 */
@Composable
private fun MonsterFilterBar(
    modifier: Modifier,
    selected: MonsterFilter?,
    speciesFilter: String?,
    speciesOptions: List<String>,
    speciesLabel: (String) -> String?,
    onSpeciesSelect: (String?) -> Unit,
    elementName: (WeaponElement) -> String,
    onToggle: (MonsterFilter) -> Unit,
) {
    val allLabel = stringResource(R.string.skill_filter_all)
    // If no species is chosen, or the label lookup returns null, the picker falls back to the
    // generic species label.
    val speciesFilterLabel = speciesFilter?.let { speciesLabel(it) }
        ?: stringResource(R.string.monster_filter_species)
    ChipBar(modifier) {
        // Species dropdown — places before element/status chips
        ChipPicker(
            label = speciesFilterLabel,
            options = listOf<String?>(null) + speciesOptions,
            optionLabel = { it?.let { species -> speciesLabel(species) } ?: allLabel },
            onSelected = onSpeciesSelect,
            selected = speciesFilter != null,
        )
        // A case with no weapon element gets the stun text label and no icon. Every other case
        // shows its element icon.
        for (type in HitzoneFilterType.filterCases) {
            val option = MonsterFilter.Hitzone(type)
            val element = type.weaponElement
            MonsterFilterChip(
                selected = selected == option,
                onClick = { onToggle(option) },
                label = element?.let { elementName(it) } ?: stringResource(R.string.hitzone_stun),
                icon = if (element != null) { { ElementIcon(element, size = 18.dp) } } else null,
            )
        }
        // Each status chip is labelled by the element tied to that status and always has an icon,
        // so its text label is never shown.
        for (status in MonsterStatus.entries) {
            val option = MonsterFilter.Status(status)
            MonsterFilterChip(
                selected = selected == option,
                onClick = { onToggle(option) },
                label = elementName(status.weaponElement),
                icon = { ElementIcon(status.weaponElement, size = 18.dp) },
            )
        }
    }
}

@Composable
private fun MonsterFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    icon: (@Composable () -> Unit)?,
) {
    // Because an icon replaces the text, only the stun chip in this bar ends up showing its label
    // string.
    FilterChip(
        selected = selected,
        onClick = onClick,
        // The icon, when present, replaces the text label
        label = { if (icon != null) icon() else Text(label) },
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor       = MaterialTheme.colorScheme.surfaceContainerHigh,
            labelColor           = MaterialTheme.colorScheme.onSurfaceVariant,
            iconColor            = MaterialTheme.colorScheme.onSurfaceVariant,
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor   = MaterialTheme.colorScheme.onPrimary,
            selectedLeadingIconColor = MaterialTheme.colorScheme.onPrimary,
        ),
        border = null,
    )
}

/**
 * Always draws the name line, then optional extras chosen by the active filter: stars for a status
 * filter and a part table for a hitzone filter. When inCard is true, it adds no click handler and
 * no padding, because the surrounding card handles both.
 */
@Composable
private fun MonsterListRow(
    name: String,
    speciesLabel: String,
    filter: MonsterFilter?,
    statusLevel: Int?,
    parts: List<MonsterHitzone>,
    physicalThreshold: Int,
    elementThreshold: Int,
    elementName: (WeaponElement) -> String,
    onClick: () -> Unit,
    // Nested inside a card, which owns the click and the body spacing.
    inCard: Boolean = false,
) {
    // The click and padding modifiers are added only outside a card. Inside a card, the Column is
    // just full width with 6.dp spacing.
    Column(
        modifier = Modifier.fillMaxWidth()
            .then(if (inCard) Modifier else Modifier.clickable(onClick = onClick))
            .then(if (inCard) Modifier else Modifier.padding(horizontal = 16.dp, vertical = 10.dp)),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the name take all the space the rating leaves, and a long name is cut
            // to one line with an ellipsis.
            Text(
                name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Stars appear only when a status filter is active and the monster has a level for
            // that status.
            if (statusLevel != null) StarRating(level = statusLevel)
        }
        // An empty species label skips the line entirely instead of leaving a blank gap.
        if (speciesLabel.isNotEmpty()) Text(
            speciesLabel,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // A smart cast makes filter.type available here, and the same type drives both the
        // header's last icon and each row's selected value.
        if (filter is MonsterFilter.Hitzone) {
            // Element column sits outside the physical group and has its own
            // (element) threshold; physical columns share `physicalThreshold`.
            val colThreshold = { t: HitzoneFilterType -> if (t.isElement) elementThreshold else physicalThreshold }
            // Measure the widest part name once, so all columns align. Feeds the
            // part-name slot only; the hitzone columns stay fixed CELL_WIDTH.
            val nameWidth = measuredPartNameWidth(parts)
            // The header gets the same nameWidth as the rows, so its leading spacer lines up with
            // the part-name column.
            PartColumnHeader(filter.type, nameWidth, elementName = elementName)
            // The three physical cells always use physicalThreshold. The selected column uses the
            // element threshold when the type isElement, and physicalThreshold otherwise.
            parts.forEach { part -> PartRow(part, filter.type, nameWidth, physicalThreshold, colThreshold(filter.type)) }
        }
    }
}

/** Widest part name in this table, as a DP width — one linear measure pass.
 *  Only the part-name slot uses it; the hitzone columns stay fixed CELL_WIDTH. */
@Composable
private fun measuredPartNameWidth(parts: List<MonsterHitzone>): Dp {
    // The measurer and the density are read on every call, but the actual measuring happens only
    // inside the remember block below.
    val measurer = rememberTextMeasurer()
    val style = MaterialTheme.typography.bodyMedium
    val density = LocalDensity.current
    return remember(parts, style) {
        // Width is in pixels and is converted with the current density. An empty parts list gives
        // 0, so the result is just PART_NAME_GAP. For example, 160 px at density 2 becomes 80.dp +
        // 8.dp = 88.dp.
        with(density) { (parts.maxOfOrNull { measurer.measure(it.localizedPartName, style).size.width } ?: 0).toDp() } +
            PART_NAME_GAP
    }
}

// Column layout:
//   [part name — fixed nameWidth]  [sever][blunt][shot]  [element]  [rest]
@Composable
private fun PartColumnHeader(
    type: HitzoneFilterType,
    partNameWidth: Dp,
    elementName: (WeaponElement) -> String,
) {
    // The three weapon icons head the sever, blunt and shot columns in that order. The fourth cell
    // shows either the selected element icon or the stun text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Empty space of the same width as the part-name column, so the icons sit directly above
        // their value cells.
        Spacer(Modifier.width(partNameWidth))
        HeaderIconCell(R.drawable.ic_great_sword)
        HeaderIconCell(R.drawable.ic_hammer)
        HeaderIconCell(R.drawable.ic_bow)
        val element = type.weaponElement
        // Uses the same width and centring as the other cells, so the selected-type column stays
        // aligned with its values.
        Box(Modifier.width(CELL_WIDTH), contentAlignment = Alignment.Center) {
            if (element != null) ElementIcon(element, size = 18.dp)
            else Text(
                stringResource(R.string.hitzone_stun),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Takes up the leftover width, so the fixed cells stay packed at the start of the row.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * The icon is centred in a CELL_WIDTH box to match ValueCell, which keeps each header icon above
 * its column.
 */
@Composable
private fun HeaderIconCell(@DrawableRes iconRes: Int) {
    Box(Modifier.width(CELL_WIDTH), contentAlignment = Alignment.Center) {
        AppAssetIcon(iconRes, size = 18.dp)
    }
}

/**
 * The cell order must match PartColumnHeader: name, sever, blunt, shot, then the selected type's
 * value. Reordering one without the other would put values under the wrong icons.
 */
@Composable
private fun PartRow(
    hitzone: MonsterHitzone,
    type: HitzoneFilterType, partNameWidth: Dp,
    physicalThreshold: Int, selectedThreshold: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed to the shared measured width, so the value cells start at the same x position in
        // every row. The ellipsis only shows if a name is wider than the measured maximum.
        Text(
            hitzone.localizedPartName,
            modifier = Modifier.width(partNameWidth),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
        ValueCell(hitzone.sever, physicalThreshold)
        ValueCell(hitzone.blunt, physicalThreshold)
        ValueCell(hitzone.shot, physicalThreshold)
        // The type decides which of the hitzone's values goes in the last column, and that column
        // is judged against its own threshold.
        ValueCell(type.value(hitzone), selectedThreshold)
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Every value, physical or selected, is drawn at CELL_WIDTH, and the threshold is passed on
 * unchanged to HitzoneValueText.
 */
@Composable
private fun ValueCell(value: Int, threshold: Int) =
    HitzoneValueText(value, threshold, Modifier.width(CELL_WIDTH))
