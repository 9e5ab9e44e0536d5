package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.model.AppError
import java.util.UUID

/**
 * One-shot events of [BuildListViewModel].
 */
sealed interface BuildListEvent {
    /** The user opened a build. */
    data class NavigateToBuild(val id: UUID) : BuildListEvent

    /** Loading or changing the builds failed. */
    data class ShowError(val error: AppError) : BuildListEvent
}
