/*
 * Shows the detail screens for a set bonus and a group bonus through one shared scaffold and one
 * shared content layout. Each public screen reads title, bonus and armorSets from its Hilt view
 * model and maps the bonus entries into BonusRequirementRowData. BonusDetailContent then draws
 * those rows inside BonusDetailScaffold. The scaffold adds a back-navigating top bar and stacks an
 * empty-state overlay over the content. The content can also list armor sets that open their own
 * detail route through LocalNavigator.
 */
package com.mivono.redgaugewilds.ui.skills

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.SectionScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.ui.components.AppAssetIcon
import com.mivono.redgaugewilds.ui.components.BonusRequirementRow
import com.mivono.redgaugewilds.ui.components.BonusRequirementRowData
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/** 套装效果详情。 */
@Composable
fun SetBonusDetail(model: SetBonusDetailViewModel = hiltViewModel()) {
    // isLoaded is fixed at true, so only a null bonus marks the screen empty; in that case the let
    // block emits no content at all.
    BonusDetailScaffold(title = model.title, isLoaded = true, isEmpty = model.bonus == null) { pad ->
        model.bonus?.let { bonus ->
            BonusDetailContent(pad, bonus.requirements.map {
                // Each set requirement is reduced to skill, activated level and piece count, so
                // both screens render identical rows.
                BonusRequirementRowData(it.skill, it.activatedLevel, it.requiredPieceCount)
            }, model.armorSets)
        }
    }
}

/** 团队技能效果详情。 */
@Composable
fun GroupBonusDetail(model: GroupBonusDetailViewModel = hiltViewModel()) {
    BonusDetailScaffold(title = model.title, isLoaded = true, isEmpty = model.bonus == null) { pad ->
        model.bonus?.let { bonus ->
            BonusDetailContent(pad, bonus.skills.map {
                // A group bonus takes its rows from bonus.skills rather than requirements, but
                // keeps the same three fields.
                BonusRequirementRowData(it.skill, it.activatedLevel, it.requiredPieceCount)
            }, model.armorSets)
        }
    }
}

/**
 * The scaffold passes its inner padding to content, which must apply that padding itself.
 */
@Composable
private fun BonusDetailScaffold(
    title: String,
    isLoaded: Boolean,
    isEmpty: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    val controller = LocalNavigator.current
    // The back lambda is remembered per navigator, so the top bar gets the same instance across
    // recompositions until the controller changes.
    MaterialBarsScaffold(topBar = { hz ->
        val onBack: () -> Unit = remember(controller) { { controller.popBackStack() } }; PebbleTopBar(title, hz, onBack, stringResource(R.string.action_back))
    }) { pad ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            content(pad)
            // The overlay comes after content in the Box, so it is drawn on top of it. Only the
            // message and icon identify the empty state, since the search query is blank.
            ListOverlay(
                isEmpty = isEmpty,
                isLoaded = isLoaded,
                searchQuery = "",
                hasActiveFilters = false,
                emptyMessage = stringResource(R.string.skill_detail_no_bonus),
                emptyIcon = Icons.Outlined.Shield,
            )
        }
    }
}

/**
 * Only the start, top and end insets of pad are applied, resolved for the current layout
 * direction; the bottom inset is not used.
 */
@Composable
private fun BonusDetailContent(pad: PaddingValues, requirementRows: List<BonusRequirementRowData>, armorSets: List<ArmorSet>) {
    val controller = LocalNavigator.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = pad.calculateStartPadding(LocalLayoutDirection.current), top = pad.calculateTopPadding(), end = pad.calculateEndPadding(LocalLayoutDirection.current)),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Together with the 16 dp arrangement gap, the first section sits 8 + 16 = 24 dp below the
        // top inset.
        Spacer(Modifier.size(8.dp))
        // The section body is rebuilt only when requirementRows changes, and each row becomes one
        // item.
        val requirements: SectionScope.() -> Unit = remember(requirementRows) {
            {
                requirementRows.forEach { row -> item { BonusRequirementRow(row.skill, row.activatedLevel, row.requiredPieceCount) } }
            }
        }
        Section(title = stringResource(R.string.skills_title), content = requirements)
        // With no armor sets, the whole second section and its title are left out.
        if (armorSets.isNotEmpty()) {
            // Keyed on both armorSets and controller, so each item's navigation lambda never
            // captures a stale navigator.
            val sets: SectionScope.() -> Unit = remember(armorSets, controller) {
                {
                    armorSets.forEach { set ->
                        item { val go = remember(controller, set) { { controller.navigate(Route.ArmorSetDetail(set.name)) } }; ArmorSetLinkRow(set, go) }
                    }
                }
            }
            Section(title = stringResource(R.string.skill_detail_armor_sets), content = sets)
        }
        // Adding the 16 dp arrangement gap, the last section ends 32 dp above the bottom of the
        // scroll area.
        Spacer(Modifier.size(16.dp))
    }
}

@Composable
private fun ArmorSetLinkRow(set: ArmorSet, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppAssetIcon(R.drawable.ic_armor_set, size = 24.dp)
        // weight(1F) gives the name all the width left after the 24 dp icon and the 10 dp gap.
        Text(set.localizedName, Modifier.weight(1F), style = MaterialTheme.typography.bodyLarge)
    }
}
