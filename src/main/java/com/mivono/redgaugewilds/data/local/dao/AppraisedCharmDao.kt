/*
 * Declares Room queries for appraised charms and their skill and slot child rows. It also holds
 * one transactional upsert that writes a charm and then replaces its children. Reads return
 * AppraisedCharmWithChildren with the newest create_time first. observeAll emits a new list when
 * the queried tables change.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmWithChildren

import java.util.UUID

import kotlinx.coroutines.flow.Flow

/**
 * 已鉴定护石的 DAO。
 *
 * 聚合写入约定：
 * - 先写入父实体（护石），再清空并重写子表（技能/槽位）。
 */
@Dao
interface AppraisedCharmDao {

    @Query("SELECT * FROM appraised_charm ORDER BY create_time DESC")
    fun observeAll(): Flow<List<AppraisedCharmWithChildren>>

    @Query("SELECT * FROM appraised_charm ORDER BY create_time DESC")
    suspend fun getAll(): List<AppraisedCharmWithChildren>

    /**
     * Returns null when no charm has this id, and LIMIT 1 stops after the first match.
     */
    @Query("SELECT * FROM appraised_charm WHERE id = :id LIMIT 1")
    suspend fun findById(id: UUID): AppraisedCharmWithChildren?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCharm(entity: AppraisedCharmEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSkills(entities: List<AppraisedCharmSkillEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSlots(entities: List<AppraisedCharmSlotEntity>)

    @Query("DELETE FROM appraised_charm_skill WHERE charm_id = :id")
    suspend fun clearSkills(id: UUID)

    @Query("DELETE FROM appraised_charm_slot WHERE charm_id = :id")
    suspend fun clearSlots(id: UUID)

    /**
     * Removes only the appraised_charm row; this query itself does not touch the skill or slot
     * tables.
     */
    @Query("DELETE FROM appraised_charm WHERE id = :id")
    suspend fun delete(id: UUID)

    /**
     * Every step runs in one transaction, so a failure anywhere rolls back the whole write. The
     * children are cleared and not merged, so a skill or slot missing from the new lists is
     * dropped. Empty lists leave the charm with no children, and the isNotEmpty checks skip an
     * insert with nothing to write.
     */
    @Transaction
    suspend fun upsert(
        charm: AppraisedCharmEntity,
        skills: List<AppraisedCharmSkillEntity>,
        slots: List<AppraisedCharmSlotEntity>
    ) {
        insertCharm(charm)
        clearSkills(charm.id)
        clearSlots(charm.id)
        if (skills.isNotEmpty()) insertSkills(skills)
        if (slots.isNotEmpty()) insertSlots(slots)
    }
}
