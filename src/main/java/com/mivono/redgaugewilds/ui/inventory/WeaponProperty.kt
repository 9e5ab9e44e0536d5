package com.mivono.redgaugewilds.ui.inventory

/** One display row of a weapon's special stats: a label and its value text. */
data class WeaponProperty(
    val label: String,
    val value: String,
)
