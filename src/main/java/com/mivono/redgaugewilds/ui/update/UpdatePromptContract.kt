/*
 * Extensions that step the update prompt state through a check: start, success, failure and
 * dismissal, each returning an updated copy.
 */
package com.mivono.redgaugewilds.ui.update

import com.mivono.redgaugewilds.data.update.AppRelease
import com.mivono.redgaugewilds.model.AppError

/**
 * Only sets the flag, so an earlier release or error stays until the check ends.
 */
internal fun UpdatePromptUiState.checking() = copy(isChecking = true)

internal fun UpdatePromptUiState.checkSucceeded(release: AppRelease?) = copy(
    promptedRelease = release,
    isChecking = false,
    error = null,
)

internal fun UpdatePromptUiState.checkFailed(error: AppError) = copy(promptedRelease = null, isChecking = false, error = error)

internal fun UpdatePromptUiState.dismissed() = copy(promptedRelease = null, isChecking = false, error = null)
