/*
 * Narrows candidate gear before a build search by dropping any option that another option matches
 * or beats on every compared stat, and scores items by slot levels plus weighted skill levels.
 * Weapons pass a pairwise weak-dominance test, where an exact tie drops only the later entry. When
 * hasEFAConfig is false, weapons then collapse to the highest-attack weapon per slot, skill,
 * sharpness and bonus group. Armor, charms and decorations each use their own dominance rules over
 * target skills and slots. A separate greedy pass drops decoration assignments that no longer
 * cover any remaining target-skill deficit.
 */
package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.DecorationInventoryItem
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.resistance

/**
 * Per-level cost used for any skill that has no entry in skillCost.
 */
internal const val ARMOR_ONLY_SKILL_COST = 3.0
/**
 * Skills outside the target set count at one fifth of their cost.
 */
internal const val NON_TARGET_MULTIPLIER = 0.2

/**
 * Sums the slot levels, then adds level times cost for each skill. Example: slots [3,1], target
 * skill at level 2 costing 1.5, and an untracked non-target skill at level 1 give 4 + 3.0 + 3.0 ×
 * 0.2 = 7.6.
 */
internal fun candidateObjectiveScore(
    slotLevels: List<Int>,
    skills: List<SkillLevel>,
    skillCost: Map<String, Double>,
    targetSkillNames: Set<String>,
): Double {
    var score = slotLevels.sum().toDouble()
    for (sl in skills) {
        val base = skillCost[sl.skill.name] ?: ARMOR_ONLY_SKILL_COST
        var contribution = sl.level * base
        if (sl.skill.name !in targetSkillNames) contribution *= NON_TARGET_MULTIPLIER
        score += contribution
    }
    return score
}

/**
 * Scores a decoration's skills net of the slot level it occupies, so a level-2 decoration giving
 * one level of an unpriced target skill scores 3.0 − 2 = 1.0.
 */
internal fun decorationObjectiveScore(
    decoration: Decoration,
    skillCost: Map<String, Double>,
    targetSkillNames: Set<String>,
): Double =
    candidateObjectiveScore(emptyList(), decoration.skills, skillCost, targetSkillNames) - decoration.slotLevel

/**
 * True when a holds every skill of b at an equal or higher level; an empty b always passes. Only
 * the first matching entry in a is checked.
 */
internal fun skillsDominate(a: List<SkillLevel>, b: List<SkillLevel>): Boolean =
    b.all { sb -> (a.firstOrNull { it.skill.name == sb.skill.name }?.level ?: return@all false) >= sb.level }

/**
 * Sorts both lists descending and compares them position by position, so a may have extra slots.
 * Example: [3,1,1] against [2,2] fails at 1 < 2.
 */
internal fun slotsDominate(a: List<Int>, b: List<Int>): Boolean {
    if (a.size < b.size) return false
    val ad = a.sortedDescending()
    val bd = b.sortedDescending()
    return bd.indices.all { i -> ad[i] >= bd[i] }
}

/**
 * Equal stats count as dominating. A different element is accepted only when b has none, and a
 * bonus is accepted only when b has none or both share it. Sharpness must be set on both (with a ≥
 * b) or on neither.
 */
private fun weaponWeaklyDominates(a: Weapon, b: Weapon): Boolean =
    slotsDominate(a.slots, b.slots) &&
        a.attack >= b.attack &&
        a.affinity >= b.affinity &&
        skillsDominate(a.skills, b.skills) &&
        (a.gogmaSetBonus == b.gogmaSetBonus || b.gogmaSetBonus == null) &&
        (a.gogmaGroupBonus == b.gogmaGroupBonus || b.gogmaGroupBonus == null) &&
        (if (a.element == b.element) a.elementValue >= b.elementValue else b.element == WeaponElement.None) &&
        when {
            a.maxSharpnessTier != null && b.maxSharpnessTier != null ->
                a.maxSharpnessTier!! >= b.maxSharpnessTier!!
            a.maxSharpnessTier == null && b.maxSharpnessTier == null -> true
            else -> false
        }

/**
 * Detects exact ties so that, of two weapons that dominate each other, only one is removed.
 */
private fun weaponsHaveIdenticalDominanceStats(a: Weapon, b: Weapon): Boolean =
    a.slots.sortedDescending() == b.slots.sortedDescending() &&
        a.attack == b.attack &&
        a.affinity == b.affinity &&
        a.elementValue == b.elementValue &&
        a.maxSharpnessTier == b.maxSharpnessTier &&
        a.skills.associate { it.skill.name to it.level } == b.skills.associate { it.skill.name to it.level } &&
        a.gogmaSetBonus == b.gogmaSetBonus &&
        a.gogmaGroupBonus == b.gogmaGroupBonus

/**
 * Compares every pair against all others, so this is quadratic. A weapon is dropped when any other
 * weapon weakly dominates it. For identical stats, only the one with the higher index is dropped,
 * so the first of a tie group survives.
 */
fun pruneDominatedWeaponPairs(pairs: List<Pair<WeaponItem, Weapon>>): List<Pair<WeaponItem, Weapon>> {
    val kept = mutableListOf<Int>()
    for (i in pairs.indices) {
        val dominatedByKept = pairs.indices.any { j ->
            j != i && weaponWeaklyDominates(pairs[j].second, pairs[i].second) &&
                (!weaponsHaveIdenticalDominanceStats(pairs[j].second, pairs[i].second) || j < i)
        }
        if (!dominatedByKept) kept.add(i)
    }
    return kept.map { pairs[it] }
}

fun selectWeaponPairsForSearch(
    pairs: List<Pair<WeaponItem, Weapon>>, hasEFAConfig: Boolean
): List<Pair<WeaponItem, Weapon>> {
    val pruned = pruneDominatedWeaponPairs(pairs)
    return if (hasEFAConfig) pruned else deduplicateWeaponPairsWithoutEFA(pruned)
}

/**
 * The grouping key ignores attack, affinity and element, so weapons that differ only in those
 * compete within one group.
 */
fun deduplicateWeaponPairsWithoutEFA(pairs: List<Pair<WeaponItem, Weapon>>): List<Pair<WeaponItem, Weapon>> {
    data class GroupKey(
        val slots: List<Int>,
        val skills: Map<String, Int>,
        val maxSharpnessTier: SharpnessTier?,
        val gogmaSet: String?,
        val gogmaGroup: String?,
    )

    fun keyFor(weapon: Weapon) = GroupKey(weapon.slots.sortedDescending(), weapon.skills.associate { it.skill.name to it.level }, weapon.maxSharpnessTier, weapon.gogmaSetBonus?.name, weapon.gogmaGroupBonus?.name)

    // Per group the highest-attack weapon wins; ties go to the earlier index.
    val byKey = HashMap<GroupKey, Int>()
    pairs.indices.sortedWith(compareByDescending<Int> { pairs[it].second.attack }.thenBy { it })
        .forEach { i -> byKey.putIfAbsent(keyFor(pairs[i].second), i) }
    // filterIndexed returns the survivors in their original input order, not in attack order.
    val keep = byKey.values.toHashSet()
    return pairs.filterIndexed { i, _ -> i in keep }
}

/**
 * Each armor's skills come from skillsCache by armor name, and only target skills are kept. A name
 * missing from the cache counts as having no skills.
 */
fun pruneDominatedArmor(
    armors: List<Armor>, skillsCache: Map<String, List<SkillLevel>>,
    targetSkillNames: Set<String>, requiredResistances: Set<ResistanceType>,
    relevantBonusNames: Set<String> = emptySet(),
): List<Armor> {
    data class Profile(val armor: Armor, val targetSkills: Map<String, Int>, val slotLevels: List<Int>, val setBonusNames: Set<String>, val groupBonusNames: Set<String>)

    val profiles = armors.map { a ->
        Profile(a, skillsCache[a.name].orEmpty().filter { it.skill.name in targetSkillNames }.associate { it.skill.name to it.level }, a.slots.sortedDescending(), a.setBonuses.mapTo(HashSet()) { it.name }, a.groupBonuses.mapTo(HashSet()) { it.name })
    }
    fun dominates(q: Profile, p: Profile): Boolean {
        // Entries sharing a name never eliminate each other, even when they are separate list
        // entries.
        if (q.armor.name == p.armor.name) return false
        // When relevant bonuses are given, an armor can only dominate another that has exactly the
        // same relevant set and group bonuses.
        if (relevantBonusNames.isNotEmpty() && (
                p.setBonusNames.intersect(relevantBonusNames) != q.setBonusNames.intersect(relevantBonusNames) ||
                    p.groupBonusNames.intersect(relevantBonusNames) != q.groupBonusNames.intersect(relevantBonusNames))) return false
        if (!slotsDominate(q.slotLevels, p.slotLevels)) return false
        if (p.targetSkills.any { (name, level) -> (q.targetSkills[name] ?: 0) < level }) return false
        if (requiredResistances.any { q.armor.resistance(it) < p.armor.resistance(it) }) return false
        // Requires some strict difference, so armors with equal slots, target skills and
        // resistances all survive.
        return q.slotLevels != p.slotLevels || q.targetSkills != p.targetSkills ||
            requiredResistances.any { q.armor.resistance(it) != p.armor.resistance(it) }
    }
    return profiles.filter { p -> profiles.none { dominates(it, p) } }.map { it.armor }
}

fun pruneDominatedCharms(
    charms: List<CharmItem>, targetSkillNames: Set<String>, skillCost: Map<String, Double> = emptyMap(),
): List<CharmItem> {
    data class EquivalenceKey(
        val targetSkills: List<Pair<String, Int>>,
        val equipmentSlots: List<Int>,
        val weaponSlots: List<Int>,
    )

    data class Profile(val charm: CharmItem, val targetSkills: Map<String, Int>, val equipmentSlots: List<Int>, val weaponSlots: List<Int>, val objective: Double) {
        /**
         * Sorting makes the key independent of map iteration order and slot order.
         */
        val equivalenceKey = EquivalenceKey(targetSkills.toList().sortedBy { it.first }, equipmentSlots.sortedDescending(), weaponSlots.sortedDescending())
    }
    val profiles = charms.map { c ->
        Profile(c, c.skills.filter { it.skill.name in targetSkillNames }.associate { it.skill.name to it.level },
            c.slots.filter { it.type == DecorationType.Equipment }.map { it.level },
            c.slots.filter { it.type == DecorationType.Weapon }.map { it.level },
            candidateObjectiveScore(c.slots.map { it.level }, c.skills, skillCost, targetSkillNames))
    }
    fun dominates(q: Profile, p: Profile): Boolean {
        // Only target skills and slot types count here. Non-target skills only influence the
        // objective used later.
        if (q.charm.id == p.charm.id) return false
        if (p.targetSkills.any { (name, level) -> (q.targetSkills[name] ?: 0) < level }) return false
        if (!slotsDominate(q.equipmentSlots, p.equipmentSlots) || !slotsDominate(q.weaponSlots, p.weaponSlots)) return false
        return q.targetSkills != p.targetSkills || q.equipmentSlots.sortedDescending() != p.equipmentSlots.sortedDescending() ||
            q.weaponSlots.sortedDescending() != p.weaponSlots.sortedDescending()
    }
    // Pareto filtering runs first; equal-key charms cannot dominate each other, so all of them
    // reach the tie-break below.
    val paretoKept = profiles.filter { p -> profiles.none { dominates(it, p) } }
    // Among equivalent charms keep only the one with the highest objective.
    val bestByProfile = linkedMapOf<EquivalenceKey, Profile>()
    for (profile in paretoKept) {
        val current = bestByProfile[profile.equivalenceKey]
        // Strict > keeps the first charm on equal objectives.
        if (current == null || profile.objective > current.objective) bestByProfile[profile.equivalenceKey] = profile
    }
    val keptIds = bestByProfile.values.mapTo(HashSet()) { it.charm.id }
    return paretoKept.map { it.charm }.filter { it.id in keptIds }
}

fun pruneDominatedDecorations(
    items: List<DecorationInventoryItem>, targetSkillLevels: List<SkillLevel>,
    skillCost: Map<String, Double> = emptyMap(),
): List<DecorationInventoryItem> {
    val targetNames = targetSkillLevels.mapTo(HashSet()) { it.skill.name }
    // Total target levels, with negatives clamped to zero. When this is zero, every decoration is
    // returned unpruned.
    val requiredDecorations = targetSkillLevels.sumOf { it.level.coerceAtLeast(0) }
    if (requiredDecorations <= 0) return items
    data class Profile(val index: Int, val item: DecorationInventoryItem, val slotLevel: Int, val targetSkills: Map<String, Int>, val objective: Double)
    val profiles = items.mapIndexed { i, item ->
        Profile(i, item, item.decoration.slotLevel,
            item.decoration.skills.filter { it.skill.name in targetNames }.associate { it.skill.name to it.level },
            decorationObjectiveScore(item.decoration, skillCost, targetNames))
    }
    fun dominates(q: Profile, p: Profile): Boolean {
        // A dominator must be the same decoration type and use no larger slot. Its count must
        // reach the total required levels, so it alone could fill every needed slot.
        if (q.index == p.index || q.item.decoration.type != p.item.decoration.type ||
            q.item.count < requiredDecorations || q.slotLevel > p.slotLevel) return false
        // p's target skills must all be matched, q's objective must not be lower, and something
        // must differ strictly, so exact duplicates both stay.
        return p.targetSkills.all { (name, level) -> (q.targetSkills[name] ?: 0) >= level } &&
            !(q.objective < p.objective) &&
            (q.slotLevel != p.slotLevel || q.targetSkills != p.targetSkills || q.objective != p.objective)
    }
    return profiles.filter { p -> profiles.none { dominates(it, p) } }.map { it.item }
}

fun pruneUnnecessaryDecorations(
    assignments: List<DecorationAssignment>, armorSkills: List<SkillLevel>,
    charmSkills: List<SkillLevel>, targets: List<SkillLevel>,
): List<DecorationAssignment> {
    if (assignments.isEmpty()) return emptyList()
    val targetMap = targets.associate { it.skill.name to it.level }
    val baseSkills = HashMap<String, Int>()
    for (sl in armorSkills) baseSkills.merge(sl.skill.name, sl.level) { a, b -> a + b }
    for (sl in charmSkills) baseSkills.merge(sl.skill.name, sl.level) { a, b -> a + b }
    val remaining = HashMap<String, Int>()
    // Only positive deficits are tracked. Example: target level 5 with armor 3 and charm 1 leaves
    // remaining 1.
    for ((skill, req) in targetMap) { val rem = req - (baseSkills[skill] ?: 0); if (rem > 0) remaining[skill] = rem }
    val kept = mutableListOf<DecorationAssignment>()
    for (assignment in assignments) {
        // Assignments whose decorations carry no skills are always dropped.
        if (assignment.decoration.skills.isEmpty()) continue
        // Greedy in input order: an assignment stays if any of its skills still has a deficit. Its
        // levels are then subtracted from every tracked skill, which can drive counts below zero
        // and cause later assignments to be dropped.
        if (assignment.decoration.skills.any { (remaining[it.skill.name] ?: 0) > 0 }) {
            assignment.decoration.skills.forEach { if (it.skill.name in remaining) remaining[it.skill.name] = (remaining[it.skill.name] ?: 0) - it.level }
            kept.add(assignment)
        }
    }
    return kept
}
