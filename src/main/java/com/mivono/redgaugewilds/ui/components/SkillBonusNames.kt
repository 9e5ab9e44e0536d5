/*
 * Finds the set or group bonuses that contain a skill, flattens their names into searchable text,
 * and shows their localized names in a wrapping row.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillType

/**
 * Matching is by the skill's name. Weapon and Equipment skills belong to no bonus, so they return
 * an empty list without querying the database.
 */
fun skillBonusNamesForSkill(gameDb: GameDatabase, skill: Skill): List<SkillBonusName> = when (skill.type) {
    SkillType.Set -> gameDb.setBonusesWithSkill(skill.name).map { SkillBonusName(SkillType.Set, it.name, it.localizedName) }
    SkillType.Group -> gameDb.groupBonusesWithSkill(skill.name).map { SkillBonusName(SkillType.Group, it.name, it.localizedName) }
    SkillType.Weapon, SkillType.Equipment -> emptyList()
}

/**
 * Each bonus contributes both of its names, so a search hits either form; two bonuses A and B give
 * "A.name A.localized B.name B.localized".
 */
fun skillBonusSearchText(bonuses: List<SkillBonusName>): String = bonuses.joinToString(" ") { "${it.name} ${it.localizedName}" }

@Composable
fun SkillBonusNamesView(
    bonuses: List<SkillBonusName>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    // Returning early means an empty list emits no FlowRow, so the modifier adds no space.
    if (bonuses.isEmpty()) return
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Only the localized name is shown; the internal name is used just for search text.
        bonuses.forEach { bonusName ->
            BonusNameView(
                name = bonusName.localizedName,
                kind = bonusName.kind,
                textStyle = textStyle,
                textColor = textColor,
            )
        }
    }
}
