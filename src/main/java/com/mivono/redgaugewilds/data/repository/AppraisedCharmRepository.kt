/*
 * Declares storage for appraised charms: a flow of all saved charms, plus lookup, save and delete
 * by UUID.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.CharmItem
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface AppraisedCharmRepository {
    fun observeAll(): Flow<List<AppraisedCharm>>
    suspend fun findById(id: UUID): AppraisedCharm?
    suspend fun save(charm: AppraisedCharm)
    suspend fun delete(id: UUID)

    /**
     * This helper delegates to CharmItem.appraisedIdFromSyntheticName, so the synthetic name
     * format is defined there.
     */
    companion object {
        /** Id recovered from an appraised charm's synthetic name. */
        fun idFromSyntheticName(name: String): UUID? = CharmItem.appraisedIdFromSyntheticName(name)
    }
}
