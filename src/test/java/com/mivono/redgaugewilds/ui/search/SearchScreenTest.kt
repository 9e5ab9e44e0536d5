/*
 * Drives the search form in Compose under Robolectric inside a NavHost that holds only the routes
 * each test needs. The ViewModels are made by their factories and passed in, so the test can read
 * their state while it clicks. Tests find nodes by the app's own strings and content descriptions,
 * resolved through text(). They click into pickers and back, then check the form's state; one test
 * reads the share intent that Robolectric records and parses its link back into a search. Most
 * tests empty the shared search session first.
 */
package com.mivono.redgaugewilds.ui.search

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.data.share.toSearch
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.showScreen
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.SkillLevelPicker
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel_Factory
import com.mivono.redgaugewilds.ui.picker.SkillPresetPicker
import com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel_Factory
import com.mivono.redgaugewilds.ui.picker.WeaponPicker
import com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search form in a navigation graph of its own with the weapon picker: a weapon locked in the
 * picker comes back to the form, and the form is shared as a link.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val graph = AppGraph()
    /**
     * Resolves a string resource with format arguments, so the tests match whatever text the
     * resources hold.
     */
    private fun text(id: Int, vararg args: Any) = graph.context.getString(id, *args)

    @After
    fun close() = graph.close()

    @Test
    fun aWeaponLockedInThePickerReachesTheFormAndTheFormIsShared() {
        // The session is kept outside the test instance, so earlier results and exclusions are
        // cleared first.
        clearSearchSession()
        // Blocking, so every item is owned before the form and the picker load the inventory.
        runBlocking { graph.seeder.unlockAll() }
        val search = SearchViewModel_Factory.newInstance(
            graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
        )
        val weapons = WeaponPickerViewModel_Factory.newInstance(graph.context, SavedStateHandle(), graph.inventory, graph.favorites, graph.appPreferences, graph.gameDb)
        showScreen {
            // The routes are hosted on the LocalNavigator controller, so the form's navigation
            // reaches the picker route declared here.
            NavHost(LocalNavigator.current, startDestination = Route.Search) {
                composable<Route.Search> { SearchView(it, search) }
                composable<Route.WeaponPicker> { WeaponPicker(weapons) }
            }
        }
        // The weapon field is used only after the inventory has loaded.
        compose.waitUntil(10_000) { search.uiState.value.inventory != null }
        // (A semantics click: a touch may land on the bottom bar that floats over the form.)
        compose.onNodeWithText(text(R.string.inventory_weapon)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The picker opens on the form's weapon type; the switch of its first weapon locks it.
        val weapon = graph.gameDb.weapons(WeaponType.GreatSword).first()
        // The lock switch is found by its content description, "selected" label plus the weapon's
        // localized name.
        compose.onNodeWithContentDescription("${text(R.string.common_selected)}: ${weapon.localizedName}").performClick()
        compose.onNodeWithContentDescription(text(R.string.action_back)).performClick()
        // Back on the form, the lock is awaited in the form's state by weapon name.
        compose.waitUntil(10_000) { search.uiState.value.manualWeaponLocks.map { it.name } == listOf(weapon.name) }
        // performScrollTo fails if no node matches, so this checks that the form shows a count of
        // one selected.
        compose.onNodeWithText(text(R.string.common_selected_count, 1)).performScrollTo()

        compose.onNodeWithContentDescription(text(R.string.action_more_options)).performClick()
        compose.onNodeWithText(text(R.string.action_share)).performClick()
        // Share starts a chooser; Robolectric records it as the next started activity.
        val chooser = shadowOf(graph.context as Application).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT; the link is the last line of its
        // text.
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()
        // The link is parsed back into a search, and its weapon type must match the form's.
        assertEquals(search.uiState.value.weaponType, ShareLink.envelopeFrom(Uri.parse(link))!!.search!!.toSearch(graph.gameDb).weaponType)
    }

    @Test
    fun theTutorialExplainsTheSearch() {
        showScreen { SearchTutorial() }
        compose.onNodeWithText(text(R.string.search_tutorial_content)).assertExists()
    }

    @Test
    fun aResultIsExcludedAndSavedAsABuildFromItsDetailScreen() {
        clearSearchSession()
        runBlocking { graph.seeder.unlockAll() }
        val search = SearchViewModel_Factory.newInstance(
            graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
        )
        awaitMain { search.uiState.value.inventory != null }
        search.onTargetSkillsChange(listOf(SkillLevel(graph.gameDb.skill("Keen Eye")!!, 2)))
        search.onStartSearch()
        awaitMain { !search.uiState.value.isSearching }
        val loadout = search.uiState.value.results.first()
        // Index 0 matches results.first(), the loadout the assertions compare against.
        val detail = LoadoutDetailViewModel_Factory.newInstance(graph.context, SavedStateHandle(mapOf("index" to 0)), graph.builds, graph.gameDb, graph.preferences)
        showScreen { LoadoutDetail(detail) }
        compose.waitUntil(10_000) { detail.uiState.value.loadout != null }

        // The first exclude toggle is the weapon's; the search form lists it at once.
        compose.onAllNodesWithContentDescription(text(R.string.action_exclude_from_search))[0].performClick()
        compose.waitUntil(10_000) { detail.uiState.value.exclusions.excludedWeaponNames == setOf(loadout.weapon!!.name) }
        // The form's exclusion rows show the weapon without another search being run.
        assertEquals(listOf(ExclusionTarget.Weapon(loadout.weapon!!.name)), search.uiState.value.exclusionRows.map { it.target })

        compose.onNodeWithText(text(R.string.action_save)).performClick()
        // The first Save opens a dialog; its own Save button is told apart from the screen's by
        // having a dialog ancestor.
        compose.onNode(hasText(text(R.string.action_save)) and hasAnyAncestor(isDialog())).performClick()
        awaitMain { detail.uiState.value.buildNames.isNotEmpty() }
        // The stored loadout may differ only in id, so the id is copied over before comparing.
        assertEquals(loadout, runBlocking { graph.builds.observeBuilds().first() }.single().loadout.copy(id = loadout.id))
    }

    @Test
    fun aPresetChosenInTheSkillPickerBecomesTheTargetSkills() {
        val search = SearchViewModel_Factory.newInstance(
            graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
        )
        val skills = SkillLevelPickerViewModel_Factory.newInstance(SavedStateHandle(), graph.context, graph.gameDb, graph.favorites, graph.appPreferences)
        val presets = SkillPresetPickerViewModel_Factory.newInstance(graph.gameDb)
        showScreen {
            NavHost(LocalNavigator.current, startDestination = Route.Search) {
                composable<Route.Search> { SearchView(it, search) }
                composable<Route.SkillLevelPicker> { SkillLevelPicker(skills) }
                composable<Route.SkillPresetPicker> { SkillPresetPicker(presets) }
            }
        }
        // The edit button of the target skills opens the skill level picker.
        compose.onNodeWithContentDescription("${text(R.string.action_edit)}: ${text(R.string.search_target_skills)}").performClick()
        compose.onNodeWithText(text(R.string.skill_presets_selections)).performClick()
        // The first preset for Great Sword, the form's weapon type here.
        val preset = presets.presets(WeaponType.GreatSword).first()
        compose.onNodeWithText(preset.localizedName).performClick()
        compose.onNodeWithContentDescription(text(R.string.action_back)).performClick()
        // Compared as sets, so the order of the preset's skills doesn't matter.
        compose.waitUntil(10_000) { search.uiState.value.targetSkillLevels.toSet() == preset.skills.toSet() }
    }

    @Test
    fun swipingAwayATargetSkillLeavesTheNextOneShown() {
        clearSearchSession()
        val search = SearchViewModel_Factory.newInstance(
            graph.context, graph.inventory, graph.searches, graph.builds, graph.efaConfigs, graph.appPreferences, graph.searchEngine, graph.gameDb,
        )
        // Two target skills, set directly rather than through the picker.
        search.onTargetSkillsChange(listOf(SkillLevel(graph.gameDb.skill("Keen Eye")!!, 2), SkillLevel(graph.gameDb.skill("Raw Might")!!, 1)))
        // The state's order decides which skill is shown first and which comes next.
        val (first, next) = search.uiState.value.targetSkillLevels.map { it.skill }
        showScreen { NavHost(LocalNavigator.current, startDestination = Route.Search) { composable<Route.Search> { SearchView(it, search) } } }
        // substring is needed because a row's text holds more than the skill name; a left swipe
        // removes that skill.
        compose.onNodeWithText(first.localizedName, substring = true).performTouchInput { swipeLeft() }
        compose.waitUntil(10_000) { search.uiState.value.targetSkillLevels.map { it.skill } == listOf(next) }
        // After the removal the remaining skill must still be on screen.
        compose.onNodeWithText(next.localizedName, substring = true).assertIsDisplayed()
    }
}
