/*
 * Drives the app's repositories over a real Room database and the bundled game database. The
 * repositories take DAOs from the current db and look game items up by name in gameDb, so every
 * name used here must exist in the game data. The first test watches a flow while writing, then
 * reopens the database to show that the writes persist. The other two round-trip a build with its
 * EFA config link and a saved search with its naming rules.
 */
package com.mivono.redgaugewilds.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's data through the real Room database and the repositories as RepositoryModule builds them. */
@RunWith(RobolectricTestRunner::class)
class UserDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A var, because the first test replaces it with a reopened instance.
     */
    private var db = DatabaseModule.provideAppDatabase(context)
    private val gameDb = DatabaseModule.provideGameDatabase(context)
    /**
     * These getters build a new repository on each access, so after db is replaced they use the
     * new DAOs rather than the closed ones.
     */
    private val inventory get() = InventoryRepositoryImpl(db.inventoryDao(), db.artianWeaponDao(), db.appraisedCharmDao(), gameDb)
    private val favorites get() = FavoriteRepositoryImpl(db.favoriteDao())
    private val artians get() = ArtianWeaponRepositoryImpl(db.artianWeaponDao(), gameDb)

    @After
    fun close() = db.close()

    @Test
    fun inventoryAndFavoriteChangesPersistAndAreObserved() = runBlocking {
        // Unlimited capacity keeps send from suspending, so the collector never stalls while the
        // test is between receives.
        val counts = Channel<Map<String, Int>>(Channel.UNLIMITED)
        // Launched in the runBlocking scope; the flow first emits the current counts, then emits
        // again after each change.
        val watching = launch { inventory.observeDecorationCounts().collect { counts.send(it) } }
        // Bounds the receives, so a missing emission fails the test instead of hanging it.
        withTimeout(10_000) {
            assertEquals(emptyMap<String, Int>(), counts.receive())
            inventory.setDecorationCount("Keen Jewel 1", 3)
            assertEquals(mapOf("Keen Jewel 1" to 3), counts.receive())
            inventory.setDecorationCount("Keen Jewel 1", 0) // zero removes the row
            assertEquals(emptyMap<String, Int>(), counts.receive())
        }
        // Without this cancel, runBlocking would wait forever on the child that is still
        // collecting.
        watching.cancel()

        inventory.setWeaponUnlocked("Cinder Axe", true)
        inventory.setArmorsUnlocked(listOf("Cinder Helm", "Scout Cap"), true)
        // Locking Scout Cap again leaves only Cinder Helm unlocked.
        inventory.setArmorUnlocked("Scout Cap", false)
        inventory.setCharmUnlocked("Might Charm I", true)
        inventory.setTranscendent("Cinder Helm", true)
        // Both named decorations get the same count of 2.
        inventory.setDecorationCounts(listOf("Might Jewel 2", "Edge Jewel 1"), 2)
        favorites.toggleWeapon("Cinder Axe", true)
        favorites.toggleDecoration("Might Jewel 2", true)
        // Toggling off after toggling on leaves no favorite decoration.
        favorites.toggleDecoration("Might Jewel 2", false)
        favorites.toggleSkill("Raw Might", true)

        db.close()
        db = DatabaseModule.provideAppDatabase(context) // what was written survives a reopening
        // first() takes the current state as read from the reopened database.
        val owned = inventory.observeInventory().first()
        assertEquals(listOf("Cinder Axe"), owned.weapons.map { it.weapon.name })
        assertEquals(listOf("Cinder Helm"), owned.armors.map { it.name })
        assertEquals(listOf("Might Charm I"), owned.charms.map { it.name })
        assertEquals(listOf("Cinder Helm"), owned.transcendentArmors.map { it.baseArmor.name })
        // Compared as sets, since the order is not part of the check.
        assertEquals(setOf("Might Jewel 2" to 2, "Edge Jewel 1" to 2), owned.decorations.map { it.decoration.name to it.count }.toSet())
        assertEquals(setOf("Cinder Axe"), favorites.observeFavoriteWeapons().first())
        assertEquals(emptySet<String>(), favorites.observeFavoriteDecorations().first())
        assertEquals(setOf("Raw Might"), favorites.observeFavoriteSkills().first())
    }

    @Test
    fun buildIsSavedAndReadBackAndKeepsItsEFAConfigUntilTheConfigIsDeleted() = runBlocking {
        val builds = BuildRepositoryImpl(db.buildDao(), gameDb)
        val configs = EFAConfigRepositoryImpl(db.efaConfigDao(), gameDb)
        // A config without uptime rows or items, whose hitzone target holds only a sever value and
        // a fire value.
        val config = EFAConfig(
            UUID.randomUUID(), "Fire", WeaponType.SwitchAxe, "none", HitzoneTarget(hitzones = Hitzones(sever = 45, fire = 20)),
            SharpnessMode.Peak(null), null, listOf(), listOf(),
        )
        // Saved before the build, which refers to it by id.
        configs.save(config)
        // Only the weapon, helm, chest, charm and one decoration are set; the other slots stay
        // empty.
        val loadout = Loadout(
            weapon = WeaponItem.Base(gameDb.weapon("Cinder Axe")!!),
            helm = ArmorItem.Transcendent(TranscendentArmor(gameDb.armor("Cinder Helm")!!)),
            chest = ArmorItem.Base(gameDb.armor("Cinder Mail")!!),
            charm = CharmItem.Base(gameDb.charm("Might Charm I")!!),
            decorationAssignments = listOf(DecorationAssignment(gameDb.decoration("Might Jewel 2")!!, EquipmentType.Helm, 0)),
        )
        val build = Build(UUID.randomUUID(), "Cinder", loadout, efaConfigId = config.id, isFavorite = true)
        builds.save(build)

        val read = builds.findById(build.id)!!
        assertEquals(listOf("Cinder Helm", "Cinder Mail"), read.loadout.armorPieces.map { it.name })
        // The transcendent state of each piece survives the save: the helm as transcendent, the
        // chest as base.
        assertEquals(listOf(true, false), read.loadout.armorPieces.map { it.isTranscendent })
        assertEquals("Cinder Axe" to "Might Charm I", read.loadout.weapon?.weapon?.name to (read.loadout.charm as CharmItem.Base).charm.name)
        // Decoration assignments read back equal by value.
        assertEquals(loadout.decorationAssignments, read.loadout.decorationAssignments)
        assertEquals(Triple(config.id, true, "Cinder"), Triple(read.efaConfigId, read.isFavorite, read.name))
        // The config reads back equal to the object that was saved.
        assertEquals(config, configs.findById(config.id))

        builds.rename(build.id, "Blaze")
        configs.save(config.copy(name = "Fire 2")) // editing the config keeps the build's link
        assertEquals(listOf("Blaze" to config.id), builds.observeBuilds().first().map { it.name to it.efaConfigId })
        configs.delete(config.id) // deleting it clears the link and keeps the build
        // This matches the ON DELETE SET NULL that MigrationTest's version-1 schema declares for
        // build.efa_config_id.
        assertNull(builds.findById(build.id)!!.efaConfigId)
        builds.delete(build.id)
        // Deleting the build leaves the observed list empty.
        assertEquals(emptyList<Build>(), builds.observeBuilds().first())
    }

    @Test
    fun searchIsSavedRenamedLoadedAndDeletedAndATakenNameIsRefused() = runBlocking {
        // The search repository resolves artian and appraised-charm picks through their own
        // repositories.
        val searches = SearchRepositoryImpl(db.searchDao(), artians, AppraisedCharmRepositoryImpl(db.appraisedCharmDao(), gameDb), gameDb)
        val artian = ArtianWeapon(
            UUID.randomUUID(), WeaponType.GreatSword, 8, WeaponElement.Fire, 360, ArtianConfig.Base(listOf()), Instant.ofEpochMilli(1_000),
        )
        // Stored first, so the search's artian pick has a row to refer to.
        artians.upsert(artian)
        // manual picks and exclusions name owned items
        inventory.setWeaponUnlocked("Iron Cleaver", true)
        inventory.setArmorsUnlocked(listOf("Cinder Helm", "Scout Cap"), true)
        val search = Search(
            WeaponType.GreatSword,
            listOf(SkillLevel(gameDb.skill("Raw Might")!!, 2)),
            listOf(ResistanceRequirement(ResistanceType.Fire, 3)),
            listOf(WeaponItem.Base(gameDb.weapon("Iron Cleaver")!!), WeaponItem.Artian(artian, resolveArtianWeapon(artian, gameDb)!!)),
            listOf(ManualArmorLock(ArmorPart.Helm, "Cinder Helm")),
            listOf(),
            excludedArmorNames = setOf("Scout Cap"),
            emptySlotRequirements = listOf(EmptySlotRequirement(2, 1)),
            resultLimit = 3,
        )
        val id = UUID.randomUUID()
        searches.save(id, "Fire", search)
        // assertThrows takes a plain lambda, so the suspending save runs in a nested runBlocking;
        // a new id with a name already in use is refused.
        assertThrows(SearchSaveError.NameTaken::class.java) { runBlocking { searches.save(UUID.randomUUID(), "Fire", search) } }

        searches.save(UUID.randomUUID(), "Other", search.copy(resultLimit = 1))
        // Renaming onto a name that is already in use is refused the same way.
        assertThrows(SearchSaveError.NameTaken::class.java) { runBlocking { searches.rename(id, "Other") } }
        searches.rename(id, "Blaze")
        // The whole search reads back equal under its new name, including manual picks, exclusions
        // and the empty-slot requirement.
        assertEquals(StoredSearch(id, "Blaze", search), searches.findByName("Blaze"))
        assertEquals(listOf("Blaze", "Other"), searches.observeSearches().first().map { it.name })
        searches.delete(id)
        // The deleted search is gone by id, while Other stays.
        assertNull(searches.findById(id))
        assertEquals(listOf("Other"), searches.observeSearches().first().map { it.name })
    }
}
