/*
 * Builds a version-1 app database by hand with raw SQLite, seeds a few linked rows, marks the file
 * as version 1 and then opens it through DatabaseModule, so that Room's migrations bring it up to
 * the current schema. The DAO reads afterwards check that the seeded rows survive and that columns
 * added later read back as defaults. The version-1 schema is written out as literal statements
 * plus two generated groups of search child tables, built from table-name and column pairs.
 */
package com.mivono.redgaugewilds.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * version1 joins three groups in order: the fixed statements, the search_target_skill and
 * search_resistance tables, and the four search_manual tables, which carry a second foreign key.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    /** The version-1 tables that Migrations.kt builds on: version 7 less what 1->2 ... 6->7 add. */
    private val version1 = listOf(
        "CREATE TABLE `unlocked_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))",
        "CREATE TABLE `unlocked_weapon` (`weapon_name` TEXT NOT NULL, PRIMARY KEY(`weapon_name`))",
        "CREATE TABLE `unlocked_charm` (`charm_name` TEXT NOT NULL, PRIMARY KEY(`charm_name`))",
        "CREATE TABLE `decoration_inventory` (`decoration_name` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`decoration_name`))",
        "CREATE TABLE `transcendent_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))",
        "CREATE TABLE `favorite_skill` (`skill_name` TEXT NOT NULL, PRIMARY KEY(`skill_name`))",
        "CREATE TABLE `favorite_weapon` (`weapon_name` TEXT NOT NULL, PRIMARY KEY(`weapon_name`))",
        "CREATE TABLE `favorite_armor_set` (`set_name` TEXT NOT NULL, PRIMARY KEY(`set_name`))",
        "CREATE TABLE `favorite_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))",
        "CREATE TABLE `favorite_decoration` (`decoration_name` TEXT NOT NULL, PRIMARY KEY(`decoration_name`))",
        "CREATE TABLE `favorite_charm` (`charm_name` TEXT NOT NULL, PRIMARY KEY(`charm_name`))",
        "CREATE TABLE `favorite_artian` (`artian_id` TEXT NOT NULL, PRIMARY KEY(`artian_id`), FOREIGN KEY(`artian_id`) REFERENCES `artian_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `artian_weapon` (`id` TEXT NOT NULL, `base_weapon_type` TEXT NOT NULL, `base_rarity` INTEGER NOT NULL, `forged_element` TEXT NOT NULL, `forged_element_value` INTEGER NOT NULL, `config_json` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `build` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `catalog_weapon_name` TEXT, `artian_snapshot` TEXT, `helm_name` TEXT, `chest_name` TEXT, `arm_name` TEXT, `waist_name` TEXT, `leg_name` TEXT, `charm_name` TEXT, `helm_transcendent` INTEGER NOT NULL, `chest_transcendent` INTEGER NOT NULL, `arm_transcendent` INTEGER NOT NULL, `waist_transcendent` INTEGER NOT NULL, `leg_transcendent` INTEGER NOT NULL, `efa_config_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`efa_config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
        "CREATE UNIQUE INDEX `index_build_name` ON `build` (`name`)",
        "CREATE INDEX `index_build_efa_config_id` ON `build` (`efa_config_id`)",
        "CREATE TABLE `build_decoration` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `build_id` TEXT NOT NULL, `decoration_name` TEXT NOT NULL, `equipment_type` TEXT NOT NULL, `slot_index` INTEGER NOT NULL, FOREIGN KEY(`build_id`) REFERENCES `build`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX `index_build_decoration_build_id` ON `build_decoration` (`build_id`)",
        "CREATE TABLE `efa_config` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_type` TEXT NOT NULL, `hitzone_source_json` TEXT NOT NULL, `is_wounded_part` INTEGER NOT NULL, `sharpness_config_json` TEXT, `motion_value_config_json` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE `efa_config_uptime` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `uptime` REAL NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX `index_efa_config_uptime_config_id` ON `efa_config_uptime` (`config_id`)",
        "CREATE TABLE `efa_config_item` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` TEXT NOT NULL, `item_name` TEXT NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX `index_efa_config_item_config_id` ON `efa_config_item` (`config_id`)",
        "CREATE TABLE `search` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_type` TEXT NOT NULL, `result_limit` INTEGER NOT NULL, `efa_config_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`efa_config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
        "CREATE UNIQUE INDEX `index_search_name` ON `search` (`name`)",
        "CREATE INDEX `index_search_efa_config_id` ON `search` (`efa_config_id`)",
    ) + listOf(
        "target_skill" to "`skill_name` TEXT NOT NULL, `level` INTEGER NOT NULL",
        "resistance" to "`resistance` TEXT NOT NULL, `minimum_value` INTEGER NOT NULL",
    ).flatMap { (t, cols) ->
        listOf(
            "CREATE TABLE `search_$t` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, $cols, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_search_${t}_search_id` ON `search_$t` (`search_id`)",
        )
    } + listOf(
        Triple("armor", "`part` TEXT NOT NULL, `armor_name` TEXT NOT NULL", "`armor_name`) REFERENCES `unlocked_armor`(`armor_name`"),
        Triple("weapon", "`weapon_name` TEXT NOT NULL", "`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`"),
        Triple("artian", "`artian_id` TEXT NOT NULL", "`artian_id`) REFERENCES `artian_weapon`(`id`"),
        Triple("charm", "`charm_name` TEXT NOT NULL", "`charm_name`) REFERENCES `unlocked_charm`(`charm_name`"),
    ).flatMap { (t, cols, ref) ->
        val key = ref.substringBefore("`)").drop(1)
        // Three statements per manual table: the table with both foreign keys, an index on
        // search_id and an index on the referenced column. For "armor", ref.substringBefore("`)")
        // is "`armor_name" and drop(1) leaves "armor_name", which gives
        // index_search_manual_armor_armor_name; ref already opens with a backtick and ends before
        // the final parenthesis, which the template supplies.
        listOf(
            "CREATE TABLE `search_manual_$t` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, $cols, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY($ref) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_search_manual_${t}_search_id` ON `search_manual_$t` (`search_id`)",
            "CREATE INDEX `index_search_manual_${t}_$key` ON `search_manual_$t` (`$key`)",
        )
    }

    @Test
    fun version1DatabaseMigratesToVersion7KeepingItsRows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The file name has to be the one provideAppDatabase opens, or Room would start an empty
        // database and the reads below would find no rows; mkdirs is needed because the databases
        // directory may not exist before any database has been opened.
        val file = context.getDatabasePath("redgaugewilds.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            version1.forEach(db::execSQL)
            // Parent rows go in before their children: the config before the build that names it,
            // and the search and the armor before the manual pick.
            db.execSQL("INSERT INTO unlocked_armor VALUES ('Helm A')")
            db.execSQL("INSERT INTO decoration_inventory VALUES ('Jewel A', 3)")
            db.execSQL("INSERT INTO efa_config VALUES ('00000000-0000-0000-0000-0000000000e1', 'Config', 'great_sword', '{}', 0, NULL, NULL)")
            db.execSQL("INSERT INTO build VALUES ('00000000-0000-0000-0000-0000000000b1', 'Build', 'Sword A', NULL, 'Helm A', NULL, NULL, NULL, NULL, NULL, 1, 0, 0, 0, 0, '00000000-0000-0000-0000-0000000000e1')")
            db.execSQL("INSERT INTO search VALUES ('00000000-0000-0000-0000-0000000000c1', 'Search', 'great_sword', 7, NULL)")
            // The columns are named because row_id is filled by AUTOINCREMENT.
            db.execSQL("INSERT INTO search_manual_armor (search_id, part, armor_name) VALUES ('00000000-0000-0000-0000-0000000000c1', 'helm', 'Helm A')")
            db.version = 1
        }

        // Room opens the file lazily, so the migrations run at the first DAO call below.
        val appDb = DatabaseModule.provideAppDatabase(context)
        runBlocking {
            assertEquals(listOf("Helm A"), appDb.inventoryDao().getAllUnlockedArmorNames())
            // The decoration count of 3 survives the migration.
            assertEquals(3, appDb.inventoryDao().getAllDecorationCounts().single().count)
            val build = appDb.buildDao().getAllBuilds().single()
            // The integer 1 in helm_transcendent reads back as true.
            assertEquals("Sword A" to true, build.catalogWeaponName to build.helmTranscendent)
            // Columns that did not exist in version 1 come back as false or null for the old rows.
            assertFalse(build.isFavorite)
            assertNull(build.appraisedCharmSnapshot)
            // The build still points at the one config row.
            assertEquals(build.efaConfigId, appDb.efaConfigDao().getAllConfigs().single().id)
            assertNull(appDb.efaConfigDao().getAllConfigs().single().weaponStateId)
            val search = appDb.searchDao().getAllSearches().single()
            // result_limit keeps its value of 7.
            assertEquals(7, search.resultLimit)
            // The manual pick is still attached to the search through its id.
            assertEquals("Helm A", appDb.searchDao().manualArmors(search.id).single().armorName)
        }
        // Closed outside runBlocking, once all reads are done.
        appDb.close()
    }
}
