/*
 * Runs one search end to end and follows its results through the screens that come after it. A
 * saved EFA config is selected before searching, so each result gets an EFA value. The results
 * list, the detail screen and the EFA breakdown are built later without the search ViewModel, yet
 * they read the same results by index. The last part saves a result as a build and checks the
 * review request, the rule on taken names and replacing.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.ReviewRequest
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.engine.EFACalculator
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponType
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens after a search (EFA config picker, results, one result, its EFA) through their ViewModels. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    private val graph = AppGraph()
    /**
     * A Great Sword config aimed at Cindermaw's head with average sharpness; its id is random, so
     * assertions compare against config.id rather than a literal.
     */
    private val config = EFAConfig(
        id = UUID.randomUUID(), name = "Head", weaponType = WeaponType.GreatSword, weaponStateId = "tempered",
        target = HitzoneTarget("Cindermaw", "head", Hitzones(sever = 70, blunt = 75, shot = 60), isWoundedPart = false),
        sharpnessMode = SharpnessMode.Average(60), motionValue = null, skillUptimes = emptyList(), itemBonuses = emptyList(),
    )

    @After
    fun close() = graph.close()

    @Test
    fun resultsAreRankedByTheChosenConfigAndOneIsSavedAsABuild() {
        // The session outlives the test instance, so it is emptied before this search.
        clearSearchSession()
        // The unlock and the config are stored before any ViewModel below starts loading.
        runBlocking { graph.seeder.unlockAll(); graph.efaConfigs.save(config) }
        // The picker offers the configs of the search's weapon type, the current one marked.
        val picker = EFAConfigPickerViewModel_Factory.newInstance(
            SavedStateHandle(mapOf("weaponType" to "great_sword", "selectedId" to config.id.toString())), graph.efaConfigs,
        )
        // The picker lists only configs for the weapon type in its route, so here it must hold
        // exactly this one.
        awaitMain { picker.uiState.value.configs.map { it.id } == listOf(config.id) }
        assertEquals(config.id, picker.uiState.value.selectedId)

        val search = SearchViewModel_Factory.newInstance(
            graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
        )
        // Both the inventory and the saved configs must be loaded before the config is selected
        // and the search started.
        awaitMain { search.uiState.value.inventory != null && search.uiState.value.efaConfigs.isNotEmpty() }
        search.onTargetSkillsChange(listOf(SkillLevel(graph.gameDb.skill("Keen Eye")!!, 2)))
        search.onEFAConfigSelected(config.id)
        search.onStartSearch()
        awaitMain { !search.uiState.value.isSearching }
        val results = search.uiState.value.results
        // More than one result, so the sort order has something to check.
        assertTrue(results.size > 1)

        // Every result with its effective attack; the EFA order is kept for next time.
        val list = LoadoutListViewModel_Factory.newInstance(graph.gameDb, graph.appPreferences)
        // The list computes an EFA for each result; wait until every result has one.
        awaitMain { list.uiState.value.efaResults.size == results.size }
        list.onSortOrderChange(LoadoutSortOrder.EFA)
        val state = list.uiState.value
        // Rows are sorted as the list sorts them, from its current state; mapIndexed keeps each
        // loadout's index into the results.
        val rows = LoadoutResultSorter.sorted(results.mapIndexed(::LoadoutResultRow), state.sortOrder, state.targetSkillLevels, state.efaResults)
        val efa = rows.map { state.efaResults.getValue(it.loadout.id).efa }
        // The EFA order puts the highest effective attack first.
        assertEquals(efa.sortedDescending(), efa)
        // The chosen order is written to preferences asynchronously.
        awaitMain { graph.appPreferences.loadoutSortOrder() == "EFA" }

        // One result and its EFA breakdown, which can switch to no config.
        val index = rows.first().index
        val detail = LoadoutDetailViewModel_Factory.newInstance(graph.context, SavedStateHandle(mapOf("index" to index)), graph.builds, graph.gameDb, graph.preferences)
        // Collection starts before any action, so no event is missed.
        val events = detail.events.collectedOnMain()
        awaitMain { detail.uiState.value.loadout != null }
        assertEquals(results[index], detail.uiState.value.loadout)
        // The detail screen's EFA must equal EFACalculator's for the same result and config
        // exactly, with a delta of 0.
        assertEquals(EFACalculator.calculate(results[index], config, graph.gameDb)!!.efa, detail.uiState.value.efaResult!!.efa, 0.0)
        val efaDetail = EFADetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("index" to index)), graph.efaConfigs, graph.gameDb)
        awaitMain { efaDetail.uiState.value.result != null }
        assertEquals(config.id, efaDetail.uiState.value.selectedConfigId)
        // Selecting no config leaves no EFA to show, so the result becomes null.
        efaDetail.onConfigSelected(null)
        awaitMain { efaDetail.uiState.value.result == null }

        // The 5th build save asks for a review, before the screen is left.
        graph.preferences.edit { putInt(ReviewRequest.SAVE_COUNT_KEY, 4) }
        // The save counter stands at 4, so this save is the fifth; the name's padding is trimmed
        // when stored.
        detail.onSaveBuild(" Main ", asCopy = false)
        awaitMain { events.isNotEmpty() && detail.uiState.value.buildNames.isNotEmpty() }
        // The review request is sent before BuildSaved.
        assertEquals(listOf(LoadoutDetailEvent.RequestReview, LoadoutDetailEvent.BuildSaved), events)
        val saved = runBlocking { graph.builds.observeBuilds().first() }.single()
        // The build keeps the trimmed name and the EFA config chosen for the search.
        assertEquals("Main" to config.id, saved.name to saved.efaConfigId)
        // Kept as a copy under the taken name it is refused; replacing keeps one build of that name.
        detail.onSaveBuild("Main", asCopy = true)
        awaitMain { events.size == 3 }
        // The copy under a taken name ends in an error event.
        assertTrue(events.last() is LoadoutDetailEvent.ShowError)
        detail.onSaveBuild("Main", asCopy = false)
        awaitMain { events.size == 4 }
        assertEquals(LoadoutDetailEvent.BuildSaved, events.last())
        // Replacing overwrites the existing build, so one build remains, still with its first id.
        assertEquals(listOf(saved.id), runBlocking { graph.builds.observeBuilds().first() }.map { it.id })
        // buildNames is keyed by the stored, trimmed name, so the padded name finds nothing.
        assertNull(detail.uiState.value.buildNames["Main "])
    }
}
