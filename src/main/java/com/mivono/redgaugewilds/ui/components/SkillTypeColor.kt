/*
 * Maps each skill type to a text color: set and group skills take their bonus colors, while
 * equipment and weapon skills share onSurface.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.ui.theme.color

@Composable
fun skillTypeColor(type: SkillType): Color = when (type) {
    SkillType.Set -> SetBonus.color()
    SkillType.Group -> GroupBonus.color()
    SkillType.Equipment, SkillType.Weapon -> MaterialTheme.colorScheme.onSurface
}
