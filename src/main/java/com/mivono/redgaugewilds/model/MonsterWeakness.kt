package com.mivono.redgaugewilds.model

/**
 * How weak a monster is to one status; a higher level means more effective.
 */
data class MonsterWeakness(
    val monsterName: String,
    val status: MonsterStatus,
    val localizedStatusName: String,
    val level: Int,
)
