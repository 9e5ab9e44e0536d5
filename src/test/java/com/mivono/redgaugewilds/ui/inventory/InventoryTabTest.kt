/*
 * Tests the Inventory tab: the backup ViewModel, the lock and unlock actions, and the full tab
 * view. The tab view is built from every list model plus the search, actions and backup models,
 * all sharing one graph and game database. Backup files are stood up in Robolectric's content
 * resolver. Export writes into a byte buffer that preview then reads back, so export, preview and
 * import run without a real file. Events from the models are gathered into a MutableStateFlow so
 * the test can wait for an exact sequence. Counts asserted after Unlock all and Lock all are the
 * totals of the test game database.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.showScreen
import java.time.Duration
import java.time.Instant
import java.util.UUID
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.backup.BackupService
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Inventory tab itself: overview and search, backup, unlock / lock all. */
@RunWith(RobolectricTestRunner::class)
class InventoryTabTest : InventoryTestBase() {
    /** As Dagger builds it, over the app database's DAOs. */
    private fun backupService() = graph.appDb.let { db ->
        BackupService(db, db.inventoryDao(), db.favoriteDao(), db.artianWeaponDao(), db.appraisedCharmDao(), db.buildDao(), db.efaConfigDao(), db.searchDao())
    }

    /** Waits for the overview row [label] to show [count]. */
    private fun row(label: String, count: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(label) and hasText(count)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Advances Robolectric's main looper clock by ms and runs any tasks that come due in that
     * time.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * After the export, the stored inventory is changed so that merge and replace give different
     * results.
     */
    @Test
    fun backupExportsPreviewsTheCountsAndReplacesOrMergesOnConfirm() {
        // Events are gathered into a list in the model's own scope, so each emission is kept and
        // can be awaited in order.
        val vm = make(BackupViewModel_Factory.create({ graph.context }, { backupService() }))
        val events = MutableStateFlow<List<BackupEvent>>(emptyList())
        vm.viewModelScope.launch { vm.events.collect { e -> events.value += e } }
        runBlocking {
            // Two weapons and one decoration make the 3 inventory items the preview reports.
            graph.inventory.setWeaponsUnlocked(listOf("Iron Cleaver", "Gear Axe"), true)
            graph.inventory.setDecorationCount("Edge Jewel 1", 3)
        }
        // The documents the user would pick: what export writes is what preview reads.
        val file = Uri.parse("content://documents/backup.wss")
        // Export writes into this buffer, and the input supplier reads the buffer afresh on each
        // open, so each preview sees the last export.
        val written = ByteArrayOutputStream()
        val resolver = shadowOf(graph.context.contentResolver)
        resolver.registerOutputStream(file, written)
        resolver.registerInputStreamSupplier(file) { ByteArrayInputStream(written.toByteArray()) }
        vm.exportTo(file)
        events.await { it == listOf(BackupEvent.ExportComplete) }
        // The export's weapons are locked and Scout Blade is unlocked, a state the backup does not
        // contain.
        runBlocking { graph.inventory.setWeaponsUnlocked(listOf("Iron Cleaver", "Gear Axe"), false) }
        runBlocking { graph.inventory.setWeaponUnlocked("Scout Blade", true) }

        vm.preview(file)
        val summary = vm.pendingImport.await { it != null }!!
        assertEquals(3, summary.inventoryItemCount)
        assertEquals(0, summary.buildCount + summary.savedSearchCount + summary.efaConfigCount + summary.artianCount)
        // false merges: the backup's two weapons come back, and Scout Blade stays unlocked; the
        // pending summary is then cleared.
        vm.confirmImport(false)
        graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Iron Cleaver", "Gear Axe", "Scout Blade") }
        assertEquals(null, vm.pendingImport.value)

        vm.preview(file)
        vm.pendingImport.await { it != null }
        // true replaces: the state matches the backup exactly, so Scout Blade is gone.
        vm.confirmImport(true)
        graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Iron Cleaver", "Gear Axe") }
        // Three events in all: the export, then one for each of the two imports.
        events.await { it.size == 3 && it.last() == BackupEvent.ImportComplete }

        val junk = Uri.parse("content://documents/junk.wss")
        // A file holding only "{}" fails preview with an error event, and no import is left
        // pending.
        resolver.registerInputStream(junk, ByteArrayInputStream("{}".toByteArray()))
        vm.preview(junk)
        events.await { it.last() is BackupEvent.ShowError }
        assertEquals(null, vm.pendingImport.value)
    }

    @Test
    fun unlockAllOwnsEveryPieceOfEquipmentAndLockAllClearsItButKeepsDecorations() {
        val vm = make(InventoryActionsViewModel_Factory.create({ graph.context }, { graph.seeder }))
        val events = MutableStateFlow<List<InventoryActionEvent>>(emptyList())
        vm.viewModelScope.launch { vm.events.collect { e -> events.value += e } }
        // The decoration count is set first so that the test can show Lock all keeps it.
        runBlocking { graph.inventory.setDecorationCount("Edge Jewel 1", 2) }
        vm.onUnlockAllClick()
        events.await { it == listOf(InventoryActionEvent.UnlockAllComplete) }
        // Unlock all owns every weapon, armor piece and charm in the test game database: 14, 15
        // and 6.
        assertEquals(14, graph.inventory.observeUnlockedWeaponNames().await { true }.size)
        assertEquals(15, graph.inventory.observeUnlockedArmorNames().await { true }.size)
        assertEquals(6, graph.inventory.observeUnlockedCharmNames().await { true }.size)
        vm.onLockAllClick()
        events.await { it.size == 2 && it.last() == InventoryActionEvent.LockAllComplete }
        assertTrue(graph.inventory.observeUnlockedWeaponNames().await { true }.isEmpty())
        assertTrue(graph.inventory.observeUnlockedArmorNames().await { true }.isEmpty())
        // Lock all clears the equipment but leaves the decoration count of 2 as it was.
        assertEquals(mapOf("Edge Jewel 1" to 2), graph.inventory.observeDecorationCounts().await { true })
    }

    @Test
    fun overviewCountsWhatIsOwnedSearchesItAndUnlocksOrLocksAllAfterConfirming() {
        val ctx = { graph.context }
        val inventory = { graph.inventory }
        val favorites = { graph.favorites }
        val db = { gameDb }
        // The weapons model is kept in a variable so its state can be awaited after the search
        // toggles a weapon.
        val weapons = make(WeaponListViewModel_Factory.create(ctx, inventory, favorites, db, { graph.appPreferences }), "w")
        runBlocking {
            graph.inventory.setWeaponsUnlocked(listOf("Iron Cleaver", "Gear Axe"), true)
            graph.inventory.setArmorsUnlocked(listOf("Cinder Helm", "Cinder Mail"), true)
            graph.inventory.setTranscendent("Cinder Helm", true)
            graph.inventory.setDecorationCount("Edge Jewel 1", 2)
            graph.appraisedCharms.save(AppraisedCharm(UUID.randomUUID(), listOf(SkillLevel(gameDb.skill("Raw Might")!!, 1)), listOf(1), null, Instant.now()))
        }
        showScreen {
            InventoryView(
                armorVm = make(ArmorSetListViewModel_Factory.create(ctx, inventory, favorites, db), "a"),
                weaponVm = weapons,
                charmVm = make(CharmListViewModel_Factory.create(ctx, inventory, favorites, db), "c"),
                decorationVm = make(DecorationListViewModel_Factory.create(ctx, inventory, favorites, db), "d"),
                artianVm = make(ArtianWeaponListViewModel_Factory.create(ctx, { graph.artians }, favorites, db, { graph.appPreferences }), "r"),
                transcendentVm = make(TranscendentArmorListViewModel_Factory.create(ctx, inventory, favorites, db, { graph.appPreferences }), "t"),
                appraisedVm = make(AppraisedCharmListViewModel_Factory.create(ctx, { graph.appraisedCharms }, favorites), "p"),
                actionsVm = make(InventoryActionsViewModel_Factory.create(ctx, { graph.seeder }), "x"),
                backupVm = make(BackupViewModel_Factory.create(ctx, { backupService() }), "b"),
                searchVm = make(InventorySearchViewModel_Factory.create(ctx, db, { graph.artians }, { graph.appraisedCharms }, inventory), "s"),
            )
        }.use {
            // Expected counts from the setup: 2 weapons, both Cinder pieces in 1 set, 1 decoration
            // kind, 1 transcendent helm, 1 appraised charm, and no charms or Artian weapons.
            listOf("Weapons" to "2", "Armor sets" to "1", "Charms" to "0", "Decorations" to "1", "Artian weapons" to "0", "Transcendent armor" to "1", "Appraised charms" to "1")
                .forEach { (label, count) -> row(label, count) }

            compose.onNodeWithContentDescription("Search").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("cinder")
            // The looper is advanced inside the wait so that delayed search work runs before each
            // check.
            compose.waitUntil(10_000) { idleFor(100); shown("Cinder Cleaver") }
            compose.onNodeWithContentDescription("Unlocked: Cinder Cleaver").performClick()
            weapons.uiState.await { "Cinder Cleaver" in it.unlockedNames }
            // Cancel closes the search before the tab's own buttons are used.
            compose.onNodeWithText("Cancel").performClick()

            // The first click opens a confirmation dialog; the second clicks the button of the
            // same name inside that dialog.
            compose.onNodeWithText("Unlock all").performClick()
            compose.onNode(hasText("Unlock all") and hasAnyAncestor(isDialog())).performClick()
            // After confirming, all 14 weapons are owned.
            row("Weapons", "14")
            // Lock all sits in the More options menu and also asks for confirmation.
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText("Lock all").performClick()
            compose.onNode(hasText("Lock all") and hasAnyAncestor(isDialog())).performClick()
            row("Weapons", "0")
        }
    }
}
