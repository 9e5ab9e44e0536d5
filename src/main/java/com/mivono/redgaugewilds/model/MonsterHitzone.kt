package com.mivono.redgaugewilds.model

/**
 * Hitzone values of one monster part, physical (sever, blunt, shot), elemental and stun.
 */
data class MonsterHitzone(
    val monsterName: String,
    val partName: String,
    val localizedPartName: String,
    val sever: Int,
    val blunt: Int,
    val shot: Int,
    val fire: Int,
    val water: Int,
    val ice: Int,
    val thunder: Int,
    val dragon: Int,
    val stun: Int,
)
