/*
 * Holds the row labels weaponProperties reads by name; the Switch Axe and Charge Blade phial rows
 * share the phial label.
 */
package com.mivono.redgaugewilds.ui.inventory

data class WeaponPropertyLabels(
    val shelling: String,
    val phial: String,
    val kinsect: String,
    val notes: String,
    val echoWave: String,
    val echoBubble: String,
    val coatings: String,
    val specialAmmo: String,
)
