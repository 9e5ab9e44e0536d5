package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.Search
import java.util.UUID

/**
 * A saved search document: its id, its unique name and the search it holds.
 */
data class StoredSearch(
    val id: UUID,
    val name: String,
    val search: Search,
)
