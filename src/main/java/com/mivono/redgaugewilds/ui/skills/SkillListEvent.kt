/*
 * Skill list events: open the named skill, or show an error.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.AppError

sealed interface SkillListEvent {
    data class NavigateToSkill(val name: String) : SkillListEvent
    data class ShowError(val error: AppError) : SkillListEvent
}
