package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.model.AppError

/**
 * ShowError reports a failure to load the build or to apply a config.
 */
sealed interface BuildEFADetailEvent {
    data class ShowError(val error: AppError) : BuildEFADetailEvent
}
