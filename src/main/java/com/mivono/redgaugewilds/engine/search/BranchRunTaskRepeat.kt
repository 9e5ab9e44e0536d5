/*
 * Builds the result for one search branch and delivers it through a channel, in the same way as
 * BranchRunTask. The constructor keeps the search inputs, and run() gives them unchanged, with the
 * branch last, to IlpSearchEngine.runBranch, then sends the SearchBranchRun it returns. The stop
 * flag, counter and progress callback go through as received, so every task made with the same
 * objects shares that state.
 */
package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.DecorationInventoryItem
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.TranscendentArmor

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.channels.Channel

/** Runs one branch and sends its result to the completion channel. */
internal class BranchRunTaskRepeat(
    private val channel: Channel<IlpSearchEngine.SearchBranchRun>,
    private val branch: IlpSearchEngine.SearchBranch?,
    private val stopFlag: AtomicBoolean,
    private val shouldStop: () -> Boolean,
    private val engine: IlpSearchEngine,
    private val charmCandidates: List<CharmItem>,
    private val relevantDecorations: List<DecorationInventoryItem>,
    private val armorSkillsCache: Map<String, List<SkillLevel>>,
    private val skillCost: Map<String, Double>,
    private val targetSkillLevels: List<SkillLevel>,
    private val resistanceRequirements: List<ResistanceRequirement>,
    private val emptySlotRequirements: List<EmptySlotRequirement>,
    private val setBonusByName: Map<String, SetBonus>,
    private val groupBonusByName: Map<String, GroupBonus>,
    private val relevantSetBonusNames: Set<String>,
    private val relevantGroupBonusNames: Set<String>,
    private val transcendentByName: Map<String, TranscendentArmor>,
    private val counter: AtomicInteger,
    private val onProgress: (Int) -> Unit,
    private val resultLimit: Int,
) {
    /**
     * Repeated calls recompute the branch and send one result per call. If the branch is null,
     * branch!! throws NullPointerException before any search work or send.
     */
    suspend fun run() {
        // Blocks this coroutine's progress until runBranch finishes. The stopping inputs are
        // forwarded, and runBranch alone decides how they cut the work short.
        val result = IlpSearchEngine.runBranch(
            stopFlag,
            shouldStop,
            engine,
            charmCandidates,
            relevantDecorations,
            armorSkillsCache,
            skillCost,
            targetSkillLevels,
            resistanceRequirements,
            emptySlotRequirements,
            setBonusByName,
            groupBonusByName,
            relevantSetBonusNames,
            relevantGroupBonusNames,
            transcendentByName,
            counter,
            onProgress,
            resultLimit,
            branch!!,
        )
        // Sending comes strictly after the result is ready. It suspends until the channel accepts
        // the value, and it fails with an exception if the channel was closed first.
        channel.send(result)
    }
}
