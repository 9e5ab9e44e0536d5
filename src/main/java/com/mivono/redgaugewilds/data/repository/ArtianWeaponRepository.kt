/*
 * Declares storage for artian weapons: a flow of all saved weapons, plus lookup, upsert and delete
 * by UUID.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.WeaponItem
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface ArtianWeaponRepository {
    fun observeAll(): Flow<List<ArtianWeapon>>
    suspend fun findById(id: UUID): ArtianWeapon?
    suspend fun upsert(weapon: ArtianWeapon)
    suspend fun delete(id: UUID)

    /**
     * This helper delegates to WeaponItem.artianIdFromSyntheticName, so the synthetic name format
     * is defined there.
     */
    companion object {
        /** Id recovered from an artian weapon's synthetic name. */
        fun idFromSyntheticName(name: String): UUID? = WeaponItem.artianIdFromSyntheticName(name)
    }
}
