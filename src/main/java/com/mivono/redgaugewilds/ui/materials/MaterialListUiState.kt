package com.mivono.redgaugewilds.ui.materials

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Material
import com.mivono.redgaugewilds.model.MaterialSourceKind

/**
 * The materials and their source kinds load once with the view model; favourites follow the
 * repository. error is set only when the favourites cannot be loaded.
 */
data class MaterialListUiState(
    val materials: List<Material> = emptyList(),
    val categories: List<String> = emptyList(),
    val sourceKinds: Map<String, Set<MaterialSourceKind>> = emptyMap(),
    val favoriteNames: Set<String> = emptySet(),
    val searchQuery: String = "",
    val categoryFilter: String? = null,
    val sourceFilter: MaterialSourceKind? = null,
    val showFavoritesOnly: Boolean = false,
    val isLoaded: Boolean = false,
    val error: AppError? = null,
) {
    /** The search query is not a filter here; the overlay is told about it on its own. */
    val hasActiveFilter: Boolean
        get() = categoryFilter != null || sourceFilter != null || showFavoritesOnly

    /**
     * Recomputed on each read. A blank query matches everything; otherwise the trimmed query is
     * matched, ignoring case, against the localized name.
     */
    val filteredMaterials: List<Material>
        get() {
            val query = searchQuery.trim()
            return materials.filter { material ->
                (categoryFilter == null || material.category == categoryFilter) &&
                    (sourceFilter == null || sourceFilter in sourceKinds[material.name].orEmpty()) &&
                    (!showFavoritesOnly || material.name in favoriteNames) &&
                    (query.isEmpty() || material.localizedName.contains(query, ignoreCase = true))
            }
        }
}
