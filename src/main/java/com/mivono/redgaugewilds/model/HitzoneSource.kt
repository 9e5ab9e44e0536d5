package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Where an EFA config's hitzones come from as stored: a monster part looked up in the game
 * database, or values entered by hand.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface HitzoneSource {
    @Serializable @SerialName("monster")
    data class Monster(val monsterName: String, val partName: String) : HitzoneSource

    @Serializable @SerialName("custom")
    data class Custom(
        val sever: Int = 0,
        val blunt: Int = 0,
        val shot: Int = 0,
        val fire: Int = 0,
        val water: Int = 0,
        val ice: Int = 0,
        val thunder: Int = 0,
        val dragon: Int = 0,
        val stun: Int = 0,
    ) : HitzoneSource {
        fun toHitzones(): Hitzones = Hitzones(sever, blunt, shot, fire, water, ice, thunder, dragon, stun)
    }
}
