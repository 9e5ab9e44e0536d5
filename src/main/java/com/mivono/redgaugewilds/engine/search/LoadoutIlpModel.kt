/*
 * Builds and solves an integer linear program that picks one weapon, at most one armor piece per
 * part, an optional charm and decoration counts so that skill, resistance and empty-slot targets
 * are met. It then turns the solver's values back into a loadout with each decoration placed in a
 * slot. Columns are added in stages (weapon, armor, charm, decoration, bonus tiers), and each
 * stage records its column indices in lists and by-name maps that later builders read. So every
 * add…Vars method must run before the constraint methods, and addBonusVars must run after
 * addWeaponVars and addArmorVars. Set and group bonuses are binary tier columns tied to piece
 * counts by paired rows. Decorations are packed greedily, largest first into the smallest slot
 * that fits, both after a solve and in the solver-free top-level assignDecorations.
 */
package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.engine.highs.HiGHSSolver
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.DecorationInventoryItem
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.resistance

import kotlin.math.roundToInt

/**
 * Holds one HiGHSSolver and the bookkeeping that maps its columns back to gear. Every list and map
 * below starts empty and is filled only by the add…Vars methods, so a constraint method called too
 * early sees no columns and adds fewer or emptier rows.
 */
internal class LoadoutIlpModel(
    private val weaponPairs: List<Pair<WeaponItem, Weapon>>,
    private val armorByPart: Map<ArmorPart, List<Armor>>,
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
) : AutoCloseable {

    /**
     * Each record pairs a model object with the column index the solver returned for it. That
     * index is how rows and the solution vector refer back to the gear.
     */
    private data class WeaponVar(val item: WeaponItem, val weapon: Weapon, val col: Int)
    private data class ArmorVar(val armor: Armor, val col: Int)
    private data class CharmVar(val item: CharmItem, val col: Int)
    private data class DecoCountVar(val decoration: Decoration, val col: Int)
    /**
     * One instance per bonus requirement. required is the piece count that turns this tier on, so
     * a bonus with several requirements produces several columns under the same bonusName.
     */
    private data class BonusVar(val bonusName: String, val skill: Skill, val required: Int, val col: Int)

    val solver = HiGHSSolver()
    /**
     * Read by the objective score helpers and by addBonusVars, which scales the cost of tiers
     * whose skill is not a target.
     */
    private val targetSkillNames: Set<String> = targetSkillLevels.map { it.skill.name }.toSet()

    private val weaponVars = mutableListOf<WeaponVar>()
    private val armorVars = mutableListOf<ArmorVar>()
    private val charmVars = mutableListOf<CharmVar>()
    /**
     * Equipment and weapon decorations are kept apart because each kind draws on its own pool of
     * slots in addSlotCapacityConstraints and decodeLoadout.
     */
    private val equipmentDecoCountVars = mutableListOf<DecoCountVar>()
    private val weaponDecoCountVars = mutableListOf<DecoCountVar>()
    private val setBonusVars = mutableListOf<BonusVar>()
    private val groupBonusVars = mutableListOf<BonusVar>()

    /**
     * Bonus name to the armor columns that contribute to it. Both maps are filled at the end of
     * addArmorVars and read by addBonusVars and addBonusLinking.
     */
    private val armorColsBySetBonusName = mutableMapOf<String, MutableList<Int>>()
    private val armorColsByGroupBonusName = mutableMapOf<String, MutableList<Int>>()
    /**
     * Bonus name to weapon columns, filled in addWeaponVars. A weapon adds at most one column per
     * map, because it has a single gogmaSetBonus and a single gogmaGroupBonus.
     */
    private val weaponColsByGogmaSetBonusName = mutableMapOf<String, MutableList<Int>>()
    private val weaponColsByGogmaGroupBonusName = mutableMapOf<String, MutableList<Int>>()
    /**
     * Used by addExclusion to find a previous weapon's column. If two pairs share an item id, the
     * later column replaces the earlier one.
     */
    private val weaponColByItemId = mutableMapOf<String, Int>()

    /**
     * Tie-break ranks among slots of equal level, where lower is filled first. Weapon is 0, charm
     * 1 and armor 2 to 6, so the weapon's own slots come before charm weapon slots, and charm
     * equipment slots come before armor slots.
     */
    private val displayRankForCharm = 1
    private var displayRankForWeapon = 0

    val numCols: Int get() = solver.numCols
    val numRows: Int get() = solver.numRows

    override fun close() = solver.close()

    /**
     * Adds one binary column per weapon pair, with the objective coefficient taken from
     * candidateObjectiveScore over the weapon's slots and skills.
     */
    fun addWeaponVars() {
        for ((item, weapon) in weaponPairs) {
            val score = candidateObjectiveScore(weapon.slots, weapon.skills, skillCost, targetSkillNames)
            val col = solver.addBinaryVar(score)
            weaponVars += WeaponVar(item, weapon, col)
            weaponColByItemId[item.id] = col
            // A weapon with a gogma bonus becomes a contributor to that bonus, alongside armor, in
            // the bonus linking rows.
            weapon.gogmaSetBonus?.let { weaponColsByGogmaSetBonusName.getOrPut(it.name) { mutableListOf() } += col }
            weapon.gogmaGroupBonus?.let { weaponColsByGogmaGroupBonusName.getOrPut(it.name) { mutableListOf() } += col }
        }
    }

    fun addArmorVars() {
        for (part in ArmorPart.entries) {
            // Parts are walked in ArmorPart.entries order, and a missing part yields no columns.
            // Skills come from armorSkillsCache keyed by armor name, not from the Armor object.
            for (armor in armorByPart[part].orEmpty()) {
                val skills = armorSkillsCache[armor.name].orEmpty()
                val score = candidateObjectiveScore(armor.slots, skills, skillCost, targetSkillNames)
                val col = solver.addBinaryVar(score)
                armorVars += ArmorVar(armor, col)
            }
        }
        // The bonus maps are built in a second pass, after every armor column exists.
        for (av in armorVars) {
            for (b in av.armor.setBonuses) armorColsBySetBonusName.getOrPut(b.name) { mutableListOf() } += av.col
            for (b in av.armor.groupBonuses) armorColsByGroupBonusName.getOrPut(b.name) { mutableListOf() } += av.col
        }
    }

    fun addCharmVars() {
        for (charm in charmCandidates) {
            // Only slot levels feed the score here. Slot type matters only in the capacity rows
            // and in decoding.
            val score = candidateObjectiveScore(charm.slots.map { it.level }, charm.skills, skillCost, targetSkillNames)
            val col = solver.addBinaryVar(score)
            charmVars += CharmVar(charm, col)
        }
    }

    fun addDecorationVars() {
        for (inv in relevantDecorations) {
            val score = decorationObjectiveScore(inv.decoration, skillCost, targetSkillNames)
            // The integer upper bound equal to the inventory count is the only inventory limit.
            // For example, count 2 lets the solver use 0, 1 or 2 of that decoration.
            val col = solver.addIntegerVar(0.0, inv.count.toDouble(), score)
            val dcv = DecoCountVar(inv.decoration, col)
            when (inv.decoration.type) {
                DecorationType.Equipment -> equipmentDecoCountVars += dcv
                DecorationType.Weapon -> weaponDecoCountVars += dcv
            }
        }
    }

    /**
     * Adds one binary tier column per bonus requirement. Each column costs the skill's skillCost,
     * or ARMOR_ONLY_SKILL_COST when the skill has no entry, multiplied by NON_TARGET_MULTIPLIER
     * when the skill is not a target.
     */
    fun addBonusVars() {
        for (name in relevantSetBonusNames) {
            val bonus = setBonusByName[name] ?: continue
            val armorCols = armorColsBySetBonusName[name].orEmpty()
            val weaponCols = weaponColsByGogmaSetBonusName[name].orEmpty()
            // A bonus that no armor or weapon column contributes to could never activate, so it
            // gets no columns and thus no linking rows.
            if (armorCols.isEmpty() && weaponCols.isEmpty()) continue
            for (req in bonus.requirements) {
                var cost = skillCost[req.skill.name] ?: ARMOR_ONLY_SKILL_COST
                if (req.skill.name !in targetSkillNames) cost *= NON_TARGET_MULTIPLIER
                val col = solver.addBinaryVar(cost)
                setBonusVars += BonusVar(name, req.skill, req.requiredPieceCount, col)
            }
        }
        for (name in relevantGroupBonusNames) {
            val bonus = groupBonusByName[name] ?: continue
            val armorCols = armorColsByGroupBonusName[name].orEmpty()
            val weaponCols = weaponColsByGogmaGroupBonusName[name].orEmpty()
            if (armorCols.isEmpty() && weaponCols.isEmpty()) continue
            for (req in bonus.skills) {
                var cost = skillCost[req.skill.name] ?: ARMOR_ONLY_SKILL_COST
                if (req.skill.name !in targetSkillNames) cost *= NON_TARGET_MULTIPLIER
                val col = solver.addBinaryVar(cost)
                groupBonusVars += BonusVar(name, req.skill, req.requiredPieceCount, col)
            }
        }
    }

    /**
     * An equality row, with lower and upper both 1, forces exactly one weapon. With no weapon
     * candidates there is no row, and decodeLoadout returns a null weapon.
     */
    fun addWeaponConstraint() {
        if (weaponVars.isEmpty()) return
        val cols = weaponVars.map { it.col }.toIntArray()
        val coeffs = DoubleArray(cols.size) { 1.0 }
        solver.addConstraint(1.0, 1.0, cols, coeffs)
    }

    /**
     * Forces exactly one piece for each part that has candidates. A part with none gets no row and
     * stays empty in the decoded loadout.
     */
    fun addArmorPartConstraints() {
        for (part in ArmorPart.entries) {
            val cols = armorVars.filter { it.armor.part == part }.map { it.col }.toIntArray()
            if (cols.isEmpty()) continue
            val coeffs = DoubleArray(cols.size) { 1.0 }
            solver.addConstraint(1.0, 1.0, cols, coeffs)
        }
    }

    fun addCharmConstraint() {
        if (charmVars.isEmpty()) return
        val cols = charmVars.map { it.col }.toIntArray()
        val coeffs = DoubleArray(cols.size) { 1.0 }
        // A range of 0 to 1 makes the charm optional.
        solver.addConstraint(0.0, 1.0, cols, coeffs)
    }

    /**
     * Adds, for each target, a row whose contributions must sum to at least the target level. It
     * returns false at the first target that no column can raise. Rows for earlier targets stay
     * added, and later targets get none.
     */
    fun addSkillTargetConstraints(): Boolean {
        for (target in targetSkillLevels) {
            val cols = mutableListOf<Int>()
            val coeffs = mutableListOf<Double>()
            val targetName = target.skill.name
            for (wv in weaponVars) {
                val sl = wv.weapon.skills.find { it.skill.name == targetName } ?: continue
                cols += wv.col; coeffs += sl.level.toDouble()
            }
            for (av in armorVars) {
                val skills = armorSkillsCache[av.armor.name].orEmpty()
                val sl = skills.find { it.skill.name == targetName } ?: continue
                cols += av.col; coeffs += sl.level.toDouble()
            }
            for (cv in charmVars) {
                val sl = cv.item.skills.find { it.skill.name == targetName } ?: continue
                cols += cv.col; coeffs += sl.level.toDouble()
            }
            // Both decoration kinds count toward skills here. Which slot each may use is limited
            // only in the capacity rows.
            for (dcv in equipmentDecoCountVars + weaponDecoCountVars) {
                val sl = dcv.decoration.skills.find { it.skill.name == targetName } ?: continue
                cols += dcv.col; coeffs += sl.level.toDouble()
            }
            // Each active tier column adds exactly one level. For example, a bonus whose
            // requirements at 2 and 4 pieces both grant the same skill yields 2 levels when both
            // tiers are on.
            for (bv in setBonusVars) { if (bv.skill.name == targetName) { cols += bv.col; coeffs += 1.0 } }
            for (bv in groupBonusVars) { if (bv.skill.name == targetName) { cols += bv.col; coeffs += 1.0 } }
            if (cols.isEmpty()) return false
            solver.addConstraint(target.level.toDouble(), Double.POSITIVE_INFINITY, cols.toIntArray(), coeffs.toDoubleArray())
        }
        return true
    }

    /**
     * Only armor columns supply resistance. If no armor has a nonzero value, the row is empty, its
     * value is 0, and any minimumValue above 0 cannot be met.
     */
    fun addResistanceTargetConstraints() {
        for (req in resistanceRequirements) {
            val cols = mutableListOf<Int>()
            val coeffs = mutableListOf<Double>()
            for (av in armorVars) {
                val v = av.armor.resistance(req.resistance)
                if (v == 0) continue
                cols += av.col; coeffs += v.toDouble()
            }
            solver.addConstraint(req.minimumValue.toDouble(), Double.POSITIVE_INFINITY, cols.toIntArray(), coeffs.toDoubleArray())
        }
    }

    fun addSlotCapacityConstraints() {
        // For each slot level, decorations of at least that level must fit into
        // the open slots of at least that level on the chosen pieces.
        for (slotLevel in 1..MAX_SLOT_LEVEL) {
            // Equipment: decorations plus required empty slots must fit into
            // armor slots and charm equipment slots.
            val eqPieceUsed = equipmentDecoCountVars.filter { it.decoration.slotLevel >= slotLevel }
            // Required empty slots apply only to the equipment side. For example, requirements of
            // two level-1 slots and one level-3 slot give 3 for level 1 and level 2, 1 for level
            // 3, and 0 for level 4.
            val eqEmptyRequired = emptySlotRequirements.sumOf { if (it.level >= slotLevel) it.count else 0 }
            if (eqPieceUsed.isNotEmpty() || eqEmptyRequired > 0) {
                val cols = mutableListOf<Int>()
                val coeffs = mutableListOf<Double>()
                for (dcv in eqPieceUsed) { cols += dcv.col; coeffs += 1.0 }
                for (av in armorVars) {
                    // Counts this piece's slots at or above the current level. For example, slots
                    // [3, 1, 0] give 2 open at level 1, 1 open at level 2 or 3, and 0 at level 4.
                    val openCount = av.armor.slots.count { it >= slotLevel }
                    if (openCount > 0) { cols += av.col; coeffs += -openCount.toDouble() }
                }
                for (cv in charmVars) {
                    val openCount = cv.item.slots.count { it.type == DecorationType.Equipment && it.level >= slotLevel }
                    if (openCount > 0) { cols += cv.col; coeffs += -openCount.toDouble() }
                }
                // Read as: decorations needing at least this level, minus the open slots of chosen
                // pieces at that level, must be at most minus the required empty count. This means
                // the open slots must cover both the decorations and the slots to keep free.
                solver.addConstraint(
                    Double.NEGATIVE_INFINITY,
                    -eqEmptyRequired.toDouble(),
                    cols.toIntArray(), coeffs.toDoubleArray()
                )
            }
            // Weapon decos must fit into weapon slots and charm weapon slots
            val wPieceUsed = weaponDecoCountVars.filter { it.decoration.slotLevel >= slotLevel }
            // The weapon side has no empty-slot requirement, so it gets a row only when some
            // weapon decoration needs this level. Its upper bound is 0.
            if (wPieceUsed.isNotEmpty()) {
                val cols = mutableListOf<Int>()
                val coeffs = mutableListOf<Double>()
                for (dcv in wPieceUsed) { cols += dcv.col; coeffs += 1.0 }
                for (wv in weaponVars) {
                    val openCount = wv.weapon.slots.count { it >= slotLevel }
                    if (openCount > 0) { cols += wv.col; coeffs += -openCount.toDouble() }
                }
                for (cv in charmVars) {
                    val openCount = cv.item.slots.count { it.type == DecorationType.Weapon && it.level >= slotLevel }
                    if (openCount > 0) { cols += cv.col; coeffs += -openCount.toDouble() }
                }
                solver.addConstraint(
                    Double.NEGATIVE_INFINITY,
                    0.0,
                    cols.toIntArray(), coeffs.toDoubleArray()
                )
            }
        }
    }

    fun addBonusLinkingConstraints() {
        // Each bonus tier variable y is active exactly when at least the
        // required number of contributing pieces is chosen.
        addBonusLinking(setBonusVars, armorColsBySetBonusName, weaponColsByGogmaSetBonusName)
        addBonusLinking(groupBonusVars, armorColsByGroupBonusName, weaponColsByGogmaGroupBonusName)
    }

    /**
     * For each tier column it adds a pair of rows over the summed columns of contributing armor
     * and gogma weapons. A bonus name with no contributors is skipped, the same as in
     * addBonusVars.
     */
    private fun addBonusLinking(
        bvars: List<BonusVar>,
        armorCols: Map<String, List<Int>>,
        gogmaCols: Map<String, List<Int>>,
    ) {
        for (bv in bvars) {
            val armorList = armorCols[bv.bonusName].orEmpty()
            val gogmaList = gogmaCols[bv.bonusName].orEmpty()
            if (armorList.isEmpty() && gogmaList.isEmpty()) continue
            val effReq = bv.required
            // Total number of pieces contributing to this bonus: sum(armorList) + sum(gogmaList)
            val piecesCols = buildList {
                addAll(armorList)
                addAll(gogmaList)
            }
            // At most one armor column per part can be chosen, and ArmorPart has the five entries
            // listed in displayRankForArmorPart. Together with one weapon, that bounds the piece
            // count by 5, or by 6 when a gogma weapon contributes.
            val totalSlots = 5 + (if (gogmaList.isNotEmpty()) 1 else 0)
            // y => pieces >= effReq : pieces - effReq*y >= 0
            run {
                val cols = buildList { addAll(piecesCols); add(bv.col) }
                val coeffs = buildList {
                    repeat(piecesCols.size) { add(1.0) }
                    add(-effReq.toDouble())
                }
                solver.addConstraint(0.0, Double.POSITIVE_INFINITY, cols.toIntArray(), coeffs.toDoubleArray())
            }
            // not y => pieces <= effReq - 1 :
            // pieces - (totalSlots - effReq + 1)*y <= effReq - 1   (with y = 1 this relaxes to pieces <= totalSlots)
            run {
                val cols = buildList { addAll(piecesCols); add(bv.col) }
                val coeffs = buildList {
                    repeat(piecesCols.size) { add(1.0) }
                    // Worked example: required 3 with armor only gives totalSlots 5 and a
                    // coefficient of -3. With y = 0 the row reads pieces <= 2. With y = 1 it reads
                    // pieces <= 5, which always holds.
                    add(-(totalSlots - effReq + 1).toDouble())
                }
                solver.addConstraint(Double.NEGATIVE_INFINITY, (effReq - 1).toDouble(), cols.toIntArray(), coeffs.toDoubleArray())
            }
        }
    }

    /** Forbid a particular (weapon, fixed armor piece names...) combination for next-Nth search. */
    fun addExclusions(previousResults: List<Loadout>) {
        // For each prev solution, add one constraint:
        //   sum over its vars <= (numVars - 1) where numVars = (if weapon present) + amount of armor pieces present
        // To exclude (weaponOrNull, armorSet): require NOT all of (weapon-var, those specific armor vars) chosen.
        for (l in previousResults) {
            // A loadout without a weapon passes null, so only its armor pieces are excluded
            // together.
            val weaponItemId = l.weapon?.id
            val armorNames = l.armorPieces.map { it.name }.toSet()
            addExclusion(weaponItemId, armorNames)
        }
    }

    /** Generic per-(weapon-set, armor-set) exclusion. */
    fun addExclusion(weaponItemId: String?, armorNames: Set<String>) {
        // Worked example: a previous weapon plus five armor names gives 6 columns and the row sum
        // <= 5. A single matching piece gives sum <= 0, which bans that piece outright.
        val cols = mutableListOf<Int>()
        if (weaponItemId != null) {
            // blacklist this actual item
            val col = weaponColByItemId[weaponItemId]
            // An id with no column here is skipped, so the row covers only the armor.
            if (col != null) cols += col
        }
        for (av in armorVars) {
            if (av.armor.name in armorNames) cols += av.col
        }
        // With nothing matched, no row is added, rather than an empty row with an upper bound of
        // -1.
        if (cols.isEmpty()) return
        // sum(cols) <= cols.size - 1  ==> at least one previously chosen piece is left out
        // Equivalently: sum_in (1 - chosen_in_prev) >= 1  <=>  -(sum chosen) >= 1 - cols.size
        // ==> sum(cols) <= cols.size - 1
        solver.addConstraint(
            Double.NEGATIVE_INFINITY,
            (cols.size - 1).toDouble(),
            cols.toIntArray(),
            DoubleArray(cols.size) { 1.0 },
        )
    }

    /**
     * Forwards the interrupt callback to the solver, which reports whether and how it finished.
     * decodeLoadout should be called only once a solution exists.
     */
    fun solve(shouldInterrupt: () -> Boolean): HiGHSSolver.SolveResult = solver.solve(shouldInterrupt)

    fun decodeLoadout(): DecodedSolution {
        val sol = solver.solution()
        // Binary values are compared against 0.5 so that floating-point noise such as 0.9999999
        // still counts as chosen. The part equality rows leave at most one armor piece per part
        // for the map.
        val weaponPick = weaponVars.firstOrNull { sol[it.col] > 0.5 }
        val armorPick = armorVars.filter { sol[it.col] > 0.5 }
            .associate { it.armor.part to it.armor }
        val charmPick = charmVars.firstOrNull { sol[it.col] > 0.5 }?.item

        // Build decoration assignments by packing chosen decorations into the open slots
        val assignments = mutableListOf<DecorationAssignment>()
        // Open slots from equipment: charm slots + armor slots (equipment decorations)
        val eqOpenSlots = mutableListOf<SlotSpec>()
        // Charm equipment slots go into the same pool as armor slots. Level-0 slots are skipped,
        // as empty positions.
        charmPick?.let { c ->
            c.slots.forEachIndexed { i, s ->
                if (s.type == DecorationType.Equipment && s.level > 0) {
                    eqOpenSlots += SlotSpec(EquipmentType.Charm, i, s.level, displayRank = displayRankForCharm)
                }
            }
        }
        // Slot indices are positions within each piece's own slot list, which is what
        // DecorationAssignment records.
        for (part in ArmorPart.entries) {
            armorPick[part]?.let { a ->
                a.slots.forEachIndexed { i, lvl ->
                    if (lvl > 0) eqOpenSlots += SlotSpec(EquipmentType.forArmorPart(part), i, lvl, displayRank = displayRankForArmorPart(part))
                }
            }
        }
        // The chosen equipment decoration counts are packed into the charm and armor pool.
        assignments += assignDecorations(equipmentDecoCountVars, eqOpenSlots, sol)

        // Weapon open slots: weapon slots + charm weapon slots
        val wpOpenSlots = mutableListOf<SlotSpec>()
        // Weapon slots get displayRankForWeapon, which sorts them ahead of charm weapon slots of
        // the same level.
        weaponPick?.let { w ->
            w.weapon.slots.forEachIndexed { i, lvl -> if (lvl > 0) wpOpenSlots += SlotSpec(EquipmentType.Weapon, i, lvl, displayRank = displayRankForWeapon) }
        }
        charmPick?.let { c ->
            c.slots.forEachIndexed { i, s ->
                if (s.type == DecorationType.Weapon && s.level > 0) {
                    wpOpenSlots += SlotSpec(EquipmentType.Charm, i, s.level, displayRank = displayRankForCharm)
                }
            }
        }
        // The chosen weapon decoration counts are packed into the weapon and charm weapon pool.
        assignments += assignDecorations(weaponDecoCountVars, wpOpenSlots, sol)

        return DecodedSolution(
            weaponItem = weaponPick?.item,
            weapon = weaponPick?.weapon,
            selectedArmor = armorPick,
            charm = charmPick,
            decorationAssignments = assignments,
        )
    }

    private data class SlotSpec(
        val equipmentType: EquipmentType,
        val slotIndex: Int,
        val slotLevel: Int,
        val displayRank: Int,
    )

    /**
     * Packs decoration counts read from the solution into open slots. It sorts and consumes
     * openSlots in place, so each slot is used at most once.
     */
    private fun assignDecorations(
        counts: List<DecoCountVar>,
        openSlots: MutableList<SlotSpec>,
        sol: DoubleArray,
    ): List<DecorationAssignment> {
        /**
         * Counts are rounded, so a value of 1.9999 becomes 2, and zero counts are dropped.
         */
        val chosen = counts.mapNotNull { dcv ->
            val n = roundedIntegerSolutionCount(sol[dcv.col])
            if (n > 0) dcv.decoration to n else null
        }
        /**
         * Ascending level means the first fitting slot found below is the smallest one that fits.
         * Rank breaks ties between slots of equal level.
         */
        openSlots.sortWith(compareBy<SlotSpec> { it.slotLevel }.thenBy { it.displayRank })
        // Sort decorations by slotLevel desc, sortOrder asc, name asc
        val sortedDecs = chosen.sortedWith(
            compareByDescending<Pair<Decoration, Int>> { it.first.slotLevel }
                .thenBy { it.first.sortOrder }
                .thenBy { it.first.name }
        )
        val assignments = mutableListOf<DecorationAssignment>()
        for ((deco, count) in sortedDecs) {
            repeat(count) {
                // Example: slots of levels [1, 2, 3] with one level-3 decoration and two level-1
                // decorations. The level-3 decoration takes slot 3, then the level-1 decorations
                // take slot 1 and slot 2.
                val idx = openSlots.indexOfFirst { it.slotLevel >= deco.slotLevel }
                // A copy that fits nowhere is left out of the result, and the remaining copies
                // still try.
                if (idx == -1) return@repeat
                val slot = openSlots.removeAt(idx)
                assignments += DecorationAssignment(deco, slot.equipmentType, slot.slotIndex)
            }
        }
        return assignments
    }

    data class DecodedSolution(
        val weaponItem: WeaponItem?,
        val weapon: Weapon?,
        val selectedArmor: Map<ArmorPart, Armor>,
        val charm: CharmItem?,
        val decorationAssignments: List<DecorationAssignment>,
    )

    /**
     * Armor ranks sit after weapon (0) and charm (1), so among equal-level equipment slots the
     * charm is filled first, then Helm through Leg.
     */
    private fun displayRankForArmorPart(part: ArmorPart): Int = when (part) {
        ArmorPart.Helm -> 2
        ArmorPart.Chest -> 3
        ArmorPart.Arm -> 4
        ArmorPart.Waist -> 5
        ArmorPart.Leg -> 6
    }

    fun addDecorationInventoryConstraints() {
        // Inventory limits are already enforced by the upper bounds of the DecoCountVar columns.
    }

    companion object {
        /**
         * addSlotCapacityConstraints builds rows for slot levels 1 through this value.
         */
        const val MAX_SLOT_LEVEL = 4
    }
}

// 大装饰品优先，每个放入能容纳它的最小（同级按 displayRank）槽位
private fun assign(decorations: List<Decoration>, slots: MutableList<RepackSlot>): List<DecorationAssignment> {
    // Sorts the caller's slot list in place and removes each slot as it is used. Each element of
    // decorations is placed once, so repeated copies must appear as repeated entries. Any
    // decoration with no fitting slot is omitted.
    slots.sortWith(compareBy<RepackSlot> { it.slotLevel }.thenBy { it.displayRank })
    val orderedDecorations = decorations.sortedWith(
        compareByDescending<Decoration> { it.slotLevel }
            .thenBy { it.sortOrder }
            .thenBy { it.name },
    )
    return buildList {
        for (decoration in orderedDecorations) {
            val slotIndex = slots.indexOfFirst { it.slotLevel >= decoration.slotLevel }
            if (slotIndex != -1) {
                val slot = slots.removeAt(slotIndex)
                add(DecorationAssignment(decoration, slot.equipmentType, slot.slotIndex))
            }
        }
    }
}

/**
 * Repacks a given list of decorations into the given gear without the solver, using the same two
 * pools as decodeLoadout. Charm equipment slots join the armor pool, and charm weapon slots join
 * the weapon pool.
 */
fun assignDecorations(
    decorations: List<Decoration>,
    weapon: Weapon?,
    charm: CharmItem?,
    selectedArmor: Map<ArmorPart, Armor?>,
): List<DecorationAssignment> {
    val armorSlots = mutableListOf<RepackSlot>().apply {
        charm?.slots.orEmpty().forEachIndexed { index, slot ->
            if (slot.type == DecorationType.Equipment && slot.level > 0) {
                add(RepackSlot(EquipmentType.Charm, index, slot.level, displayRank = 1))
            }
        }
        ArmorPart.entries.forEach { part ->
            selectedArmor[part]?.slots.orEmpty().forEachIndexed { index, level ->
                if (level > 0) {
                    // The armor rank is taken from the part's ordinal plus 2, rather than from
                    // displayRankForArmorPart.
                    add(RepackSlot(EquipmentType.forArmorPart(part), index, level, displayRank = part.ordinal + 2))
                }
            }
        }
    }
    val weaponSlots = mutableListOf<RepackSlot>().apply {
        weapon?.slots.orEmpty().forEachIndexed { index, level ->
            if (level > 0) add(RepackSlot(EquipmentType.Weapon, index, level, displayRank = 0))
        }
        charm?.slots.orEmpty().forEachIndexed { index, slot ->
            if (slot.type == DecorationType.Weapon && slot.level > 0) {
                add(RepackSlot(EquipmentType.Charm, index, slot.level, displayRank = 1))
            }
        }
    }
    // Each decoration goes to the pool for its type, so an equipment decoration is never placed in
    // a weapon slot.
    return assign(decorations.filter { it.type == DecorationType.Equipment }, armorSlots) +
        assign(decorations.filter { it.type == DecorationType.Weapon }, weaponSlots)
}

/**
 * Rounds a solver value to the nearest integer and clamps it at zero, so -0.0001 becomes 0 and
 * 2.9999 becomes 3.
 */
fun roundedIntegerSolutionCount(value: Double): Int =
    value.roundToInt().coerceAtLeast(0)
