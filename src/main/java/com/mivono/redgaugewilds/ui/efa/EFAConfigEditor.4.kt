package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Stepper
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Skill

// The skill uptimes section: one row per conditional skill, plus
// the fortify row, and a stepper that adjusts all uptimes together.
@Composable
private fun SkillUptimesSection(
  state: EFAConfigEditorUiState,
  onSkillClick: (Skill) -> Unit,
  onUptimeChange: (Skill, Double) -> Unit,
  onAdjustAll: (Double) -> Unit,
) {
  Section(
    contentPadding = PaddingValues(0.dp),
    header = {
      Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = stringResource(R.string.efa_skill_uptimes),
          style = MaterialTheme.typography.titleSmall,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          modifier = Modifier.weight(1f),
        )
        // The stepper shows no running value and always sends a fixed delta of 0.05 down or up,
        // which the "5%" label describes; onAdjustAll applies it to every uptime.
        Stepper(
          value = 0,
          onDecrement = remember(onAdjustAll) {
            { onAdjustAll(-0.05) }
          },
          onIncrement = remember(onAdjustAll) {
            { onAdjustAll(+0.05) }
          },
          enabled = true,
          label = "5%",
          iconSize = 40.dp,
          decreaseContentDescription = stringResource(
            R.string.action_decrease_value,
            stringResource(R.string.efa_skill_uptimes)
          ),
          increaseContentDescription = stringResource(
            R.string.action_increase_value,
            stringResource(R.string.efa_skill_uptimes)
          ),
        )
      }
    },
    role = SectionItemRole.Form,
  ) {
    item {
      Column {
        for (skill in state.conditionalSkills) {
          // Uptimes are matched by skill name, and a skill with no stored entry shows 0.0.
          val uptime = state.skillUptimes
            .firstOrNull { it.skill.name == skill.name }?.uptime ?: 0.0
          // The callbacks are remembered per skill so each row gets the same lambda across
          // recompositions while the callback and skill are unchanged.
          SkillUptimeRow(
            skill = skill,
            uptime = uptime,
            onSkillClick = remember(onSkillClick, skill) { { onSkillClick(skill) } },
            onUptimeChange = remember(onUptimeChange, skill) { { onUptimeChange(skill, it) } },
          )
        }
        // Copied to a local so the null check smart-casts it.
        val fortifySkill = state.fortifySkill
        if (fortifySkill != null) {
          // toInt truncates toward zero, so a stored 33.9 shows as 33; with no entry it shows 0.
          val fortifyUptimePercent = state.skillUptimes
            .firstOrNull { it.skill.name == fortifySkill.name }?.uptime?.toInt() ?: 0
          FortifyRow(
            skill = fortifySkill,
            uptimePercent = fortifyUptimePercent,
            onSkillClick = remember(onSkillClick, fortifySkill) { { onSkillClick(fortifySkill) } },
            onUptimeChange = remember(onUptimeChange, fortifySkill) {
              { onUptimeChange(fortifySkill, it.toDouble()) }
            },
          )
        }
      }
    }
  }
}
