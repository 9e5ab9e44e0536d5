/*
 * Declares the Room database that keeps the user's own data: unlocked gear, decoration inventory,
 * favorites, artian weapons, appraised charms, builds, EFA configs and saved searches with their
 * child rows. Room generates the concrete class from these annotations. It creates a table for
 * every listed entity and implements each abstract DAO accessor against this one database.
 * Converters is registered for the whole database, so UUID and Instant values can be stored in
 * plain columns. The steps in Migrations.kt lead from version 1 up to the version declared here.
 */
package com.mivono.redgaugewilds.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.dao.SearchDao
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
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArtianEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity

/**
 * Single source of truth for local user data.
 */
@Database(
    entities = [
        UnlockedArmorEntity::class,
        UnlockedWeaponEntity::class,
        UnlockedCharmEntity::class,
        DecorationInventoryEntity::class,
        TranscendentArmorEntity::class,
        FavoriteMaterialEntity::class,
        FavoriteSkillEntity::class,
        FavoriteWeaponEntity::class,
        FavoriteArmorSetEntity::class,
        FavoriteArmorEntity::class,
        FavoriteDecorationEntity::class,
        FavoriteCharmEntity::class,
        FavoriteArtianEntity::class,
        FavoriteAppraisedCharmEntity::class,
        ArtianWeaponEntity::class,
        AppraisedCharmEntity::class,
        AppraisedCharmSkillEntity::class,
        AppraisedCharmSlotEntity::class,
        BuildEntity::class,
        BuildDecorationEntity::class,
        EFAConfigEntity::class,
        EFAConfigUptimeEntity::class,
        EFAConfigItemEntity::class,
        SearchEntity::class,
        SearchTargetSkillEntity::class,
        SearchResistanceEntity::class,
        SearchEmptySlotEntity::class,
        SearchManualArmorEntity::class,
        SearchManualWeaponEntity::class,
        SearchManualArtianEntity::class,
        SearchManualCharmEntity::class,
        SearchManualAppraisedCharmEntity::class,
        SearchExcludedWeaponEntity::class,
        SearchExcludedArtianEntity::class,
        SearchExcludedArmorEntity::class,
        SearchExcludedCharmEntity::class,
        SearchExcludedAppraisedCharmEntity::class,
    ],
    version = 7,
)
/**
 * version must equal the end of the newest Migration, currently MIGRATION_6_7. Any change to the
 * entity list or to an entity's columns needs a version bump and a matching migration, or Room
 * refuses to open an existing file because its stored schema hash no longer matches. Registering
 * Converters here applies it to every entity and DAO.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    // Room's generated subclass implements each accessor, and every DAO runs on this database's
    // connections, so a transaction started on this database covers writes made through any of
    // them.
    abstract fun buildDao(): BuildDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun inventoryDao(): InventoryDao

    // Per the migration schema, search_empty_slot, the manual appraised-charm picks and all five
    // exclusion tables cascade from search.id. With foreign keys enforced, deleting a search also
    // clears those rows.
    abstract fun searchDao(): SearchDao

    // Deleting an artian weapon also removes its rows in search_excluded_artian, through the ON
    // DELETE CASCADE created in MIGRATION_3_4.
    abstract fun artianWeaponDao(): ArtianWeaponDao

    abstract fun efaConfigDao(): EFAConfigDao

    // Deleting an appraised charm cascades into its skill, slot, favorite, manual pick and
    // exclusion rows.
    abstract fun appraisedCharmDao(): AppraisedCharmDao
}
