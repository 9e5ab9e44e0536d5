package com.mivono.redgaugewilds.model

/**
 * A monster of the game database. species is a raw key (e.g. `flying_wyvern`), empty when
 * unknown; fightNote is empty when the data has none.
 */
data class Monster(
    val name: String,
    val localizedName: String,
    val sortOrder: Int,
    val species: String,
    val fightNote: String,
)
