/*
 * Mounts the weapon detail and armor set detail screens over ViewModels built from the shared test
 * base's graph and game database. Each model gets its item's name through a SavedStateHandle. The
 * tests click the unlock and favourite controls and then wait for the change to reach the
 * inventory and favourites repositories. Scrolling to a section works as a check that it exists
 * further down the screen. An unknown weapon name yields the not-found message.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.showScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WeaponDetail and ArmorSetDetail over their real ViewModels and the real databases. */
@RunWith(RobolectricTestRunner::class)
class InventoryDetailsTest : InventoryTestBase() {
    /**
     * Puts the item name under the "name" key, where both detail models read it.
     */
    private fun name(value: String) = SavedStateHandle(mapOf("name" to value))

    @Test
    fun weaponDetailShowsTheWeaponAndMarksItOwnedAndFavourite() {
        val vm = make(WeaponDetailViewModel_Factory.create({ name("Cinder Cleaver") }, { graph.context }, { gameDb }, { graph.inventory }, { graph.favorites }))
        showScreen { WeaponDetail(viewModel = vm) }.use {
            waitForText("Cinder Cleaver")
            compose.onNodeWithText("Great Sword").assertExists()
            // The toggle writes to the inventory first; the state and then the switch follow, so
            // they are awaited in that order.
            compose.onNodeWithText("Unlocked").performClick()
            graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Cinder Cleaver") }
            vm.uiState.await { it.isUnlocked }
            compose.onNodeWithText("Unlocked").assertIsOn()
            compose.onNodeWithContentDescription("Add to favorites").performClick()
            graph.favorites.observeFavoriteWeapons().await { it == setOf("Cinder Cleaver") }
            // performScrollTo fails when no node matches, so this checks that the Element Crit row
            // exists below the fold.
            compose.onNodeWithText("Element Crit", substring = true).performScrollTo()
        }
        // A name missing from the game database leaves the screen showing "Weapon not found".
        val missing = make(WeaponDetailViewModel_Factory.create({ name("No Such Blade") }, { graph.context }, { gameDb }, { graph.inventory }, { graph.favorites }), "missing")
        showScreen { WeaponDetail(viewModel = missing) }.use { waitForText("Weapon not found") }
    }

    @Test
    fun armorSetDetailShowsPiecesAndBonusesAndMarksPiecesAndTheSet() {
        val vm = make(ArmorSetDetailViewModel_Factory.create({ name("Cinder") }, { graph.context }, { gameDb }, { graph.inventory }, { graph.favorites }))
        showScreen { ArmorSetDetail(viewModel = vm) }.use {
            waitForText("Cinder Helm")
            // Each piece has its own unlock toggle, labelled with the piece name, and toggling one
            // piece marks only that piece.
            compose.onNodeWithContentDescription("Unlocked: Cinder Helm").performClick()
            graph.inventory.observeUnlockedArmorNames().await { it == setOf("Cinder Helm") }
            // The favourite is stored under the set name "Cinder", not a piece name.
            compose.onNodeWithContentDescription("Add to favorites").performClick()
            graph.favorites.observeFavoriteArmorSets().await { it == setOf("Cinder") }
            // Scrolling to these two sections checks that both the set bonus and the group bonus
            // are shown.
            compose.onNodeWithText("Set bonus").performScrollTo()
            compose.onNodeWithText("Group bonus").performScrollTo()
        }
    }
}
