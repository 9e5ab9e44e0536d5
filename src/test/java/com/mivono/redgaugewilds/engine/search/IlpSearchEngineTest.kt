/*
 * Runs IlpSearchEngine over the bundled game data with an inventory that holds every great sword,
 * armor piece and charm, plus two of each decoration. The tests check that the engine meets skill
 * targets and returns distinct loadouts in non-increasing objective order. They also check that
 * decorations sit only in free slots that fit them. Further tests cover infeasible or over-maximum
 * targets, stopping the search early, and manual locks and exclusions.
 */
package com.mivono.redgaugewilds.engine.search

import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.DecorationInventoryItem
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** IlpSearchEngine (as RepositoryModule provides it) over the bundled game data and the real HiGHS. */
@RunWith(RobolectricTestRunner::class)
class IlpSearchEngineTest {

    // The game database as the app gets it (DatabaseModule.provideGameDatabase).
    private val db: GameDatabase = DatabaseModule.provideGameDatabase(ApplicationProvider.getApplicationContext())
    /**
     * One engine shared by every test in the class, built straight from the database.
     */
    private val engine = IlpSearchEngine(db)

    /** Every great sword, armor piece and charm, and two of each decoration. */
    private val inventory = Inventory(
        weapons = db.weapons(WeaponType.GreatSword).map { WeaponItem.Base(it) },
        armors = ArmorPart.entries.flatMap { db.armors(it) },
        decorations = db.allDecorations().map { DecorationInventoryItem(it, 2) },
        charms = db.allCharms(),
    )

    /**
     * The double-bang fails the test on a skill name the game data lacks.
     */
    private fun targets(vararg skills: Pair<String, Int>) = skills.map { (name, level) -> SkillLevel(db.skill(name)!!, level) }

    /**
     * Blocks on the suspending search and ignores progress; by default it never stops early.
     */
    private fun search(search: Search, shouldStop: () -> Boolean = { false }): List<Loadout> =
        runBlocking { engine.search(search, inventory, hasEFAConfig = false, onProgress = {}, shouldStop = shouldStop) }

    /**
     * A skill the loadout lacks counts as level 0, so the target checks fail instead of throwing.
     */
    private fun Loadout.level(skill: String) = totalSkills().firstOrNull { it.skill.name == skill }?.level ?: 0

    @Test
    fun findsLoadoutsMeetingTargetsBestFirstWithDecorationsInFreeSlots() {
        val wanted = targets("Raw Might" to 3, "Keen Eye" to 4)
        val results = search(Search(WeaponType.GreatSword, wanted, emptyList(), emptyList(), emptyList(), emptyList(), resultLimit = 50))
        // Both the count and the set size are 50, so no weapon and armor combination repeats.
        assertEquals(50, results.size)
        assertEquals(50, results.map { it.weapon?.id to it.armorPieces.map { a -> a.name } }.toSet().size)
        assertTrue(results.all { it.level("Raw Might") >= 3 && it.level("Keen Eye") >= 4 })
        // The objective the model maximises, worked from each loadout's pieces and decorations.
        val cost = HashMap<String, Double>()
        // Cost per skill level is slot level divided by the skill level the decoration grants,
        // keeping the cheapest over all decorations; a slot-3 jewel giving level 1 costs 3.0, and
        // a slot-2 jewel giving level 2 of the same skill would lower it to 1.0.
        db.allDecorations().forEach { d -> d.skills.forEach { cost.merge(it.skill.name, d.slotLevel.toDouble() / it.level, ::minOf) } }
        val names = wanted.map { it.skill.name }.toSet()
        // Weapon, charm and each armor piece are scored as a slot list with its skills, with charm
        // slots mapped to their levels to fit that shape. Each decoration assignment adds its own
        // score.
        val objectives = results.map { l ->
            listOfNotNull(l.weapon?.let { it.slots to it.skills }, l.charm?.let { c -> c.slots.map { it.level } to c.skills })
                .plus(l.armorPieces.map { it.slots to it.skills })
                .sumOf { (slots, skills) -> candidateObjectiveScore(slots, skills, cost, names) } +
                l.decorationAssignments.sumOf { decorationObjectiveScore(it.decoration, cost, names) }
        }
        // Results must be best first: each objective is at least the next one minus 1e-6. The full
        // list is printed on failure.
        assertTrue(objectives.toString(), objectives.zipWithNext().all { (a, b) -> a >= b - 1e-6 })
        // At least one result fills a slot with a decoration, so the slot checks below are not
        // passed vacuously.
        assertTrue(results.any { it.decorationAssignments.isNotEmpty() })
        for (l in results) {
            // Slot levels for every equipment type, with the charm's slots turned into levels and
            // an absent charm giving an empty list.
            val slots = l.armorPieces.associate { EquipmentType.forArmorPart(it.part) to it.slots } +
                (EquipmentType.Weapon to l.weapon!!.slots) + (EquipmentType.Charm to l.charm?.slots.orEmpty().map { it.level })
            // No two decorations share an equipment type and slot index.
            assertEquals(l.decorationAssignments.size, l.decorationAssignments.map { it.equipmentType to it.slotIndex }.toSet().size)
            // Every decoration fits: its slot level is at most the level of the slot it sits in.
            assertTrue(l.decorationAssignments.all { a -> slots[a.equipmentType]!![a.slotIndex] >= a.decoration.slotLevel })
        }
    }

    @Test
    fun infeasibleTargetsGiveNoLoadoutATargetAboveMaxAsksForTheMaxAndAStopEndsTheSearchEarly() {
        // Both set bonuses at once need 4 Cinder and 3 Thorn pieces: 7 of 5 armor parts.
        val impossible = targets("Cinder Blessing" to 2, "Thorn Ward" to 1)
        // An infeasible model must give an empty list rather than a partial match.
        assertEquals(emptyList<Loadout>(), search(Search(WeaponType.GreatSword, impossible, emptyList(), emptyList(), emptyList(), emptyList())))
        // A level above the skill's maximum (Raw Might goes to 3) asks only for the maximum.
        fun rawMight(level: Int) = search(Search(WeaponType.GreatSword, targets("Raw Might" to level), emptyList(), emptyList(), emptyList(), emptyList()))
            .map { it.copy(id = UUID(0, 0)) }
        // Ids are replaced by one fixed UUID because each search gives fresh ids; the rest of the
        // loadouts must then match exactly.
        assertEquals(rawMight(3), rawMight(10))

        // onProgress writes the count found so far, and shouldStop reads it, so the search stops
        // once anything is reported.
        var found = 0
        val stopped = runBlocking {
            engine.search(Search(WeaponType.GreatSword, targets("Raw Might" to 1), emptyList(), emptyList(), emptyList(), emptyList(), resultLimit = 200),
                inventory, hasEFAConfig = false, onProgress = { found = it }, shouldStop = { found > 0 })
        }
        // The limit is 200 but the stopped search must return some results and fewer than 30; the
        // size is the message on failure.
        assertTrue(stopped.size.toString(), stopped.isNotEmpty() && stopped.size < 30)
    }

    @Test
    fun manualLocksAndExclusionsHold() {
        val results = search(Search(
            WeaponType.GreatSword, targets("Raw Might" to 2), emptyList(),
            manualWeaponLocks = listOf(WeaponItem.Base(db.weapon("Iron Cleaver")!!)),
            manualArmorLocks = listOf(ManualArmorLock(ArmorPart.Helm, "Thorn Helm")),
            manualCharmLocks = emptyList(),
            excludedArmorNames = setOf("Cinder Greaves"),
            excludedCharmNames = setOf("Might Charm III"),
            resultLimit = 10,
        ))
        // Locks and exclusions still leave at least 10 loadouts that reach Raw Might 2.
        assertEquals(10, results.size)
        assertTrue(results.all { it.weapon?.name == "Iron Cleaver" && it.helm?.name == "Thorn Helm" })
        // The excluded leg piece and charm appear in no result.
        assertTrue(results.none { it.leg?.name == "Cinder Greaves" || it.charm?.name == "Might Charm III" })
    }
}
