/*
 * Stores one forged weapon's base type and rarity, its chosen element and element value, its
 * forging config and its creation time. The companion adds a field-by-field check of whether two
 * resolved Weapon objects have matching stats.
 */
package com.mivono.redgaugewilds.model

import java.time.Instant
import java.util.UUID

/**
 * 器人工房锻造的武器。
 */
data class ArtianWeapon(
    val id: UUID,
    val baseWeaponType: WeaponType,
    val baseRarity: Int,
    val forgedElement: WeaponElement,
    val forgedElementValue: Int,
    val config: ArtianConfig,
    val createTime: Instant
) {
    /**
     * resolvedStatsEqual compares thirteen listed fields. Sharpness and handicraft are compared
     * through their values lists: two nulls count as equal, while null against a present gauge
     * does not.
     */
    companion object {
        /** 比较两把武器解析后的各项数值是否完全一致。 */
        fun resolvedStatsEqual(a: Weapon, b: Weapon): Boolean =
            a.type == b.type &&
                a.rarity == b.rarity &&
                a.attack == b.attack &&
                a.displayAttack == b.displayAttack &&
                a.affinity == b.affinity &&
                a.defenseBonus == b.defenseBonus &&
                a.element == b.element &&
                a.elementValue == b.elementValue &&
                a.sharpness?.values == b.sharpness?.values &&
                a.handicraft?.values == b.handicraft?.values &&
                a.slots == b.slots &&
                a.gogmaSetBonus == b.gogmaSetBonus &&
                a.gogmaGroupBonus == b.gogmaGroupBonus
    }
}
