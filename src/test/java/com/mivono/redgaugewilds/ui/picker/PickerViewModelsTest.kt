/*
 * Builds the armor, charm and weapon pickers with every item unlocked, then checks what they load
 * and what they persist. The unlock is written before any picker exists, so each picker's own load
 * sees the full inventory; the loads are then awaited on the main thread. Favourite toggles and
 * the rarity choice go to the graph's shared favourites and app preferences, which the assertions
 * read back.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.model.ArmorPart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Search tab's manual-lock pickers as their _Factory builds them. */
@RunWith(RobolectricTestRunner::class)
class PickerViewModelsTest {
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    @Test
    fun pickersOfferTheOwnedItemsAndKeepFavoritesAndFilters() {
        // Blocking, so the unlock is stored before any picker starts loading.
        runBlocking { graph.seeder.unlockAll() }
        // A part in the route limits the armor picker to that part and its own result key.
        val armor = ArmorPickerViewModel_Factory.newInstance(graph.context, SavedStateHandle(mapOf("part" to "Helm")), graph.inventory, graph.favorites, graph.gameDb)
        // The "Helm" argument becomes ArmorPart.Helm, and the result key ends in the part name, so
        // each part's picker answers under its own key.
        assertEquals(ArmorPart.Helm to "picker_manual_armor_locks_Helm", armor.part to armor.resultKey)
        val charms = CharmPickerViewModel_Factory.newInstance(graph.context, SavedStateHandle(), graph.inventory, graph.favorites)
        val weapons = WeaponPickerViewModel_Factory.newInstance(graph.context, SavedStateHandle(), graph.inventory, graph.favorites, graph.appPreferences, graph.gameDb)
        // The three pickers load independently; wait until none of them is loading.
        awaitMain { listOf(armor.uiState.value.isLoading, charms.uiState.value.isLoading, weapons.uiState.value.isLoading).none { it } }
        // With everything unlocked, the charm inventory holds every charm in the game data.
        assertEquals(graph.gameDb.allCharms().size, charms.uiState.value.inventory!!.charms.size)

        armor.onFavoriteToggle("Cinder Helm")
        charms.onFavoriteToggle("Might Charm I")
        // The rarity choice is stored asynchronously: the stored value is awaited first, then the
        // picker's state is checked against it.
        weapons.onRaritySelected(5)
        awaitMain { "Cinder Helm" in armor.uiState.value.favoriteNames && "Might Charm I" in charms.uiState.value.favoriteNames }
        awaitMain { graph.appPreferences.weaponRarity() == 5 }
        assertEquals(5, weapons.uiState.value.selectedRarity)
    }
}
