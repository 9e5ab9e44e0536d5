/*
 * Searches for loadouts by building an integer linear model over weapon, armor, charm and
 * decoration choices and solving it again and again, with each solve adding an exclusion so the
 * next result differs. search moves the work to the default dispatcher and hands it to searchBody.
 * solvePartitioned splits the candidates of one slot into groups and runs each group as a branch
 * in its own coroutine, collecting one run per branch through a channel each round. Each branch
 * goes through runBranch into solveSingleBranch, and the loop uses the collected objectives to
 * decide which branches continue, re-splitting them with their new exclusions. An AtomicBoolean
 * shared by every branch stops them all when the loop ends, and an AtomicInteger counts results
 * across branches for progress.
 */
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

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IlpSearchEngine(
    internal val gameDb: GameDatabase
) : SearchEngine {
    internal companion object {
        private const val TAG = "IlpSearchEngine"
        private const val PARTITION_SAMPLE_THRESHOLD = 50
        private const val PARTITION_SAMPLE_COUNT = 8
        /**
         * Caps how many exclusion rows one branch's model carries, counting inherited exclusions
         * and the results the branch adds itself.
         */
        private const val BRANCH_EXCLUSION_LIMIT = 24

        /**
         * Solves one branch for as many results as its exclusion budget allows: each result adds
         * one exclusion row, and a branch keeps at most BRANCH_EXCLUSION_LIMIT of them. The run
         * is exhausted when the branch gave fewer results than asked, so it holds no more.
         */
        internal suspend fun runBranch(
            stopFlag: AtomicBoolean,
            shouldStop: () -> Boolean,
            engine: IlpSearchEngine,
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
            counter: AtomicInteger,
            onProgress: (Int) -> Unit,
            resultLimit: Int,
            branch: SearchBranch,
        ): SearchBranchRun {
            // Worked numbers with resultLimit 10: no exclusions gives 24, clamped to 10; 20
            // exclusions gives 4; 30 exclusions gives -6, clamped to 1, so a branch always asks
            // for at least one result. coerceIn throws when resultLimit is below 1, so resultLimit
            // must be at least 1.
            val remaining = (BRANCH_EXCLUSION_LIMIT - branch.exclusions.size).coerceIn(1, resultLimit)
            // Earlier results of this branch go in as previousResults so the model cannot produce
            // them again; the stop check combines the loop's shared flag with the caller's check.
            val results = engine.solveSingleBranch(
                weaponPairs = branch.weaponPairs,
                armorByPart = branch.armorByPart,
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
                remaining = remaining,
                previousResults = branch.exclusions.map { it.loadout },
                shouldStop = BranchStopReference(currentCoroutineContext()) { stopFlag.get() || shouldStop() },
                // Results of all branches count toward one progress number.
                onResult = { onProgress(counter.incrementAndGet()) },
            )
            // A branch cut short by a stop request also returns fewer than remaining results, so
            // it counts as exhausted and is not continued.
            return SearchBranchRun(branch, results, isExhausted = results.size < remaining)
        }
    }

    /**
     * The solving is CPU-bound, so it runs on Dispatchers.Default rather than on the caller's
     * thread.
     */
    override suspend fun search(
        search: Search,
        inventory: Inventory,
        hasEFAConfig: Boolean,
        onProgress: (Int) -> Unit,
        shouldStop: () -> Boolean
    ): List<Loadout> = withContext(Dispatchers.Default) {
        searchBody(search, inventory, hasEFAConfig, onProgress, shouldStop)
    }

    internal fun pickPartitionSlot(
        weaponCount: Int,
        armorByPart: Map<ArmorPart, List<Armor>>,
        prefersArmor: Boolean,
        minimumCandidateCount: Int
    ): PartitionSlot? {
        // Parts missing from the map count as 0 candidates; the choice itself, including a null
        // result, comes from choosePartitionSlot.
        val armorCounts = ArmorPart.entries.associateWith { part -> armorByPart[part]?.size ?: 0 }
        return choosePartitionSlot(
            weaponCount,
            armorCounts,
            prefersArmor,
            minimumCandidateCount
        )
    }

    /**
     * A subset of the candidates, the already found loadouts whose partition candidate lies inside
     * that subset, and how many times the branch has been carried into a new round.
     */
    internal data class SearchBranch(
        val weaponPairs: List<Pair<WeaponItem, Weapon>>,
        val armorByPart: Map<ArmorPart, List<Armor>>,
        val exclusions: List<ScoredLoadout>,
        val depth: Int
    )

    /**
     * Results are listed in the order the branch solved them; isExhausted is false only when the
     * branch filled its whole request.
     */
    internal data class SearchBranchRun(
        val branch: SearchBranch,
        val results: List<ScoredLoadout>,
        val isExhausted: Boolean
    )

    /**
     * coroutineScope makes every launched branch a child coroutine, so this returns only after all
     * branches finish, and a failure in one branch cancels the others.
     */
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

    /**
     * Splits the search over the candidates of [partitionSlot] and solves the branches side by
     * side, round after round. A branch that is not exhausted goes on in the next round, split
     * again so that each part carries only the exclusions that concern it, as long as its last
     * result still beats the resultLimit-th best found so far (later results of a branch are
     * never better). Returns the initial results plus everything the branches found.
     */
    private suspend fun CoroutineScope.solvePartitionedLoop(
        partitionSlot: PartitionSlot,
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        initialResults: List<ScoredLoadout>,
        resultLimit: Int,
        onProgress: (Int) -> Unit,
        shouldStop: () -> Boolean,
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
    ): List<ScoredLoadout> {
        // Worked numbers: 12 processors give min(10, 8) = 8 groups; 4 processors give 2; 1
        // processor gives -1, raised to 2.
        val groupCount = maxOf(2, minOf(Runtime.getRuntime().availableProcessors() - 2, 8))
        // Checked before each round; a stop ends the loop and keeps what was found so far.
        val searchStopped = SearchStopReference(currentCoroutineContext(), shouldStop)
        val stopFlag = AtomicBoolean(false)
        // Starts at the number of initial results, so progress keeps counting from where the
        // unpartitioned search left off.
        val counter = AtomicInteger(initialResults.size)
        val found = initialResults.toMutableList()
        // Round zero uses the initial results as exclusions, so no branch finds them again.
        var branches = makeChildBranches(
            partitionPlan(partitionSlot, weaponPairs, armorByPart, initialResults, groupCount),
            weaponPairs, armorByPart, initialResults, depth = 0,
        )
        try {
            while (branches.isNotEmpty() && !searchStopped()) {
                // The capacity equals the number of branches, so one run sent per branch fits in
                // the buffer.
                val channel = Channel<SearchBranchRun>(branches.size)
                for (branch in branches) {
                    // Each branch runs in parallel as a child of this scope.
                    launch(Dispatchers.Default) {
                        BranchRunTask(
                            channel, branch, stopFlag, shouldStop, this@IlpSearchEngine,
                            charmCandidates, relevantDecorations, armorSkillsCache, skillCost,
                            targetSkillLevels, resistanceRequirements, emptySlotRequirements,
                            setBonusByName, groupBonusByName, relevantSetBonusNames,
                            relevantGroupBonusNames, transcendentByName, counter, onProgress,
                            resultLimit,
                        ).run()
                    }
                }
                // Waits for exactly one run per branch; runs arrive in completion order, not
                // branch order.
                val runs = List(branches.size) { channel.receive() }
                // Every result is kept, including ones worse than the cutoff; found is never
                // trimmed here.
                runs.forEach { found += it.results }
                // The objective of the resultLimit-th entry under scoredLoadoutOrdering; it stays
                // null while fewer than resultLimit results exist, and then every non-exhausted
                // branch continues.
                val cutoff = found.sortedWith(scoredLoadoutOrdering).getOrNull(resultLimit - 1)?.objective
                branches = runs
                    .filter { run -> !run.isExhausted && (cutoff == null || run.results.last().objective > cutoff) }
                    .flatMap { run ->
                        val branch = run.branch
                        // The new results join the inherited exclusions, so the next round of this
                        // branch cannot return them again.
                        val exclusions = branch.exclusions + run.results
                        // Re-splitting asks for a slot with at least 2 candidates and no
                        // preference for armor.
                        val slot = pickPartitionSlot(branch.weaponPairs.size, branch.armorByPart, false, 2)
                        // A branch with one candidate in every slot cannot split and goes on whole.
                        if (slot == null) {
                            // An unsplit branch keeps every exclusion, so its request in runBranch
                            // shrinks toward 1 as exclusions pile up.
                            listOf(branch.copy(exclusions = exclusions, depth = branch.depth + 1))
                        } else {
                            // Each child receives only the exclusions whose candidate falls in its
                            // own group.
                            makeChildBranches(
                                partitionPlan(slot, branch.weaponPairs, branch.armorByPart, exclusions, groupCount),
                                branch.weaponPairs, branch.armorByPart, exclusions, branch.depth + 1,
                            )
                        }
                    }
            }
        } finally {
            // Nothing still running keeps solving once the loop is left, also on failure.
            stopFlag.set(true)
        }
        // Holds the initial results plus all branch results, unsorted and possibly more than
        // resultLimit.
        return found
    }

    /**
     * Deals the slot's candidates into [groupCount] groups (fewer when there are fewer
     * candidates). Candidates that [scored] loadouts use are dealt first, so the best results
     * spread over the groups.
     */
    private fun partitionPlan(
        slot: PartitionSlot,
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        scored: List<ScoredLoadout>,
        groupCount: Int,
    ): CandidatePartitionPlan {
        val ids = when (slot) {
            // Weapon candidates are keyed by item id and armor candidates by name; distinct keeps
            // a repeated key from going into two groups.
            PartitionSlot.Weapon -> weaponPairs.map { it.first.id }
            is PartitionSlot.Armor -> armorByPart[slot.part].orEmpty().map { it.name }
        }.distinct()
        // Loadouts for which candidateId gives null add nothing to the used set.
        val used = scored.mapNotNull { candidateId(it.loadout, slot) }.toSet()
        // Used candidates come first, each part keeping its original order.
        val ordered = ids.filter { it in used } + ids.filter { it !in used }
        // No candidates means no groups, and the forEach below then has no element, so the modulo
        // never divides by zero.
        val groups = List(minOf(groupCount, ordered.size)) { mutableListOf<String>() }
        // Round-robin dealing: candidates a, b, c, d, e over 2 groups give [a, c, e] and [b, d].
        ordered.forEachIndexed { i, id -> groups[i % groups.size] += id }
        return CandidatePartitionPlan(slot, groups)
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
                    // Every pair whose item id is in the group is kept, so pairs that share an id
                    // stay together.
                    branchWeaponPairs = weaponPairs.filter { it.first.id in allowedCandidateIds }
                    if (branchWeaponPairs.isEmpty()) return@mapNotNull null
                    branchArmorByPart = armorByPart
                }

                is PartitionSlot.Armor -> {
                    branchWeaponPairs = weaponPairs
                    // A part missing from the map counts as empty, which drops the branch.
                    val partArmors = armorByPart[slot.part] ?: emptyList()
                    val filteredArmors = partArmors.filter { it.name in allowedCandidateIds }
                    if (filteredArmors.isEmpty()) return@mapNotNull null
                    // A copy of the map is changed, so the parent branch's map stays as it was;
                    // only the split part gets a new list.
                    branchArmorByPart = armorByPart.toMutableMap().apply {
                        this[slot.part] = filteredArmors
                    }
                }
            }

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
    internal fun solveSingleBranch(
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
        // Collects results in solve order; early returns hand back whatever has been gathered so
        // far.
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
            // Every add*Vars call comes before the first add*Constraint call.
            model.addArmorVars()
            model.addCharmVars()
            model.addDecorationVars()
            model.addBonusVars()
            model.addWeaponConstraint()
            model.addArmorPartConstraints()
            model.addCharmConstraint()
            // A false result ends the branch with no results and no solve; returning from inside
            // use still closes the model.
            if (!model.addSkillTargetConstraints()) {
                return emptyList()
            }
            model.addResistanceTargetConstraints()
            model.addSlotCapacityConstraints()
            model.addDecorationInventoryConstraints()
            model.addBonusLinkingConstraints()
            // Results found earlier, passed in from the branch's exclusions, are ruled out before
            // the first solve.
            model.addExclusions(previousResults)

            // At most remaining solves, each one followed by a fresh exclusion.
            repeat(remaining) {
                // Checked before each solve, and the solver gets the same check to cut a long
                // solve short.
                if (shouldStop()) return results

                val status = model.solve(shouldStop)
                // An infeasible model means this branch has no further loadouts, which leaves it
                // with fewer than remaining results and marks it exhausted.
                if (shouldStop() || !status.hasFeasibleSolution) return results

                val solution = model.decodeLoadout()
                // An armor slot is null when the solution picked nothing for that part. The solved
                // decorations are first passed to pruneUnnecessaryDecorations with the chosen
                // armor's skills, the charm's skills and the targets, and only the decorations it
                // keeps go to assignDecorations.
                val loadout = Loadout(
                    helm = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Helm]),
                    chest = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Chest]),
                    arm = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Arm]),
                    waist = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Waist]),
                    leg = armorItem(transcendentByName, solution.selectedArmor[ArmorPart.Leg]),
                    weapon = solution.weaponItem,
                    charm = solution.charm,
                    decorationAssignments = assignDecorations(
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
                // Counts pieces per bonus name across the equipped armor.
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
                // The weapon adds one piece toward its gogma set or group bonus, if it has one.
                solution.weapon?.gogmaSetBonus?.let { armorSetBonusCounts.merge(it.name, 1, Int::plus) }
                solution.weapon?.gogmaGroupBonus?.let { armorGroupBonusCounts.merge(it.name, 1, Int::plus) }

                // Each requirement whose piece count is met yields its skill at level 1. Example:
                // 3 pieces of a set with 2-piece and 4-piece requirements give only the 2-piece
                // skill. Names missing from setBonusByName yield nothing.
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

                // The objective is read from the solver right after this solve, before the next
                // exclusion changes the model.
                val scored = ScoredLoadout(finalLoadout, objective = model.solver.objectiveValue())
                results.add(scored)
                onResult(scored)

                // Exclusions name only the weapon id and the armor names; charm and decorations
                // take no part in them.
                val excludedArmorNames = solution.selectedArmor.values.map { it.name }.toSet()
                // With no weapon and no armor the exclusion would name nothing, so the branch ends
                // after this result.
                if (solution.weapon == null && excludedArmorNames.isEmpty()) return results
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
        // Null armor stays null; an armor whose name has a transcendent entry becomes
        // Transcendent, otherwise Base.
        transcendentByName[it.name]?.let(ArmorItem::Transcendent) ?: ArmorItem.Base(it)
    }
}
