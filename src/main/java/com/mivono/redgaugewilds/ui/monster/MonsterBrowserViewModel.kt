/*
 * Loads every monster, the two hitzone thresholds and each monster's hitzone and weakness rows
 * from the game database once at construction, and caches them in maps keyed by monster name.
 * Lookups return empty results for unknown names, while monster and the display-name calls query
 * the database on every call. displayedMonsters narrows the list by name text, then by species,
 * then by an optional hitzone or status filter. It sorts the remaining monsters by that filter's
 * strongest value.
 */
package com.mivono.redgaugewilds.ui.monster

import androidx.lifecycle.ViewModel
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.Monster
import com.mivono.redgaugewilds.model.MonsterHitzone
import com.mivono.redgaugewilds.model.MonsterStatus
import com.mivono.redgaugewilds.model.MonsterWeakness
import com.mivono.redgaugewilds.model.WeaponElement
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MonsterBrowserViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {
    val monsters: List<Monster> = gameDb.allMonsters()
    val physicalThreshold: Int = gameDb.physicalHitzoneThreshold()
    val elementThreshold: Int = gameDb.elementHitzoneThreshold()

    private val hitzonesByMonster: Map<String, List<MonsterHitzone>> =
        monsters.associate { it.name to gameDb.monsterHitzones(it.name) }
    private val weaknessesByMonster: Map<String, List<MonsterWeakness>> =
        monsters.associate { it.name to gameDb.monsterWeaknesses(it.name) }
    /**
     * If a monster lists a status twice, the later row's level is kept, because associate keeps
     * the last value for a key.
     */
    private val statusLevelsByMonster: Map<String, Map<MonsterStatus, Int>> =
        weaknessesByMonster.mapValues { (_, rows) ->
            rows.associate { it.status to it.level }
        }

    fun elementDisplayName(element: WeaponElement): String = gameDb.displayName(element)

    fun monster(name: String): Monster? = gameDb.monster(name)

    fun hitzones(monsterName: String): List<MonsterHitzone> =
        hitzonesByMonster[monsterName].orEmpty()

    fun weaknesses(monsterName: String): List<MonsterWeakness> =
        weaknessesByMonster[monsterName].orEmpty()

    fun statusLevels(monsterName: String): Map<MonsterStatus, Int> =
        statusLevelsByMonster[monsterName].orEmpty()

    private fun threshold(type: HitzoneFilterType): Int =
        if (type.isElement) elementThreshold else physicalThreshold

    /**
     * Returns the highest value of this type across the monster's parts, or 0 when it has no
     * hitzones.
     */
    private fun monsterElementMax(monsterName: String, type: HitzoneFilterType): Int =
        hitzones(monsterName).maxOfOrNull(type::value) ?: 0

    // The element with the highest hitzone value on the monster, if it reaches the element threshold.
    private fun bestElement(monsterName: String): HitzoneFilterType? {
        var best: HitzoneFilterType? = null
        var bestValue = 0
        for (elem in HitzoneFilterType.elementOrder) {
            val v = monsterElementMax(monsterName, elem)
            // The comparison is strict, so a tie keeps the earlier element in elementOrder, and an
            // element whose maximum is 0 never becomes best. For example, fire 25 and ice 25 gives
            // Fire.
            if (v > bestValue) {
                bestValue = v
                best = elem
            }
        }
        return if (bestValue >= elementThreshold) best else null
    }

    private fun bestElementValue(hitzone: MonsterHitzone): Int =
        maxOf(hitzone.fire, hitzone.water, hitzone.ice, hitzone.thunder, hitzone.dragon)

    // Parts at or above the threshold; for elements the part's strongest element must be this one.
    fun qualifyingParts(monsterName: String, type: HitzoneFilterType): List<MonsterHitzone> {
        val min = threshold(type)
        return hitzones(monsterName)
            .filter { hz ->
                val v = type.value(hz)
                // Stun uses the physical threshold. For an element, the part must also match its
                // own top element value: fire 20 and ice 20 qualifies for both, but fire 20 and
                // ice 25 qualifies only for Ice.
                v >= min && (!type.isElement || v == bestElementValue(hz))
            }
            .sortedByDescending(type::value)
    }

    /**
     * Drops empty species and duplicates, then orders by localized display name rather than the
     * raw species string.
     */
    fun speciesOptions(): List<String> = monsters.map { it.species }.filter { it.isNotEmpty() }.distinct()
        .sortedBy { displayNameForSpecies(it) }

    fun displayNameForSpecies(species: String): String = gameDb.displayNameForSpecies(species)

    /**
     * An empty species gives an empty label without querying the database.
     */
    fun speciesLabel(monster: Monster): String =
        if (monster.species.isEmpty()) "" else displayNameForSpecies(monster.species)

    fun displayedMonsters(
        query: String,
        filter: MonsterFilter?,
        speciesFilter: String?,
    ): List<Monster> {
        // A blank or whitespace-only query skips name filtering. Otherwise matching is
        // case-insensitive on the localized name.
        val trimmed = query.trim()
        var result = monsters
        if (trimmed.isNotEmpty()) {
            result = result.filter { it.localizedName.contains(trimmed, ignoreCase = true) }
        }
        if (speciesFilter != null) {
            result = result.filter { it.species == speciesFilter }
        }
        if (filter == null) return result

        return when (filter) {
            is MonsterFilter.Hitzone -> {
                val type = filter.type
                // Element filters keep only monsters whose best element is exactly this type,
                // sorted by that element's maximum, so a monster that is also strong to this
                // element but stronger to another is left out.
                if (type.isElement) {
                    result
                        .filter { bestElement(it.name) == type }
                        .sortedByDescending { monsterElementMax(it.name, type) }
                } else {
                    // The first qualifying part holds the highest value because qualifyingParts
                    // sorts in descending order.
                    result.filter { qualifyingParts(it.name, type).isNotEmpty() }
                        .sortedByDescending { qualifyingParts(it.name, type).firstOrNull()?.let(type::value) ?: 0 }
                }
            }
            is MonsterFilter.Status -> {
                val status = filter.status
                // A status counts whenever the monster has a level for it, even 0. Monsters are
                // then sorted by level, highest first.
                result.filter { statusLevels(it.name)[status] != null }
                    .sortedByDescending { statusLevels(it.name)[status] ?: 0 }
            }
        }
    }
}
