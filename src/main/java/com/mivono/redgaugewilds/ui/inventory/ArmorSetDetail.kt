/*
 * Draws the armor set detail screen from ArmorSetDetailViewModel's state and sends every tap back
 * to that view model or to the navigator. ArmorSetDetail sets up the scaffold, a top bar with the
 * set's favourite button, and a snackbar host fed by the view model's error events. When the set
 * exists, ArmorSetSections lays out the pieces, the summed skills and the set and group bonuses in
 * one scrolling column. LinkRow builds the rows that open other screens. An overlay on top covers
 * the missing-set and still-loading cases.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.ListRow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.ArmorView
import com.mivono.redgaugewilds.ui.components.BonusRequirementRow
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.components.SkillLevelView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/** An armor set: its pieces (owned and favourite toggles), their skills, set and group bonus. */
@Composable
fun ArmorSetDetail(viewModel: ArmorSetDetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED and picks up
    // the latest state when it starts again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // remember keeps one host across recompositions; a new host on each pass would drop the
    // snackbar being shown.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the view model; showSnackbar suspends, so errors are shown one at a time.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is ArmorSetDetailEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = uiState.set?.localizedName ?: stringResource(R.string.inventory_armor),
                modifier = hazeModifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    if (uiState.set != null) {
                        // Shown only once the set exists, so the toggle is never offered for a
                        // name the catalog does not know.
                        FavoriteButton(isFavorite = uiState.isFavorite, onClick = viewModel::onFavoriteToggle)
                    }
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        val set = uiState.set
        Box(Modifier.fillMaxSize()) {
            // A null set renders no sections, and the overlay below then stands in for the whole
            // content.
            if (set != null) {
                ArmorSetSections(
                    set = set,
                    uiState = uiState,
                    contentPadding = contentPadding,
                    onArmorUnlockToggle = viewModel::onArmorUnlockToggle,
                    onArmorFavoriteToggle = viewModel::onArmorFavoriteToggle,
                    navigate = { route -> navigator.navigate(route) },
                )
            }
            // Drawn after the sections inside the Box, so it sits on top of them. isEmpty only
            // tells whether the set was found, while isLoaded comes from the view model's flows.
            ListOverlay(
                isEmpty = set == null,
                isLoaded = uiState.isLoaded,
                emptyMessage = stringResource(R.string.inventory_no_armor),
                emptyIcon = `ComposableSingletons$ArmorSetDetailKt`.armorSetIcon,
            )
        }
    }
}

@Composable
private fun ArmorSetSections(
    set: ArmorSet,
    uiState: ArmorSetDetailUiState,
    contentPadding: PaddingValues,
    onArmorUnlockToggle: (String) -> Unit,
    onArmorFavoriteToggle: (String) -> Unit,
    navigate: (Route) -> Unit,
) {
    // The levels of each skill added up over the pieces of the set.
    val skills = remember(set) {
        // Groups by skill name and keeps the first entry's skill object. Example: pieces with
        // Attack 1, Attack 2 and Guard 1 give Attack 3 and Guard 1, in the order each skill is
        // first met.
        set.armors.flatMap { it.skills }.groupBy { it.skill.name }
            .map { (_, levels) -> SkillLevel(levels.first().skill, levels.sumOf { it.level }) }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Top gap; spacedBy(16.dp) adds another 16 dp after it, before the first section.
        Spacer(Modifier.size(8.dp))
        val unlockedLabel = stringResource(R.string.inventory_filter_unlocked)
        Section(header = `ComposableSingletons$ArmorSetDetailKt`.piecesSectionHeader) {
            // Owned and favourite flags are looked up by armor name in the state's name sets. The
            // taps pass only that name, and the view model works out the new value.
            set.armors.forEach { armor ->
                item {
                    ArmorView(
                        armor = armor,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                        isSelected = armor.name in uiState.unlockedNames,
                        onToggleSelected = { onArmorUnlockToggle(armor.name) },
                        isFavorite = armor.name in uiState.favoriteArmorNames,
                        onToggleFavorite = { onArmorFavoriteToggle(armor.name) },
                        onCraftClick = { navigate(Route.CraftDetail("armor", armor.name)) },
                        selectionLabel = unlockedLabel,
                    )
                }
            }
        }
        // The skills section is left out entirely when no piece has any skill.
        if (skills.isNotEmpty()) {
            Section(title = stringResource(R.string.skills_title)) {
                skills.forEach { skillLevel ->
                    item { LinkRow({ navigate(Route.SkillDetail(skillLevel.skill.name)) }) { SkillLevelView(skillLevel) } }
                }
            }
        }
        // Each bonus section appears only when the set has that bonus. Its first row links to the
        // bonus detail, and each row after it lists one requirement with its level and piece
        // count.
        set.setBonus?.let { bonus ->
            Section(title = stringResource(R.string.inventory_set_bonus)) {
                item { LinkRow({ navigate(Route.SetBonusDetail(bonus.name)) }) { Text(bonus.localizedName) } }
                bonus.requirements.forEach { item { BonusRequirementRow(it.skill, it.activatedLevel, it.requiredPieceCount) } }
            }
        }
        set.groupBonus?.let { bonus ->
            Section(title = stringResource(R.string.inventory_group_bonus)) {
                item { LinkRow({ navigate(Route.GroupBonusDetail(bonus.name)) }) { Text(bonus.localizedName) } }
                bonus.skills.forEach { item { BonusRequirementRow(it.skill, it.activatedLevel, it.requiredPieceCount) } }
            }
        }
        Spacer(Modifier.size(16.dp))
    }
}

/** A row that opens another screen: its content, then the disclosure chevron. */
@Composable
private fun LinkRow(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Weight 1f on the content box gives it the width the chevron leaves, which pushes the chevron
    // to the row's end.
    ListRow(Modifier.clickable(role = Role.Button, onClick = onClick)) {
        Box(Modifier.weight(1f)) { content() }
        DisclosureIndicator()
    }
}
