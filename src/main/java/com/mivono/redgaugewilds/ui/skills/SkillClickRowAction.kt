/*
 * No-argument row action that reports a click on its captured skill by passing that skill's name.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

internal class SkillClickRowAction(
    private val onSkillClick: (String) -> Unit,
    private val skill: Skill,
) : () -> Unit {
    override fun invoke() = onSkillClick(skill.name)
}
