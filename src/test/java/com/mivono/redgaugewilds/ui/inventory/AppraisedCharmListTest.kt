/*
 * Drives the appraised charm list through its ViewModel and its Compose content against a fresh
 * app graph. Two charms are saved first, and the model is built with the graph's repositories. The
 * test then favourites one charm and mounts the content wired to the model's handlers. It searches
 * and filters through both the model and the UI, reads the one-shot navigation event, and deletes
 * a charm. Each step waits for the model state on the main thread before asserting, so reads never
 * run ahead of the asynchronous repository updates.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.appraisedCharm
import com.mivono.redgaugewilds.showScreen
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The appraised charm list: add, search, favourite, delete. */
@RunWith(RobolectricTestRunner::class)
class AppraisedCharmListTest {
    /**
     * The empty rule launches no activity of its own; the screen is put up by showScreen, and the
     * rule is only used to find and click nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit makes a new instance for each test, so each test gets its own graph, closed again in
     * close.
     */
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    /**
     * Builds a charm with a random id, one skill at the given level, a slot list of [2] and a
     * fixed timestamp; the skill lookup's !! throws if the game database has no skill of that
     * name.
     */
    private fun charm(skill: String, level: Int) = appraisedCharm(
        UUID.randomUUID(), listOf(SkillLevel(graph.gameDb.skill(skill)!!, level)), listOf(2), null, Instant.ofEpochMilli(1_000),
    )

    @Test
    fun listsFavoritesFiltersAddsAndDeletes() = runBlocking {
        val keen = charm("Keen Eye", 2)
        val might = charm("Raw Might", 1)
        graph.appraisedCharms.save(keen)
        graph.appraisedCharms.save(might)
        val model = AppraisedCharmListViewModel_Factory.newInstance(graph.context, graph.appraisedCharms, graph.favorites)
        // The initial state is still loading, so charms are read only after loading ends.
        awaitMain { !model.uiState.value.isLoading }
        assertEquals(setOf(keen.id, might.id), model.uiState.value.charms.map { it.id }.toSet())

        // Favouriting Raw Might before the screen is shown lets the favourites filter below leave
        // exactly one candidate.
        model.onFavoriteToggle(might.id)
        awaitMain { model.uiState.value.favoriteIds == setOf(might.id) }
        showScreen {
            val ui by model.uiState.collectAsState()
            AppraisedCharmListContent(
                SnackbarHostState(), ui, onBack = {}, onSearchQueryChange = model::onSearchQueryChange,
                onCreateClick = model::onCreateClick, onFavoritesOnlyToggled = model::onFavoritesOnlyToggled,
                onDelete = model::onDelete, onFavoriteToggle = model::onFavoriteToggle,
            )
        }
        compose.onNodeWithText("Keen Eye", substring = true).assertExists()
        // The query matches skill names, trimmed and in any case; the favourites filter combines with it.
        compose.runOnIdle { model.onSearchQueryChange(" KEEN ") }
        compose.onNodeWithText("Raw Might", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Keen Eye", substring = true).assertExists()
        // With " KEEN " still in the query, the favourites filter leaves only Raw Might, which
        // does not match, so the empty message shows the trimmed query "KEEN".
        compose.onNodeWithText("Favorites").performClick()
        compose.onNodeWithText("No results for \u201CKEEN\u201D").assertExists()
        // Clearing the query leaves only the favourites filter, so the result flips: Raw Might
        // shows and Keen Eye does not.
        compose.runOnIdle { model.onSearchQueryChange("") }
        compose.onNodeWithText("Raw Might", substring = true).assertExists()
        compose.onNodeWithText("Keen Eye", substring = true).assertDoesNotExist()

        // The collector starts on the Unconfined dispatcher, so it subscribes before onCreateClick
        // emits and the event is not missed.
        val created = async(Dispatchers.Unconfined) { model.events.first() }
        model.onCreateClick()
        awaitMain { created.isCompleted }
        assertEquals(AppraisedCharmListEvent.NavigateToCreate, created.await())

        // The delete must reach both the model state and the stored charms; the last assertion
        // reads the repository directly.
        model.onDelete(keen.id)
        awaitMain { model.uiState.value.charms.map { it.id } == listOf(might.id) }
        assertEquals(listOf(might.id), graph.appraisedCharms.observeAll().first().map { it.id })
    }
}
