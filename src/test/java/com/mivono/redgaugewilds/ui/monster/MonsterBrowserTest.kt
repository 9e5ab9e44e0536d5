/*
 * Checks monster browsing against the bundled data: the filters are exercised by calling
 * displayedMonsters and qualifyingParts directly on MonsterBrowserViewModel, and the detail screen
 * is rendered with showScreen. Nothing waits, so the tests expect these ViewModels to answer from
 * game data at once.
 */
package com.mivono.redgaugewilds.ui.monster

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.model.MonsterStatus
import com.mivono.redgaugewilds.showScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monster browser's filters and a monster's page, over the bundled game data. */
@RunWith(RobolectricTestRunner::class)
class MonsterBrowserTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    @Test
    fun filtersKeepMonstersByBestElementStatusAndSpecies() {
        val model = MonsterBrowserViewModel_Factory.newInstance(graph.gameDb)
        // One call with a filter, a species id and a query, giving the monsters' names in display
        // order.
        fun names(filter: MonsterFilter?, species: String? = null, query: String = "") =
            model.displayedMonsters(query, filter, species).map { it.name }
        // Water is Cindermaw's best element and thunder Thornback's; each monster is listed under its own.
        assertEquals(listOf("Cindermaw"), names(MonsterFilter.Hitzone(HitzoneFilterType.Water)))
        assertEquals(listOf("Thornback"), names(MonsterFilter.Hitzone(HitzoneFilterType.Thunder)))
        // Neither monster has fire as its best element, so the fire filter keeps none.
        assertEquals(emptyList<String>(), names(MonsterFilter.Hitzone(HitzoneFilterType.Fire)))
        // Status filters rank by weakness level: blast 3 before blast 1.
        assertEquals(listOf("Thornback", "Cindermaw"), names(MonsterFilter.Status(MonsterStatus.Blast)))
        // The species is matched by its id, which the detail page shows as "Horned Beast".
        assertEquals(listOf("Thornback"), names(null, species = "horned_beast"))
        // A lower-case fragment of the name is enough to match.
        assertEquals(listOf("Cindermaw"), names(null, query = "cinder"))
        // Of Cindermaw's parts, only the head passes the stun filter.
        assertEquals(listOf("head"), model.qualifyingParts("Cindermaw", HitzoneFilterType.Stun).map { it.partName })
    }

    @Test
    fun monsterPageShowsSpeciesWeaknessesAndHitzones() {
        showScreen {
            // The detail ViewModel takes only the route argument; the browser ViewModel, which
            // holds the game database, is passed in beside it.
            MonsterBrowserDetail(
                viewModel = MonsterBrowserDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("monsterName" to "Thornback"))),
                browserViewModel = MonsterBrowserViewModel_Factory.newInstance(graph.gameDb),
            )
        }
        compose.onNodeWithText("Thornback").assertExists()
        compose.onNodeWithText("Horned Beast").assertExists()
        compose.onNodeWithText("Charges head first; its horn softens once broken.").assertExists()
        // "Blast" comes from the weakness list and "Forelegs" from the hitzone table.
        compose.onNodeWithText("Blast").assertExists()
        compose.onNodeWithText("Forelegs").assertExists()
    }
}
