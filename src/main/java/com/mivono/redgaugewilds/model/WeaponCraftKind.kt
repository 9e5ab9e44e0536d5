/*
 * Two craft kinds keyed by raw strings; fromRaw matches exactly and returns null when unknown.
 */
package com.mivono.redgaugewilds.model

enum class WeaponCraftKind(val rawValue: String) {
    Forge("forge"),
    Upgrade("upgrade");

    companion object {
        fun fromRaw(value: String): WeaponCraftKind? = entries.firstOrNull { it.rawValue == value }
    }
}
