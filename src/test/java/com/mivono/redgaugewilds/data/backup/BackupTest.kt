/*
 * Fills the app database through its DAOs with linked rows of every kind the backup covers, then
 * round-trips them. BackupService exports the rows, BackupCodec turns the export into text and
 * parses it back, and importing an empty backup with replacement wipes the tables. The parsed file
 * is then imported again, and the second export must equal the first, so export and import have to
 * carry every row and id across unchanged. Two broken files end the test, and parsing each one
 * must throw IllegalArgumentException.
 */
package com.mivono.redgaugewilds.data.backup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.data.local.encodeArtianConfig
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity
import com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArtianEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.model.ArtianConfigStorage
import com.mivono.redgaugewilds.model.BackupData
import com.mivono.redgaugewilds.model.BackupEnvelope
import com.mivono.redgaugewilds.model.BackupSummary
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A backup file written from the real database, the database cleared, and the file read back in. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * One instance serves both the service and the seeding DAO calls, so the rows written below
     * are the ones the service exports.
     */
    private val db = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext<Context>())
    // as Dagger builds it (DaggerRedGaugeWildsApp_HiltComponents_SingletonC, case 8)
    private val service = BackupService(db, db.inventoryDao(), db.favoriteDao(), db.artianWeaponDao(), db.appraisedCharmDao(), db.buildDao(), db.efaConfigDao(), db.searchDao())

    @After
    fun close() = db.close()

    @Test
    fun exportClearImportRestoresEverythingAndAMalformedFileIsRefused() = runBlocking<Unit> {
        // Random per run, these ids tie rows together: the config is named by the build and the
        // search, the artian by a favorite and a search pick, and the charm by a favorite.
        val configId = UUID.randomUUID()
        val artianId = UUID.randomUUID()
        val charmId = UUID.randomUUID()
        val searchId = UUID.randomUUID()
        val buildId = UUID.randomUUID()
        with(db.inventoryDao()) {
            unlockArmors(listOf(UnlockedArmorEntity("Cinder Helm"), UnlockedArmorEntity("Scout Cap")))
            unlockWeapon(UnlockedWeaponEntity("Cinder Axe"))
            markTranscendent(TranscendentArmorEntity("Cinder Helm"))
            setDecorationCount(DecorationInventoryEntity("Keen Jewel 1", 4))
        }
        // The config's JSON string is stored as written, and its uptime and item rows hang off
        // configId.
        db.efaConfigDao().upsertWithChildren(
            EFAConfigEntity(configId, "Fire", "switch_axe", """{"type":"custom","sever":45}""", true, null, null, "amped"),
            listOf(EFAConfigUptimeEntity(configId = configId, skillName = "Raw Might", uptime = 0.5)),
            listOf(EFAConfigItemEntity(configId = configId, itemName = "Powercharm")),
        )
        // Encoded once and kept, so the last check can compare the stored column with exactly this
        // encoding after the round trip.
        val artianConfig = encodeArtianConfig(ArtianConfigStorage.Base(listOf()))
        // Small fixed timestamps keep the exported data independent of the clock, so two exports
        // can be compared for equality.
        db.artianWeaponDao().insert(ArtianWeaponEntity(artianId, "great_sword", 8, "fire", 360, artianConfig, Instant.ofEpochMilli(7)))
        db.appraisedCharmDao().upsert(
            AppraisedCharmEntity(charmId, Instant.ofEpochMilli(9)),
            listOf(AppraisedCharmSkillEntity(charmId = charmId, skillName = "Raw Might", level = 2)),
            listOf(AppraisedCharmSlotEntity(charmId = charmId, type = "weapon", level = 1, sortOrder = 0),
                AppraisedCharmSlotEntity(charmId = charmId, type = "equipment", level = 2, sortOrder = 1)),
        )
        with(db.favoriteDao()) {
            addMaterial(FavoriteMaterialEntity("Fire Sac"))
            addSkill(FavoriteSkillEntity("Raw Might"))
            addArtian(FavoriteArtianEntity(artianId))
            addAppraisedCharm(FavoriteAppraisedCharmEntity(charmId))
        }
        // The helm is marked transcendent to match the inventory row above, and the decoration
        // sits in slot 0 of the helm.
        db.buildDao().upsertWithDecorations(
            BuildEntity(buildId, "Cinder", "Cinder Axe", null, "Cinder Helm", null, null, null, null, null, helmTranscendent = true, efaConfigId = configId),
            listOf(BuildDecorationEntity(buildId = buildId, decorationName = "Keen Jewel 1", equipmentType = "helm", slotIndex = 0)),
        )
        // Empty lists leave some of the search's child tables empty, so the round trip also covers
        // a search with children missing.
        db.searchDao().upsertWithChildren(
            SearchEntity(searchId, "Fire", "switch_axe", 3, configId),
            listOf(SearchTargetSkillEntity(searchId = searchId, skillName = "Raw Might", level = 2)), listOf(),
            listOf(SearchEmptySlotEntity(searchId = searchId, level = 2, count = 1)),
            listOf(SearchManualArmorEntity(searchId = searchId, part = "helm", armorName = "Cinder Helm")), listOf(),
            listOf(SearchManualArtianEntity(searchId = searchId, artianId = artianId)), listOf(), listOf(),
        )

        // Export, encode to text and parse back, so the import below works from what survived the
        // file format rather than from the in-memory export.
        val exported = service.exportBackup()
        val file = BackupCodec.encode(exported)
        val parsed = BackupCodec.parse(file)
        // The expected counts follow from the rows seeded above; adding or removing a seeded row
        // changes them.
        assertEquals(BackupSummary(1, 1, 1, 2, 9), service.previewImport(parsed))
        service.importBackup(BackupEnvelope.of(BackupData()), replaceExisting = true) // clears everything
        // An all-zero summary of a fresh export shows that the replacing import left no rows
        // behind.
        assertEquals(BackupSummary(0, 0, 0, 0, 0), service.exportBackup().backup.summarize())
        service.importBackup(parsed, replaceExisting = true)
        // Whole-envelope equality: any field the import drops or alters makes this fail.
        assertEquals(exported, service.exportBackup())
        assertEquals(artianConfig, db.artianWeaponDao().getAll().single().configJson) // stored in its own form again

        // The object is cut off before its closing brace.
        assertThrows(IllegalArgumentException::class.java) { BackupCodec.parse("""{"type":"backup","version":1""") }
        // The same valid file with its type value changed, so a well-formed document of the wrong
        // type is refused too.
        assertThrows(IllegalArgumentException::class.java) { BackupCodec.parse(file.replace("\"backup\",", "\"build\",")) }
    }
}
