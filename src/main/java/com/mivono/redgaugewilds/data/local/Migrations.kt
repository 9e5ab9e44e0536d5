/*
 * Steps the schema from version 1 up to 7, one Migration per step, using raw SQL that must
 * reproduce the tables Room derives from the entities. Room compares the migrated schema with the
 * one it expects and fails on any difference in columns, types, nullability, keys, foreign keys or
 * indices. Every step only adds tables, indexes or columns and rewrites no existing rows. The
 * CREATE statements use IF NOT EXISTS, but ADD COLUMN fails if the column already exists.
 */
package com.mivono.redgaugewilds.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 1 -> 2: adds appraised charms with their skill and slot child tables, their favorites and
 * manual search picks, plus the nullable `build.appraised_charm_snapshot` TEXT column.
 * Pure addition — no existing rows are touched.
 */
val MIGRATION_1_2 =
    object : Migration(1, 2) {
        // Each child table points at appraised_charm(id) with ON DELETE CASCADE. With foreign keys
        // enforced, deleting one charm also removes its skills, slots, favorite and manual search
        // picks.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `appraised_charm` (`id` TEXT NOT NULL, " +
                    "`create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            )
            // Rows are keyed by an autoincrement row_id, not by charm_id and skill_name, so the
            // schema itself allows the same skill twice on one charm; uniqueness rests on the code
            // that writes these rows.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `appraised_charm_skill` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `charm_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `level` INTEGER NOT NULL, FOREIGN KEY(`charm_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
            )
            // Indexing the foreign key column lets a cascade find a charm's child rows without
            // scanning the whole table, and Room warns when a foreign key column has no index.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_appraised_charm_skill_charm_id` " +
                    "ON `appraised_charm_skill` (`charm_id`)",
            )
            // sort_order stores each slot's position explicitly, because SQLite returns rows in no
            // guaranteed order unless a query sorts by it.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `appraised_charm_slot` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `charm_id` TEXT NOT NULL, `type` TEXT NOT NULL, `level` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, FOREIGN KEY(`charm_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
            )
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_appraised_charm_slot_charm_id` " +
                    "ON `appraised_charm_slot` (`charm_id`)",
            )
            // The favorite's primary key is the charm id itself, so a charm can be favorited at
            // most once and a second insert hits a primary key conflict.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite_appraised_charm` (`appraised_id` TEXT NOT NULL, " +
                    "PRIMARY KEY(`appraised_id`), FOREIGN KEY(`appraised_id`) REFERENCES " +
                    "`appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            )
            // A manual pick links one search to one appraised charm. Deleting either side removes
            // the link, and each foreign key column gets its own index below.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_manual_appraised_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `appraised_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`appraised_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
            )
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_search_manual_appraised_charm_search_id` " +
                    "ON `search_manual_appraised_charm` (`search_id`)",
            )
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_search_manual_appraised_charm_appraised_id` " +
                    "ON `search_manual_appraised_charm` (`appraised_id`)",
            )
            // The new column is nullable with no default, so builds saved before this step read
            // NULL, and the matching entity field has to accept null.
            db.execSQL("ALTER TABLE `build` ADD COLUMN `appraised_charm_snapshot` TEXT")
        }
    }

/**
 * 2 -> 3: adds the `build.is_favorite` column. Pure addition: it defaults to 0, so existing
 * builds stay unfavorited.
 */
val MIGRATION_2_3 =
    object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column when it has a default. DEFAULT 0 meets
            // that rule and fills every existing build with 0.
            db.execSQL("ALTER TABLE `build` ADD COLUMN `is_favorite` INTEGER NOT NULL DEFAULT 0")
        }
    }

/**
 * 3 -> 4: adds the per-search exclusion tables for weapons, artian weapons, armor, charms and
 * appraised charms, so each category's exclusions are persisted independently.
 */
val MIGRATION_3_4 =
    object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Weapon, armor and charm exclusions reference the unlocked tables by name, while
            // artian and appraised exclusions reference ids. With foreign keys enforced, an
            // excluded name must already exist as an unlocked row, and removing that row drops the
            // exclusion from every search.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_excluded_weapon` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `weapon_name` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`) ON UPDATE NO ACTION ON DELETE CASCADE
)""",
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_search_id` ON `search_excluded_weapon` (`search_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_weapon_name` ON `search_excluded_weapon` (`weapon_name`)")
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_excluded_artian` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `artian_id` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`artian_id`) REFERENCES `artian_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
)""",
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_artian_search_id` ON `search_excluded_artian` (`search_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_artian_artian_id` ON `search_excluded_artian` (`artian_id`)")
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_excluded_armor` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `armor_name` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`armor_name`) REFERENCES `unlocked_armor`(`armor_name`) ON UPDATE NO ACTION ON DELETE CASCADE
)""",
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_search_id` ON `search_excluded_armor` (`search_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_armor_name` ON `search_excluded_armor` (`armor_name`)")
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_excluded_charm` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `charm_name` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`charm_name`) REFERENCES `unlocked_charm`(`charm_name`) ON UPDATE NO ACTION ON DELETE CASCADE
)""",
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_search_id` ON `search_excluded_charm` (`search_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_charm_name` ON `search_excluded_charm` (`charm_name`)")
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_excluded_appraised_charm` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `appraised_id` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`appraised_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
)""",
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_appraised_charm_search_id` ON `search_excluded_appraised_charm` (`search_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_appraised_charm_appraised_id` ON `search_excluded_appraised_charm` (`appraised_id`)")
        }
    }

/**
 * 4 -> 5: adds search_empty_slot, which holds level and count pairs per search. No unique
 * constraint covers search_id and level, so the schema does not block repeated levels.
 */
val MIGRATION_4_5 =
    object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `search_empty_slot` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `level` INTEGER NOT NULL,
    `count` INTEGER NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
)""",
            )
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_search_empty_slot_search_id` ON `search_empty_slot` (`search_id`)",
            )
        }
    }

/**
 * 5 -> 6: adds the nullable efa_config.weapon_state_id column, so configs saved earlier read NULL
 * for it.
 */
val MIGRATION_5_6 =
    object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `efa_config` ADD COLUMN `weapon_state_id` TEXT")
        }
    }

/**
 * 6 -> 7: adds the favorite_material table for material favorites.
 */
val MIGRATION_6_7 =
    object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // material_name is the primary key, so each material appears at most once. The table
            // has no foreign key, so no delete elsewhere cascades into it.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite_material` (" +
                    "`material_name` TEXT NOT NULL, " +
                    "PRIMARY KEY(`material_name`))",
            )
        }
    }
