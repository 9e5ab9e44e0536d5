/*
 * Shows a skill's localized name in the onSurface color, with an optional line limit.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.mivono.redgaugewilds.model.Skill

@Composable
fun SkillNameText(skill: Skill, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.bodyLarge, maxLines: Int = Int.MAX_VALUE) {
    Text(
        skill.localizedName,
        maxLines = maxLines, style = style, overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = modifier
    )
}
