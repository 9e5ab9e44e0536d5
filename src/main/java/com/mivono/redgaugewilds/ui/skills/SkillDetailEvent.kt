/*
 * One-off events sent from skill detail to its screen; the only case is an error to show.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.AppError

sealed interface SkillDetailEvent {
    data class ShowError(val error: AppError) : SkillDetailEvent
}
