/*
 * Carries seven display strings, one for each kind of inventory search result group.
 */
package com.mivono.redgaugewilds.ui.inventory

data class InventorySearchGroupLabels(
    val weapons: String,
    val armorSets: String,
    val charms: String,
    val decorations: String,
    val artianWeapons: String,
    val transcendentArmors: String,
    val appraisedCharms: String,
)
