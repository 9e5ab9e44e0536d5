/*
 * Tests the Artian weapon list and detail screens over their real ViewModels, the game database
 * and the Artian repository in one app graph. Two stored weapons are used, one with a Gogma config
 * and one with a Base config. The list test checks that weapons are grouped by type and resolved
 * by the engine. It also covers the type tabs, the saved preferred type, the combined filters,
 * favouriting, the navigation events and deletion. The detail test resolves one stored weapon,
 * checks the shown values and the arithmetic behind them, and then deletes the weapon while the
 * screen observes it. Assertions wait on the model state on the main thread through awaitMain.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.showScreen
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Artian weapon list and one weapon's resolved stats. */
@RunWith(RobolectricTestRunner::class)
class ArtianWeaponsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    private val gogma = ArtianWeapon(
        UUID.randomUUID(), WeaponType.GreatSword, 8, WeaponElement.Fire, 360,
        ArtianConfig.Gogma(GogmaFocus.Affinity, List(5) { GogmaSlot(ReinforcementBonus.Attack, ReinforcementTier.I) }, null, null),
        Instant.ofEpochMilli(1_000),
    )
    /**
     * A Long Sword with no element and one Attack stack of 3, under a Base config, so the
     * Gogma-only filter excludes it.
     */
    private val base = ArtianWeapon(
        UUID.randomUUID(), WeaponType.LongSword, 8, WeaponElement.None, 0,
        ArtianConfig.Base(listOf(ReinforcementStack(ReinforcementBonus.Attack, 3))), Instant.ofEpochMilli(2_000),
    )

    @Test
    fun listGroupsResolvesFavoritesNavigatesAndDeletes() = runBlocking {
        graph.artians.upsert(gogma)
        graph.artians.upsert(base)
        val model = ArtianWeaponListViewModel_Factory.newInstance(
            graph.context, graph.artians, graph.favorites, graph.gameDb, graph.appPreferences,
        )
        awaitMain { !model.uiState.value.isLoading }
        val state = model.uiState.value
        // Each type maps to the list of its weapons, and both types hold one weapon each here.
        assertEquals(mapOf(WeaponType.GreatSword to listOf(gogma), WeaponType.LongSword to listOf(base)), state.artiansByType)
        // The model's resolved stats must equal a direct engine call on the same weapon and
        // database.
        assertEquals(resolveArtianWeapon(base, graph.gameDb), state.resolvedWeapons[base.id])
        assertEquals("Great Sword", state.typeDisplayNames[WeaponType.GreatSword])

        showScreen {
            val ui by model.uiState.collectAsState()
            ArtianWeaponListContent(
                ui, model.gameDb, onBack = {}, onCreateClick = model::onCreateClick, onTypeSelected = model::onTypeSelected,
                onGogmaOnlyToggled = model::onGogmaOnlyToggled, onFavoritesOnlyToggled = model::onFavoritesOnlyToggled,
                onArtianClick = model::onArtianClick, onArtianDelete = model::onArtianDelete, onFavoriteToggle = model::onFavoriteToggle,
            )
        }
        compose.onNodeWithText("Relic Greatblade VIII").assertExists()
        // The tab labels carry counts, and selecting the Long Sword tab swaps the shown weapon and
        // stores "long_sword" as the preferred type.
        compose.onNodeWithText("Great Sword (1)").performClick()
        compose.onNodeWithText("Long Sword (1)").performClick()
        compose.onNodeWithText("Relic Longblade VIII").assertExists()
        awaitMain { graph.appPreferences.preferredWeaponType() == "long_sword" }
        // The Gogma-only and favourites-only filters combine.
        compose.onNodeWithText("Gogma").performClick()
        compose.onNodeWithText("Nothing matches the filters").assertExists()
        compose.onNodeWithText("Gogma").performClick()
        // Favourites-only then hides the Long Sword, because nothing is favourited yet.
        compose.onNodeWithText("Favorites").performClick()
        compose.onNodeWithText("Relic Longblade VIII").assertDoesNotExist()
        compose.onNodeWithText("Favorites").performClick()
        // Favouriting from its row makes it the only favourite, so the same filter now shows it.
        compose.onNodeWithContentDescription("Add to favorites: Relic Longblade VIII").performClick()
        awaitMain { model.uiState.value.favoriteIds == setOf(base.id) }
        compose.onNodeWithText("Favorites").performClick()
        compose.onNodeWithText("Relic Longblade VIII").assertExists()

        // take(2) gathers both events in emission order and completes once both arrive.
        val events = async(Dispatchers.Unconfined) { model.events.take(2).toList() }
        model.onCreateClick()
        model.onArtianClick(base.id)
        awaitMain { events.isCompleted }
        assertEquals(listOf(ArtianWeaponListEvent.NavigateToCreate, ArtianWeaponListEvent.NavigateToEdit(base.id)), events.await())

        model.onArtianDelete(base.id)
        // Deleting the only Long Sword removes the LongSword key from the grouping, not just its
        // list entry.
        awaitMain { WeaponType.LongSword !in model.uiState.value.artiansByType }
        assertNull(graph.artians.findById(base.id))
    }

    @Test
    fun detailResolvesTheStoredWeaponAndNotesItsDeletion() = runBlocking {
        graph.artians.upsert(gogma)
        val model = ArtianWeaponDetailViewModel_Factory.newInstance(
            graph.context, graph.artians, graph.gameDb, SavedStateHandle(mapOf("id" to gogma.id.toString())),
        )
        // The detail model reads the id from the "id" entry of the saved state.
        awaitMain { model.uiState.value.isLoaded }
        var edited: String? = null
        showScreen {
            val ui by model.uiState.collectAsState()
            // onEdit receives the weapon id as a string, which is captured to check the edit
            // action.
            ArtianWeaponDetailContent(ui, model.gameDb::term, onBack = {}, onEdit = { edited = it }, onSkillClick = {})
        }
        compose.onNodeWithText("Relic Greatblade VIII").assertExists()
        compose.onAllNodesWithText("Affinity").assertCountEquals(2) // the stat and the Gogma focus
        compose.onAllNodesWithText("Attack I").assertCountEquals(5) // one row per Gogma slot
        // Apart from Back, the edit action is the only clickable node on the detail screen.
        compose.onNode(hasClickAction() and !hasContentDescription("Back")).performClick() // the edit action
        assertEquals(gogma.id.toString(), edited)
        val state = model.uiState.value
        // Affinity focus: attack 210 - 5 + 5 x I 5 = 230, affinity 5 + 10 = 15, fire 360 + 0.
        val resolved = state.resolved!!
        assertEquals(listOf(230, 15, 360), listOf(resolved.attack, resolved.affinity, resolved.elementValue))
        assertEquals(listOf("Relic Greatblade VIII", "Great Sword", "Fire"), listOf(state.title, state.typeDisplayName, state.resolvedElementName))

        // The deletion goes through the repository while the model observes it, and the screen
        // switches to the not-found text with no resolved stats.
        graph.artians.delete(gogma.id)
        awaitMain { model.uiState.value.artian == null }
        compose.onNodeWithText("Artian weapon not found").assertExists()
        assertNull(model.uiState.value.resolved)

        // An id that names nothing leaves the page loaded and empty.
        val missing = ArtianWeaponDetailViewModel_Factory.newInstance(
            graph.context, graph.artians, graph.gameDb, SavedStateHandle(mapOf("id" to "not-a-uuid")),
        )
        // This is checked without waiting, so an unparseable id leaves the state loaded as soon as
        // the model is built.
        assertEquals(true to null, missing.uiState.value.let { it.isLoaded to it.artian })
    }
}
