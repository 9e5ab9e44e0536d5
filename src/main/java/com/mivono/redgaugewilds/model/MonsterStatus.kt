package com.mivono.redgaugewilds.model

/**
 * Status ailments a monster can be weak to. Each borrows the name and icon of the weapon
 * element of the same name.
 */
enum class MonsterStatus(val rawValue: String, val weaponElement: WeaponElement) {
    Poison("poison", WeaponElement.Poison),
    Sleep("sleep", WeaponElement.Sleep),
    Paralysis("paralysis", WeaponElement.Paralysis),
    Blast("blast", WeaponElement.Blast);

    companion object {
        /**
         * Exact, case-sensitive match on rawValue; unknown strings give null.
         */
        fun fromRaw(value: String): MonsterStatus? = entries.firstOrNull { it.rawValue == value }
    }
}
