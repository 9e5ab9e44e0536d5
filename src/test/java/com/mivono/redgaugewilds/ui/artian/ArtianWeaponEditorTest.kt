/*
 * Tests the Artian weapon editor's view model and screen against an AppGraph built fresh for each
 * test and closed afterwards. The first test covers the bonus pickers, builds a Gogma weapon,
 * checks its preview numbers against a hand calculation, saves it and reopens it by id. The second
 * test renders the editor and checks that each slot rule shows a warning and disables Save. The
 * third test checks that a stack the new weapon type cannot take is dropped and restored when the
 * type changes back.
 */
package com.mivono.redgaugewilds.ui.artian

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.showScreen
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPickerViewModel_Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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

/** Create and edit an Artian weapon, its Gogma bonus choices and the editor's slot rules. */
@RunWith(RobolectricTestRunner::class)
class ArtianWeaponEditorTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Supplies the context, repository, game database and preferences the view models are built
     * from.
     */
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    /** Scrolls the editor's list to the node [text] names, which fails when there is none. */
    private fun scrollTo(text: String) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))

    /**
     * The id key is set only when an id is given, so a null id gives a new weapon and a string id
     * reopens a saved one.
     */
    private fun editor(id: String? = null) = ArtianWeaponEditorViewModel_Factory.newInstance(
        graph.context, graph.artians, graph.gameDb, graph.appPreferences,
        SavedStateHandle(listOfNotNull(id?.let { "id" to it }).toMap()),
    )

    @Test
    fun gogmaWeaponPreviewsBonusPicksSavesAndReopens() = runBlocking {
        // The picker offers each Set bonus once, by name, and hands it back under the set key.
        val picker = ArtianBonusPickerViewModel_Factory.newInstance(SavedStateHandle(mapOf("skillType" to "Set")), graph.gameDb)
        // Only these two Set bonuses exist in the data, in this order.
        assertEquals(listOf("Cinder Pact", "Thorn Resolve"), picker.bonuses.map { it.name })
        assertEquals("picker_gogma_set_skill", picker.resultKey)
        val group = ArtianBonusPickerViewModel_Factory.newInstance(SavedStateHandle(mapOf("skillType" to "Group")), graph.gameDb)
        assertEquals(listOf("Hunters Bond" to "Bond Strength"), group.bonuses.map { it.name to it.skillLocalizedName })
        assertEquals("picker_gogma_group_skill", group.resultKey)

        val model = editor()
        model.onGogmaEnabledChange(true)
        // Choosing an element also sets the forged element value from the base, which the preview
        // uses below.
        model.onForgedElementChange(WeaponElement.Fire) // takes the rarity 8 base's forged value, 360
        model.onBasicStackChange(ReinforcementBonus.Attack, 2)
        model.onGogmaSlotBonusChange(4, ReinforcementBonus.Sharpness) // Element EX -> Sharpness, EX clamps to III
        model.applyGogmaSetBonusName(picker.bonuses.first().name)
        model.applyGogmaGroupBonusName(group.bonuses.single().name)
        val state = model.uiState.value
        val gogma = state.config as ArtianConfig.Gogma
        // The first four slots are the default Gogma slots with Attack, Attack, Affinity and
        // Affinity at EX. Slot 4 now holds Sharpness at III.
        assertEquals(
            listOf(ReinforcementBonus.Attack, ReinforcementBonus.Attack, ReinforcementBonus.Affinity,
                ReinforcementBonus.Affinity).map { GogmaSlot(it, ReinforcementTier.EX) } +
                GogmaSlot(ReinforcementBonus.Sharpness, ReinforcementTier.III),
            gogma.slots,
        )
        // Relic Greatblade VIII by hand: attack 210 + focus 10 + basic 2x6 + 2 x EX 18 = 268 (display
        // 840 -> 898); affinity 5 - 5 + 2 x 10 = 20; fire 360 - 30 = 330; white 40 - 20 = 20 and the
        // top tier (purple 10) + 30 = 40; handicraft white 20 - 20 = 0, purple 30 + 30 = 60.
        val weapon = state.previewWeapon!!
        // Attack 268 on display reads 898, 58 above 840; affinity is 20 and fire is 330.
        assertEquals(listOf(268, 898, 20, 330), listOf(weapon.attack, weapon.displayAttack, weapon.affinity, weapon.elementValue))
        assertEquals(listOf(40, 40, 40, 70, 60, 20, 40), weapon.sharpness!!.values)
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 60), weapon.handicraft!!.values)
        assertEquals("Cinder Pact" to "Hunters Bond", weapon.gogmaSetBonus?.name to weapon.gogmaGroupBonus?.name)
        // These choices break no slot rule, so saving is allowed.
        assertTrue(state.canSave)

        // Unconfined starts collecting at once, so the event sent during onSaveClick is not
        // missed.
        val saved = async(Dispatchers.Unconfined) { model.events.first() } // takes the event as it is sent
        model.onSaveClick()
        // Waits on the main looper until the save event has arrived.
        awaitMain { saved.isCompleted }
        assertEquals(ArtianWeaponEditorEvent.SaveSucceeded, saved.await())
        // The stored config is the same Gogma config the editor held.
        assertEquals(gogma, graph.artians.findById(state.id)?.config)

        val reopened = editor(state.id.toString())
        // Loading the saved weapon is asynchronous; isEditing turns true once it is in the state.
        awaitMain { reopened.uiState.value.isEditing }
        assertEquals(gogma, reopened.uiState.value.config)
        // The preview rebuilt from the stored config equals the one shown before saving.
        assertEquals(weapon, reopened.uiState.value.previewWeapon)
    }

    @Test
    fun slotRulesBlockSavingAndTheScreenWarns() {
        val model = editor()
        model.onBaseWeaponTypeChange(WeaponType.LongSword)
        model.onGogmaEnabledChange(true)
        // Changing the weapon type writes the preferred type to preferences; the test waits for
        // that write.
        awaitMain { graph.appPreferences.preferredWeaponType() == "long_sword" }
        // Renders the editor content with every callback routed to the model, so UI and model
        // state move together.
        showScreen {
            val state by model.uiState.collectAsState()
            ArtianWeaponEditorContent(
                snackbarState = SnackbarHostState(), uiState = state, onBack = {}, onSetBonusClick = {},
                onGroupBonusClick = {}, onSaveClick = model::onSaveClick,
                onBaseWeaponTypeChange = model::onBaseWeaponTypeChange, onBaseRarityChange = model::onBaseRarityChange,
                onGogmaEnabledChange = model::onGogmaEnabledChange, onBasicStackChange = model::onBasicStackChange,
                onForgedElementChange = model::onForgedElementChange,
                onForgedElementValueChange = model::onForgedElementValueChange,
                onGogmaFocusChange = model::onGogmaFocusChange, onGogmaSlotBonusChange = model::onGogmaSlotBonusChange,
                onGogmaSlotTierChange = model::onGogmaSlotTierChange, onBaseStackChange = model::onBaseStackChange,
                gameDb = model.gameDb,
            )
        }
        compose.onNodeWithText("Save").assertIsEnabled()
        // A third Attack EX breaks the limit of two equal slots.
        compose.runOnIdle { model.onGogmaSlotBonusChange(2, ReinforcementBonus.Attack) }
        assertTrue(model.uiState.value.gogmaDuplicatePairViolation)
        // scrollTo fails if the warning text is absent, so it serves as the assertion.
        scrollTo("The same bonus and tier pair is used too many times.")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // Slot 2 at III no longer matches the two Attack EX slots, which clears the violation.
        compose.runOnIdle { model.onGogmaSlotTierChange(2, ReinforcementTier.III) }
        compose.onNodeWithText("Save").assertIsEnabled()
        // Four Affinity slots pass Affinity's stacking cap of 3.
        compose.runOnIdle { (0..3).forEach { model.onGogmaSlotBonusChange(it, ReinforcementBonus.Affinity) } }
        assertTrue(model.uiState.value.gogmaTypeCapViolation)
        scrollTo("Too many slots use the same bonus.")
        compose.onNodeWithText("Save").assertIsNotEnabled()

        // Basic reinforcements share a budget of 3; rarity 7 drops Gogma for base reinforcements.
        compose.runOnIdle {
            model.onGogmaEnabledChange(false)
            model.onBasicStackChange(ReinforcementBonus.Attack, 2)
            model.onBasicStackChange(ReinforcementBonus.Affinity, 5) // clamped to the budget, 3
        }
        // Attack 2 plus Affinity clamped to 3 gives a total of 5, over the shared budget of 3, so
        // saving is blocked.
        assertEquals(5, model.uiState.value.totalBasicStacks)
        assertFalse(model.uiState.value.canSave)
        scrollTo("More than 3 slots are in use.")
        // 2 + 1 = 3 fits the budget, and Save is enabled again.
        compose.runOnIdle { model.onBasicStackChange(ReinforcementBonus.Affinity, 1) }
        compose.onNodeWithText("Save").assertIsEnabled()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription("Rarity 7"))
        // The rarity chip is clicked through its semantics action, after scrolling it into view.
        compose.onNode(hasContentDescription("Rarity 7")).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Gogma Artian").assertDoesNotExist()
        // Long Sword has no rarity 7 base, so there is nothing to preview.
        scrollTo("No base weapon matches this selection.")
        // With no base weapon, the preview is null.
        assertEquals(null, model.uiState.value.previewWeapon)
    }

    @Test
    fun aStackThatAnotherTypeCannotTakeComesBackWithItsType() {
        val model = editor()
        model.onBaseWeaponTypeChange(WeaponType.GreatSword)
        model.onBaseStackChange(ReinforcementBonus.Capacity, 1)
        // Switching to a type without Capacity drops the stack from the config.
        model.onBaseWeaponTypeChange(WeaponType.SwitchAxe) // Switch Axe has no Capacity reinforcement
        assertEquals(emptyList<ReinforcementStack>(), (model.uiState.value.config as ArtianConfig.Base).stacks)
        model.onBaseWeaponTypeChange(WeaponType.GreatSword)
        // Switching back restores the Capacity stack at level 1.
        assertEquals(listOf(ReinforcementStack(ReinforcementBonus.Capacity, 1)), (model.uiState.value.config as ArtianConfig.Base).stacks)
    }
}
