package com.mivono.redgaugewilds.model

/**
 * A monster-level source of a material, used when no quest of that rank features the monster.
 * monsterName holds the localized name.
 */
data class MonsterSource(
    val monsterName: String,
    val rank: QuestRank,
    val kind: HuntingKind,
    val chance: Int,
)
