package com.mivono.redgaugewilds.ui.update

import com.mivono.redgaugewilds.data.update.AppRelease
import com.mivono.redgaugewilds.model.AppError

/**
 * State of the start-up update check: the newer release to offer (null: none), whether a check
 * runs, and the error of the last failed check.
 */
data class UpdatePromptUiState(
    val promptedRelease: AppRelease? = null,
    val isChecking: Boolean = false,
    val error: AppError? = null,
)
