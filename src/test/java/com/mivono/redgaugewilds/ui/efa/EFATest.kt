/*
 * Exercises the EFA tab over the real AppGraph repositories and game data. It covers the config
 * list and its editor with the monster, part, sharpness and motion-value pickers wired in a
 * NavHost, and a custom hitzone entered after a full app launch. It also covers the editor
 * ViewModel's bounds, name checks and reload by id, and the glossary. Saved configs are read back
 * through efaConfigs or the list's state to confirm what was written; awaitMain and
 * compose.waitUntil cover Room emitting off the main thread.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.launchApp
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.model.SkillUptime
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.showScreen
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.search.collectedOnMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import updatefeed.UpdateFeedServer

/** The EFA tab's list, editor with its pickers, and glossary, over the real data. */
@RunWith(RobolectricTestRunner::class)
class EFATest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    /**
     * With an empty handle the editor starts a new config; a handle holding "id" makes it load
     * that config, as the reopened editor below shows.
     */
    private fun editor(handle: SavedStateHandle = SavedStateHandle()) = EFAConfigEditorViewModel_Factory.newInstance(
        graph.context, handle, graph.efaConfigs, graph.gameDb, graph.appPreferences,
    )

    @Test
    fun listCreatesThroughEditorAndPickersThenOpensAndDeletes() {
        // Made once outside the NavHost, so its state can be read directly while the routes
        // change.
        val list = EFAConfigListViewModel_Factory.newInstance(graph.context, graph.efaConfigs, graph.gameDb)
        val gameDb = graph.gameDb
        // The EFA routes as RootView hosts them, each screen given its view model as its _Factory builds it.
        showScreen {
            NavHost(LocalNavigator.current, startDestination = Route.EFAConfigs) {
                composable<Route.EFAConfigs> { EFAConfigList(list) }
                composable<Route.EFAConfigEditor> { entry ->
                    EFAConfigEditor(entry, viewModel(entry) { editor(createSavedStateHandle()) })
                }
                // Each picker's ViewModel is remembered per back-stack entry and built on that
                // entry's savedStateHandle.
                composable<Route.MonsterPicker> { entry ->
                    MonsterPartPicker(entry, remember { MonsterPartPickerViewModel_Factory.newInstance(entry.savedStateHandle, gameDb) })
                }
                composable<Route.PartPicker> { entry ->
                    PartPicker(
                        remember { MonsterPartPickerViewModel_Factory.newInstance(entry.savedStateHandle, gameDb) },
                        remember { PartPickerRouteViewModel_Factory.newInstance(entry.savedStateHandle) },
                    )
                }
                composable<Route.SharpnessPicker> { SharpnessPicker(remember { SharpnessPickerViewModel_Factory.newInstance(gameDb) }) }
                composable<Route.MotionValueMovePicker> { entry ->
                    MotionValuePicker(remember { MotionValuePickerViewModel_Factory.newInstance(entry.savedStateHandle, gameDb) })
                }
            }
        }
        // The list shows a spinner until Room's first emission, which arrives on another thread.
        awaitMain { !list.uiState.value.isLoading }
        compose.onNodeWithText("No EFA configurations yet").assertExists()
        compose.onNodeWithContentDescription("New configuration").performClick()
        // onNode needs exactly one match, so the name field has to be the only text-editable node
        // here.
        compose.onNode(hasSetTextAction()).performTextInput("Head charge")
        // Choosing Cindermaw, then Head, returns to the editor showing "Cindermaw · Head" as the
        // target.
        compose.onNodeWithText("Monster").performClick()
        compose.onNodeWithText("Cindermaw").performClick()
        compose.onNodeWithText("Head").performClick()
        compose.onNodeWithText("Cindermaw · Head").assertExists()
        // Rows further down the editor are scrolled into view before each click.
        compose.onNodeWithText("Tempered Charge").performScrollTo().performClick()
        compose.onNodeWithText("Sharpness").performScrollTo().performClick()
        compose.onNodeWithText("Peak").performClick()
        compose.onNodeWithContentDescription("Blue").performScrollTo().performClick()
        compose.onNodeWithText("Blue").assertExists()
        compose.onNodeWithText("Motion value").performScrollTo().performClick()
        compose.onNodeWithText("Charged Slash").performScrollTo().performClick()
        compose.onNodeWithText("Charged Slash (110)").assertExists()
        compose.onNodeWithText("Save").performClick()
        awaitMain { list.uiState.value.configs.isNotEmpty() }
        val saved = list.uiState.value.configs.single()
        // The saved target holds Cindermaw's head row with the part id in lower case; Tempered
        // Charge is stored as weapon state "tempered" and the move as "charged_slash" with 110.
        assertEquals(HitzoneTarget("Cindermaw", "head", Hitzones(70, 75, 60, 0, 25, 15, 10, 5, 100)), saved.target)
        assertEquals(SharpnessMode.Peak(SharpnessTier.Blue), saved.sharpnessMode)
        assertEquals(MotionValueSelection.Move("charged_slash", 110), saved.motionValue)
        assertEquals("tempered", saved.weaponStateId)
        // After the save the list row shows the motion value label of the config.
        compose.onNodeWithText("Charged Slash (110)").assertExists()

        // A row opens its config in the editor.
        compose.onNodeWithText("Head charge").performClick()
        compose.onNodeWithText("EFA configuration").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        // Deleted through the ViewModel; the empty message returns once Room emits the empty list.
        list.onDeleteConfig(saved.id)
        awaitMain { list.uiState.value.configs.isEmpty() }
        compose.onNodeWithText("No EFA configurations yet").assertExists()
    }

    @Test
    fun customHitzoneFromTheAppStartStaysOpenAndHandsItsValuesToTheEditor() {
        // A local update feed server gives launchApp a feed URL to read; use stops it when the
        // block ends.
        UpdateFeedServer("1.0.0", emptyList(), null).use { feed ->
            launchApp(compose, feed.url).use {
                // Asks for a node that is both selectable and labelled "EFA", which picks out the
                // tab and not other "EFA" text.
                compose.onNode(hasText("EFA") and isSelectable()).performClick()
                compose.onNodeWithContentDescription("New configuration").performClick()
                compose.onNode(hasSetTextAction()).performTextInput("Custom zone")
                compose.onNodeWithText("Monster").performClick()
                compose.onNodeWithText("Custom").performClick()
                // The custom hitzone fields are found by their content description, one per damage
                // type.
                compose.onNodeWithContentDescription("Sever").performTextInput("65")
                compose.onNodeWithContentDescription("Fire").performTextInput("20")
                // Going back keeps the custom values: the editor then shows "Custom" and the
                // summary "Fire: 20".
                compose.onNodeWithContentDescription("Back").performClick()
                compose.onNodeWithText("Custom").assertExists()
                compose.onNodeWithContentDescription("Fire: 20").assertExists()
                compose.onNodeWithText("Motion value").performScrollTo().performClick()
                compose.onNodeWithText("Charged Slash").performScrollTo().performClick()
                compose.onNodeWithText("Save").performClick()
                // The list's row, not the closing editor's name field.
                val row = hasText("Custom zone") and !hasSetTextAction()
                compose.waitUntil(10_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
                // Read straight from storage: an unnamed target holding only sever 65 and fire 20.
                val saved = runBlocking { graph.efaConfigs.observeConfigs().first() }.single()
                assertEquals(HitzoneTarget(hitzones = Hitzones(sever = 65, fire = 20)), saved.target)
                // Reopening the row must show the stored values again, including sever 65.
                compose.onNode(row).performClick()
                compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Sever: 65").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Custom").assertExists()
            }
        }
    }

    @Test
    fun editorBoundsUptimesRefusesTakenNameAndReloadsWhatItSaved() {
        // The first editor's save is refused with HitzoneNotSet while no target is set; with one
        // set, "Mine" is saved so the second editor meets a taken name.
        val first = editor()
        val firstEvents = first.events.collectedOnMain()
        first.onSaveClick()
        awaitMain { firstEvents.isNotEmpty() }
        assertEquals(EFAConfigEditorEvent.HitzoneNotSet, firstEvents.removeAt(0))
        first.onNameChange("Mine")
        first.onTargetChange(HitzoneTarget(hitzones = Hitzones(sever = 45)))
        first.onSaveClick()
        awaitMain { firstEvents.isNotEmpty() }

        val model = editor()
        val events = model.events.collectedOnMain()
        val fury = graph.gameDb.skill("Fury Trigger")!!
        val lastStand = graph.gameDb.skill("Last Stand")!!
        // Thornback's horn row from the game data, copied field by field into a payload marked as
        // a wounded part.
        val horn = graph.gameDb.monsterHitzones("Thornback").first { it.partName == "horn" }
        model.onWeaponTypeChange(WeaponType.LongSword)
        model.onWeaponStateChange("focus_red")
        model.onTargetChange(
            HitzoneTargetPayload("Thornback", "horn", horn.sever, horn.blunt, horn.shot, horn.fire, horn.water, horn.ice,
                horn.thunder, horn.dragon, horn.stun, isWoundedPart = true).toTarget(),
        )
        model.onSharpnessModeChange(SharpnessMode.Average(80))
        model.onMotionValueChange(MotionValueSelection.Move("spirit_finisher", 90))
        // Out-of-range inputs worked through: Fury Trigger 1.4 becomes 1.0, then 0.75 after the
        // -0.25 adjustment, while Last Stand 3.0 becomes 2.0 and stays at 2.0.
        model.onSkillUptimeChange(fury, 1.4)
        model.onSkillUptimeChange(lastStand, 3.0)
        model.onAdjustAllUptimes(-0.25)
        model.onItemEnabled("Powercharm", true)
        // Both names come from one family, so the second choice replaces the first and Mega
        // Demondrug sits beside Powercharm.
        model.onItemFamilySelected(listOf("Demondrug", "Mega Demondrug"), "Demondrug")
        model.onItemFamilySelected(listOf("Demondrug", "Mega Demondrug"), "Mega Demondrug")
        model.onNameChange("Mine")
        val state = model.uiState.value
        // A fraction stays within 0..1 and the fortify cart count within 0..2; adjusting all leaves the carts.
        assertEquals(listOf(SkillUptime(fury, 0.75), SkillUptime(lastStand, 2.0)), state.skillUptimes)
        assertEquals(listOf("Powercharm", "Mega Demondrug"), state.itemBonuses.map { it.name })
        assertEquals("Thornback · Horn", state.targetDisplayName)
        assertEquals("Focus Gauge", model.weaponStateLabel(state.weaponType))
        // Choosing a move also stores it as the preferred motion value for the weapon type, under
        // "long_sword".
        assertEquals(MotionValueSelection.Move("spirit_finisher", 90), graph.appPreferences.preferredMotionValue("long_sword"))

        // A plain save under a taken name is refused with the free name "Mine (2)" suggested; a
        // save as a copy then keeps "Mine", so two configs share that name.
        model.onSaveClick()
        awaitMain { events.isNotEmpty() }
        assertEquals(EFAConfigEditorEvent.NameTaken("Mine (2)"), events.removeAt(0))
        model.onSaveClick(asCopy = true)
        awaitMain { events.isNotEmpty() }
        val id = (events.single() as EFAConfigEditorEvent.Saved).configId
        val expected = EFAConfig(id, "Mine", WeaponType.LongSword, "focus_red", state.target, state.sharpnessMode,
            state.motionValue, state.skillUptimes, state.itemBonuses)
        assertEquals(expected, runBlocking { graph.efaConfigs.findById(id) })

        // Reopened by id, the editor should show exactly the state it saved, with only isNew
        // changed.
        val reopened = editor(SavedStateHandle(mapOf("id" to id.toString())))
        awaitMain { reopened.uiState.value.name == "Mine" }
        assertEquals(state.copy(isNew = false), reopened.uiState.value)
        assertEquals(2, runBlocking { graph.efaConfigs.observeConfigs().first() }.count { it.name == "Mine" })
    }

    @Test
    fun glossaryNamesTheSkillsItsDefinitionsMention() {
        // The definition text must be shown in full, and Handicraft must appear somewhere, matched
        // as a substring.
        val model = EFAGlossaryViewModel_Factory.newInstance(graph.gameDb)
        showScreen { EFAGlossaryView(model) }
        compose.onNodeWithText("Effective attack").assertExists()
        compose.onNodeWithText("The damage multiplier of a critical hit. Brutal Strike raises it.").assertExists()
        compose.onNodeWithText("Handicraft", substring = true).assertExists()
    }
}
