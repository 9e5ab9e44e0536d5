/*
 * Checks the materials screens against the bundled game data, through ViewModels made by their
 * generated factories. The list test calls the filter methods on MaterialListViewModel and reads
 * filteredMaterials from its state, waiting with awaitMain only where a change goes through
 * storage. The detail tests render a screen with showScreen and look for text nodes, or read
 * recipe state straight after construction.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.model.MaterialSourceKind
import com.mivono.redgaugewilds.showScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Materials and where they come from, and how an item is crafted, over the game data. */
@RunWith(RobolectricTestRunner::class)
class MaterialsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    @Test
    fun materialListFiltersBySourceAndKeepsFavorites() {
        // shown() reads the current state directly, so an assertion right after a filter call
        // expects the filter to apply at once once data is loaded.
        val model = MaterialListViewModel_Factory.newInstance(graph.context, graph.gameDb, graph.favorites)
        fun shown() = model.uiState.value.filteredMaterials.map { it.name }
        // Filters work on loaded data, so the first load is awaited before any filter is changed.
        awaitMain { model.uiState.value.isLoaded }
        model.onSourceChange(MaterialSourceKind.Combination)
        assertEquals(listOf("Binding Resin", "Bright Ore"), shown())
        // Padding and lower case still match "Bright Ore": the query is trimmed and compared
        // without case, as asserted next.
        model.onSearchQueryChange(" bright ")
        assertEquals(listOf("Bright Ore"), shown())
        // The query is cleared and the source reset to null (all sources), so the favourites-only
        // filter is checked on its own.
        model.onSearchQueryChange("")
        model.onSourceChange(null)
        model.onFavoriteToggle("Ember Gem")
        // The favourite is written asynchronously, so favoriteNames is awaited before filtering on
        // it.
        awaitMain { "Ember Gem" in model.uiState.value.favoriteNames }
        model.onShowFavoritesOnly(true)
        assertEquals(listOf("Ember Gem"), shown())
        // The favourite is stored: a new list sees it.
        val again = MaterialListViewModel_Factory.newInstance(graph.context, graph.gameDb, graph.favorites)
        awaitMain { again.uiState.value.isLoaded }
        assertEquals(setOf("Ember Gem"), again.uiState.value.favoriteNames)
    }

    @Test
    fun materialPageListsQuestsMonstersOutsideQuestsAndNotes() {
        // The material is chosen by the "itemName" route argument, as navigation would pass it.
        val model = MaterialDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("itemName" to "Thorn Horn")), graph.gameDb)
        showScreen { MaterialDetailScreen(model) }
        compose.onNodeWithText("A heavy, twisted horn.").assertExists()
        // Low-rank drops go to the quests Thornback is in; its high-rank drops have no quest.
        // Recurring quests are marked.
        compose.onNodeWithText("Horns at Dusk").assertExists()
        compose.onNodeWithText("Twin Terror").assertExists()
        // Rank, reward kind and the recurring marker share one line, joined by " · ".
        compose.onNodeWithText("Low Rank · Target Reward · Event").assertExists()
        compose.onNodeWithText("Thornback").assertExists()
        // Thornback's high-rank carve appears under the monster itself rather than under a quest.
        compose.onNodeWithText("High Rank · Carve").assertExists()
    }

    @Test
    fun craftPageShowsRecipesZennyMaterialsAndUpgradeChain() {
        // The "kind" and "name" route arguments together pick the item whose recipes are shown.
        val model = CraftDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("kind" to "weapon", "name" to "Iron Cleaver II")), graph.gameDb)
        showScreen { CraftDetailScreen(model) }
        compose.onNodeWithText("Iron Cleaver II").assertExists()
        compose.onNodeWithText("Forge").assertExists()
        // The cost is shown with a thousands separator and a "z" suffix; onNodeWithText fails if a
        // text matches more than one node, so each text here must be unique.
        compose.onNodeWithText("2,200z").assertExists()
        compose.onNodeWithText("Upgrade").assertExists()
        compose.onNodeWithText("Upgrade from").assertExists()
        compose.onNodeWithText("Iron Cleaver").assertExists()
        // A charm's parent links to the parent's own page; an armor piece has one recipe without.
        val charm = CraftDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("kind" to "charm", "name" to "Might Charm II")), graph.gameDb)
        // Read straight after construction: the test expects the recipes to be filled without
        // waiting.
        assertEquals("charm" to "Might Charm I", charm.uiState.value.recipes.single().let { it.parentKind to it.parentName })
        val armor = CraftDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("kind" to "armor", "name" to "Cinder Helm")), graph.gameDb)
        // The armor piece's single recipe has no parent, so parentName is null.
        assertEquals(null, armor.uiState.value.recipes.single().parentName)
    }
}
