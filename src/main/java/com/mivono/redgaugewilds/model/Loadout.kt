/*
 * Models one equipped set of gear (five armor parts, a weapon, a charm and the decorations placed
 * in their slots) and derives its stats from those parts. Defense, resistances, free slots, skill
 * totals and active set or group bonuses are all recomputed on each call from the stored fields;
 * nothing is cached. Skill totals are summed by skill name across armor, weapon, charm,
 * decorations and the two stored bonus lists. Those bonus lists are only filled by
 * withActivatedBonusSkills, so it must be called before the totals or the scores include bonus
 * skills.
 */
package com.mivono.redgaugewilds.model

import java.util.UUID

data class Loadout(
    val id: UUID = UUID.randomUUID(),
    val helm: ArmorItem? = null,
    val chest: ArmorItem? = null,
    val arm: ArmorItem? = null,
    val waist: ArmorItem? = null,
    val leg: ArmorItem? = null,
    val weapon: WeaponItem? = null,
    val charm: CharmItem? = null,
    val decorationAssignments: List<DecorationAssignment> = emptyList(),
    val injectedArmorSkills: Map<String, List<SkillLevel>> = emptyMap(),
    val setBonusSkills: List<SkillLevel> = emptyList(),
    val groupBonusSkills: List<SkillLevel> = emptyList()
) {
    /**
     * Order is helm, chest, arm, waist, leg, with unequipped parts left out.
     */
    val armorPieces: List<ArmorItem> get() = listOfNotNull(helm, chest, arm, waist, leg)
    /**
     * The weapon's defense bonus counts only when the weapon has one; otherwise it adds zero.
     */
    val totalDefense: Int get() = armorPieces.sumOf { it.defense } + (weapon?.weapon?.defenseBonus ?: 0)
    val totalResistances: Map<ResistanceType, Int> get() {
        // Seeding every entry with zero means all resistance types appear in the result even with
        // no armor equipped.
        val resistances = ResistanceType.entries.associateWith { 0 }.toMutableMap()
        armorPieces.forEach { piece ->
            resistances.merge(ResistanceType.Fire, piece.fireResistance) { a, b -> a + b }
            resistances.merge(ResistanceType.Water, piece.waterResistance) { a, b -> a + b }
            resistances.merge(ResistanceType.Ice, piece.iceResistance) { a, b -> a + b }
            resistances.merge(ResistanceType.Thunder, piece.thunderResistance) { a, b -> a + b }
            resistances.merge(ResistanceType.Dragon, piece.dragonResistance) { a, b -> a + b }
        }
        return resistances
    }
    /**
     * Recomputes totalResistances once per resistance type, and yields 0 if the enum has no
     * entries.
     */
    val lowestResistance: Int get() = ResistanceType.entries.minOfOrNull { totalResistances[it] ?: 0 } ?: 0
    val emptyParts: List<ArmorPart> get() = buildList {
        if (helm == null) add(ArmorPart.Helm)
        if (chest == null) add(ArmorPart.Chest)
        if (arm == null) add(ArmorPart.Arm)
        if (waist == null) add(ArmorPart.Waist)
        if (leg == null) add(ArmorPart.Leg)
    }
    /**
     * A slot level of zero means no slot, so it is skipped. A slot is free when no assignment
     * matches both its equipment type and its index. For example, a chest with slots [3, 1, 0] and
     * a decoration at index 0 leaves [1].
     */
    fun emptySlots(): List<Int> {
        val result = mutableListOf<Int>()
        armorPieces.forEach { piece ->
            val type = EquipmentType.forArmorPart(piece.part)
            piece.slots.forEachIndexed { index, level ->
                if (level > 0 && decorationAssignments.none { it.equipmentType == type && it.slotIndex == index }) {
                    result.add(level)
                }
            }
        }
        // Weapon slots are plain levels, while the charm slots below are objects carrying a level.
        weapon?.slots?.forEachIndexed { index, level ->
            if (level > 0 && decorationAssignments.none { it.equipmentType == EquipmentType.Weapon && it.slotIndex == index }) {
                result.add(level)
            }
        }
        charm?.slots?.forEachIndexed { index, slot ->
            if (slot.level > 0 && decorationAssignments.none { it.equipmentType == EquipmentType.Charm && it.slotIndex == index }) {
                result.add(slot.level)
            }
        }
        // The result is sorted from largest to smallest level.
        return result.sortedDescending()
    }
    /**
     * Groups free slots by level, largest first; for example, [3, 2, 2, 1] becomes (3,1), (2,2),
     * (1,1).
     */
    fun emptySlotCounts(): List<Pair<Int, Int>> = emptySlots()
        .groupingBy { it }
        .eachCount()
        .entries
        .sortedByDescending { it.key }
        .map { it.key to it.value }
    /**
     * Returns the first assignment that matches both the equipment type and the slot index, or
     * null if the slot is empty.
     */
    fun decoration(equipmentType: EquipmentType, slotIndex: Int): Decoration? =
        decorationAssignments.firstOrNull { it.equipmentType == equipmentType && it.slotIndex == slotIndex }?.decoration

    /**
     * Reports each skill whose summed level exceeds its maxLevel as (skill, total, max). It reads
     * each armor piece's own skills, not injectedArmorSkills, and leaves out set and group bonus
     * skills. For example, 4 from armor plus 3 from a decoration with a max of 5 gives (skill, 7,
     * 5).
     */
    fun overflowSkills(): List<Triple<Skill, Int, Int>> {
        val total = mutableMapOf<String, Int>()
        val skillByName = mutableMapOf<String, Skill>()

        fun addSkill(skillLevel: SkillLevel) {
            total.merge(skillLevel.skill.name, skillLevel.level) { a, b -> a + b }
            // Skills are keyed by name, so when two Skill objects share a name, the last one seen
            // is kept.
            skillByName[skillLevel.skill.name] = skillLevel.skill
        }

        armorPieces.forEach { piece -> piece.skills.forEach(::addSkill) }
        weapon?.skills?.forEach(::addSkill)
        charm?.skills?.forEach(::addSkill)
        decorationAssignments.forEach { assignment ->
            assignment.decoration.skills.forEach(::addSkill)
        }

        return total.mapNotNull { (skillName, level) ->
            val skill = skillByName[skillName] ?: return@mapNotNull null
            if (level > skill.maxLevel) Triple(skill, level, skill.maxLevel) else null
        }
    }

    /**
     * Totals are left uncapped, so a level may exceed maxLevel here. The result is sorted by
     * level, highest first.
     */
    fun totalSkills(): List<SkillLevel> {
        val total = mutableMapOf<String, Int>()
        val skillByName = mutableMapOf<String, Skill>()

        fun addSkill(skillLevel: SkillLevel) {
            total.merge(skillLevel.skill.name, skillLevel.level) { a, b -> a + b }
            skillByName[skillLevel.skill.name] = skillLevel.skill
        }

        armorPieces.forEach { piece ->
            val skills = injectedArmorSkills[piece.name] ?: piece.skills
            skills.forEach(::addSkill)
        }
        weapon?.skills?.forEach(::addSkill)
        charm?.skills?.forEach(::addSkill)
        decorationAssignments.forEach { assignment ->
            assignment.decoration.skills.forEach(::addSkill)
        }
        setBonusSkills.forEach(::addSkill)
        groupBonusSkills.forEach(::addSkill)

        return total.mapNotNull { (skillName, level) ->
            val skill = skillByName[skillName] ?: return@mapNotNull null
            SkillLevel(skill, level)
        }.sortedByDescending { it.level }
    }

    /**
     * Inherent levels are capped at maxLevel first, and bonus levels only fill the headroom left
     * above them. Each source is then scored for levels beyond the request. For example, with max
     * 5, inherent 4, bonus 3 and request 3: the bonus caps to 1, inherentExtra gains 1 and
     * bonusExtra gains 1.
     */
    fun extraSkillScore(targetSkillLevels: List<SkillLevel>): ExtraSkillScore {
        val inherentLevels = mutableMapOf<String, Int>()
        val bonusLevels = mutableMapOf<String, Int>()
        val skillByName = mutableMapOf<String, Skill>()

        fun addSkill(skillLevel: SkillLevel, target: MutableMap<String, Int>) {
            target.merge(skillLevel.skill.name, skillLevel.level) { a, b -> a + b }
            skillByName[skillLevel.skill.name] = skillLevel.skill
        }

        armorPieces.forEach { piece ->
            val skills = injectedArmorSkills[piece.name] ?: piece.skills
            skills.forEach { addSkill(it, inherentLevels) }
        }
        weapon?.skills?.forEach { addSkill(it, inherentLevels) }
        charm?.skills?.forEach { addSkill(it, inherentLevels) }
        decorationAssignments.forEach { assignment ->
            assignment.decoration.skills.forEach { addSkill(it, inherentLevels) }
        }
        setBonusSkills.forEach { addSkill(it, bonusLevels) }
        groupBonusSkills.forEach { addSkill(it, bonusLevels) }

        // If a skill is requested more than once, the highest requested level is used.
        val targetByName = targetSkillLevels.groupBy { it.skill.name }
            .mapValues { entry -> entry.value.maxOf { it.level } }

        // Levels beyond the requested target, counted separately for bonus-granted and inherent skills
        var bonusExtra = 0
        var inherentExtra = 0
        (inherentLevels.keys + bonusLevels.keys).forEach { skillName ->
            val skill = skillByName[skillName] ?: return@forEach
            val maxLevel = skill.maxLevel
            val inherent = minOf(inherentLevels[skillName] ?: 0, maxLevel)
            val bonus = minOf(bonusLevels[skillName] ?: 0, (maxLevel - inherent).coerceAtLeast(0))
            val requested = minOf(targetByName[skillName] ?: 0, maxLevel)
            inherentExtra += (inherent - requested).coerceAtLeast(0)
            bonusExtra += (bonus - (requested - inherent).coerceAtLeast(0)).coerceAtLeast(0)
        }
        return ExtraSkillScore(bonusExtra, inherentExtra)
    }

    /**
     * Because this builds on totalSkills, bonus skills count here only after
     * withActivatedBonusSkills. Each level is capped at maxLevel before the requested level is
     * subtracted.
     */
    fun extraSkills(targetSkillLevels: List<SkillLevel>): List<SkillLevel> {
        val targetByName = targetSkillLevels.groupBy { it.skill.name }
            .mapValues { entry -> entry.value.maxOf { it.level } }
        return totalSkills().mapNotNull { skillLevel ->
            val cappedLevel = minOf(skillLevel.level, skillLevel.skill.maxLevel)
            val requestedLevel = minOf(targetByName[skillLevel.skill.name] ?: 0, skillLevel.skill.maxLevel)
            if (cappedLevel > requestedLevel) {
                SkillLevel(skillLevel.skill, cappedLevel - requestedLevel)
            } else {
                null
            }
        }.sortedWith(skillLevelDisplayComparator)
    }

    /**
     * Counts how many pieces carry each bonus name, and the weapon's gogmaSetBonus adds one to
     * that count. A bonus is listed once any single requirement's piece count is met, for example
     * two armor pieces plus the weapon giving a count of 3. Results are sorted by bonus name.
     */
    fun activeSetBonuses(): List<Pair<SetBonus, Int>> {
        val counts = mutableMapOf<String, Int>()
        val bonuses = mutableMapOf<String, SetBonus>()
        armorPieces.forEach { piece ->
            piece.setBonuses.forEach { bonus ->
                bonuses[bonus.name] = bonus
                counts.merge(bonus.name, 1) { a, b -> a + b }
            }
        }
        weapon?.weapon?.gogmaSetBonus?.let { bonus ->
            bonuses[bonus.name] = bonus
            counts.merge(bonus.name, 1) { a, b -> a + b }
        }
        return counts.mapNotNull { (name, count) ->
            val bonus = bonuses[name] ?: return@mapNotNull null
            if (bonus.requirements.any { count >= it.requiredPieceCount }) bonus to count else null
        }.sortedBy { it.first.name }
    }

    /**
     * Follows the same counting as activeSetBonuses, but for group bonuses, whose tiers sit in
     * skills rather than requirements.
     */
    fun activeGroupBonuses(): List<Pair<GroupBonus, Int>> {
        val counts = mutableMapOf<String, Int>()
        val bonuses = mutableMapOf<String, GroupBonus>()
        armorPieces.forEach { piece ->
            piece.groupBonuses.forEach { bonus ->
                bonuses[bonus.name] = bonus
                counts.merge(bonus.name, 1) { a, b -> a + b }
            }
        }
        weapon?.weapon?.gogmaGroupBonus?.let { bonus ->
            bonuses[bonus.name] = bonus
            counts.merge(bonus.name, 1) { a, b -> a + b }
        }
        return counts.mapNotNull { (name, count) ->
            val bonus = bonuses[name] ?: return@mapNotNull null
            if (bonus.skills.any { count >= it.requiredPieceCount }) bonus to count else null
        }.sortedBy { it.first.name }
    }

    /**
     * Each tier whose piece count is met adds its own SkillLevel. When two tiers of one skill are
     * met, both entries are kept, and totalSkills sums them.
     */
    fun withActivatedBonusSkills(): Loadout {
        val activeSetSkills = activeSetBonuses().flatMap { (bonus, count) ->
            bonus.requirements
                .filter { count >= it.requiredPieceCount }
                .map { SkillLevel(it.skill, it.activatedLevel) }
        }
        val activeGroupSkills = activeGroupBonuses().flatMap { (bonus, count) ->
            bonus.skills
                .filter { count >= it.requiredPieceCount }
                .map { SkillLevel(it.skill, it.activatedLevel) }
        }
        // Replaces both bonus lists rather than appending to them, so calling this again does not
        // double-count.
        return copy(
            setBonusSkills = activeSetSkills,
            groupBonusSkills = activeGroupSkills
        )
    }
    /**
     * A decoration's levels are credited to the equipment type of the slot it sits in, not to a
     * separate category. Set and group bonus skills are not included here. Results are ordered by
     * skill type sortOrder, then by total, highest first.
     */
    fun skillDistributions(): List<SkillDistribution> {
        val distributions = mutableMapOf<String, MutableMap<EquipmentType, Int>>()
        val skills = mutableMapOf<String, Skill>()

        fun add(skillLevel: SkillLevel, type: EquipmentType) {
            val byType = distributions.getOrPut(skillLevel.skill.name) { mutableMapOf() }
            byType.merge(type, skillLevel.level) { a, b -> a + b }
            skills[skillLevel.skill.name] = skillLevel.skill
        }

        armorPieces.forEach { piece ->
            val type = EquipmentType.forArmorPart(piece.part)
            val skillLevels = injectedArmorSkills[piece.name] ?: piece.skills
            skillLevels.forEach { add(it, type) }
        }
        weapon?.skills?.forEach { add(it, EquipmentType.Weapon) }
        charm?.skills?.forEach { add(it, EquipmentType.Charm) }
        decorationAssignments.forEach { assignment ->
            assignment.decoration.skills.forEach { add(it, assignment.equipmentType) }
        }

        return distributions.mapNotNull { (skillName, byType) ->
            val skill = skills[skillName] ?: return@mapNotNull null
            SkillDistribution(skill, byType.toMap())
        }.sortedWith(
            compareBy<SkillDistribution> { it.skill.type.sortOrder }
                .thenByDescending { it.total }
        )
    }
}
