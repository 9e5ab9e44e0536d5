/*
 * Exercises the view model behind importing a shared link, built directly through its generated
 * factory with a SavedStateHandle that holds the link under "uri". Each test gets its own
 * AppGraph. Links are made with ShareLink.url from ExportFile payloads, so every case round-trips
 * a real export. The parsed result is read straight after open returns, so parsing happens during
 * construction. Saves and the hand-off to search finish asynchronously and are polled with
 * awaitMain, while one-off results arrive as events collected into a list.
 */
package com.mivono.redgaugewilds.ui.share

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.ExportBuild
import com.mivono.redgaugewilds.model.ExportFile
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.showScreen
import com.mivono.redgaugewilds.ui.search.SearchViewModel_Factory
import com.mivono.redgaugewilds.ui.search.collectedOnMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ImportShare's ViewModel as its _Factory builds it, opening links as RootView hands them over. */
@RunWith(RobolectricTestRunner::class)
class ImportShareViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit creates a new instance for every test, so each test gets its own graph, closed after
     * it by close().
     */
    private val graph = AppGraph()

    /**
     * Builds the view model as navigation would, with the link under the "uri" key; the argument
     * order follows the factory's newInstance.
     */
    private fun open(link: String) = ImportShareViewModel_Factory.newInstance(
        graph.context, SavedStateHandle(mapOf("uri" to link)), graph.gameDb, graph.builds, graph.searches, graph.appPreferences,
    )

    @After
    fun close() = graph.close()

    @Test
    fun aSharedBuildIsSavedOnceUnderItsNameAndAdjustedInSearch() {
        val vm = open(ShareLink.url(ExportFile.buildFile(ExportBuild(catalogWeaponName = "Cinder Axe", helmName = "Cinder Helm"), "Cinder")))
        // Events are gathered from here on, so the counts below include every event from the first
        // save onward.
        val events = vm.events.collectedOnMain()
        val parsed = vm.uiState.value.parsed as ImportShareUiState.Parsed.Build
        // The export file's name, Cinder, becomes the suggested save name.
        assertEquals("Cinder", vm.uiState.value.suggestedName)
        vm.onSaveClick("Cinder", asCopy = false)
        awaitMain { vm.uiState.value.buildNames.containsKey("Cinder") }
        // A copy under the taken name is refused.
        vm.onSaveClick("Cinder", asCopy = true)
        // The first save under the free name reports Saved(true), and the copy under the taken
        // name reports Saved(false). The store still holds exactly one build afterwards.
        awaitMain { events.size == 2 }
        assertEquals(listOf(ImportShareEvent.Saved(true), ImportShareEvent.Saved(false)), events)
        assertEquals(1, runBlocking { graph.builds.observeBuilds().first() }.size)

        // "Adjust in search" hands the build's weapon type and skills to a new Search document.
        vm.onAdjustInSearch()
        // The hand-off is the third event; the build itself travels through preferences, as the
        // check at the end shows.
        awaitMain { events.size == 3 }
        assertEquals(ImportShareEvent.SwitchToSearch, events.last())
        // A Search view model created after the hand-off picks up the pending build and takes over
        // its weapon type and the names of all its skills.
        val search = SearchViewModel_Factory.newInstance(
            graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
        )
        assertEquals(parsed.loadout.weapon!!.type, search.uiState.value.weaponType)
        assertEquals(parsed.loadout.totalSkills().map { it.skill.name }.toSet(), search.uiState.value.targetSkillLevels.map { it.skill.name }.toSet())
        // The pending JSON ends up empty once the search model has taken it.
        awaitMain { graph.appPreferences.pendingBuildSearchJson().isEmpty() }
    }

    @Test
    fun aSharedSearchIsSavedAndForeignOrMalformedLinksAreRefused() {
        // A switch_axe search with one target, Raw Might at level 2, which the parse must give
        // back as the single pair.
        val export = ExportSearch("switch_axe", listOf(CompactSkillLevel("Raw Might", 2)))
        val vm = open(ShareLink.url(ExportFile.searchFile(export)))
        val parsed = vm.uiState.value.parsed as ImportShareUiState.Parsed.Search
        assertEquals(listOf("Raw Might" to 2), parsed.search.targetSkillLevels.map { it.skill.name to it.level })
        vm.onSaveClick("Axe", asCopy = false)
        awaitMain { vm.uiState.value.searchNames.containsKey("Axe") }
        // The saved search is read back by name and must hold the same skill levels as the parsed
        // preview.
        assertEquals(parsed.search.targetSkillLevels, runBlocking { graph.searches.findByName("Axe") }!!.search.targetSkillLevels)

        // The encoded payload after d=, reused below in two links: one under a foreign host, and
        // one whose payload loses its last six characters.
        val payload = ShareLink.url(ExportFile.searchFile(export)).substringAfter("d=")
        listOf("https://elsewhere.example/en/search/import?d=$payload", "https://share.example/en/search/import?d=${payload.dropLast(6)}").forEach {
            // Refusal means loading has finished with nothing parsed, and open itself does not
            // throw.
            val refused = open(it).uiState.value
            assertTrue(!refused.isLoading)
            assertNull(refused.parsed)
        }
    }

    @Test
    fun theImportScreenPreviewsSavesAndOffersToAdjustInSearch() {
        val vm = open(ShareLink.url(ExportFile.buildFile(ExportBuild(catalogWeaponName = "Cinder Axe"), "Axe")))
        // Shows the real ImportShare screen over the same view model, so the UI and uiState can be
        // checked together.
        showScreen { ImportShare(vm) }
        val save = graph.context.getString(R.string.action_save)
        compose.onNodeWithText(graph.context.getString(R.string.share_import_build_note)).assertExists()
        compose.onNodeWithText(save).performClick()
        // Once the dialog opens, Save appears twice, on the screen and in the dialog. Restricting
        // the match to nodes under a dialog picks the dialog's button.
        compose.onNode(hasText(save) and hasAnyAncestor(isDialog())).performClick()
        awaitMain { vm.uiState.value.buildNames.containsKey("Axe") }
        // Only after the save does the screen offer to adjust the build in search.
        compose.onNodeWithText(graph.context.getString(R.string.share_adjust_offer)).assertExists()
    }
}
