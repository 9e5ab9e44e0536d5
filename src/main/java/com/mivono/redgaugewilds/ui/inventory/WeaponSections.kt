/*
 * Lays out a weapon's read-only details as a stats section followed by up to three optional
 * sections. Stats always show type, rarity, attack and affinity. They add element, defense bonus
 * and the type-specific rows when present. Sharpness, slots and skills appear only when the weapon
 * has them. The type-specific rows come from weaponPropertyRows with the caller's term lookup.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.ListRow
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.ui.components.SharpnessView
import com.mivono.redgaugewilds.ui.components.SkillLevelView
import com.mivono.redgaugewilds.ui.components.SlotRow
import com.mivono.redgaugewilds.ui.components.weaponPropertyRows
import java.text.NumberFormat

/**
 * The read-only sections of one weapon, shared by the weapon and Artian weapon details: stats with
 * the type's special stats, sharpness, slots and skills. [term] names the special stats' terms;
 * a skill row opens [onSkillClick] with the skill's name.
 */
@Composable
fun WeaponSections(
    weapon: Weapon,
    typeName: String,
    elementName: String?,
    maxSharpnessTotal: Int,
    term: (String) -> String,
    onSkillClick: (String) -> Unit,
) {
    val properties = weaponPropertyRows(weapon.specials, term)
    // labels is read by position below (0 type, 1 rarity, 2 attack, 3 element, 4 affinity, 5
    // defense); reordering this list changes which label each row gets.
    val labels = listOf(
        stringResource(R.string.inventory_weapon_type),
        stringResource(R.string.inventory_rarity),
        stringResource(R.string.weapon_attack),
        stringResource(R.string.inventory_element),
        stringResource(R.string.weapon_affinity),
        stringResource(R.string.weapon_defense),
    )
    Section(title = stringResource(R.string.weapon_stats)) {
        item { LabeledContent(labels[0], typeName) }
        item { LabeledContent(labels[1], weapon.rarity.toString()) }
        item { LabeledContent(labels[2], weapon.attack.toString()) }
        // A weapon without an element has no element name and no element row.
        elementName?.let { name -> item { LabeledContent(labels[3], "$name ${weapon.elementValue}") } }
        // Dividing by 100 undoes the percent formatter's multiplication, so an affinity of 25
        // shows as 25% and -10 as -10% in the device locale.
        item { LabeledContent(labels[4], NumberFormat.getPercentInstance().format(weapon.affinity / 100.0)) }
        // Like the stat chips, a zero defense bonus is left out.
        if (weapon.defenseBonus != 0) item { LabeledContent(labels[5], weapon.defenseBonus.toString()) }
        // Appended after defense, in the order weaponPropertyRows returns them.
        properties.forEach { property -> item { LabeledContent(property.label, property.value) } }
    }
    // A null sharpness leaves out the whole section.
    weapon.sharpness?.let { sharpness ->
        Section(title = stringResource(R.string.weapon_sharpness)) {
            item {
                SharpnessView(
                    sharpness = sharpness,
                    maxSharpnessTotal = maxSharpnessTotal,
                    extension = weapon.handicraft,
                    showSharpnessValues = true,
                    modifier = Modifier.padding(LocalItemContentPadding.current),
                )
            }
        }
    }
    // Slots show only if at least one is above zero; an all-zero list such as [0, 0, 0] hides the
    // section.
    if (weapon.slots.any { it > 0 }) {
        Section(title = stringResource(R.string.common_slots)) {
            item { SlotRow(weapon.slots, Modifier.padding(LocalItemContentPadding.current)) }
        }
    }
    if (weapon.skills.isNotEmpty()) {
        Section(title = stringResource(R.string.skills_title)) {
            weapon.skills.forEach { skillLevel ->
                item {
                    // The whole row is the button, and it passes the skill's name, not its level,
                    // to onSkillClick.
                    ListRow(Modifier.clickable(role = Role.Button) { onSkillClick(skillLevel.skill.name) }) {
                        // weight(1f) gives the skill view the remaining width, so the indicator
                        // stays at the end of the row.
                        Box(Modifier.weight(1f)) { SkillLevelView(skillLevel) }
                        DisclosureIndicator()
                    }
                }
            }
        }
    }
}
