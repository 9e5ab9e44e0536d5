package com.mivono.redgaugewilds.ui.inventory

import android.net.Uri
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

/** The Inventory tab's own jobs: backup (J3) and unlock / lock all (J4). */
@RunWith(RobolectricTestRunner::class)
class InventoryTabTest : InventoryTestBase() {
    @Test
    fun backupExportsPreviewsTheCountsAndReplacesOrMergesOnConfirm() {
        val db = graph.appDb
        val service = BackupService(db, db.inventoryDao(), db.favoriteDao(), db.artianWeaponDao(), db.appraisedCharmDao(), db.buildDao(), db.efaConfigDao(), db.searchDao())
        val vm = make(BackupViewModel_Factory.create({ graph.context }, { service }))
        val events = MutableStateFlow<List<BackupEvent>>(emptyList())
        vm.viewModelScope.launch { vm.events.collect { e -> events.value += e } }
        runBlocking {
            graph.inventory.setWeaponsUnlocked(listOf("Iron Cleaver", "Gear Axe"), true)
            graph.inventory.setDecorationCount("Edge Jewel 1", 3)
        }
        // The documents the user would pick: what export writes is what preview reads.
        val file = Uri.parse("content://documents/backup.wss")
        val written = ByteArrayOutputStream()
        val resolver = shadowOf(graph.context.contentResolver)
        resolver.registerOutputStream(file, written)
        resolver.registerInputStreamSupplier(file) { ByteArrayInputStream(written.toByteArray()) }
        vm.exportTo(file)
        events.await { it == listOf(BackupEvent.ExportComplete) }
        runBlocking { graph.inventory.setWeaponsUnlocked(listOf("Iron Cleaver", "Gear Axe"), false) }
        runBlocking { graph.inventory.setWeaponUnlocked("Scout Blade", true) }

        vm.preview(file)
        val summary = vm.pendingImport.await { it != null }!!
        assertEquals(3, summary.inventoryItemCount)
        assertEquals(0, summary.buildCount + summary.savedSearchCount + summary.efaConfigCount + summary.artianCount)
        vm.confirmImport(false)
        graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Iron Cleaver", "Gear Axe", "Scout Blade") }
        assertEquals(null, vm.pendingImport.value)

        vm.preview(file)
        vm.pendingImport.await { it != null }
        vm.confirmImport(true)
        graph.inventory.observeUnlockedWeaponNames().await { it == setOf("Iron Cleaver", "Gear Axe") }
        events.await { it.size == 3 && it.last() == BackupEvent.ImportComplete }

        val junk = Uri.parse("content://documents/junk.wss")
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
        runBlocking { graph.inventory.setDecorationCount("Edge Jewel 1", 2) }
        vm.onUnlockAllClick()
        events.await { it == listOf(InventoryActionEvent.UnlockAllComplete) }
        assertEquals(14, graph.inventory.observeUnlockedWeaponNames().await { true }.size)
        assertEquals(15, graph.inventory.observeUnlockedArmorNames().await { true }.size)
        assertEquals(6, graph.inventory.observeUnlockedCharmNames().await { true }.size)
        vm.onLockAllClick()
        events.await { it.size == 2 && it.last() == InventoryActionEvent.LockAllComplete }
        assertTrue(graph.inventory.observeUnlockedWeaponNames().await { true }.isEmpty())
        assertTrue(graph.inventory.observeUnlockedArmorNames().await { true }.isEmpty())
        assertEquals(mapOf("Edge Jewel 1" to 2), graph.inventory.observeDecorationCounts().await { true })
    }
}
