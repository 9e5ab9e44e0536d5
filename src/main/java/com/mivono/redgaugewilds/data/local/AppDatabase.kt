package com.mivono.redgaugewilds.data.local

import androidx.room.RoomDatabase

import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.dao.SearchDao

/**
 * Single source of truth for local user data.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the body of each abstract DAO accessor. Every DAO works on this one database,
     * so they share its connection and transactions.
     */
    abstract fun buildDao(): BuildDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun inventoryDao(): InventoryDao

    abstract fun searchDao(): SearchDao

    abstract fun artianWeaponDao(): ArtianWeaponDao

    abstract fun efaConfigDao(): EFAConfigDao

    abstract fun appraisedCharmDao(): AppraisedCharmDao
}
