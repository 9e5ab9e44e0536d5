package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * 备份鉴定护石数据。
 */
@Serializable
data class BackupAppraisedCharm(
    val id: String,
    val skills: List<CompactSkillLevel> = emptyList(),
    val equipmentSlots: List<Int> = emptyList(),
    val weaponSlot: Int? = null,
    val createTime: Long
)
