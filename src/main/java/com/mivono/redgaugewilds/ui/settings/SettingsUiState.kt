package com.mivono.redgaugewilds.ui.settings

import com.mivono.redgaugewilds.data.update.AppRelease
import com.mivono.redgaugewilds.model.AppError

/**
 * The installed version and what the last update check found.
 */
data class SettingsUiState(
    val currentVersionName: String = "",
    val latestRelease: AppRelease? = null,
    val isChecking: Boolean = false,
    val isCheckSuccessful: Boolean = false,
    val error: AppError? = null,
) {
    /** True only when a check found a release newer than the installed one. */
    val updateAvailable: Boolean
        get() = latestRelease?.isNewerThan(currentVersionName) == true

    val latestNotes: List<String>
        get() = latestRelease?.notes.orEmpty()
}
