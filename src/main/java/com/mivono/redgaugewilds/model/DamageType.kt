/*
 * Serializable damage kinds, each carrying the same string as its serial name.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DamageType(val rawValue: String) {
    @SerialName("sever")
    Sever("sever"),
    @SerialName("blunt")
    Blunt("blunt"),
    @SerialName("shot")
    Shot("shot");

    companion object {
        /**
         * Hammer and HuntingHorn give Blunt, both bowguns and Bow give Shot, and any other weapon
         * type gives Sever.
         */
        fun forWeapon(type: WeaponType): DamageType = when (type) {
            WeaponType.Hammer, WeaponType.HuntingHorn -> Blunt
            WeaponType.LightBowgun, WeaponType.HeavyBowgun, WeaponType.Bow -> Shot
            else -> Sever
        }
    }
}
