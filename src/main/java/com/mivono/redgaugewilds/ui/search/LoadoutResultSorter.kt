/*
 * Picks one comparator per sort order, each putting the larger value first, and chains the row
 * index as the last key. Rows that are equal on the chosen measure therefore keep the search's
 * order whatever order they arrive in. Each comparator reads only the row's loadout, plus the
 * target levels for ExtraSkillLevels or the EFA map for EFA.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SkillLevel
import java.util.UUID

/**
 * Orders result rows, best first. Ties keep the search's own order (the row index).
 */
object LoadoutResultSorter {

    fun sorted(
        rows: List<LoadoutResultRow>,
        sortOrder: LoadoutSortOrder,
        targetSkillLevels: List<SkillLevel>,
        efaResults: Map<UUID, EFAResult>,
    ): List<LoadoutResultRow> {
        val byIndex = compareBy<LoadoutResultRow> { it.index }
        // The Slots case passes b before a, so the greater slot list sorts first, like the
        // descending comparators of the other orders.
        val comparator: Comparator<LoadoutResultRow> = when (sortOrder) {
            // Free slots compared level by level from the highest: [3, 1] beats [2, 2, 2].
            LoadoutSortOrder.Slots -> Comparator { a, b -> compareSlots(b.loadout.emptySlots(), a.loadout.emptySlots()) }
            // Loadouts without a result (no weapon) go last.
            LoadoutSortOrder.EFA -> compareByDescending { efaResults[it.loadout.id]?.efa ?: Double.NEGATIVE_INFINITY }
            LoadoutSortOrder.Defense -> compareByDescending { it.loadout.totalDefense }
            // Levels are summed across all extra skills: two extra skills at levels 1 and 2 score
            // 3 and rank above a single level-2 skill.
            LoadoutSortOrder.ExtraSkillLevels -> compareByDescending { row -> row.loadout.extraSkills(targetSkillLevels).sumOf { it.level } }
            LoadoutSortOrder.FireResistance -> byResistance(ResistanceType.Fire)
            LoadoutSortOrder.WaterResistance -> byResistance(ResistanceType.Water)
            LoadoutSortOrder.IceResistance -> byResistance(ResistanceType.Ice)
            LoadoutSortOrder.ThunderResistance -> byResistance(ResistanceType.Thunder)
            LoadoutSortOrder.DragonResistance -> byResistance(ResistanceType.Dragon)
            LoadoutSortOrder.LowestResistance -> compareByDescending<LoadoutResultRow> { it.loadout.lowestResistance }
        }
        return rows.sortedWith(comparator.then(byIndex))
    }

    /**
     * A resistance type missing from the loadout's map counts as 0.
     */
    private fun byResistance(type: ResistanceType): Comparator<LoadoutResultRow> =
        compareByDescending { it.loadout.totalResistances[type] ?: 0 }

    /** Both lists are sorted highest first, as [Loadout.emptySlots] returns them. */
    private fun compareSlots(a: List<Int>, b: List<Int>): Int {
        // The first differing level decides: [3, 1] against [2, 2, 2] stops at index 0, and 3 > 2
        // makes the first list greater.
        for (i in 0 until minOf(a.size, b.size)) {
            if (a[i] != b[i]) return a[i].compareTo(b[i])
        }
        // With an equal shared prefix, more free slots wins: [3, 1] against [3] gives 1, and two
        // empty lists are equal.
        return a.size.compareTo(b.size)
    }
}
