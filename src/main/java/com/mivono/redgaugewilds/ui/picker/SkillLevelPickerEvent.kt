package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.AppError

/**
 * One-shot events of the skill level picker, kept outside the UI state.
 */
sealed interface SkillLevelPickerEvent {
    data class ShowError(val error: AppError) : SkillLevelPickerEvent
}
