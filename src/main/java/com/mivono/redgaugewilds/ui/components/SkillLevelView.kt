/*
 * Shows a skill's name beside its level in a spaced, vertically centered row. The SkillLevel
 * overload only unpacks its skill and level into the second overload, which passes the name to
 * SkillNameText. The level is shown either as a localized level label or as a signed change
 * colored by its sign.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.ui.theme.color

@Composable
fun SkillLevelView(skillLevel: SkillLevel, signed: Boolean = false, textStyle: TextStyle = MaterialTheme.typography.bodyMedium) {
    // Passes signed and textStyle through unchanged, so both overloads render the same way.
    SkillLevelView(skill = skillLevel.skill, level = skillLevel.level, signed = signed, textStyle = textStyle)
}

@Composable
fun SkillLevelView(skill: Skill, level: Int, signed: Boolean = false, textStyle: TextStyle = MaterialTheme.typography.bodyMedium) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically) {
        SkillNameText(skill = skill, style = textStyle)
        Text(
            text = if (signed) if (level > 0) "+${level}" else "$level"
            else stringResource(R.string.level_short, level),
            fontWeight = FontWeight.Bold,
            color = when {
                // A signed zero matches neither branch and takes the same neutral color as
                // unsigned levels.
                signed && level > 0 -> SetBonus.color()
                signed && level < 0 -> MaterialTheme.colorScheme.error
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            },
            style = textStyle
        )
    }
}
