/*
 * Draws one loadout as a column of sections, read-only except for optional exclusion toggles.
 * BuildContentView draws the weapon, armor and charm sections from the loadout's items. It then
 * hands skill totals and active bonuses to SkillTotals and BonusSections, and ends with overflow
 * skills, empty slots and defense. All rows share RowPadding and the SkillValueRow and BonusHeader
 * helpers. Exclusion state comes in through BuildExclusion: each item builds an ExclusionTarget,
 * asks isExcluded with it and binds handler.toggle to it, so the same target drives both the shown
 * state and the toggle.
 */
package com.mivono.redgaugewilds.ui.build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.slotGroup
import com.mivono.redgaugewilds.ui.components.AppraisedCharmView
import com.mivono.redgaugewilds.ui.components.ArmorView
import com.mivono.redgaugewilds.ui.components.BonusNameView
import com.mivono.redgaugewilds.ui.components.BonusRequirementRow
import com.mivono.redgaugewilds.ui.components.CharmView
import com.mivono.redgaugewilds.ui.components.DefenseResistanceRow
import com.mivono.redgaugewilds.ui.components.EmptySlotIcon
import com.mivono.redgaugewilds.ui.components.WeaponView

/** The padding of an equipment row inside a section. */
private val RowPadding = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)

/**
 * One loadout, read-only: its weapon, armor and charm with their decorations, the skill totals,
 * the active set and group bonuses, skills over their maximum, empty slots, and defense with the
 * resistances.
 *
 * With an [exclusion] and [editable], each item gets a toggle that excludes it from the running
 * search; editable = false shows no toggles.
 */
@Composable
fun BuildContentView(
    loadout: Loadout,
    maxSharpnessTotal: Int,
    gameDb: GameDatabase,
    modifier: Modifier = Modifier,
    editable: Boolean = true,
    exclusion: BuildExclusion? = null,
) {
    // Null when not editable, so every isExcluded below becomes false and every onToggleExcluded
    // becomes null; in that case the exclusion argument is ignored entirely.
    val toggles = exclusion?.takeIf { editable }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // A loadout without a weapon has no weapon section at all.
        loadout.weapon?.let { weapon ->
            // A snapshot Artian weapon (no inventory record) has no id to exclude it by.
            val target = when (weapon) {
                is WeaponItem.Base -> ExclusionTarget.Weapon(weapon.weapon.name)
                is WeaponItem.Artian -> weapon.artianWeapon?.let { ExclusionTarget.ArtianWeapon(it.id) }
            }
            Section(title = stringResource(R.string.inventory_weapon)) {
                item {
                    // The weapon shows as excluded only when there is both a target and toggles.
                    // onToggleExcluded is null when either one is missing, so an Artian weapon
                    // without a record gets no toggle even in edit mode.
                    WeaponView(
                        weapon = weapon.weapon,
                        weaponItem = weapon,
                        modifier = RowPadding,
                        maxSharpnessTotal = maxSharpnessTotal,
                        slotGroup = loadout.slotGroup(EquipmentType.Weapon, weapon.slots),
                        isExcluded = target != null && toggles?.isExcluded?.invoke(target) == true,
                        onToggleExcluded = target?.let { t -> toggles?.let { { it.handler.toggle(t) } } },
                        gameDb = gameDb,
                    )
                }
            }
        }
        // The armor section is drawn only when at least one armor piece is worn.
        if (loadout.armorPieces.isNotEmpty()) {
            Section(title = stringResource(R.string.inventory_armor)) {
                loadout.armorPieces.forEach { piece ->
                    val target = ExclusionTarget.Armor(piece.name)
                    // Each piece gets its own item row. Its slotGroup is looked up under the
                    // EquipmentType of its part, so each piece's decorations stay with that piece.
                    item {
                        ArmorView(
                            armor = piece.armor,
                            modifier = RowPadding,
                            slotGroup = loadout.slotGroup(EquipmentType.forArmorPart(piece.part), piece.slots),
                            isTranscendent = piece.isTranscendent,
                            isExcluded = toggles?.isExcluded?.invoke(target) == true,
                            onToggleExcluded = toggles?.let { { it.handler.toggle(target) } },
                        )
                    }
                }
            }
        }
        // A base charm is excluded by name and an appraised charm by id, following
        // ExclusionTarget. Only the appraised view is given decorations.
        loadout.charm?.let { charm ->
            Section(title = stringResource(R.string.inventory_charm)) {
                item {
                    when (charm) {
                        is CharmItem.Base -> {
                            val target = ExclusionTarget.Charm(charm.charm.name)
                            CharmView(
                                charm = charm.charm,
                                modifier = RowPadding,
                                isExcluded = toggles?.isExcluded?.invoke(target) == true,
                                onToggleExcluded = toggles?.let { { it.handler.toggle(target) } },
                            )
                        }
                        is CharmItem.Appraised -> {
                            val target = ExclusionTarget.AppraisedCharm(charm.appraisedCharm.id)
                            // Example: three slots with decorations at index 0 and 2 but none at
                            // index 1 show only the first decoration, since takeWhile stops at the
                            // null at index 1.
                            AppraisedCharmView(
                                charm = charm.appraisedCharm,
                                modifier = RowPadding,
                                // Matched to the slots by index; an empty slot ends the list.
                                slotDecorations = charm.slots.indices
                                    .map { loadout.decoration(EquipmentType.Charm, it) }
                                    .takeWhile { it != null }
                                    .filterNotNull(),
                                isExcluded = toggles?.isExcluded?.invoke(target) == true,
                                onToggleExcluded = toggles?.let { { it.handler.toggle(target) } },
                            )
                        }
                    }
                }
            }
        }
        // SkillTotals returns early and BonusSections checks each list, so neither draws an empty
        // section.
        SkillTotals(loadout)
        BonusSections(loadout)
        // Each entry destructures to skill, current level and maximum, and is shown in the error
        // colour as level / max. For example, level 5 against a maximum of 3 reads 5 / 3.
        val overflow = loadout.overflowSkills()
        if (overflow.isNotEmpty()) {
            Section(title = stringResource(R.string.build_overflow_skills)) {
                overflow.forEach { (skill, level, maxLevel) ->
                    item { SkillValueRow(skill.localizedName, "$level / $maxLevel", isError = true) }
                }
            }
        }
        // emptySlotCounts gives (level, count) pairs; the section is skipped when there are none.
        val emptySlots = loadout.emptySlotCounts()
        if (emptySlots.isNotEmpty()) {
            Section(title = stringResource(R.string.build_empty_slots)) {
                item {
                    // Each pair is (slot level, count): the slot icon followed by the count.
                    FlowRow(modifier = RowPadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        emptySlots.forEach { (level, count) ->
                            Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
                                // The icon stands for the slot level, and times_count formats the
                                // count beside it.
                                EmptySlotIcon(level)
                                Text(stringResource(R.string.times_count, count), style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                    }
                }
            }
        }
        // Unlike the sections above, the defense section is always drawn, even for an empty
        // loadout.
        Section(title = stringResource(R.string.build_defense_resistances)) {
            item {
                val resistances = loadout.totalResistances
                // A resistance missing from totalResistances is shown as 0 instead of being left
                // out.
                DefenseResistanceRow(
                    defense = loadout.totalDefense,
                    fire = resistances[ResistanceType.Fire] ?: 0,
                    water = resistances[ResistanceType.Water] ?: 0,
                    ice = resistances[ResistanceType.Ice] ?: 0,
                    thunder = resistances[ResistanceType.Thunder] ?: 0,
                    dragon = resistances[ResistanceType.Dragon] ?: 0,
                    modifier = RowPadding,
                )
            }
        }
    }
}

/**
 * Each equipment skill with its summed level, set skills first; a total over the maximum is drawn
 * in the error colour.
 */
@Composable
private fun SkillTotals(loadout: Loadout) {
    // With no distributions the whole section is skipped. Otherwise a header row labels the name
    // and total columns, followed by one row per skill.
    val distributions = loadout.skillDistributions()
    if (distributions.isEmpty()) return
    Section(title = stringResource(R.string.skills_title)) {
        item { SkillValueRow(stringResource(R.string.build_skill), stringResource(R.string.build_total), isHeader = true) }
        distributions.forEach { distribution ->
            item {
                // isOverflowed only changes the colour of the value, through SkillValueRow's
                // isError.
                SkillValueRow(
                    distribution.skill.localizedName,
                    stringResource(R.string.level_short, distribution.total),
                    isError = distribution.isOverflowed,
                )
            }
        }
    }
}

/**
 * The active set and group bonuses with the pieces worn, each followed by its steps, fewest pieces
 * first; a step not yet reached is dimmed.
 */
@Composable
private fun BonusSections(loadout: Loadout) {
    // Each entry destructures to the bonus and the number of pieces worn. That count fills the
    // header and also decides which steps are dimmed.
    val setBonuses = loadout.activeSetBonuses()
    if (setBonuses.isNotEmpty()) {
        Section(title = stringResource(R.string.skill_detail_set_bonuses)) {
            setBonuses.forEach { (bonus, count) ->
                item { BonusHeader(bonus.localizedName, SkillType.Set, count) }
                bonus.requirements.sortedWith(SetBonusRequirementComparator()).forEach { requirement ->
                    item {
                        // Steps whose required piece count is at or below the worn count are fully
                        // opaque; the rest are drawn at half alpha. Example: with 3 pieces worn, a
                        // step needing 2 is drawn at 1f and one needing 4 at 0.5f.
                        BonusRequirementRow(
                            requirement.skill, requirement.activatedLevel, requirement.requiredPieceCount,
                            Modifier.alpha(if (count >= requirement.requiredPieceCount) 1f else 0.5f),
                        )
                    }
                }
            }
        }
    }
    // Group bonuses follow the same pattern, but their steps come from bonus.skills and are sorted
    // with GroupBonusRequirementComparator.
    val groupBonuses = loadout.activeGroupBonuses()
    if (groupBonuses.isNotEmpty()) {
        Section(title = stringResource(R.string.skill_detail_group_bonuses)) {
            groupBonuses.forEach { (bonus, count) ->
                item { BonusHeader(bonus.localizedName, SkillType.Group, count) }
                bonus.skills.sortedWith(GroupBonusRequirementComparator()).forEach { requirement ->
                    item {
                        BonusRequirementRow(
                            requirement.skill, requirement.activatedLevel, requirement.requiredPieceCount,
                            Modifier.alpha(if (count >= requirement.requiredPieceCount) 1f else 0.5f),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BonusHeader(name: String, kind: SkillType, count: Int) {
    // The name takes all remaining width through weight(1f), which pushes the piece count to the
    // row's end.
    Row(RowPadding.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        BonusNameView(name = name, kind = kind, modifier = Modifier.weight(1f), prominent = true)
        Text(stringResource(R.string.pieces_count, count), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
private fun SkillValueRow(name: String, value: String, isError: Boolean = false, isHeader: Boolean = false) {
    val style = if (isHeader) MaterialTheme.typography.labelLarge else MaterialTheme.typography.bodyLarge
    // isError is checked first, so an error row keeps the error colour for its value even if it is
    // also a header.
    val color = when {
        isError -> MaterialTheme.colorScheme.error
        isHeader -> MaterialTheme.colorScheme.onSurfaceVariant
        else -> MaterialTheme.colorScheme.onSurface
    }
    Row(RowPadding.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The name ignores isError: outside a header it always uses onSurface, so only the value
        // text turns to the error colour.
        Text(name, Modifier.weight(1f), style = style, color = if (isHeader) color else MaterialTheme.colorScheme.onSurface)
        Text(value, style = style, color = color)
    }
}
