package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.ArmorPart

/**
 * 排序序：objective 降序；防御值降序；武器/各部位名按字典序。
 */
val scoredLoadoutOrdering: Comparator<ScoredLoadout> = Comparator { a, b ->
    when {
        a.objective != b.objective -> b.objective.compareTo(a.objective)
        a.loadout.totalDefense != b.loadout.totalDefense ->
            b.loadout.totalDefense.compareTo(a.loadout.totalDefense)
        else -> {
            // A missing weapon compares as an empty name, so weaponless loadouts sort first.
            val weaponNameA = a.loadout.weapon?.name.orEmpty()
            val weaponNameB = b.loadout.weapon?.name.orEmpty()
            if (weaponNameA != weaponNameB) {
                weaponNameA.compareTo(weaponNameB)
            } else {
                // Armor names are compared as one joined string, in armorPieces order.
                a.loadout.armorPieces.joinToString("|") { it.name }
                    .compareTo(b.loadout.armorPieces.joinToString("|") { it.name })
            }
        }
    }
}

fun choosePartitionSlot(
    weaponCount: Int,
    armorCounts: Map<ArmorPart, Int>,
    prefersArmor: Boolean,
    minPartitionCount: Int = 4,
): PartitionSlot? {
    // Thresholds below 2 are raised to 2.
    val threshold = minPartitionCount.coerceAtLeast(2)
    // prefersArmor 时门槛降一级（threshold - 1），让防具候选更容易中选；
    // 武器划分则始终要求达到完整门槛 threshold
    var best = if (prefersArmor) threshold - 1 else weaponCount
    var bestSlot: ArmorPart? = null
    for (part in ArmorPart.entries) {
        // Parts absent from the map count as zero.
        val count = armorCounts[part] ?: 0
        // With a strict comparison, the earliest ArmorPart wins a tie. Without prefersArmor, the
        // weapon wins a tie. For example, threshold 4 with prefersArmor, head 3 and body 5 gives
        // Armor(body).
        if (count > best) {
            best = count
            bestSlot = part
        }
    }
    return when {
        bestSlot != null -> PartitionSlot.Armor(bestSlot)
        weaponCount >= threshold -> PartitionSlot.Weapon
        else -> null
    }
}
