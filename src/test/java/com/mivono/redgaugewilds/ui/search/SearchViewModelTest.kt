/*
 * Runs SearchViewModel over the real databases and search engine, with every item unlocked and the
 * session emptied before each test. searchViewModel() waits until the inventory has weapons, and
 * search() starts a search and waits for it to end, so tests read finished results. Events are
 * collected into lists from the moment a test needs them. Saved searches, builds and EFA configs
 * go through the graph's stores, so the other ViewModels built on the same graph see the changes.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search tab's ViewModel as its _Factory builds it, over the real databases and search engine. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val graph = AppGraph()

    private fun searchViewModel() = SearchViewModel_Factory.newInstance(
        graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
    ).also { vm -> awaitMain { vm.uiState.value.inventory?.weapons?.isNotEmpty() == true } }

    private fun skill(name: String, level: Int) = SkillLevel(graph.gameDb.skill(name)!!, level)

    /**
     * Starts a search, waits on the main thread until it ends, then returns the results from the
     * state.
     */
    private fun SearchViewModel.search(): List<Loadout> {
        onStartSearch()
        awaitMain { !uiState.value.isSearching }
        return uiState.value.results
    }

    @Before
    fun setUp() {
        // Emptied before each test, so results and exclusions from an earlier test don't reach
        // this one.
        clearSearchSession()
        runBlocking { graph.seeder.unlockAll() }
    }

    @After
    fun close() = graph.close()

    @Test
    fun searchMeetsTheFormWithItsManualLocksAndExclusions() {
        val vm = searchViewModel()
        val events = vm.events.collectedOnMain()
        vm.onWeaponTypeChange(WeaponType.GreatSword)
        // Keen Eye at level 0 is dropped from the targets, as asserted below.
        vm.onTargetSkillsChange(listOf(skill("Raw Might", 2), skill("Keen Eye", 0)))
        vm.onManualWeaponLocksChange(listOf("Cinder Cleaver"))
        // At most three results are asked for.
        vm.onResultLimitChange(3)
        val results = vm.search()
        assertEquals(listOf(skill("Raw Might", 2)), vm.uiState.value.targetSkillLevels)
        assertTrue(results.isNotEmpty() && results.size <= 3)
        assertTrue(results.all { l -> l.weapon?.name == "Cinder Cleaver" && l.totalSkills().any { it.skill.name == "Raw Might" && it.level >= 2 } })
        // The results are also published to SearchSessionStore, which the result screens read.
        assertEquals(results, SearchSessionStore.state.value.results)
        // The last event carries the number of results.
        assertEquals(SearchEvent.SearchComplete(results.size), events.last())

        // Excluding a result's helm (as the result screens do) hides its loadouts and keeps the
        // helm out of the next search; removing the exclusion in the form takes it back.
        val helm = results.first().helm!!.name
        // The ViewModel registers itself as the exclusion handler, so toggling through it acts as
        // the result screens do.
        SearchSessionStore.exclusionHandler!!.toggle(ExclusionTarget.Armor(helm))
        assertEquals(listOf(helm), vm.uiState.value.exclusionRows.map { it.label })
        assertTrue(SearchSessionStore.state.value.visibleResults.none { it.helm?.name == helm })
        // The next search skips the excluded helm.
        assertTrue(vm.search().none { it.helm?.name == helm })
        vm.onRemoveExclusion(ExclusionTarget.Armor(helm))
        // Removing the only exclusion leaves the session with an empty ExclusionState.
        assertTrue(vm.uiState.value.exclusionRows.isEmpty() && SearchSessionStore.state.value.exclusions == ExclusionState())
    }

    @Test
    fun savedSearchesReloadEqualRenameAndRefuseATakenName() {
        val vm = searchViewModel()
        val events = vm.events.collectedOnMain()
        vm.onTargetSkillsChange(listOf(skill("Keen Eye", 3)))
        vm.onResistanceRequirementChange(ResistanceType.Fire, 2)
        vm.onEmptySlotRequirementChange(2, 1)
        vm.onManualArmorLocksChange(listOf(ManualArmorLock(ArmorPart.Helm, "Cinder Helm")))
        // The save dialog with a free name.
        vm.onSaveCurrent(" Crit ", overwrite = true, saveAs = true)
        awaitMain { vm.uiState.value.currentSearchName == "Crit" }
        val id = vm.uiState.value.currentSearchId!!
        // A snapshot of the form as saved, compared after reloading.
        val saved = vm.uiState.value.toSearch()

        // A new document saved as a copy under the taken name is refused.
        vm.onResetSearch()
        vm.onTargetSkillsChange(listOf(skill("Raw Might", 1)))
        // A new search under a name already in use is refused with NameTaken, and the form gets no
        // id.
        vm.onSaveCurrent("Crit", overwrite = false, saveAs = true)
        awaitMain { events.any { it is SearchEvent.NameTaken } }
        assertNull(vm.uiState.value.currentSearchId)

        // SavedSearchList hands back the id; the search loads as it was saved.
        vm.onLoadSearch(id)
        awaitMain { vm.uiState.value.currentSearchId == id }
        // Reloading gives back the saved form exactly.
        assertEquals(saved, vm.uiState.value.toSearch())
        vm.onRenameCurrent("Crit 2")
        val list = SavedSearchListViewModel_Factory.newInstance(graph.context, graph.searches)
        // The rename is stored, so a saved-search list built afterwards sees the new name, as does
        // the form.
        awaitMain { list.uiState.value.searches.map { it.name } == listOf("Crit 2") && vm.uiState.value.currentSearchName == "Crit 2" }
        list.onDeleteSearch(id)
        // Deleting the loaded search from the list also clears the form's current id.
        awaitMain { list.uiState.value.searches.isEmpty() && vm.uiState.value.currentSearchId == null }
    }

    @Test
    fun aNewSearchFromABuildTakesItsWeaponTypeAndSkills() {
        // A Switch Axe build with a helm, so it has skills to take over.
        val build = Build(
            UUID.randomUUID(), "Axe",
            Loadout(weapon = WeaponItem.Base(graph.gameDb.weapons(WeaponType.SwitchAxe).first()), helm = ArmorItem.Base(graph.gameDb.armor("Cinder Helm")!!)),
        )
        // A Great Sword config, selected before the build is picked.
        val config = EFAConfig(UUID.randomUUID(), "Cleaver", WeaponType.GreatSword, "none", HitzoneTarget(), SharpnessMode.Peak(null), null, listOf(), listOf())
        runBlocking { graph.builds.save(build); graph.efaConfigs.save(config) }
        val picker = BuildSearchPickerViewModel_Factory.newInstance(graph.context, graph.builds)
        // The build picker lists the saved build by id.
        awaitMain { picker.uiState.value.builds.map { it.id } == listOf(build.id) }

        val vm = searchViewModel()
        val events = vm.events.collectedOnMain()
        vm.onTargetSkillsChange(listOf(skill("Raw Might", 1)))
        vm.onWeaponTypeChange(WeaponType.GreatSword)
        awaitMain { vm.uiState.value.efaConfigs.isNotEmpty() }
        vm.onEFAConfigSelected(config.id)
        // Picking a build first asks for confirmation through an event; the form changes only
        // after onConfirmBuildSearch.
        vm.onBuildPicked(build.id)
        awaitMain { events.lastOrNull() == SearchEvent.ConfirmBuildSearch }
        vm.onConfirmBuildSearch()
        awaitMain { vm.uiState.value.weaponType == WeaponType.SwitchAxe }
        // Each of the build's skills is capped at its maximum level; for example, a level 5 total
        // on a skill with a maximum of 3 becomes 3.
        val expected = build.loadout.totalSkills().map { SkillLevel(it.skill, minOf(it.level, it.skill.maxLevel)) }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected.toSet(), vm.uiState.value.targetSkillLevels.toSet())
        // The Great Sword config no longer ranks the Switch Axe search.
        assertNull(vm.uiState.value.selectedEFAConfigId)
    }
}
