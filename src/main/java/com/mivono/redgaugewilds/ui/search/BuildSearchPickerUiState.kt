/*
 * Screen state for the build picker, which derives the visible list from the full list and the
 * query on each read.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Build

/**
 * UI state for the build search picker.
 */
data class BuildSearchPickerUiState(
    val builds: List<Build> = emptyList(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
    val searchQuery: String = "",
) {
    /**
     * A blank query shows every build; otherwise the trimmed query is matched case-insensitively,
     * so " rig " matches "Big Rig".
     */
    val filteredBuilds: List<Build>
        get() = if (searchQuery.isBlank()) builds
        else builds.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
}
