/*
 * Shows the detail screen for one skill. It reads its state from a Hilt-provided view model and
 * lists the skill's description and the text for each level. It then lists the charms,
 * decorations, weapons, set bonuses, group bonuses and armor held in that state, each in its own
 * section when non-empty. SkillDetail owns the scaffold, the favorite toggle, the snackbar wiring
 * and the navigation. SkillDetailContent only lays out sections and reports taps as plain names,
 * which SkillDetail turns into routes. Each source row finds this skill's level on its item by
 * matching the skill name, then draws through the shared SkillSourceRow layout.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.ui.components.AppAssetIcon
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.ArmorPartIcon
import com.mivono.redgaugewilds.ui.components.BonusNameView
import com.mivono.redgaugewilds.ui.components.DecorationIcon
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.theme.numeric

@Composable
fun SkillDetail(viewModel: SkillDetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops reading updates while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // remember keeps one SnackbarHostState across recompositions, so the event collector below and
    // AppErrorSnackbarHost always work on the same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, the collection starts once and is cancelled when this composable
    // leaves composition or the view model changes, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(SkillDetailCollector(snackbarHostState))
    }

    // Copying to a local val lets the null check further down smart-cast, which the delegated
    // state property does not allow.
    val skill = state.skill

    // The title falls back to state.skillName while skill is null, so the bar still shows a name
    // before the skill arrives or if none is found.
    MaterialBarsScaffold(
        topBar = {
            PebbleTopBar(
                title = skill?.localizedName ?: state.skillName,
                modifier = it,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    FavoriteButton(
                        isFavorite = state.isFavorited,
                        onClick = viewModel::onFavoriteToggle,
                    )
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState = snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Content is composed only once a skill exists; each click lambda receives a name and
            // wraps it in the matching route.
            if (skill != null) {
                SkillDetailContent(
                    state = state,
                    contentPadding = contentPadding,
                    onArmorClick = { setName ->
                        navigator.navigate(Route.ArmorSetDetail(setName))
                    },
                    onWeaponClick = { name ->
                        navigator.navigate(Route.WeaponDetail(name))
                    },
                    onSetBonusClick = { name ->
                        navigator.navigate(Route.SetBonusDetail(name))
                    },
                    onGroupBonusClick = { name ->
                        navigator.navigate(Route.GroupBonusDetail(name))
                    },
                )
            }
            // The overlay is declared after the content inside the Box, so it stacks above it;
            // isEmpty is true exactly when skill is null. The search query and filter flag are
            // fixed because nothing on this screen searches or filters.
            ListOverlay(
                isEmpty = skill == null,
                isLoaded = state.isLoaded,
                searchQuery = "",
                hasActiveFilters = false,
                emptyMessage = stringResource(R.string.skill_detail_no_skill),
                emptyIcon = Icons.AutoMirrored.Outlined.List,
            )
        }
    }
}

@Composable
private fun SkillDetailContent(
    state: SkillDetailUiState,
    contentPadding: PaddingValues,
    onArmorClick: (String) -> Unit,
    onWeaponClick: (String) -> Unit,
    onSetBonusClick: (String) -> Unit,
    onGroupBonusClick: (String) -> Unit,
) {
    // The skill is re-read here and the function draws nothing when it is null, even though the
    // caller already checks, so this composable cannot be called with a missing skill.
    val skill = state.skill ?: return

    // 套装 / 团队技能类型不显示技能说明
    val showDescription = skill.type != SkillType.Set && skill.type != SkillType.Group

    // Only start, top and end come from contentPadding, with start and end resolved for the
    // current layout direction so they swap in right-to-left layouts. The bottom gap comes from
    // the closing Spacer instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                top = contentPadding.calculateTopPadding(),
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With spacedBy(16.dp), this 8dp spacer puts the first section 8 + 16 = 24dp below the top
        // padding.
        Spacer(Modifier.size(8.dp))

        // 技能说明（套装 / 团队技能除外）
        if (showDescription && skill.description.isNotBlank()) {
            Section {
                item {
                    Text(
                        text = skill.description,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalItemContentPadding.current),
                    )
                }
            }
        }

        // 技能等级
        Section(title = stringResource(R.string.skill_detail_levels)) {
            // The range is inclusive, so a maxLevel of 3 gives rows for levels 1, 2 and 3. A
            // maxLevel below 1 gives an empty range and a section with a title but no rows. A null
            // lookup becomes an empty string, which the row shows as "-".
            for (level in 1..skill.maxLevel) {
                item {
                    LevelDescriptionRow(
                        level = level,
                        description = skill.levelDescriptions[level].orEmpty(),
                    )
                }
            }
        }

        // 护石
        if (state.charms.isNotEmpty()) {
            Section(title = stringResource(R.string.inventory_charms)) {
                for (charm in state.charms) {
                    // The skill name is passed so each row can find this skill's entry among the
                    // charm's skills.
                    item { CharmSkillRow(charm, skill.name) }
                }
            }
        }

        // 装饰品
        if (state.decorations.isNotEmpty()) {
            Section(title = stringResource(R.string.inventory_decorations)) {
                for (decoration in state.decorations) {
                    item { DecorationSkillRow(decoration, skill.name) }
                }
            }
        }

        // 武器
        if (state.weapons.isNotEmpty()) {
            Section(title = stringResource(R.string.inventory_weapons)) {
                for (weapon in state.weapons) {
                    // Only weapon and armor rows are clickable; charm and decoration rows have no
                    // click handler.
                    item { WeaponSkillRow(weapon, skill.name) { onWeaponClick(weapon.name) } }
                }
            }
        }

        // 套装技能
        if (state.setBonuses.isNotEmpty()) {
            Section(title = stringResource(R.string.skill_detail_set_bonuses)) {
                for (bonus in state.setBonuses) {
                    // The SkillType passed with each bonus tells BonusNameView which kind of bonus
                    // it is naming; the same applies to the group bonus rows below.
                    item { BonusLinkRow(bonus, SkillType.Set) { onSetBonusClick(bonus.name) } }
                }
            }
        }

        // 团队技能
        if (state.groupBonuses.isNotEmpty()) {
            Section(title = stringResource(R.string.skill_detail_group_bonuses)) {
                for (bonus in state.groupBonuses) {
                    item {
                        BonusLinkRow(bonus, SkillType.Group) {
                            onGroupBonusClick(bonus.name)
                        }
                    }
                }
            }
        }

        // 防具
        if (state.armors.isNotEmpty()) {
            Section(title = stringResource(R.string.inventory_armor)) {
                for (armor in state.armors) {
                    // Taps go by setName, not by the piece's own name, so every piece of one set
                    // opens the same set detail.
                    item { ArmorSkillRow(armor, skill.name) { onArmorClick(armor.setName) } }
                }
            }
        }

        Spacer(Modifier.size(16.dp))
    }
}

/** 每一等级的技能描述行 —— 等级 + 描述。 */
@Composable
private fun LevelDescriptionRow(level: Int, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 48dp width keeps every description starting at the same x position whatever
        // the length of the level label.
        Text(
            text = stringResource(R.string.level_short, level),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.width(48.dp),
        )
        // A blank or empty description shows "-", so a level with no text still reads as a
        // complete row.
        Text(
            text = description.ifBlank { "-" },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun CharmSkillRow(charm: Charm, skillName: String) {
    // The first skill entry whose name matches wins. If none matches, lvl is null and the row is
    // drawn without trailing text.
    val lvl = charm.skills.firstOrNull { it.skill.name == skillName }?.level
    SkillSourceRow(
        leading = { CharmPreviewIcon() },
        title = charm.localizedName,
        trailing = lvl?.let { stringResource(R.string.level_short, it) },
    )
}

@Composable
private fun DecorationSkillRow(decoration: Decoration, skillName: String) {
    val lvl = decoration.skills.firstOrNull { it.skill.name == skillName }?.level
    SkillSourceRow(
        leading = { DecorationIcon(slotLevel = decoration.slotLevel, type = decoration.type, size = 24.dp) },
        title = decoration.localizedName,
        trailing = lvl?.let { stringResource(R.string.level_short, it) },
    )
}

@Composable
private fun WeaponSkillRow(weapon: Weapon, skillName: String, onClick: () -> Unit) {
    // Weapons show the level as "+N" in bold rather than the level string, so level 2 reads "+2".
    val lvl = weapon.skills.firstOrNull { it.skill.name == skillName }?.level
    SkillSourceRow(
        leading = { WeaponTypeIcon(type = weapon.type, size = 24.dp) },
        title = weapon.localizedName,
        trailing = lvl?.let { "+$it" },
        modifier = Modifier.clickable(onClick = onClick),
        trailingBold = true,
    )
}

@Composable
private fun ArmorSkillRow(armor: Armor, skillName: String, onClick: () -> Unit) {
    // Unlike the other rows, the click lambda passed in here goes to the armor set, not to this
    // piece.
    val lvl = armor.skills.firstOrNull { it.skill.name == skillName }?.level
    SkillSourceRow(
        leading = { ArmorPartIcon(part = armor.part, size = 24.dp) },
        title = armor.localizedName,
        trailing = lvl?.let { stringResource(R.string.level_short, it) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

@Composable
private fun SkillSourceRow(
    leading: @Composable () -> Unit,
    title: String,
    trailing: String?,
    modifier: Modifier = Modifier,
    trailingBold: Boolean = false,
) {
    // The caller's modifier, such as clickable, is applied before fillMaxWidth and padding, so the
    // tap area covers the whole padded row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
        )
        // With no trailing text, the title's weight(1f) takes the full remaining width.
        if (trailing != null) {
            Text(
                text = trailing,
                style = MaterialTheme.typography.bodyMedium.numeric,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = if (trailingBold) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/**
 * These overloads only unwrap localizedName so that set and group bonuses share the title-based
 * row below.
 */
@Composable
private fun BonusLinkRow(bonus: SetBonus, kind: SkillType, onClick: () -> Unit) {
    BonusLinkRow(bonus.localizedName, kind, onClick)
}

@Composable
private fun BonusLinkRow(bonus: GroupBonus, kind: SkillType, onClick: () -> Unit) {
    BonusLinkRow(bonus.localizedName, kind, onClick)
}

@Composable
private fun BonusLinkRow(title: String, kind: SkillType, onClick: () -> Unit) {
    // clickable is placed before padding so the whole padded row responds to taps. The row draws
    // the chevron after the name, as navigation rows do.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(LocalItemContentPadding.current),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the name fill the space and pushes the chevron to the end of the row.
        BonusNameView(name = title, kind = kind, modifier = Modifier.weight(1f))
        DisclosureIndicator()
    }
}

/** The charm icon at the size of the other source rows' icons. */
@Composable
private fun CharmPreviewIcon() {
    AppAssetIcon(R.drawable.ic_charm, size = 24.dp)
}
