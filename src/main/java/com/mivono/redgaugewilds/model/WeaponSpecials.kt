/*
 * Groups weapon-type extras as nested data records, each field defaulting to null so a weapon can
 * set just the entries that apply.
 */
package com.mivono.redgaugewilds.model

data class WeaponSpecials(
    val gunlance: Gunlance? = null,
    val switchAxe: SwitchAxe? = null,
    val chargeBlade: ChargeBlade? = null,
    val insectGlaive: InsectGlaive? = null,
    val huntingHorn: HuntingHorn? = null,
    val bow: Bow? = null,
    val bowgun: Bowgun? = null
) {
    data class Gunlance(val shellingType: String, val shellingLevel: Int)
    data class SwitchAxe(val phialType: String, val phialValue: Int)
    data class ChargeBlade(val phialType: String)
    data class InsectGlaive(val kinsectLevel: Int)
    data class HuntingHorn(val notes: List<String>, val echoWave: String, val echoBubble: String)
    data class Bow(val coatings: List<String>)
    /**
     * Joins one special ammo name with a list of per-type ammo entries.
     */
    data class Bowgun(val specialAmmo: String, val ammo: List<BowgunAmmo>)
    /**
     * Level and capacity are plain Ints with no range checks.
     */
    data class BowgunAmmo(val type: String, val level: Int, val capacity: Int, val rapid: Boolean)
}
