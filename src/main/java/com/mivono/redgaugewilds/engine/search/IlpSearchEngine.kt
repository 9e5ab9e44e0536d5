package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.engine.SearchEngine
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.DecorationInventoryItem
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class IlpSearchEngine(
    private val gameDb: GameDatabase
) : SearchEngine {
    private companion object {
        private const val TAG = "IlpSearchEngine"
        private const val PARTITION_SAMPLE_THRESHOLD = 50
        private const val PARTITION_SAMPLE_COUNT = 8
        private const val BRANCH_EXCLUSION_LIMIT = 24
    }

    override suspend fun search(
        search: Search,
        inventory: Inventory,
        hasEFAConfig: Boolean,
        onProgress: (Int) -> Unit,
        shouldStop: () -> Boolean
    ): List<Loadout> = withContext(Dispatchers.Default) {
        // The solve is CPU-bound, so it runs on the Default dispatcher rather than the caller's
        // context.
        searchBody(search, inventory, hasEFAConfig, onProgress, shouldStop)
    }

    internal fun pickPartitionSlot(
        weaponCount: Int,
        armorByPart: Map<ArmorPart, List<Armor>>,
        prefersArmor: Boolean,
        minimumCandidateCount: Int
    ): PartitionSlot {
        // Every part gets an entry, and a part missing from the map counts as 0 candidates.
        val armorCounts = ArmorPart.entries.associateWith { part -> armorByPart[part]?.size ?: 0 }
        return choosePartitionSlot(
            weaponCount,
            armorCounts,
            prefersArmor,
            minimumCandidateCount
        )
    }

    internal data class SearchBranch(
        val weaponPairs: List<Pair<WeaponItem, Weapon>>,
        val armorByPart: Map<ArmorPart, List<Armor>>,
        val exclusions: List<ScoredLoadout>,
        val depth: Int
    )

    internal data class SearchBranchRun(
        val branch: SearchBranch,
        val results: List<ScoredLoadout>,
        val isExhausted: Boolean
    )

    internal suspend fun solvePartitioned(
        partitionSlot: PartitionSlot,
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        charmCandidates: List<CharmItem>,
        relevantDecorations: List<DecorationInventoryItem>,
        armorSkillsCache: Map<String, List<SkillLevel>>,
        skillCost: Map<String, Double>,
        targetSkillLevels: List<SkillLevel>,
        resistanceRequirements: List<ResistanceRequirement>,
        emptySlotRequirements: List<EmptySlotRequirement>,
        setBonusByName: Map<String, SetBonus>,
        groupBonusByName: Map<String, GroupBonus>,
        relevantSetBonusNames: Set<String>,
        relevantGroupBonusNames: Set<String>,
        transcendentByName: Map<String, TranscendentArmor>,
        resultLimit: Int,
        initialResults: List<ScoredLoadout>,
        onProgress: (Int) -> Unit,
        shouldStop: () -> Boolean
    ): List<ScoredLoadout> = coroutineScope {
        solvePartitionedLoop(
            partitionSlot = partitionSlot,
            weaponPairs = weaponPairs,
            armorByPart = armorByPart,
            initialResults = initialResults,
            resultLimit = resultLimit,
            onProgress = onProgress,
            shouldStop = shouldStop,
            charmCandidates = charmCandidates,
            relevantDecorations = relevantDecorations,
            armorSkillsCache = armorSkillsCache,
            skillCost = skillCost,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = resistanceRequirements,
            emptySlotRequirements = emptySlotRequirements,
            setBonusByName = setBonusByName,
            groupBonusByName = groupBonusByName,
            relevantSetBonusNames = relevantSetBonusNames,
            relevantGroupBonusNames = relevantGroupBonusNames,
            transcendentByName = transcendentByName,
        )
    }

    internal fun makeChildBranches(
        plan: CandidatePartitionPlan,
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        exclusions: List<ScoredLoadout>,
        depth: Int
    ): List<SearchBranch> =
        plan.candidateIdGroups.mapNotNull { candidateIds ->
            val allowedCandidateIds = candidateIds.toHashSet()
            val branchWeaponPairs: List<Pair<WeaponItem, Weapon>>
            val branchArmorByPart: Map<ArmorPart, List<Armor>>

            when (val slot = plan.slot) {
                PartitionSlot.Weapon -> {
                    // Weapon candidates are matched by item id, while armor candidates are matched
                    // by name.
                    branchWeaponPairs = weaponPairs.filter { it.first.id in allowedCandidateIds }
                    // An empty group yields no branch, so mapNotNull may return fewer branches
                    // than the plan has groups.
                    if (branchWeaponPairs.isEmpty()) return@mapNotNull null
                    branchArmorByPart = armorByPart
                }

                is PartitionSlot.Armor -> {
                    branchWeaponPairs = weaponPairs
                    val partArmors = armorByPart[slot.part] ?: emptyList()
                    val filteredArmors = partArmors.filter { it.name in allowedCandidateIds }
                    if (filteredArmors.isEmpty()) return@mapNotNull null
                    // The map is copied, so narrowing one part here leaves the parent's map and
                    // its sibling branches unchanged.
                    branchArmorByPart = armorByPart.toMutableMap().apply {
                        this[slot.part] = filteredArmors
                    }
                }
            }

            // Keep only the exclusions whose part in the partition slot is in this group. Any
            // other excluded loadout cannot appear in this branch.
            SearchBranch(
                weaponPairs = branchWeaponPairs,
                armorByPart = branchArmorByPart,
                exclusions = exclusions.filter { loadout ->
                    candidateId(loadout.loadout, plan.slot) in allowedCandidateIds
                },
                depth = depth
            )
        }

    // 在当前候选集合上连续求解并导出多个方案，每轮排除上一轮选中的部件实例组合，返回本轮方案列表
    private fun solveSingleBranch(
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        charmCandidates: List<CharmItem>,
        relevantDecorations: List<DecorationInventoryItem>,
        armorSkillsCache: Map<String, List<SkillLevel>>,
        skillCost: Map<String, Double>,
        targetSkillLevels: List<SkillLevel>,
        resistanceRequirements: List<ResistanceRequirement>,
        emptySlotRequirements: List<EmptySlotRequirement>,
        setBonusByName: Map<String, SetBonus>,
        groupBonusByName: Map<String, GroupBonus>,
        relevantSetBonusNames: Set<String>,
        relevantGroupBonusNames: Set<String>,
        transcendentByName: Map<String, TranscendentArmor>,
        remaining: Int,
        previousResults: List<Loadout> = emptyList(),
        shouldStop: () -> Boolean,
        onResult: (ScoredLoadout) -> Unit = {}
    ): List<ScoredLoadout> {
        val results = mutableListOf<ScoredLoadout>()
        // 复用同一个模型实例连续求解。
        LoadoutIlpModel(
            weaponPairs = weaponPairs,
            armorByPart = armorByPart,
            charmCandidates = charmCandidates,
            relevantDecorations = relevantDecorations,
            armorSkillsCache = armorSkillsCache,
            skillCost = skillCost,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = resistanceRequirements,
            emptySlotRequirements = emptySlotRequirements,
            setBonusByName = setBonusByName,
            groupBonusByName = groupBonusByName,
            relevantSetBonusNames = relevantSetBonusNames,
            relevantGroupBonusNames = relevantGroupBonusNames,
        ).use { model ->
            model.addWeaponVars()
            model.addArmorVars()
            model.addCharmVars()
            model.addDecorationVars()
            model.addBonusVars()
            model.addWeaponConstraint()
            model.addArmorPartConstraints()
            model.addCharmConstraint()
            // A false result means the skill targets cannot be met by this model at all. Return
            // before any solve, so an empty list means "infeasible", not "stopped".
            if (!model.addSkillTargetConstraints()) {
                return emptyList()
            }
            model.addResistanceTargetConstraints()
            model.addSlotCapacityConstraints()
            model.addDecorationInventoryConstraints()
            model.addBonusLinkingConstraints()
            // Exclusions from earlier results are added once, before the loop, so this branch
            // never returns a combination already reported elsewhere.
            model.addExclusions(previousResults)

            // This runs at most `remaining` solves on the same model. It may return fewer results
            // if a stop is requested or the model becomes infeasible.
            repeat(remaining) {
                if (shouldStop()) return results

                val status = model.solve(shouldStop)
                // Check the stop flag again after the solve: a stopped or infeasible solve has no
                // usable solution to decode.
                if (shouldStop() || !status.hasFeasibleSolution) return results

                val solution = model.decodeLoadout()
                val loadout = Loadout(
                    helm = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Helm]),
                    chest = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Chest]),
                    arms = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Arm]),
                    waist = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Waist]),
                    legs = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Leg]),
                    weaponItem = solution.weaponItem,
                    charm = solution.charm,
                    decorations = assignDecorations(
                        pruneUnnecessaryDecorations(
                            solution.decorationAssignments,
                            solution.selectedArmor.values.flatMap { armor ->
                                armorSkillsCache[armor.name].orEmpty()
                            },
                            solution.charm?.skills.orEmpty(),
                            targetSkillLevels
                        ).map { it.decoration },
                        solution.weapon,
                        solution.charm,
                        solution.selectedArmor
                    )
                )
                val armorSetBonusCounts = HashMap<String, Int>()
                val armorGroupBonusCounts = HashMap<String, Int>()
                loadout.armorPieces.forEach { armor ->
                    armor.setBonuses.forEach { bonus ->
                        armorSetBonusCounts.merge(bonus.name, 1, Int::plus)
                    }
                    armor.groupBonuses.forEach { bonus ->
                        armorGroupBonusCounts.merge(bonus.name, 1, Int::plus)
                    }
                }
                // The weapon's gogma bonus counts as one extra piece toward its set or group. For
                // example, three armor pieces plus the weapon give a count of 4.
                solution.weapon?.gogmaSetBonus?.let { armorSetBonusCounts.merge(it.name, 1, Int::plus) }
                solution.weapon?.gogmaGroupBonus?.let { armorGroupBonusCounts.merge(it.name, 1, Int::plus) }

                // Each requirement whose piece count is met adds its skill at level 1. For
                // example, a count of 3 with requirements at 2 and 4 pieces grants only the
                // 2-piece skill.
                val setBonusSkills = armorSetBonusCounts.flatMap { (name, count) ->
                    setBonusByName[name]?.requirements
                        ?.filter { count >= it.requiredPieceCount }
                        ?.map { requirement -> SkillLevel(requirement.skill, 1) }
                        ?: emptyList()
                }
                val groupBonusSkills = armorGroupBonusCounts.flatMap { (name, count) ->
                    groupBonusByName[name]?.skills
                        ?.filter { count >= it.requiredPieceCount }
                        ?.map { skill -> SkillLevel(skill.skill, 1) }
                        ?: emptyList()
                }
                val finalLoadout = loadout.copy(
                    setBonusSkills = setBonusSkills,
                    groupBonusSkills = groupBonusSkills,
                )

                // The score is the objective value of the solve just finished, read before the
                // next exclusion changes the model.
                val scored = ScoredLoadout(finalLoadout, score = model.solver.objectiveValue())
                results.add(scored)
                onResult(scored)

                val excludedArmorNames = solution.selectedArmor.values.map { it.name }.toSet()
                // With no weapon and no armor chosen, the exclusion would have nothing to forbid,
                // so the next solve could return this same loadout again. Stop here instead.
                if (solution.weapon == null && excludedArmorNames.isEmpty()) return results
                // This forbids this exact weapon-plus-armor combination, so each later solve must
                // return a different one. Scores can only stay equal or get worse from round to
                // round.
                model.addExclusion(solution.weaponItem?.id, excludedArmorNames)
            }

            return results
        }
    }

    // 把 Armor 转为 ArmorItem：有对应的超越防具时用 Transcendent，否则用 Base
    private fun armorItem(
        transcendentByName: Map<String, TranscendentArmor>,
        armor: Armor?
    ) = armor?.let {
        // Transcendent armor is looked up by the base armor's name. A missing entry falls back to
        // the base piece, and a null armor stays null.
        transcendentByName[it.name]?.let(ArmorItem::Transcendent) ?: ArmorItem.Base(it)
    }
}
