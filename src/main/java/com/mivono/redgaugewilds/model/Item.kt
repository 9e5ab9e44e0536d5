/*
 * Pairs an item's name and localized name with its list of effects.
 */
package com.mivono.redgaugewilds.model

data class Item(
    val name: String,
    val localizedName: String,
    val effects: List<EFAEffect>
)
