package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.Search
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Saved search documents. Names are unique: save, saveImported and rename throw
 * [SearchSaveError.NameTaken] when another search holds the name.
 */
interface SearchRepository {
    fun observeSearches(): Flow<List<StoredSearch>>
    suspend fun findById(id: UUID): StoredSearch?
    suspend fun findByName(name: String): StoredSearch?
    suspend fun save(id: UUID, name: String, search: Search): StoredSearch
    suspend fun saveImported(id: UUID, name: String, search: ExportSearch)
    suspend fun rename(id: UUID, name: String)
    suspend fun delete(id: UUID)
}
