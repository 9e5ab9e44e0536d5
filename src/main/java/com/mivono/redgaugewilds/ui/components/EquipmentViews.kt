package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SlotGroup
import com.mivono.redgaugewilds.ui.theme.numeric

/**
 * A charm: its name with the charm icon and its skills. Selection, favorite, exclusion and craft
 * state are passed through to [EquipmentActions], as in [ArmorView].
 */
@Composable
fun CharmView(
    charm: Charm,
    modifier: Modifier = Modifier,
    isSelected: Boolean? = null,
    onToggleSelected: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
    onCraftClick: (() -> Unit)? = null,
    selectionLabel: String = stringResource(R.string.common_selected),
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AdaptiveContentHeader(
            title = charm.localizedName,
            titleBadge = { AppAssetIcon(R.drawable.ic_charm, size = 24.dp) },
            actions = {
                EquipmentActions(
                    name = charm.localizedName,
                    selectionLabel = selectionLabel,
                    isSelected = isSelected,
                    onToggleSelected = onToggleSelected,
                    isFavorite = isFavorite,
                    onToggleFavorite = onToggleFavorite,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = onCraftClick,
                )
            },
        )
        Column(Modifier.padding(start = 28.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            charm.skills.forEach { SkillLevelView(it) }
        }
    }
}

/**
 * A decoration: its slot icon, name and skills, with a favorite star (when [onFavoriteToggle] is
 * given) and [trailingContent] (e.g. a count stepper) at the end of the header.
 */
@Composable
fun DecorationView(
    decoration: Decoration,
    modifier: Modifier = Modifier,
    isFavorite: Boolean = false,
    onFavoriteToggle: (() -> Unit)? = null,
    trailingContent: @Composable RowScope.() -> Unit = {},
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AdaptiveContentHeader(
            title = decoration.localizedName,
            titleBadge = { DecorationIcon(slotLevel = decoration.slotLevel, type = decoration.type) },
            actions = {
                if (onFavoriteToggle != null) {
                    val action = stringResource(
                        if (isFavorite) R.string.action_remove_from_favorites else R.string.action_add_to_favorites,
                    )
                    FavoriteButton(
                        isFavorite = isFavorite,
                        onClick = onFavoriteToggle,
                        contentDescription = "$action: ${decoration.localizedName}",
                    )
                }
                trailingContent()
            },
        )
        Column(Modifier.padding(start = 28.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            decoration.skills.forEach { SkillLevelView(it) }
        }
    }
}

/** An armor piece's defense and its five resistances. */
@Composable
fun DefenseResistanceRow(armor: Armor, modifier: Modifier = Modifier) {
    DefenseResistanceRow(
        defense = armor.defense,
        fire = armor.fireResistance,
        water = armor.waterResistance,
        ice = armor.iceResistance,
        thunder = armor.thunderResistance,
        dragon = armor.dragonResistance,
        modifier = modifier,
    )
}

/** Defense and the five resistances, each after its icon. */
@Composable
fun DefenseResistanceRow(
    defense: Int,
    fire: Int,
    water: Int,
    ice: Int,
    thunder: Int,
    dragon: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = 16.dp,
    bodyStyle: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    val values = listOf(
        Triple(R.drawable.ic_defense, R.string.sort_defense, defense),
        Triple(R.drawable.ic_fire, R.string.hitzone_fire, fire),
        Triple(R.drawable.ic_water, R.string.hitzone_water, water),
        Triple(R.drawable.ic_ice, R.string.hitzone_ice, ice),
        Triple(R.drawable.ic_thunder, R.string.hitzone_thunder, thunder),
        Triple(R.drawable.ic_dragon, R.string.hitzone_dragon, dragon),
    )
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for ((icon, label, value) in values) {
            val description = "${stringResource(label)}: $value"
            Row(
                modifier = Modifier.clearAndSetSemantics { contentDescription = description },
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppAssetIcon(icon, size = iconSize)
                Text(value.toString(), style = bodyStyle.numeric, color = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

/** One row of a set or group bonus: the pieces it needs and the skill level it grants. */
@Composable
fun BonusRequirementRow(skill: Skill, activatedLevel: Int, requiredPieceCount: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.pieces_count, requiredPieceCount),
            style = MaterialTheme.typography.bodyMedium.numeric,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        SkillLevelView(skill = skill, level = activatedLevel)
    }
}

/**
 * The slots of a piece of equipment, each with its decoration (icon and name) when one is set.
 * With [maxSlots], the slots are compared with those levels and a raised slot is marked.
 */
@Composable
fun SlotRow(slotGroup: SlotGroup, modifier: Modifier = Modifier, maxSlots: List<Int>? = null) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        slotGroup.slots.forEachIndexed { index, slot ->
            val decoration = slot.decoration
            if (decoration != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    DecorationIcon(slotLevel = decoration.slotLevel, type = decoration.type, size = 20.dp)
                    Text(decoration.localizedName, style = MaterialTheme.typography.bodyMedium)
                }
            } else if (maxSlots != null) {
                AugmentedSlotView(level = slot.level, baseLevel = maxSlots.getOrElse(index) { 0 }, size = 20.dp)
            } else {
                SlotIconOrPlaceholder(slot.level)
            }
        }
    }
}

/** Slot levels without decorations; see [SlotRow]. */
@Composable
fun SlotRow(slots: List<Int>, modifier: Modifier = Modifier, maxSlots: List<Int>? = null) {
    SlotRow(SlotGroup(slots.map { SlotGroup.Slot(it, null) }), modifier, maxSlots)
}
