package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.ui.theme.numeric
import kotlin.math.roundToInt

// Draws one skill's name, its uptime percentage and a slider for adjusting it.
@Composable
private fun SkillUptimeRow(skill: Skill, current: Double, onSkillClick: () -> Unit, onUptimeChange: (Double) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The name takes the leftover width and is cut short with an ellipsis. Only the name
            // reacts to clicks.
            Text(
                text = skill.localizedName, maxLines = 1, softWrap = false,
                overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f).clickable(onClick = onSkillClick)
            )
            // Shows the fraction as a whole percent, so 0.375 displays as "38%". The fixed 48dp
            // width keeps rows aligned whatever the digit count.
            Text(
                text = "${((current * 100).roundToInt())}%",
                style = MaterialTheme.typography.bodyMedium.numeric, color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.width(48.dp), textAlign = TextAlign.End
            )
        }
        // The slider edits uptime as a fraction from 0 to 1 and converts between Float and Double,
        // so callers store fractions, not percentages.
        Slider(value = current.toFloat(), onValueChange = { onUptimeChange(it.toDouble()) }, valueRange = 0f..1f)
    }
}
