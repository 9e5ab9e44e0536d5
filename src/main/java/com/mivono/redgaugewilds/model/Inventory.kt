/*
 * Holds owned gear in six lists; transcendent armors and appraised charms default to empty when
 * omitted.
 */
package com.mivono.redgaugewilds.model

data class Inventory(
    val weapons: List<WeaponItem>,
    val armors: List<Armor>,
    val decorations: List<DecorationInventoryItem>,
    val charms: List<Charm>,
    val transcendentArmors: List<TranscendentArmor> = emptyList(),
    val appraisedCharms: List<AppraisedCharm> = emptyList()
)
