package com.mivono.redgaugewilds.data.game

/** 套装行：名称、排序值以及套装奖励/团队奖励名称。 */
data class ArmorSetRow(
    val name: String,
    val sortOrder: Int,
    val setBonusName: String?,
    val groupBonusName: String?,
)
