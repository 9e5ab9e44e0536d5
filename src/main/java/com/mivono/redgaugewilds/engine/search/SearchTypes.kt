package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.WeaponItem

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
    var best = if (prefersArmor) threshold - 1 else maxOf(weaponCount, threshold - 1)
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

/**
 * The loadout's candidate in [slot]: the weapon's item id, or the name of the armor piece worn in
 * that part. Null when the loadout has nothing there.
 */
fun candidateId(loadout: Loadout, slot: PartitionSlot): String? = when (slot) {
    PartitionSlot.Weapon -> loadout.weapon?.id
    is PartitionSlot.Armor -> loadout.armorPieces.firstOrNull { it.part == slot.part }?.name
}

/**
 * Picks the slot that spreads the seed results the most, so that splitting over it gives
 * branches of balanced worth. Only slots with at least slotTightness candidates count, and a
 * spread beyond parallelism counts no more. Ties go to armor when the search is
 * weapon-independent, else to the weapon. Null when the seeds share one candidate in every slot.
 */
fun chooseBalancedPartitionSlot(
    availableWeapons: List<WeaponItem>,
    prunedArmorsByPart: Map<ArmorPart, List<Armor>>,
    weaponIndependent: Boolean,
    seeds: List<Loadout>,
    parallelism: Int,
    slotTightness: Int,
): PartitionSlot? {
    val slots = buildList {
        if (!weaponIndependent && availableWeapons.size >= slotTightness) add(PartitionSlot.Weapon)
        ArmorPart.entries.forEach { part ->
            if (prunedArmorsByPart[part].orEmpty().size >= slotTightness) add(PartitionSlot.Armor(part))
        }
        if (weaponIndependent && availableWeapons.size >= slotTightness) add(PartitionSlot.Weapon)
    }
    val spread = slots.associateWith { slot ->
        minOf(seeds.mapNotNull { candidateId(it, slot) }.distinct().size, parallelism)
    }
    // maxByOrNull keeps the first of equal spreads, which is the preferred slot.
    return spread.entries.filter { it.value >= 2 }.maxByOrNull { it.value }?.key
}
