/*
 * Runs one loadout search. It first collects set and group bonuses and a per-skill decoration slot
 * cost from the game database, then filters and prunes the weapons, per-part armor, charms and
 * decorations taken from the inventory or from manual locks. From those pool sizes it picks a slot
 * to split the search on. If there is a slot, more than one worker and a result limit of at least
 * 50, a short sequential seed pass either returns early or refines that slot. The search then runs
 * as one branch or partitioned, and the results are sorted by scoredLoadoutOrdering and cut to
 * resultLimit.
 */
package com.mivono.redgaugewilds.engine.search

import android.util.Log
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext

/**
 * Returns at most search.resultLimit loadouts, both in the early seed return and after the final
 * take. onProgress gets running result counts in the single-branch path and the seed count on
 * early return; in the partitioned path it is passed on to solvePartitioned.
 */
internal suspend fun IlpSearchEngine.searchBody(
    search: Search,
    inventory: Inventory,
    hasEFAConfig: Boolean,
    onProgress: (Int) -> Unit,
    shouldStop: () -> Boolean,
): List<Loadout> = coroutineScope {
    // The context is captured once, so the local isSearchStopped and every shouldStop lambda given
    // to the solvers check this coroutineScope's job.
    val searchContext = currentCoroutineContext()

    // The search stops when its coroutine is no longer active or the caller asks for it.
    fun isSearchStopped(): Boolean = searchContext.isSearchStopped(shouldStop)

    val searchStartedAt = System.nanoTime()
    val targetSkillLevels = search.effectiveTargetSkillLevels
    val emptySlotRequirements = search.effectiveEmptySlotRequirements
    // A set of target skill names, used for membership tests in bonus relevance, decoration
    // filtering and pruning.
    val targetSkillSet = targetSkillLevels.map { it.skill.name }.toSet()

    // Collect set bonuses and group bonuses by name from all armor pieces.
    val allGroupBonuses = mutableMapOf<String, GroupBonus>()
    val allSetBonuses = mutableMapOf<String, SetBonus>()
    // Bonuses are keyed by name, so when several armor pieces carry a bonus with the same name,
    // the last one seen is the one kept.
    gameDb.armorSets().flatMap { it.armors }.forEach { armor ->
        for (setBonus in armor.setBonuses) {
            allSetBonuses[setBonus.name] = setBonus
        }
        for (groupBonus in armor.groupBonuses) {
            allGroupBonuses[groupBonus.name] = groupBonus
        }
    }

    // A set bonus is relevant when any of its requirements names a target skill. A group bonus is
    // relevant when any skill it grants is targeted.
    val relevantSetBonusNames = allSetBonuses.filterValues { setBonus ->
        setBonus.requirements.any { it.skill.name in targetSkillSet }
    }.keys
    val relevantGroupBonusNames = allGroupBonuses.filterValues { groupBonus ->
        groupBonus.skills.any { it.skill.name in targetSkillSet }
    }.keys
    // The union of both name sets, used only for armor pruning. A name found in both sets appears
    // once.
    val relevantOrderedBonusNames = relevantSetBonusNames + relevantGroupBonusNames

    // Cheapest slot cost per skill level from any decoration, for dominance pruning.
    val maxDecorationFillBySkill = mutableMapOf<String, Double>()
    // For each skill, keeps the smallest ratio of slot level to granted skill level over all
    // decorations. A level-3 slot granting level 2 gives 1.5 and a level-1 slot granting level 1
    // gives 1.0, so 1.0 is stored.
    gameDb.allDecorations().forEach { decoration ->
        decoration.skills.forEach { decoSkill ->
            val fraction = decoration.slotLevel.toDouble() / decoSkill.level
            maxDecorationFillBySkill[decoSkill.skill.name] =
                minOf(maxDecorationFillBySkill.getOrDefault(decoSkill.skill.name, fraction), fraction)
        }
    }

    // Manual weapon locks replace the inventory list entirely, and the exclusion lists are not
    // applied to them.
    val candidateWeapons = search.manualWeaponLocks.ifEmpty {
        // All eligible inventory weapons (base + Artian) that are not excluded.
        inventory.weapons.filter { item ->
            when (item) {
                is WeaponItem.Base -> item.weapon.name !in search.excludedWeaponNames
                is WeaponItem.Artian -> item.artianWeapon?.id !in search.excludedArtianWeaponIds
            }
        }
    }
    // The weapon-type filter applies to locked and inventory weapons alike. Each item is paired
    // with its weapon before selectWeaponPairsForSearch narrows the list.
    val weaponPairs = candidateWeapons
        .filter { it.type == search.weaponType }
        .map { it to it.weapon }
        .let { weaponPairs ->
            selectWeaponPairsForSearch(weaponPairs, hasEFAConfig)
        }
    // With no weapon pairs, the weapon count passed to pickPartitionSlot is zero and the solvers
    // receive an empty list.
    val weaponPruningSkipped = weaponPairs.isEmpty()

    // Build transcendent lookup: baseArmorName -> TranscendentArmor
    val transcendentByBaseName = inventory.transcendentArmors.associateBy { it.baseArmor.name }

    val prunedArmorsByPart = mutableMapOf<ArmorPart, List<Armor>>()
    val prunedArmorSkills = mutableMapOf<String, List<SkillLevel>>()
    val resistanceNames = search.resistanceRequirements.map { it.resistance }.toSet()
    ArmorPart.entries.forEach { part ->
        val manualLocks = search.manualArmorLocks.filter { it.part == part }
        // Locked armor names are resolved through gameDb.armor, and names it cannot resolve are
        // dropped by mapNotNull.
        val rawArmors = if (manualLocks.isNotEmpty()) {
            manualLocks.mapNotNull { lock ->
                gameDb.armor(lock.armorName)
            }
        } else {
            // Use inventory armors first, then add transcendent base armors not already listed.
            val catalogArmors = inventory.armors
                .filter { it.part == part && it.name !in search.excludedArmorNames }
                .toMutableList()
            // Tracks names already in the list, so a base armor is not added twice. This covers
            // bases already in the inventory and bases shared by several transcendent entries.
            val catalogNames = catalogArmors.map { it.name }.toMutableSet()
            inventory.transcendentArmors.forEach { t ->
                if (t.baseArmor.part == part && t.baseArmor.name !in catalogNames
                    && t.baseArmor.name !in search.excludedArmorNames
                ) {
                    catalogArmors.add(t.baseArmor)
                    catalogNames.add(t.baseArmor.name)
                }
            }
            catalogArmors
        }.map { armor ->
            val t = transcendentByBaseName[armor.name]
            if (t != null) {
                armor.withSlots(t.slots) ?: armor
            } else {
                armor
            }
        }
        // The skill cache is shared across all parts and later passed to the solvers. putIfAbsent
        // keeps the skills of the first piece seen with each name.
        rawArmors.forEach { armor ->
            prunedArmorSkills.putIfAbsent(armor.name, armor.skills)
        }
        prunedArmorsByPart[part] = pruneDominatedArmor(
            armors = rawArmors,
            skillsCache = prunedArmorSkills,
            targetSkillNames = targetSkillSet,
            requiredResistances = resistanceNames,
            relevantBonusNames = relevantOrderedBonusNames,
        )
    }

    // Base and appraised charms are merged into one CharmItem list, and each kind is filtered by
    // its own exclusion list.
    val charms = inventory.charms
        .filter { it.name !in search.excludedCharmNames }
        .map { CharmItem.Base(it) } +
            inventory.appraisedCharms
                .filter { it.id !in search.excludedAppraisedCharmIds }
                .map { CharmItem.Appraised(it) }
    // Manual charm locks bypass both exclusion lists.
    val sourceCharms = if (search.manualCharmLocks.isNotEmpty()) {
        search.manualCharmLocks
    } else {
        charms
    }
    val prunedCharms = pruneDominatedCharms(
        charms = sourceCharms,
        targetSkillNames = targetSkillSet,
        skillCost = maxDecorationFillBySkill,
    )

    // Keep decorations in stock that grant a target skill, then prune dominated ones.
    val rawRelevantDecorations = inventory.decorations
        .filter { item -> item.count > 0 && item.decoration.skills.any { decSkill -> decSkill.skill.name in targetSkillSet } }
    val prunedDecorations = pruneDominatedDecorations(
        items = rawRelevantDecorations,
        targetSkillLevels = targetSkillLevels,
        skillCost = maxDecorationFillBySkill,
    )

    val hasNonWeaponSkill = targetSkillLevels.any { level ->
        level.skill.type != SkillType.Weapon
    }
    val needsLeafEnumeration = search.resistanceRequirements.isNotEmpty() ||
            emptySlotRequirements.isNotEmpty()
    // The search prefers partitioning on armor when any target skill is not a weapon skill, or
    // when resistance or empty-slot requirements force leaf enumeration.
    val weaponIndependent = hasNonWeaponSkill || needsLeafEnumeration
    // Large result limits use a tighter partition slot.
    val slotTightness = if (search.resultLimit >= 50) 2 else 4
    val partitionSlot = pickPartitionSlot(
        weaponCount = if (weaponPruningSkipped) 0 else weaponPairs.size,
        armorByPart = prunedArmorsByPart,
        prefersArmor = weaponIndependent,
        minimumCandidateCount = slotTightness,
    )
    // Uses two fewer workers than there are cores, clamped to 1..8. Four cores give 2, two cores
    // give 1, and twelve give 8.
    val parallelism = maxOf(1, minOf(Runtime.getRuntime().availableProcessors() - 2, 8))

    // ── Seeds: quick sequential pass to discover a balanced partition ──
    var actualSlot = partitionSlot
    var seeds: List<ScoredLoadout> = emptyList()
    // Since this branch needs resultLimit >= 50, seedTarget is always 8 here.
    if (partitionSlot != null && parallelism > 1 && search.resultLimit >= 50) {
        val seedTarget = minOf(8, search.resultLimit)
        seeds = solveSingleBranch(
            weaponPairs = if (weaponPruningSkipped) emptyList() else weaponPairs,
            armorByPart = prunedArmorsByPart,
            charmCandidates = prunedCharms,
            relevantDecorations = prunedDecorations,
            armorSkillsCache = prunedArmorSkills,
            skillCost = maxDecorationFillBySkill,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = search.resistanceRequirements,
            emptySlotRequirements = emptySlotRequirements,
            setBonusByName = allSetBonuses,
            groupBonusByName = allGroupBonuses,
            relevantSetBonusNames = relevantSetBonusNames,
            relevantGroupBonusNames = relevantGroupBonusNames,
            transcendentByName = transcendentByBaseName,
            remaining = seedTarget,
            shouldStop = { isSearchStopped() },
        )
        // Fewer seeds than asked for means the seed pass already found every result.
        if (seeds.size < seedTarget) {
            // The seed loadouts are returned sorted the same way as the final results, and neither
            // partitioning nor the full search runs.
            onProgress(seeds.size)
            return@coroutineScope seeds
                .sortedWith(scoredLoadoutOrdering)
                .map { it.loadout }
        }
        // The seed loadouts inform the choice of a better-balanced slot. A null answer keeps the
        // slot from pickPartitionSlot.
        val seedSlot = chooseBalancedPartitionSlot(
            availableWeapons = weaponPairs.map { it.first },
            prunedArmorsByPart = prunedArmorsByPart,
            weaponIndependent = weaponIndependent,
            seeds = seeds.map { it.loadout },
            parallelism = parallelism,
            slotTightness = slotTightness,
        )
        if (seedSlot != null) actualSlot = seedSlot
    }

    // Builds a summary such as "weapons=3 head=5 ... charms=4 decorations=7", using the same zero
    // for skipped weapons as the partition choice. The log line's cores value is the raw processor
    // count, not the parallelism.
    val poolSizes = StringBuilder()
    poolSizes.append("weapons=")
    poolSizes.append(if (weaponPruningSkipped) 0 else weaponPairs.size)
    ArmorPart.entries.forEach { part ->
        poolSizes.append(' ')
        poolSizes.append(part.name.lowercase())
        poolSizes.append('=')
        poolSizes.append(prunedArmorsByPart[part]?.size ?: 0)
    }
    poolSizes.append(" charms=")
    poolSizes.append(prunedCharms.size)
    poolSizes.append(" decorations=")
    poolSizes.append(prunedDecorations.size)
    val poolSummary = poolSizes.toString()
    Log.i(
        "IlpSearchEngine",
        "[Search] start cores=${Runtime.getRuntime().availableProcessors()} partition=$actualSlot $poolSummary resultLimit=${search.resultLimit}"
    )

    // A null slot means no partition was found, either from pickPartitionSlot or after the seed
    // pass. The whole search then runs in one branch with the full result limit.
    val scoredResults = if (actualSlot == null) {
        // Single-threaded fallback.
        var progressCount = 0
        solveSingleBranch(
            weaponPairs = if (weaponPruningSkipped) emptyList() else weaponPairs,
            armorByPart = prunedArmorsByPart,
            charmCandidates = prunedCharms,
            relevantDecorations = prunedDecorations,
            armorSkillsCache = prunedArmorSkills,
            skillCost = maxDecorationFillBySkill,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = search.resistanceRequirements,
            emptySlotRequirements = emptySlotRequirements,
            setBonusByName = allSetBonuses,
            groupBonusByName = allGroupBonuses,
            relevantSetBonusNames = relevantSetBonusNames,
            relevantGroupBonusNames = relevantGroupBonusNames,
            transcendentByName = transcendentByBaseName,
            remaining = search.resultLimit,
            shouldStop = { isSearchStopped() },
            onResult = { progressCount++; onProgress(progressCount) },
        )
    } else {
        // The seed results, which may be empty, are handed over as initialResults together with
        // the chosen slot.
        solvePartitioned(
            actualSlot,
            if (weaponPruningSkipped) emptyList() else weaponPairs,
            armorByPart = prunedArmorsByPart,
            charmCandidates = prunedCharms,
            relevantDecorations = prunedDecorations,
            armorSkillsCache = prunedArmorSkills,
            skillCost = maxDecorationFillBySkill,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = search.resistanceRequirements,
            emptySlotRequirements = emptySlotRequirements,
            setBonusByName = allSetBonuses,
            groupBonusByName = allGroupBonuses,
            relevantSetBonusNames = relevantSetBonusNames,
            relevantGroupBonusNames = relevantGroupBonusNames,
            transcendentByName = transcendentByBaseName,
            resultLimit = search.resultLimit,
            initialResults = seeds,
            onProgress = onProgress,
            shouldStop = { isSearchStopped() },
        )
    }

    // Sorting comes before take, so the best-ranked loadouts survive the cut to resultLimit.
    val loadouts = scoredResults
        .sortedWith(scoredLoadoutOrdering)
        .take(search.resultLimit)
        .map { it.loadout }
    // nanoTime differences are converted from nanoseconds to milliseconds by integer division, so
    // 2,500,000 ns logs as 2.
    val elapsedMs = (System.nanoTime() - searchStartedAt) / 1_000_000L
    Log.i("IlpSearchEngine", "[Search] end results=${loadouts.size} elapsedMs=$elapsedMs")
    loadouts
}
