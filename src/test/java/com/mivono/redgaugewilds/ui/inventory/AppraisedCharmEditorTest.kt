/*
 * Tests the appraised charm editor: skills chosen through the shared skill level picker, slot
 * rules, and saving into appraisedCharms. The first test wires the editor and picker routes in a
 * NavHost and drives everything by clicks, checking the ViewModel's state and the stored charm.
 * The second calls the ViewModels directly, covering refused and replaced slots, skills passed as
 * a JSON seed, a duplicate save that writes nothing, and the picker's favourites and remembered
 * toggle.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.showScreen
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.SkillLevelPicker
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An appraised charm's skills (through the appraised-charm skill picker) and slots, saved. */
@RunWith(RobolectricTestRunner::class)
class AppraisedCharmEditorTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    /**
     * Each call gives a separate editor with its own state over the same repositories.
     */
    private fun editor() = AppraisedCharmEditorViewModel_Factory.newInstance(graph.context, graph.appraisedCharms, graph.gameDb)

    @Test
    fun skillsFromThePickerAndSlotsAreSaved() {
        val model = editor()
        val picker = SkillLevelPickerViewModel_Factory.newInstance(
            SavedStateHandle(), graph.context, graph.gameDb, graph.favorites, graph.appPreferences,
        )
        lateinit var nav: NavHostController
        showScreen {
            nav = LocalNavigator.current
            // The editor's two routes as RootView declares them, below a stand-in for the list.
            NavHost(nav, startDestination = Route.AppraisedCharmList) {
                // An empty start route, so the editor has a destination below it to return to
                // after saving.
                composable<Route.AppraisedCharmList> {}
                composable<Route.AppraisedCharmEditor> { AppraisedCharmEditor(it, model) }
                composable<Route.AppraisedCharmSkillPicker> {
                    SkillLevelPicker(
                        picker,
                        allowedTypes = listOf(SkillType.Weapon, SkillType.Equipment),
                        titleRes = R.string.appraised_charm_skills,
                        seedKey = "picker_appraised_charm_skills_seed",
                        resultKey = "picker_appraised_charm_skills",
                    )
                }
            }
        }
        // Navigates once composition is idle, after the NavHost has set up its graph.
        compose.runOnIdle { nav.navigate(Route.AppraisedCharmEditor) }
        compose.onNodeWithText("No skills yet. Tap + to add one.").assertExists()
        compose.onNodeWithContentDescription("Add").performClick()
        // Only weapon and equipment skills are offered; set skills would head the list.
        compose.onNodeWithText("Element Crit").assertExists()
        compose.onNodeWithText("Cinder Blessing").assertDoesNotExist()
        compose.onNodeWithContentDescription("Element Crit: Lv 1").performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription("Keen Eye: Lv 2"))
        // Scrolled to the list's edge, the row may sit under the filter bar: click it by its action.
        compose.onNodeWithContentDescription("Keen Eye: Lv 2").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Keen Eye").assertExists()
        // Both sides are sorted by name, so the order the editor keeps its skills in plays no
        // part.
        assertEquals(listOf("Element Crit" to 1, "Keen Eye" to 2).sortedBy { it.first },
            model.uiState.value.skills.map { it.skill.name to it.level }.sortedBy { it.first })

        // Three shared slots; when they are full only the weapon slot may still change level.
        compose.onNodeWithContentDescription("Add: Armor Decoration, Slot Lv 2").performClick()
        compose.onNodeWithContentDescription("Add: Armor Decoration, Slot Lv 3").performClick()
        compose.onNodeWithContentDescription("Add: Weapon Decoration, Slot Lv 1").performClick()
        // Three slots are used (armor 2, armor 3, weapon 1), so adding an armor slot is disabled
        // while the weapon slot can still go from 1 to 2.
        compose.onNodeWithContentDescription("Add: Armor Decoration, Slot Lv 1").assertIsNotEnabled()
        compose.onNodeWithContentDescription("Add: Weapon Decoration, Slot Lv 2").assertIsEnabled().performClick()
        // Armor slots are kept highest first: added as 2 then 3, held as [3, 2].
        assertEquals(listOf(3, 2) to 2, model.uiState.value.let { it.equipmentSlots to it.weaponSlot })

        compose.onNodeWithText("Save").performClick()
        // Saving returns to the list route; waiting for that gives the write time to land before
        // it is read back.
        awaitMain { nav.currentBackStackEntry?.destination?.hasRoute<Route.AppraisedCharmList>() == true }
        val saved = runBlocking { graph.appraisedCharms.observeAll().first() }.single()
        assertEquals(listOf(3, 2) to 2, saved.equipmentSlots to saved.weaponSlot)
        assertEquals(model.uiState.value.skills.toSet(), saved.skills.toSet())
    }

    @Test
    fun slotLimitsSkillSeedAndDuplicateSave() = runBlocking {
        val model = editor()
        // 1, 3 and 2 are kept as [3, 2, 1]; the last 1 is refused because all three slots are
        // taken.
        listOf(1, 3, 2, 1).forEach { model.onAddSlot(DecorationType.Equipment, it) } // the fourth is refused
        assertEquals(listOf(3, 2, 1), model.uiState.value.equipmentSlots)
        model.onAddSlot(DecorationType.Weapon, 1) // no room for a new weapon slot
        assertEquals(null, model.uiState.value.weaponSlot)
        // Removes index 1, the 2, from [3, 2, 1]; the freed room takes weapon 2, which weapon 3
        // then replaces, leaving [3, 1] and 3.
        model.onRemoveEquipmentSlot(1)
        model.onAddSlot(DecorationType.Weapon, 2)
        model.onAddSlot(DecorationType.Weapon, 3) // replaces the one weapon slot
        assertEquals(listOf(3, 1) to 3, model.uiState.value.let { it.equipmentSlots to it.weaponSlot })

        // Unknown skills and level 0 are dropped; the seed gives the picker back what is kept.
        model.applySkillSelections("""[{"skillName":"Raw Might","level":2},{"skillName":"Nope","level":1},{"skillName":"Keen Eye","level":0}]""")
        assertEquals(listOf("Raw Might" to 2), model.uiState.value.skills.map { it.skill.name to it.level })
        // A second editor given the first one's seed JSON ends with the same skills.
        val other = editor()
        other.applySkillSelections(model.currentSkillsSeedJson())
        assertEquals(model.uiState.value.skills, other.uiState.value.skills)
        model.onSkillRemove("Raw Might")
        assertTrue(model.uiState.value.skills.isEmpty())

        // Saving the same content again adds no second charm.
        model.onSaveClick()
        awaitMain { runBlocking { graph.appraisedCharms.observeAll().first() }.size == 1 }
        val again = editor()
        val start = System.currentTimeMillis()
        // About 300 ms of main-looper work, so the new editor has read the stored charms before it
        // compares against them.
        awaitMain { System.currentTimeMillis() - start > 300 } // lets it read the stored charms
        listOf(3, 1).forEach { again.onAddSlot(DecorationType.Equipment, it) }
        again.onAddSlot(DecorationType.Weapon, 3)
        // The same content as the stored charm, so the save is taken as done, isSaving stays false
        // and the count stays at 1.
        again.onSaveClick()
        assertFalse(again.uiState.value.isSaving) // taken as saved, nothing written
        assertEquals(1, graph.appraisedCharms.observeAll().first().size)

        // The shared skill picker: decoration slot levels, favourites and the remembered toggle.
        val picker = SkillLevelPickerViewModel_Factory.newInstance(
            SavedStateHandle(), graph.context, graph.gameDb, graph.favorites, graph.appPreferences,
        )
        // skillSlotLevels gives 1 for Element Crit and has no entry for Cinder Blessing.
        assertEquals(1 to null, picker.uiState.value.skillSlotLevels.let { it["Element Crit"] to it["Cinder Blessing"] })
        picker.onFavoriteToggle("Keen Eye")
        picker.onShowRecommendedChange(true)
        // Both changes are kept: Keen Eye appears among the favourites and the stored preference
        // reads true.
        awaitMain { "Keen Eye" in picker.uiState.value.favoriteNames && graph.appPreferences.showRecommendedSkills() }
    }
}
