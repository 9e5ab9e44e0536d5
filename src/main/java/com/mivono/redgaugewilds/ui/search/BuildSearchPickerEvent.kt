package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.AppError
import java.util.UUID

/**
 * One-shot events emitted by [BuildSearchPickerViewModel].
 */
sealed interface BuildSearchPickerEvent {
    /** User picked a build. */
    data class PickBuild(val id: UUID) : BuildSearchPickerEvent

    /** Error raised while loading the builds. */
    data class ShowError(val error: AppError) : BuildSearchPickerEvent
}
