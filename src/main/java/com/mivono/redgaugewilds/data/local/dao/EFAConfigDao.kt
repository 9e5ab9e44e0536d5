package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity

import java.util.UUID

import kotlinx.coroutines.flow.Flow

/**
 * EFA configurations with their skill uptimes and item bonuses.
 */
@Dao
interface EFAConfigDao {
    @Query("SELECT * FROM efa_config ORDER BY name")
    fun observeConfigs(): Flow<List<EFAConfigEntity>>

    @Query("SELECT * FROM efa_config ORDER BY name")
    suspend fun getAllConfigs(): List<EFAConfigEntity>

    @Query("SELECT * FROM efa_config WHERE id = :id")
    suspend fun findById(id: UUID): EFAConfigEntity?

    @Query("SELECT * FROM efa_config_uptime WHERE config_id = :configId")
    suspend fun uptimes(configId: UUID): List<EFAConfigUptimeEntity>

    @Query("SELECT * FROM efa_config_item WHERE config_id = :configId")
    suspend fun items(configId: UUID): List<EFAConfigItemEntity>

    /**
     * An upsert updates an existing row in place, so builds and searches that point at the config
     * keep their link (a REPLACE would delete the row and null those links).
     */
    @Upsert
    suspend fun upsertConfig(entity: EFAConfigEntity)

    @Insert
    suspend fun insertUptimes(entities: List<EFAConfigUptimeEntity>)

    @Insert
    suspend fun insertItems(entities: List<EFAConfigItemEntity>)

    @Query("DELETE FROM efa_config_uptime WHERE config_id = :configId")
    suspend fun clearUptimes(configId: UUID)

    @Query("DELETE FROM efa_config_item WHERE config_id = :configId")
    suspend fun clearItems(configId: UUID)

    /**
     * Builds and searches that use this config keep their rows, with the link set to null.
     */
    @Query("DELETE FROM efa_config WHERE id = :id")
    suspend fun delete(id: UUID)

    /**
     * Writes the config and replaces its uptimes and items in one transaction.
     */
    @Transaction
    suspend fun upsertWithChildren(
        config: EFAConfigEntity,
        uptimes: List<EFAConfigUptimeEntity>,
        items: List<EFAConfigItemEntity>,
    ) {
        upsertConfig(config)
        clearUptimes(config.id)
        clearItems(config.id)
        if (uptimes.isNotEmpty()) insertUptimes(uptimes)
        if (items.isNotEmpty()) insertItems(items)
    }
}
