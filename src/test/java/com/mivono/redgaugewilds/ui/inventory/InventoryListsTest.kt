/*
 * Drives each inventory list over its real ViewModel and the test base's databases. Filters are
 * set through chips, and bulk actions run from the overflow menu. Most tests check that a bulk
 * action touches only the entries the current filters show. State changes are awaited on the model
 * state or on the repository flows. The helpers menu and chip hold the click sequences, which need
 * an open menu or a scrolled-in chip before the option can be clicked.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.showScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inventory lists over their real ViewModels and the real databases. */
@RunWith(RobolectricTestRunner::class)
class InventoryListsTest : InventoryTestBase() {
    /**
     * The actions sit in an overflow menu, so the menu is opened before the action is clicked.
     */
    private fun menu(action: String) {
        compose.onNodeWithContentDescription("Inventory actions").performClick()
        compose.onNodeWithText(action).performClick()
    }

    /**
     * Scrolls the chip into view before clicking it; when option is given, it is then picked from
     * the menu the chip opens.
     */
    private fun chip(label: String, option: String? = null) {
        compose.onNodeWithText(label).performScrollTo().performClick()
        option?.let { compose.onNodeWithText(it).performClick() }
    }

    @Test
    fun weaponListFiltersByFavouritesAndStatusAndBulkUnlocksOnlyTheShownWeapons() {
        val vm = make(WeaponListViewModel_Factory.create({ graph.context }, { graph.inventory }, { graph.favorites }, { gameDb }, { graph.appPreferences }))
        showScreen { WeaponList(viewModel = vm) }.use {
            waitForText("Iron Cleaver II")
            compose.onNodeWithContentDescription("Add to favorites: Iron Cleaver").performClick()
            compose.onNodeWithContentDescription("Add to favorites: Iron Cleaver II").performClick()
            vm.uiState.await { it.favoriteNames.size == 2 }
            chip("Favorites")
            // Cinder Cleaver is not a favourite, so its disappearance shows the favourites filter
            // has applied before the bulk action.
            compose.waitUntil(10_000) { !shown("Cinder Cleaver") }
            // Only the two favourites are on screen, so Unlock all unlocks just those two.
            menu("Unlock all")
            graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Iron Cleaver", "Iron Cleaver II") }
            // Both shown weapons are unlocked, so filtering to Locked leaves nothing.
            chip("Status", "Locked")
            waitForText("Nothing matches the filters")
            // The chip now shows its chosen value "Locked", so that label is clicked to switch
            // back to All.
            chip("Locked", "All")
            // Toggling Iron Cleaver off leaves only Iron Cleaver II unlocked.
            compose.onNodeWithContentDescription("Unlocked: Iron Cleaver").performClick()
            graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Iron Cleaver II") }
        }
    }

    @Test
    fun armorSetsToggleWholeSetsAndPiecesAndBulkUnlockOnlyTheShownSets() {
        val vm = make(ArmorSetListViewModel_Factory.create({ graph.context }, { graph.inventory }, { graph.favorites }, { gameDb }))
        vm.uiState.await { !it.isLoading }
        vm.onArmorUnlockToggle("Cinder Helm")
        vm.uiState.await { it.unlockedNames == setOf("Cinder Helm") }
        // A set with any owned piece is locked whole; a set with none is unlocked whole.
        vm.onArmorSetUnlockedToggle("Cinder")
        vm.uiState.await { it.unlockedNames.isEmpty() }
        // Scout has no owned pieces, so the whole set is unlocked: 5 names, all starting with
        // "Scout".
        vm.onArmorSetUnlockedToggle("Scout")
        assertEquals(5, vm.uiState.await { it.unlockedNames.size == 5 }.unlockedNames.count { it.startsWith("Scout") })
        // Locking Scout Cap alone leaves 4 of Scout's 5 pieces.
        vm.onArmorUnlockToggle("Scout Cap")
        vm.uiState.await { it.unlockedNames.size == 4 }
        showScreen { ArmorSetList(viewModel = vm) }.use {
            waitForText("Thorn")
            // With this chip on, Thorn drops out of the list before the bulk action.
            chip("Excluded")
            compose.waitUntil(10_000) { !shown("Thorn") }
            compose.onNodeWithContentDescription("Add to favorites: Scout").performClick()
            vm.uiState.await { it.favoriteSetNames == setOf("Scout") }
            // The total returns to exactly 5, so Unlock all added only Scout Cap and unlocked
            // nothing outside the shown sets.
            menu("Unlock all")
            vm.uiState.await { it.unlockedNames.size == 5 }
        }
    }

    @Test
    fun charmListShowsOnlyMaxLevelCharmsAndLocksOnlyTheShownOnes() {
        val vm = make(CharmListViewModel_Factory.create({ graph.context }, { graph.inventory }, { graph.favorites }, { gameDb }))
        // The non-final charms are read without waiting, so they are set when the model is built.
        assertEquals(setOf("Might Charm I", "Might Charm II", "Keen Charm I"), vm.uiState.value.nonFinalCharmNames)
        // Unlocks every charm in the game database, 6 in all.
        vm.onUnlockAllCharms(gameDb.allCharms().map { it.name })
        vm.uiState.await { it.unlockedNames.size == 6 }
        showScreen { CharmList(model = vm) }.use {
            waitForText("Might Charm I")
            // Max level hides the non-final charms, so Lock all locks only the final ones and
            // leaves the three non-final charms unlocked.
            chip("Max level")
            compose.waitUntil(10_000) { !shown("Might Charm I") }
            menu("Lock all")
            vm.uiState.await { it.unlockedNames == setOf("Might Charm I", "Might Charm II", "Keen Charm I") }
            compose.onNodeWithContentDescription("Add to favorites: Keen Charm II").performClick()
            vm.uiState.await { it.favoriteNames == setOf("Keen Charm II") }
        }
    }

    @Test
    @Config(qualifiers = "h300dp")
    fun theLastCharmScrollsClearOfTheChipBar() {
        val vm = make(CharmListViewModel_Factory.create({ graph.context }, { graph.inventory }, { graph.favorites }, { gameDb }))
        showScreen { CharmList(model = vm) }.use {
            waitForText("Might Charm I")
            // After scrolling to the last charm, the bottom of its row must lie at or above the
            // top of the chip bar's container.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(vm.uiState.value.charms.lastIndex)
            val last = compose.onNodeWithText(vm.uiState.value.charms.last().localizedName).onParent().getBoundsInRoot()
            assertTrue(last.bottom <= compose.onNodeWithText("Max level").onParent().getBoundsInRoot().top)
        }
    }

    @Test
    fun decorationCountsStayWithin0To7AndMaxAllActsOnTheShownDecorations() {
        val vm = make(DecorationListViewModel_Factory.create({ graph.context }, { graph.inventory }, { graph.favorites }, { gameDb }))
        // Counts are clamped: 9 is stored as 7, and -1 removes the entry instead of storing 0.
        vm.onCountChange("Edge Jewel 1", 9)
        vm.uiState.await { it.counts["Edge Jewel 1"] == 7 }
        vm.onCountChange("Edge Jewel 1", -1)
        vm.uiState.await { "Edge Jewel 1" !in it.counts }
        vm.onFavoriteToggle("Keen Jewel 1")
        vm.onFavoriteToggle("Edge Jewel 1")
        vm.uiState.await { it.favoriteNames.size == 2 }
        showScreen { DecorationList(viewModel = vm) }.use {
            chip("Favorites")
            // Sturdy Jewel is not a favourite, so the filter hides it; rows show the slot as
            // "[1]", while the stored keys use "1".
            compose.waitUntil(10_000) { !shown("Sturdy Jewel [1]") }
            // The increase takes Keen Jewel from no entry to 1.
            compose.onNodeWithContentDescription("Increase Keen Jewel [1]").performClick()
            vm.uiState.await { it.counts == mapOf("Keen Jewel 1" to 1) }
            // Max all sets only the two shown favourites to 7.
            menu("Max all")
            vm.uiState.await { it.counts == mapOf("Keen Jewel 1" to 7, "Edge Jewel 1" to 7) }
            // Clear all leaves the stored decoration counts empty.
            menu("Clear all")
            graph.inventory.observeDecorationCounts().await { it.isEmpty() }
        }
    }

    @Test
    fun transcendentListOffersOwnedHighRarityPiecesAndMarksOnlyTheShownOnes() {
        val vm = make(TranscendentArmorListViewModel_Factory.create({ graph.context }, { graph.inventory }, { graph.favorites }, { gameDb }, { graph.appPreferences }))
        // Of the helms, only Cinder Helm and Thorn Helm are offered; Scout Cap is not.
        assertEquals(listOf("Cinder Helm", "Thorn Helm"), vm.uiState.value.supportedArmorByPart.getValue(ArmorPart.Helm).map { it.name })
        // Scout Cap is also unlocked, to show that owning a piece does not by itself put it on
        // this list.
        runBlocking { graph.inventory.setArmorsUnlocked(listOf("Cinder Helm", "Thorn Helm", "Scout Cap"), true) }
        showScreen { TranscendentArmorList(model = vm) }.use {
            waitForText("Thorn Helm")
            compose.onNodeWithContentDescription("Transcendent: Cinder Helm").performClick()
            vm.uiState.await { it.transcendentNames == setOf("Cinder Helm") }
            // With the Transcendent chip on, only Cinder Helm stays, so Thorn Helm disappears.
            chip("Transcendent")
            compose.waitUntil(10_000) { !shown("Thorn Helm") }
            // Lock all clears the transcendent mark on the shown piece, and the chip's setting is
            // kept in the app preferences.
            menu("Lock all")
            vm.uiState.await { it.transcendentNames.isEmpty() }
            assertTrue(graph.appPreferences.showTranscendentArmorOnly())
        }
    }
}
