package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.Build
import java.util.UUID

/**
 * The saved builds with the EFA result of each build whose config still exists. The defaults are
 * the loading state.
 */
data class BuildListUiState(
    val builds: List<Build> = emptyList(),
    val efaResults: Map<UUID, EFAResult> = emptyMap(),
    val searchQuery: String = "",
    val showFavoritesOnly: Boolean = false,
    val isLoading: Boolean = true,
) {
    /**
     * Recomputed on every read: favourites only when asked, then a trimmed, case-insensitive
     * name-contains match; a blank query keeps every build.
     */
    val filteredBuilds: List<Build>
        get() = builds
            .filter { !showFavoritesOnly || it.isFavorite }
            .filter { searchQuery.isBlank() || it.name.contains(searchQuery.trim(), ignoreCase = true) }
}
