/*
 * Builds a SqliteGameDatabase entirely in memory. It copies the file if needed, opens it
 * read-only, loads localization for the first system locale, then loads the cache.
 */
package com.mivono.redgaugewilds.data.game

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * 确保数据库文件已复制后以只读方式打开，用 [LocalizationStore] 按系统首选语言
 * 加载本地化资源，再构建全量内存缓存；数据库在返回前关闭。
 */
internal fun openSqliteGameDatabase(context: Context): SqliteGameDatabase =
    SQLiteDatabase.openDatabase(
        SqliteGameDatabase.ensureCopied(context).path,
        null,
        SQLiteDatabase.OPEN_READONLY,
    ).use { db ->
        val language = context.resources.configuration.locales[0]
        val localization = LocalizationStore.load(db, language)
        // Localization is loaded first because loadCache takes it as input.
        val cache = SqliteGameDatabase.loadCache(db, localization)
        // Only the cache and localization are passed on, because use closes db when the block
        // ends, even on an exception.
        SqliteGameDatabase(cache, localization)
    }
