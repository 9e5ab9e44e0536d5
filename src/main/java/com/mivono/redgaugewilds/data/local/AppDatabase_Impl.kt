/*
 * Defines the app's local SQLite schema through Room, checks it whenever the file is opened, and
 * hands out the data-access objects that read and write it. When Room opens the file it asks
 * createOpenDelegate for the hooks it needs. createAllTables builds a new file's tables, indexes
 * and identity stamp. onOpen turns on foreign-key enforcement for the connection. onValidateSchema
 * compares each table's live layout with the expected one and reports the first mismatch. The same
 * 37 table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, removing or renaming a table means
 * editing all five lists. The seven DAOs are built lazily around this database object, and each is
 * reused after its first request.
 */
package com.mivono.redgaugewilds.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao_Impl
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao_Impl
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.data.local.dao.BuildDao_Impl
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao_Impl
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao_Impl
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao_Impl
import com.mivono.redgaugewilds.data.local.dao.SearchDao
import com.mivono.redgaugewilds.data.local.dao.SearchDao_Impl

import kotlin.reflect.KClass

/**
 * Silences cast, unchecked-cast and deprecated-callable warnings for the whole class. It has no
 * effect on runtime behaviour.
 */
@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
  "DeprecatedCallableAddReplaceWith"
)
/**
 * The concrete Room database behind AppDatabase. It holds the full table definition, the open,
 * migrate and validate hooks, change tracking over every user table, and one lazily built instance
 * of each DAO. Each DAO receives this database object in its constructor rather than a raw
 * connection.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialisation by default, so two threads making their first
   * inventoryDao() calls together still end up with one InventoryDao_Impl. Construction is delayed
   * until that first call instead of happening when the database object is made.
   */
  private val _inventoryDao: Lazy<InventoryDao> = lazy {
    InventoryDao_Impl(this)
  }

  /**
   * Uses the same one-time construction for favourites access. Every favoriteDao() call after the
   * first returns this same object.
   */
  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  /**
   * The artian weapon DAO is built on its first request and is given this database itself, so it
   * goes through the same database object as every other DAO here.
   */
  private val _artianWeaponDao: Lazy<ArtianWeaponDao> = lazy {
    ArtianWeaponDao_Impl(this)
  }

  /**
   * The appraised charm DAO is created once, on first use. Until then no instance exists, so a
   * caller that never touches appraised charms never pays for building it.
   */
  private val _appraisedCharmDao: Lazy<AppraisedCharmDao> = lazy {
    AppraisedCharmDao_Impl(this)
  }

  /**
   * The build DAO is held behind lazy like the others. Reading .value in buildDao() is what
   * triggers construction.
   */
  private val _buildDao: Lazy<BuildDao> = lazy {
    BuildDao_Impl(this)
  }

  /**
   * The config DAO field is spelled _eFAConfigDao and is read only by efaConfigDao() further down.
   * Renaming one side means renaming the other.
   */
  private val _eFAConfigDao: Lazy<EFAConfigDao> = lazy {
    EFAConfigDao_Impl(this)
  }

  /**
   * The search DAO is the last lazily built accessor. Like the others it wraps this database and
   * stays cached for the life of the object.
   */
  private val _searchDao: Lazy<SearchDao> = lazy {
    SearchDao_Impl(this)
  }

  /**
   * Returns the object Room consults while opening the file. The base constructor receives schema
   * version 7 and two identity hashes, and the overrides create, drop, wrap migrations around and
   * validate the tables. When the file's stored version is older than 7, Room calls onPreMigrate,
   * runs the migrations, validates, then calls onPostMigrate.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the same text that createAllTables writes into room_master_table, so a
    // file built by this code carries a matching stamp. On later opens Room compares the stored
    // stamp with these values and refuses a file whose schema stamp does not match.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "aac0f20d925898e99bbc385128c7ae45", "eebb37fa28f9161d0720e6845e52c73f") {
      // Runs for a brand-new file, and again after dropAllTables when Room rebuilds the file
      // destructively. Each table is created and then immediately followed by its indexes. Every
      // statement uses IF NOT EXISTS, so running it again leaves existing tables and their rows as
      // they are instead of failing.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Unlocked armor, weapons and charms are single-column tables keyed by name, so the
        // presence of a row is the whole fact. A second row with an existing name conflicts with
        // the primary key. These three tables are also the parents that the search_manual_* and
        // search_excluded_* name columns below refer to.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_weapon` (`weapon_name` TEXT NOT NULL, PRIMARY KEY(`weapon_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_charm` (`charm_name` TEXT NOT NULL, PRIMARY KEY(`charm_name`))")
        // Holds one row per decoration name with its count. Because the name is the key, a
        // decoration's stock always sits in a single row. The count column is NOT NULL with no
        // default, so every insert must supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `decoration_inventory` (`decoration_name` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`decoration_name`))")
        // Keyed only by armor name, with no reference to unlocked_armor. Deleting an unlocked
        // armor row therefore leaves its transcendent entry in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transcendent_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))")
        // From here through favorite_charm, each favourite table holds only a name as its primary
        // key and refers to no other table. These tables can therefore list names that appear
        // nowhere else in the database, and nothing removes them when related rows go away.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_material` (`material_name` TEXT NOT NULL, PRIMARY KEY(`material_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_skill` (`skill_name` TEXT NOT NULL, PRIMARY KEY(`skill_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_weapon` (`weapon_name` TEXT NOT NULL, PRIMARY KEY(`weapon_name`))")
        // Armor sets are favourited by set_name alone. No table in this schema stores set names,
        // so this column stands on its own.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_armor_set` (`set_name` TEXT NOT NULL, PRIMARY KEY(`set_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_decoration` (`decoration_name` TEXT NOT NULL, PRIMARY KEY(`decoration_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_charm` (`charm_name` TEXT NOT NULL, PRIMARY KEY(`charm_name`))")
        // favorite_artian is created before artian_weapon, which it references. SQLite accepts a
        // foreign key to a table that does not exist yet and only checks it when rows change, so
        // this order works. Once onOpen has enabled foreign keys, deleting an artian_weapon row
        // also deletes its favourite row through ON DELETE CASCADE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_artian` (`artian_id` TEXT NOT NULL, PRIMARY KEY(`artian_id`), FOREIGN KEY(`artian_id`) REFERENCES `artian_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Favourite appraised charms follow the same pattern: the key is also the foreign key to
        // appraised_charm.id. Deleting a charm removes its favourite mark, and inserting a
        // favourite for an id that does not exist is rejected while enforcement is on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_appraised_charm` (`appraised_id` TEXT NOT NULL, PRIMARY KEY(`appraised_id`), FOREIGN KEY(`appraised_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Artian weapons are keyed by a text id. The full configuration lives as JSON text in
        // config_json, with base type, rarity and forged element also held in their own columns.
        // Every column is NOT NULL. The schema does not fix what unit create_time uses.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `artian_weapon` (`id` TEXT NOT NULL, `base_weapon_type` TEXT NOT NULL, `base_rarity` INTEGER NOT NULL, `forged_element` TEXT NOT NULL, `forged_element_value` INTEGER NOT NULL, `config_json` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Only the id and creation time live in this table. A charm's skills and slots are child
        // rows in the two tables that follow, linked through charm_id, and deleting the charm
        // deletes those rows by cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `appraised_charm` (`id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // row_id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert gives
        // none. SQLite also never hands out the id of a deleted row again, since it records the
        // highest id used. No unique key covers charm_id plus skill_name, so the same skill can be
        // stored twice for one charm.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `appraised_charm_skill` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `charm_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `level` INTEGER NOT NULL, FOREIGN KEY(`charm_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the foreign-key column. Lookups of one charm's skills, and the cascade run when
        // a charm is deleted, can then find child rows without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_appraised_charm_skill_charm_id` ON `appraised_charm_skill` (`charm_id`)")
        // Slot position is stored explicitly in sort_order. row_id only reflects insert order, so
        // the intended slot order is read from sort_order. The type and level columns are both
        // required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `appraised_charm_slot` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `charm_id` TEXT NOT NULL, `type` TEXT NOT NULL, `level` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, FOREIGN KEY(`charm_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index on charm_id does for slots what the skill index does for skills: it serves
        // per-charm reads and the cascade from appraised_charm.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_appraised_charm_slot_charm_id` ON `appraised_charm_slot` (`charm_id`)")
        // Each saved build is one row. Armour parts and the charm are stored by name in nullable
        // text columns with no foreign keys, so a build can name gear that is missing from the
        // unlocked tables. Artian and appraised charm choices are stored as snapshot text, so
        // deleting the source rows leaves the build unchanged. If the referenced config is
        // deleted, efa_config_id is set to NULL. Example: build B points at config C, and after C
        // is deleted, B survives with a NULL config while C's uptime and item rows are gone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `build` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `catalog_weapon_name` TEXT, `artian_snapshot` TEXT, `helm_name` TEXT, `chest_name` TEXT, `arm_name` TEXT, `waist_name` TEXT, `leg_name` TEXT, `charm_name` TEXT, `appraised_charm_snapshot` TEXT, `helm_transcendent` INTEGER NOT NULL, `chest_transcendent` INTEGER NOT NULL, `arm_transcendent` INTEGER NOT NULL, `waist_transcendent` INTEGER NOT NULL, `leg_transcendent` INTEGER NOT NULL, `efa_config_id` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`efa_config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Unique index on name: two builds cannot share a name. Saving a second build with an
        // existing name breaks this index unless the statement resolves the conflict itself.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_build_name` ON `build` (`name`)")
        // Non-unique index on the nullable config link. It serves the SET NULL update that runs
        // when a config is deleted, as well as lookups of builds by config.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_build_efa_config_id` ON `build` (`efa_config_id`)")
        // Each row places one decoration in one slot of a build, identified by equipment_type and
        // slot_index. The schema does not stop two rows from claiming the same build, type and
        // index. Deleting a build deletes its decoration rows, and decoration_name has no link to
        // decoration_inventory.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `build_decoration` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `build_id` TEXT NOT NULL, `decoration_name` TEXT NOT NULL, `equipment_type` TEXT NOT NULL, `slot_index` INTEGER NOT NULL, FOREIGN KEY(`build_id`) REFERENCES `build`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_build_decoration_build_id` ON `build_decoration` (`build_id`)")
        // The hitzone source is required JSON text, while the sharpness and motion-value settings
        // are optional JSON and may be NULL. is_wounded_part is an integer flag. Builds and
        // searches refer to this table with SET NULL, and uptimes and items refer to it with
        // CASCADE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `efa_config` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_type` TEXT NOT NULL, `hitzone_source_json` TEXT NOT NULL, `is_wounded_part` INTEGER NOT NULL, `sharpness_config_json` TEXT, `motion_value_config_json` TEXT, `weapon_state_id` TEXT, PRIMARY KEY(`id`))")
        // Holds one floating-point uptime per skill name for each config. The schema sets no range
        // on uptime and no unique key on config_id plus skill_name, so the same skill may appear
        // twice for one config.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `efa_config_uptime` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `uptime` REAL NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_efa_config_uptime_config_id` ON `efa_config_uptime` (`config_id`)")
        // Holds the list of item names attached to a config, one row per item. Rows disappear with
        // their config through the cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `efa_config_item` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` TEXT NOT NULL, `item_name` TEXT NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_efa_config_item_config_id` ON `efa_config_item` (`config_id`)")
        // A saved search has a required weapon type and result_limit, plus an optional config link
        // that is cleared to NULL when the config is deleted. Its name gets a unique index, just
        // as build names do. All child criteria tables below hang off search.id with CASCADE, so
        // deleting a search removes every criterion attached to it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_type` TEXT NOT NULL, `result_limit` INTEGER NOT NULL, `efa_config_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`efa_config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_name` ON `search` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_efa_config_id` ON `search` (`efa_config_id`)")
        // Target skills for a search, one row per skill name with a required level. They disappear
        // with their search.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_target_skill` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `level` INTEGER NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_target_skill_search_id` ON `search_target_skill` (`search_id`)")
        // Minimum resistance requirements, each a resistance label with an integer minimum_value.
        // The schema does not stop the same resistance from appearing twice for one search.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_resistance` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `resistance` TEXT NOT NULL, `minimum_value` INTEGER NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_resistance_search_id` ON `search_resistance` (`search_id`)")
        // Required empty slots, stored as a level with a count of slots at that level.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_empty_slot` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `level` INTEGER NOT NULL, `count` INTEGER NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_empty_slot_search_id` ON `search_empty_slot` (`search_id`)")
        // This table has two foreign keys, and a row is deleted when either parent goes: its
        // search or the named unlocked_armor row. With enforcement on, inserting an armor name
        // that is absent from unlocked_armor is rejected. Example: search S pins armor A for some
        // part, and deleting A from unlocked_armor removes that pin from S.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_armor` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `part` TEXT NOT NULL, `armor_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`armor_name`) REFERENCES `unlocked_armor`(`armor_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Both foreign-key columns are indexed, one per parent, so a cascade from either search or
        // unlocked_armor finds its child rows without a full scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_armor_search_id` ON `search_manual_armor` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_armor_armor_name` ON `search_manual_armor` (`armor_name`)")
        // Pinned weapons for a search, tied to unlocked_weapon by name. Deleting the unlocked
        // weapon removes the pin.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_weapon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `weapon_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_weapon_search_id` ON `search_manual_weapon` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_weapon_weapon_name` ON `search_manual_weapon` (`weapon_name`)")
        // Pinned artian weapons are identified by artian_weapon.id rather than by name. Deleting
        // the artian weapon removes the pin, just as it removes its favourite row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_artian` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `artian_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artian_id`) REFERENCES `artian_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_artian_search_id` ON `search_manual_artian` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_artian_artian_id` ON `search_manual_artian` (`artian_id`)")
        // Pinned charms reference unlocked_charm by name and share the double cascade used by the
        // other pinned tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `charm_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`charm_name`) REFERENCES `unlocked_charm`(`charm_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_charm_search_id` ON `search_manual_charm` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_charm_charm_name` ON `search_manual_charm` (`charm_name`)")
        // Pinned appraised charms reference appraised_charm.id. Deleting a charm therefore clears
        // it from favourites, pins and exclusions alike.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_appraised_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `appraised_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`appraised_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_appraised_charm_search_id` ON `search_manual_appraised_charm` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_appraised_charm_appraised_id` ON `search_manual_appraised_charm` (`appraised_id`)")
        // Excluded weapons have the same shape as pinned weapons but live in a separate table. The
        // schema does not stop the same weapon from being both pinned and excluded in one search.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_weapon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `weapon_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_search_id` ON `search_excluded_weapon` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_weapon_name` ON `search_excluded_weapon` (`weapon_name`)")
        // Excluded artian weapons, removed when either the search or the artian weapon is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_artian` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `artian_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artian_id`) REFERENCES `artian_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_artian_search_id` ON `search_excluded_artian` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_artian_artian_id` ON `search_excluded_artian` (`artian_id`)")
        // Excluded armor by name. Unlike pinned armor there is no part column, so an exclusion
        // applies to the armor name as a whole.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_armor` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `armor_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`armor_name`) REFERENCES `unlocked_armor`(`armor_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_search_id` ON `search_excluded_armor` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_armor_name` ON `search_excluded_armor` (`armor_name`)")
        // Excluded charms, tied by name to unlocked_charm with the same double cascade as the
        // other exclusion tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `charm_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`charm_name`) REFERENCES `unlocked_charm`(`charm_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_search_id` ON `search_excluded_charm` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_charm_name` ON `search_excluded_charm` (`charm_name`)")
        // Excluded appraised charms complete the exclusion set. Like every exclusion table, both
        // of its foreign-key columns are indexed below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_appraised_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `appraised_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`appraised_id`) REFERENCES `appraised_charm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_appraised_charm_search_id` ON `search_excluded_appraised_charm` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_appraised_charm_appraised_id` ON `search_excluded_appraised_charm` (`appraised_id`)")
        // Room keeps its own bookkeeping table here. It is not in dropAllTables, in the
        // invalidation list or in clearAllTables, so none of those operations touch it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // A fixed row id combined with INSERT OR REPLACE keeps a single stamp row, overwritten on
        // any rerun. The stored hash is the first one passed to the delegate's constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aac0f20d925898e99bbc385128c7ae45')")
      }

      // Removes the 37 user tables, and their indexes go with them. Room uses this before a
      // destructive rebuild, after which createAllTables runs again. IF EXISTS lets it succeed on
      // a file where some tables were never created. Tables are dropped in the order they are
      // created.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `unlocked_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `unlocked_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `unlocked_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `decoration_inventory`")
        connection.execSQL("DROP TABLE IF EXISTS `transcendent_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_material`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_skill`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_armor_set`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_decoration`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_artian`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_appraised_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `artian_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `appraised_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `appraised_charm_skill`")
        connection.execSQL("DROP TABLE IF EXISTS `appraised_charm_slot`")
        connection.execSQL("DROP TABLE IF EXISTS `build`")
        connection.execSQL("DROP TABLE IF EXISTS `build_decoration`")
        connection.execSQL("DROP TABLE IF EXISTS `efa_config`")
        connection.execSQL("DROP TABLE IF EXISTS `efa_config_uptime`")
        connection.execSQL("DROP TABLE IF EXISTS `efa_config_item`")
        connection.execSQL("DROP TABLE IF EXISTS `search`")
        connection.execSQL("DROP TABLE IF EXISTS `search_target_skill`")
        connection.execSQL("DROP TABLE IF EXISTS `search_resistance`")
        connection.execSQL("DROP TABLE IF EXISTS `search_empty_slot`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_artian`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_appraised_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_artian`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_appraised_charm`")
      }

      // Left empty, so a new file gets no rows beyond the identity stamp and every user table
      // starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the database is opened, after any creation or migration step.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts change tracking on this connection for the tables registered in
        // createInvalidationTracker, so DAO observers can learn about writes.
        internalInitInvalidationTracker(connection)
      }

      // Runs before Room applies migrations to a file whose stored version is older than 7.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's full-text-search sync triggers before migrations alter tables. This
        // schema registers no FTS shadow tables, as the empty map in createInvalidationTracker
        // shows.
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations complete.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Walks the tables in creation order. For each one it builds the expected TableInfo from
      // columns, foreign keys and indexes, reads the live one, and returns a failure on the first
      // difference, with the table, its entity class, and both layouts in the message. Only when
      // all 37 tables match does it return success with a null message. Room treats a false result
      // as an error rather than opening a database with the wrong layout.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Expected columns are kept in a map keyed by column name, so the comparison does not
        // depend on the order in which columns were declared.
        val _columnsUnlockedArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // primaryKeyPosition 1 marks armor_name as the first and only key column. defaultValue is
        // null because the CREATE statement gives no DEFAULT clause.
        _columnsUnlockedArmor.put("armor_name", TableInfo.Column(
            name = "armor_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // Both sets stay empty because unlocked_armor declares no foreign keys and no indexes. The
        // live table must match that for the check to pass.
        val _foreignKeysUnlockedArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUnlockedArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected layout combines the table name with the three collections built just above.
        val _infoUnlockedArmor: TableInfo = TableInfo("unlocked_armor", _columnsUnlockedArmor,
            _foreignKeysUnlockedArmor, _indicesUnlockedArmor)
        // Reads the live column, foreign-key and index layout of unlocked_armor from the open
        // connection.
        val _existingUnlockedArmor: TableInfo = TableInfo.read(connection, "unlocked_armor")
        // Any difference in name, columns, foreign keys or indexes fails validation. The method
        // returns at the first mismatch, so later tables are not read at all.
        if (!_infoUnlockedArmor.equals(_existingUnlockedArmor)) {
          // trimMargin strips the leading pipes so that the table name, the expected layout and
          // the found layout print on separate aligned lines.
          return RoomOpenDelegate.ValidationResult(false, """
              |unlocked_armor(com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity).
              | Expected:
              |""".trimMargin() + _infoUnlockedArmor + """

              | Found:
              |""".trimMargin() + _existingUnlockedArmor)
        }
        // unlocked_weapon has the same single-key shape and is checked the same way, with
        // weapon_name as key position 1.
        val _columnsUnlockedWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUnlockedWeapon.put("weapon_name", TableInfo.Column(
            name = "weapon_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysUnlockedWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUnlockedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUnlockedWeapon: TableInfo = TableInfo("unlocked_weapon", _columnsUnlockedWeapon,
            _foreignKeysUnlockedWeapon, _indicesUnlockedWeapon)
        // If the table is missing from the live file entirely, what gets read will not match the
        // expected layout, and validation fails on this table.
        val _existingUnlockedWeapon: TableInfo = TableInfo.read(connection, "unlocked_weapon")
        if (!_infoUnlockedWeapon.equals(_existingUnlockedWeapon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |unlocked_weapon(com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoUnlockedWeapon + """

              | Found:
              |""".trimMargin() + _existingUnlockedWeapon)
        }
        // unlocked_charm is the last of the three name tables that the search pin and exclusion
        // tables point at.
        val _columnsUnlockedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUnlockedCharm.put("charm_name", TableInfo.Column(
            name = "charm_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysUnlockedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUnlockedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUnlockedCharm: TableInfo = TableInfo("unlocked_charm", _columnsUnlockedCharm,
            _foreignKeysUnlockedCharm, _indicesUnlockedCharm)
        val _existingUnlockedCharm: TableInfo = TableInfo.read(connection, "unlocked_charm")
        if (!_infoUnlockedCharm.equals(_existingUnlockedCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |unlocked_charm(com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoUnlockedCharm + """

              | Found:
              |""".trimMargin() + _existingUnlockedCharm)
        }
        // decoration_inventory is the first table checked that has more than one column.
        val _columnsDecorationInventory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDecorationInventory.put("decoration_name", TableInfo.Column(
            name = "decoration_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // count has position 0, meaning it is not part of the key. Its notNull flag mirrors the
        // NOT NULL in the CREATE statement, so a live column that allows NULL would fail the
        // check.
        _columnsDecorationInventory.put("count", TableInfo.Column(
            name = "count",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // There are no foreign keys here, which matches the absence of any link from inventory
        // rows to other tables.
        val _foreignKeysDecorationInventory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDecorationInventory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDecorationInventory: TableInfo = TableInfo("decoration_inventory",
            _columnsDecorationInventory, _foreignKeysDecorationInventory,
            _indicesDecorationInventory)
        val _existingDecorationInventory: TableInfo = TableInfo.read(connection,
            "decoration_inventory")
        if (!_infoDecorationInventory.equals(_existingDecorationInventory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |decoration_inventory(com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity).
              | Expected:
              |""".trimMargin() + _infoDecorationInventory + """

              | Found:
              |""".trimMargin() + _existingDecorationInventory)
        }
        // transcendent_armor is checked as a lone text key with no foreign key, so the expected
        // layout does not tie it to unlocked_armor.
        val _columnsTranscendentArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTranscendentArmor.put("armor_name", TableInfo.Column(
            name = "armor_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysTranscendentArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTranscendentArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTranscendentArmor: TableInfo = TableInfo("transcendent_armor",
            _columnsTranscendentArmor, _foreignKeysTranscendentArmor, _indicesTranscendentArmor)
        val _existingTranscendentArmor: TableInfo = TableInfo.read(connection, "transcendent_armor")
        if (!_infoTranscendentArmor.equals(_existingTranscendentArmor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |transcendent_armor(com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity).
              | Expected:
              |""".trimMargin() + _infoTranscendentArmor + """

              | Found:
              |""".trimMargin() + _existingTranscendentArmor)
        }
        // The favourite tables checked from here on share one shape: a single NOT NULL text key,
        // empty foreign-key and index sets, and a mismatch message naming their entity.
        val _columnsFavoriteMaterial: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteMaterial.put("material_name", TableInfo.Column(
            name = "material_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteMaterial: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteMaterial: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteMaterial: TableInfo = TableInfo("favorite_material",
            _columnsFavoriteMaterial, _foreignKeysFavoriteMaterial, _indicesFavoriteMaterial)
        val _existingFavoriteMaterial: TableInfo = TableInfo.read(connection, "favorite_material")
        if (!_infoFavoriteMaterial.equals(_existingFavoriteMaterial)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_material(com.mivono.redgaugewilds.data.local.entity.FavoriteMaterialEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteMaterial + """

              | Found:
              |""".trimMargin() + _existingFavoriteMaterial)
        }
        // Skill favourites are keyed by skill_name alone.
        val _columnsFavoriteSkill: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteSkill.put("skill_name", TableInfo.Column(
            name = "skill_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteSkill: TableInfo = TableInfo("favorite_skill", _columnsFavoriteSkill,
            _foreignKeysFavoriteSkill, _indicesFavoriteSkill)
        val _existingFavoriteSkill: TableInfo = TableInfo.read(connection, "favorite_skill")
        if (!_infoFavoriteSkill.equals(_existingFavoriteSkill)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_skill(com.mivono.redgaugewilds.data.local.entity.FavoriteSkillEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteSkill + """

              | Found:
              |""".trimMargin() + _existingFavoriteSkill)
        }
        // Weapon favourites use weapon_name as their key, the same column name that
        // unlocked_weapon uses. No foreign key links the two tables.
        val _columnsFavoriteWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteWeapon.put("weapon_name", TableInfo.Column(
            name = "weapon_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteWeapon: TableInfo = TableInfo("favorite_weapon", _columnsFavoriteWeapon,
            _foreignKeysFavoriteWeapon, _indicesFavoriteWeapon)
        val _existingFavoriteWeapon: TableInfo = TableInfo.read(connection, "favorite_weapon")
        if (!_infoFavoriteWeapon.equals(_existingFavoriteWeapon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_weapon(com.mivono.redgaugewilds.data.local.entity.FavoriteWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteWeapon + """

              | Found:
              |""".trimMargin() + _existingFavoriteWeapon)
        }
        // set_name is the only key column, so each armor set can be favourited at most once.
        val _columnsFavoriteArmorSet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteArmorSet.put("set_name", TableInfo.Column(
            name = "set_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteArmorSet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteArmorSet: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteArmorSet: TableInfo = TableInfo("favorite_armor_set",
            _columnsFavoriteArmorSet, _foreignKeysFavoriteArmorSet, _indicesFavoriteArmorSet)
        val _existingFavoriteArmorSet: TableInfo = TableInfo.read(connection,
            "favorite_armor_set")
        if (!_infoFavoriteArmorSet.equals(_existingFavoriteArmorSet)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_armor_set(com.mivono.redgaugewilds.data.local.entity.FavoriteArmorSetEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteArmorSet + """

              | Found:
              |""".trimMargin() + _existingFavoriteArmorSet)
        }
        // Armor favourites are separate from armor-set favourites. Each is keyed by its own name
        // column.
        val _columnsFavoriteArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteArmor.put("armor_name", TableInfo.Column(
            name = "armor_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteArmor: TableInfo = TableInfo("favorite_armor", _columnsFavoriteArmor,
            _foreignKeysFavoriteArmor, _indicesFavoriteArmor)
        val _existingFavoriteArmor: TableInfo = TableInfo.read(connection, "favorite_armor")
        if (!_infoFavoriteArmor.equals(_existingFavoriteArmor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_armor(com.mivono.redgaugewilds.data.local.entity.FavoriteArmorEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteArmor + """

              | Found:
              |""".trimMargin() + _existingFavoriteArmor)
        }
        // Decoration favourites are keyed by decoration_name and have no link to
        // decoration_inventory.
        val _columnsFavoriteDecoration: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteDecoration.put("decoration_name", TableInfo.Column(
            name = "decoration_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteDecoration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteDecoration: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteDecoration: TableInfo = TableInfo("favorite_decoration",
            _columnsFavoriteDecoration, _foreignKeysFavoriteDecoration, _indicesFavoriteDecoration)
        val _existingFavoriteDecoration: TableInfo = TableInfo.read(connection,
            "favorite_decoration")
        if (!_infoFavoriteDecoration.equals(_existingFavoriteDecoration)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_decoration(com.mivono.redgaugewilds.data.local.entity.FavoriteDecorationEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteDecoration + """

              | Found:
              |""".trimMargin() + _existingFavoriteDecoration)
        }
        // Charm favourites close the group of name-only favourite tables.
        val _columnsFavoriteCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteCharm.put("charm_name", TableInfo.Column(
            name = "charm_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteCharm: TableInfo = TableInfo("favorite_charm", _columnsFavoriteCharm,
            _foreignKeysFavoriteCharm, _indicesFavoriteCharm)
        val _existingFavoriteCharm: TableInfo = TableInfo.read(connection, "favorite_charm")
        if (!_infoFavoriteCharm.equals(_existingFavoriteCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_charm(com.mivono.redgaugewilds.data.local.entity.FavoriteCharmEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteCharm + """

              | Found:
              |""".trimMargin() + _existingFavoriteCharm)
        }
        // favorite_artian is the first checked table whose expected layout includes a foreign key.
        val _columnsFavoriteArtian: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteArtian.put("artian_id", TableInfo.Column(
            name = "artian_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // The live foreign key must match this one in target table, columns and both actions. A
        // file whose favorite_artian lacked ON DELETE CASCADE would fail here.
        val _foreignKeysFavoriteArtian: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // columnNames and referenceColumnNames pair up by position, so artian_id maps to
        // artian_weapon.id.
        _foreignKeysFavoriteArtian.add(TableInfo.ForeignKey(
            referenceTable = "artian_weapon",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("artian_id"),
            referenceColumnNames = listOf("id")
        ))
        // No separate index is expected on artian_id. As a text primary key, SQLite already backs
        // it with an automatic index.
        val _indicesFavoriteArtian: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteArtian: TableInfo = TableInfo("favorite_artian", _columnsFavoriteArtian,
            _foreignKeysFavoriteArtian, _indicesFavoriteArtian)
        val _existingFavoriteArtian: TableInfo = TableInfo.read(connection, "favorite_artian")
        if (!_infoFavoriteArtian.equals(_existingFavoriteArtian)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_artian(com.mivono.redgaugewilds.data.local.entity.FavoriteArtianEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteArtian + """

              | Found:
              |""".trimMargin() + _existingFavoriteArtian)
        }
        // Appraised-charm favourites mirror the artian favourites, with appraised_id as both key
        // and foreign key.
        val _columnsFavoriteAppraisedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteAppraisedCharm.put("appraised_id", TableInfo.Column(
            name = "appraised_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysFavoriteAppraisedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The cascade to appraised_charm is part of the expected layout, so a missing or different
        // delete action fails validation.
        _foreignKeysFavoriteAppraisedCharm.add(TableInfo.ForeignKey(
            referenceTable = "appraised_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("appraised_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesFavoriteAppraisedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteAppraisedCharm: TableInfo = TableInfo("favorite_appraised_charm",
            _columnsFavoriteAppraisedCharm, _foreignKeysFavoriteAppraisedCharm,
            _indicesFavoriteAppraisedCharm)
        val _existingFavoriteAppraisedCharm: TableInfo = TableInfo.read(connection,
            "favorite_appraised_charm")
        if (!_infoFavoriteAppraisedCharm.equals(_existingFavoriteAppraisedCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_appraised_charm(com.mivono.redgaugewilds.data.local.entity.FavoriteAppraisedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteAppraisedCharm + """

              | Found:
              |""".trimMargin() + _existingFavoriteAppraisedCharm)
        }
        // artian_weapon is the widest of the early tables. Its seven columns are all required and
        // its only key is the text id.
        val _columnsArtianWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArtianWeapon.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // Every artian_weapon column is NOT NULL, so notNull is true for all seven expected
        // columns.
        _columnsArtianWeapon.put("base_weapon_type", TableInfo.Column(
            name = "base_weapon_type",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsArtianWeapon.put("base_rarity", TableInfo.Column(
            name = "base_rarity",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsArtianWeapon.put("forged_element", TableInfo.Column(
            name = "forged_element",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // Type strings are compared against what the live table reports. If the file declared this
        // column REAL instead of INTEGER, the check would fail.
        _columnsArtianWeapon.put("forged_element_value", TableInfo.Column(
            name = "forged_element_value",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // config_json is checked only as a required TEXT column. Validation never looks at the
        // JSON content.
        _columnsArtianWeapon.put("config_json", TableInfo.Column(
            name = "config_json",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // create_time is a required INTEGER, and no default is expected.
        _columnsArtianWeapon.put("create_time", TableInfo.Column(
            name = "create_time",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // artian_weapon declares no foreign keys of its own. It appears only as the target of the
        // favourite, pin and exclusion tables.
        val _foreignKeysArtianWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtianWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArtianWeapon: TableInfo = TableInfo("artian_weapon", _columnsArtianWeapon,
            _foreignKeysArtianWeapon, _indicesArtianWeapon)
        val _existingArtianWeapon: TableInfo = TableInfo.read(connection, "artian_weapon")
        if (!_infoArtianWeapon.equals(_existingArtianWeapon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |artian_weapon(com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoArtianWeapon + """

              | Found:
              |""".trimMargin() + _existingArtianWeapon)
        }
        // appraised_charm expects just id and create_time. Skills and slots are validated as their
        // own tables below.
        val _columnsAppraisedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppraisedCharm.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAppraisedCharm.put("create_time", TableInfo.Column(
            name = "create_time",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysAppraisedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppraisedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppraisedCharm: TableInfo = TableInfo("appraised_charm", _columnsAppraisedCharm,
            _foreignKeysAppraisedCharm, _indicesAppraisedCharm)
        val _existingAppraisedCharm: TableInfo = TableInfo.read(connection, "appraised_charm")
        if (!_infoAppraisedCharm.equals(_existingAppraisedCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |appraised_charm(com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoAppraisedCharm + """

              | Found:
              |""".trimMargin() + _existingAppraisedCharm)
        }
        // appraised_charm_skill is the first checked table whose key is an integer row id.
        val _columnsAppraisedCharmSkill: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // row_id has key position 1 and type INTEGER. The Column record has no field for
        // AUTOINCREMENT, so this check does not cover that keyword.
        _columnsAppraisedCharmSkill.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // charm_id is a required text column. Required matters here because a NULL value would
        // satisfy no parent row and escape the cascade.
        _columnsAppraisedCharmSkill.put("charm_id", TableInfo.Column(
            name = "charm_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAppraisedCharmSkill.put("skill_name", TableInfo.Column(
            name = "skill_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAppraisedCharmSkill.put("level", TableInfo.Column(
            name = "level",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysAppraisedCharmSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Deleting the parent charm cascades to its skills, and updates to the parent id take no
        // action.
        _foreignKeysAppraisedCharmSkill.add(TableInfo.ForeignKey(
            referenceTable = "appraised_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("charm_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesAppraisedCharmSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag (false here), columns and orders. ASC matches the
        // CREATE INDEX, which gives no order and so sorts ascending.
        _indicesAppraisedCharmSkill.add(TableInfo.Index("index_appraised_charm_skill_charm_id",
            false, listOf("charm_id"), listOf("ASC")))
        val _infoAppraisedCharmSkill: TableInfo = TableInfo("appraised_charm_skill",
            _columnsAppraisedCharmSkill, _foreignKeysAppraisedCharmSkill,
            _indicesAppraisedCharmSkill)
        val _existingAppraisedCharmSkill: TableInfo = TableInfo.read(connection,
            "appraised_charm_skill")
        if (!_infoAppraisedCharmSkill.equals(_existingAppraisedCharmSkill)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |appraised_charm_skill(com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity).
              | Expected:
              |""".trimMargin() + _infoAppraisedCharmSkill + """

              | Found:
              |""".trimMargin() + _existingAppraisedCharmSkill)
        }
        // appraised_charm_slot expects five columns, including sort_order for slot order.
        val _columnsAppraisedCharmSlot: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppraisedCharmSlot.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAppraisedCharmSlot.put("charm_id", TableInfo.Column(
            name = "charm_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAppraisedCharmSlot.put("type", TableInfo.Column(
            name = "type",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAppraisedCharmSlot.put("level", TableInfo.Column(
            name = "level",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // sort_order is a required integer. A live table without this column would fail here,
        // which blocks opening the database rather than returning slots in the wrong order.
        _columnsAppraisedCharmSlot.put("sort_order", TableInfo.Column(
            name = "sort_order",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // Slots cascade from their charm exactly as skills do.
        val _foreignKeysAppraisedCharmSlot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAppraisedCharmSlot.add(TableInfo.ForeignKey(
            referenceTable = "appraised_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("charm_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesAppraisedCharmSlot: MutableSet<TableInfo.Index> = mutableSetOf()
        // The slot table's charm_id index is expected non-unique, because a charm can have several
        // slots.
        _indicesAppraisedCharmSlot.add(TableInfo.Index("index_appraised_charm_slot_charm_id", false,
            listOf("charm_id"), listOf("ASC")))
        val _infoAppraisedCharmSlot: TableInfo = TableInfo("appraised_charm_slot",
            _columnsAppraisedCharmSlot, _foreignKeysAppraisedCharmSlot, _indicesAppraisedCharmSlot)
        val _existingAppraisedCharmSlot: TableInfo = TableInfo.read(connection,
            "appraised_charm_slot")
        if (!_infoAppraisedCharmSlot.equals(_existingAppraisedCharmSlot)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |appraised_charm_slot(com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity).
              | Expected:
              |""".trimMargin() + _infoAppraisedCharmSlot + """

              | Found:
              |""".trimMargin() + _existingAppraisedCharmSlot)
        }
        // build has the largest expected layout in the schema: eighteen columns, one foreign key
        // and two indexes.
        val _columnsBuild: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBuild.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("name", TableInfo.Column(
            name = "name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // catalog_weapon_name is the first nullable column. notNull false here must match the lack
        // of NOT NULL in the live table.
        _columnsBuild.put("catalog_weapon_name", TableInfo.Column(
            name = "catalog_weapon_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // artian_snapshot is nullable text, so a build can hold no artian snapshot at all.
        _columnsBuild.put("artian_snapshot", TableInfo.Column(
            name = "artian_snapshot",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // Helm, chest, arm, waist and leg names are all nullable text, and none is expected to
        // carry a foreign key.
        _columnsBuild.put("helm_name", TableInfo.Column(
            name = "helm_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("chest_name", TableInfo.Column(
            name = "chest_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("arm_name", TableInfo.Column(
            name = "arm_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("waist_name", TableInfo.Column(
            name = "waist_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("leg_name", TableInfo.Column(
            name = "leg_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // charm_name on a build is also nullable and has no link to unlocked_charm.
        _columnsBuild.put("charm_name", TableInfo.Column(
            name = "charm_name",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // appraised_charm_snapshot is nullable text with no foreign key. This is why deleting an
        // appraised charm cannot change a saved build.
        _columnsBuild.put("appraised_charm_snapshot", TableInfo.Column(
            name = "appraised_charm_snapshot",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // Each armour part has its own required integer transcendent flag: five columns running
        // from helm through leg.
        _columnsBuild.put("helm_transcendent", TableInfo.Column(
            name = "helm_transcendent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("chest_transcendent", TableInfo.Column(
            name = "chest_transcendent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("arm_transcendent", TableInfo.Column(
            name = "arm_transcendent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("waist_transcendent", TableInfo.Column(
            name = "waist_transcendent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuild.put("leg_transcendent", TableInfo.Column(
            name = "leg_transcendent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // efa_config_id must stay nullable so that ON DELETE SET NULL can write NULL. A NOT NULL
        // column would make deleting a referenced config fail instead.
        _columnsBuild.put("efa_config_id", TableInfo.Column(
            name = "efa_config_id",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // is_favorite is a required integer on the build row itself. Builds have no separate
        // favourite table.
        _columnsBuild.put("is_favorite", TableInfo.Column(
            name = "is_favorite",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // SET NULL is the expected delete action for the build's config link. Changing it to
        // CASCADE in the live table would fail validation.
        val _foreignKeysBuild: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysBuild.add(TableInfo.ForeignKey(
            referenceTable = "efa_config",
            onDelete = "SET NULL",
            onUpdate = "NO ACTION",
            columnNames = listOf("efa_config_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesBuild: MutableSet<TableInfo.Index> = mutableSetOf()
        // true marks index_build_name as unique. The live index must be unique too, or validation
        // fails.
        _indicesBuild.add(TableInfo.Index("index_build_name", true, listOf("name"), listOf("ASC")))
        // The config-link index is expected non-unique, because many builds may share one config.
        _indicesBuild.add(TableInfo.Index("index_build_efa_config_id", false, listOf("efa_config_id"),
            listOf("ASC")))
        val _infoBuild: TableInfo = TableInfo("build", _columnsBuild, _foreignKeysBuild,
            _indicesBuild)
        val _existingBuild: TableInfo = TableInfo.read(connection, "build")
        if (!_infoBuild.equals(_existingBuild)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |build(com.mivono.redgaugewilds.data.local.entity.BuildEntity).
              | Expected:
              |""".trimMargin() + _infoBuild + """

              | Found:
              |""".trimMargin() + _existingBuild)
        }
        // build_decoration expects a row id, the owning build, the decoration name and a slot
        // position made of equipment type and index.
        val _columnsBuildDecoration: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBuildDecoration.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuildDecoration.put("build_id", TableInfo.Column(
            name = "build_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuildDecoration.put("decoration_name", TableInfo.Column(
            name = "decoration_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBuildDecoration.put("equipment_type", TableInfo.Column(
            name = "equipment_type",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // slot_index is a required integer, and the schema sets no range on it.
        _columnsBuildDecoration.put("slot_index", TableInfo.Column(
            name = "slot_index",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysBuildDecoration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Decoration rows cascade from build, which is the only foreign key they carry.
        _foreignKeysBuildDecoration.add(TableInfo.ForeignKey(
            referenceTable = "build",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("build_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesBuildDecoration: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBuildDecoration.add(TableInfo.Index("index_build_decoration_build_id", false,
            listOf("build_id"), listOf("ASC")))
        val _infoBuildDecoration: TableInfo = TableInfo("build_decoration",
            _columnsBuildDecoration, _foreignKeysBuildDecoration, _indicesBuildDecoration)
        val _existingBuildDecoration: TableInfo = TableInfo.read(connection, "build_decoration")
        if (!_infoBuildDecoration.equals(_existingBuildDecoration)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |build_decoration(com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity).
              | Expected:
              |""".trimMargin() + _infoBuildDecoration + """

              | Found:
              |""".trimMargin() + _existingBuildDecoration)
        }
        // efa_config expects eight columns. Five are required and the three JSON or state columns
        // are nullable.
        val _columnsEfaConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEfaConfig.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfig.put("name", TableInfo.Column(
            name = "name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfig.put("weapon_type", TableInfo.Column(
            name = "weapon_type",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfig.put("hitzone_source_json", TableInfo.Column(
            name = "hitzone_source_json",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // is_wounded_part is a required integer flag on the config.
        _columnsEfaConfig.put("is_wounded_part", TableInfo.Column(
            name = "is_wounded_part",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // sharpness_config_json, motion_value_config_json and weapon_state_id are nullable, so a
        // config can exist without them.
        _columnsEfaConfig.put("sharpness_config_json", TableInfo.Column(
            name = "sharpness_config_json",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfig.put("motion_value_config_json", TableInfo.Column(
            name = "motion_value_config_json",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfig.put("weapon_state_id", TableInfo.Column(
            name = "weapon_state_id",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // efa_config has no foreign keys of its own. It is only a parent to builds, searches,
        // uptimes and items.
        val _foreignKeysEfaConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEfaConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEfaConfig: TableInfo = TableInfo("efa_config", _columnsEfaConfig,
            _foreignKeysEfaConfig, _indicesEfaConfig)
        val _existingEfaConfig: TableInfo = TableInfo.read(connection, "efa_config")
        if (!_infoEfaConfig.equals(_existingEfaConfig)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |efa_config(com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity).
              | Expected:
              |""".trimMargin() + _infoEfaConfig + """

              | Found:
              |""".trimMargin() + _existingEfaConfig)
        }
        // efa_config_uptime expects four columns keyed by row_id.
        val _columnsEfaConfigUptime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEfaConfigUptime.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfigUptime.put("config_id", TableInfo.Column(
            name = "config_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfigUptime.put("skill_name", TableInfo.Column(
            name = "skill_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // uptime is the only REAL column in the schema, so a value such as 0.5 is kept as floating
        // point.
        _columnsEfaConfigUptime.put("uptime", TableInfo.Column(
            name = "uptime",
            type = "REAL",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysEfaConfigUptime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Uptimes cascade from their config, unlike builds and searches, which only lose the link.
        _foreignKeysEfaConfigUptime.add(TableInfo.ForeignKey(
            referenceTable = "efa_config",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("config_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesEfaConfigUptime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEfaConfigUptime.add(TableInfo.Index("index_efa_config_uptime_config_id", false,
            listOf("config_id"), listOf("ASC")))
        val _infoEfaConfigUptime: TableInfo = TableInfo("efa_config_uptime",
            _columnsEfaConfigUptime, _foreignKeysEfaConfigUptime, _indicesEfaConfigUptime)
        val _existingEfaConfigUptime: TableInfo = TableInfo.read(connection, "efa_config_uptime")
        if (!_infoEfaConfigUptime.equals(_existingEfaConfigUptime)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |efa_config_uptime(com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity).
              | Expected:
              |""".trimMargin() + _infoEfaConfigUptime + """

              | Found:
              |""".trimMargin() + _existingEfaConfigUptime)
        }
        // efa_config_item expects just row_id, config_id and item_name.
        val _columnsEfaConfigItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEfaConfigItem.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfigItem.put("config_id", TableInfo.Column(
            name = "config_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsEfaConfigItem.put("item_name", TableInfo.Column(
            name = "item_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysEfaConfigItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Items cascade from their config through config_id.
        _foreignKeysEfaConfigItem.add(TableInfo.ForeignKey(
            referenceTable = "efa_config",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("config_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesEfaConfigItem: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEfaConfigItem.add(TableInfo.Index("index_efa_config_item_config_id", false,
            listOf("config_id"), listOf("ASC")))
        val _infoEfaConfigItem: TableInfo = TableInfo("efa_config_item", _columnsEfaConfigItem,
            _foreignKeysEfaConfigItem, _indicesEfaConfigItem)
        val _existingEfaConfigItem: TableInfo = TableInfo.read(connection, "efa_config_item")
        if (!_infoEfaConfigItem.equals(_existingEfaConfigItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |efa_config_item(com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity).
              | Expected:
              |""".trimMargin() + _infoEfaConfigItem + """

              | Found:
              |""".trimMargin() + _existingEfaConfigItem)
        }
        // search expects five columns, a SET NULL link to efa_config and two indexes.
        val _columnsSearch: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearch.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearch.put("name", TableInfo.Column(
            name = "name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearch.put("weapon_type", TableInfo.Column(
            name = "weapon_type",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // result_limit is a required integer, and no default or range is checked.
        _columnsSearch.put("result_limit", TableInfo.Column(
            name = "result_limit",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // The search's config link is nullable for the same reason as the build's: SET NULL must
        // be able to write NULL.
        _columnsSearch.put("efa_config_id", TableInfo.Column(
            name = "efa_config_id",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearch: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Deleting a config clears it from searches but keeps the searches themselves.
        _foreignKeysSearch.add(TableInfo.ForeignKey(
            referenceTable = "efa_config",
            onDelete = "SET NULL",
            onUpdate = "NO ACTION",
            columnNames = listOf("efa_config_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearch: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique index on name is checked as unique. Duplicate search names are rejected by
        // the live index.
        _indicesSearch.add(TableInfo.Index("index_search_name", true, listOf("name"),
            listOf("ASC")))
        _indicesSearch.add(TableInfo.Index("index_search_efa_config_id", false,
            listOf("efa_config_id"), listOf("ASC")))
        val _infoSearch: TableInfo = TableInfo("search", _columnsSearch, _foreignKeysSearch,
            _indicesSearch)
        val _existingSearch: TableInfo = TableInfo.read(connection, "search")
        if (!_infoSearch.equals(_existingSearch)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search(com.mivono.redgaugewilds.data.local.entity.SearchEntity).
              | Expected:
              |""".trimMargin() + _infoSearch + """

              | Found:
              |""".trimMargin() + _existingSearch)
        }
        // search_target_skill expects a row id, search_id, skill_name and level.
        val _columnsSearchTargetSkill: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchTargetSkill.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchTargetSkill.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchTargetSkill.put("skill_name", TableInfo.Column(
            name = "skill_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchTargetSkill.put("level", TableInfo.Column(
            name = "level",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchTargetSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Target skills cascade from their search.
        _foreignKeysSearchTargetSkill.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchTargetSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchTargetSkill.add(TableInfo.Index("index_search_target_skill_search_id", false,
            listOf("search_id"), listOf("ASC")))
        val _infoSearchTargetSkill: TableInfo = TableInfo("search_target_skill",
            _columnsSearchTargetSkill, _foreignKeysSearchTargetSkill, _indicesSearchTargetSkill)
        val _existingSearchTargetSkill: TableInfo = TableInfo.read(connection,
            "search_target_skill")
        if (!_infoSearchTargetSkill.equals(_existingSearchTargetSkill)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_target_skill(com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity).
              | Expected:
              |""".trimMargin() + _infoSearchTargetSkill + """

              | Found:
              |""".trimMargin() + _existingSearchTargetSkill)
        }
        // search_resistance expects a resistance label and an integer minimum value per row.
        val _columnsSearchResistance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchResistance.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchResistance.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchResistance.put("resistance", TableInfo.Column(
            name = "resistance",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // minimum_value is a required integer, and the schema sets no range on it.
        _columnsSearchResistance.put("minimum_value", TableInfo.Column(
            name = "minimum_value",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchResistance: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchResistance.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchResistance: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchResistance.add(TableInfo.Index("index_search_resistance_search_id", false,
            listOf("search_id"), listOf("ASC")))
        val _infoSearchResistance: TableInfo = TableInfo("search_resistance",
            _columnsSearchResistance, _foreignKeysSearchResistance, _indicesSearchResistance)
        val _existingSearchResistance: TableInfo = TableInfo.read(connection, "search_resistance")
        if (!_infoSearchResistance.equals(_existingSearchResistance)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_resistance(com.mivono.redgaugewilds.data.local.entity.SearchResistanceEntity).
              | Expected:
              |""".trimMargin() + _infoSearchResistance + """

              | Found:
              |""".trimMargin() + _existingSearchResistance)
        }
        // search_empty_slot expects level and count per row.
        val _columnsSearchEmptySlot: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchEmptySlot.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchEmptySlot.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchEmptySlot.put("level", TableInfo.Column(
            name = "level",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // count is a required integer on each empty-slot row.
        _columnsSearchEmptySlot.put("count", TableInfo.Column(
            name = "count",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchEmptySlot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchEmptySlot.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchEmptySlot: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchEmptySlot.add(TableInfo.Index("index_search_empty_slot_search_id", false,
            listOf("search_id"), listOf("ASC")))
        val _infoSearchEmptySlot: TableInfo = TableInfo("search_empty_slot",
            _columnsSearchEmptySlot, _foreignKeysSearchEmptySlot, _indicesSearchEmptySlot)
        val _existingSearchEmptySlot: TableInfo = TableInfo.read(connection, "search_empty_slot")
        if (!_infoSearchEmptySlot.equals(_existingSearchEmptySlot)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_empty_slot(com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity).
              | Expected:
              |""".trimMargin() + _infoSearchEmptySlot + """

              | Found:
              |""".trimMargin() + _existingSearchEmptySlot)
        }
        // search_manual_armor is the first checked table with two foreign keys and two indexes.
        val _columnsSearchManualArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualArmor.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualArmor.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // part is a required text column that records which armour part a pin applies to.
        _columnsSearchManualArmor.put("part", TableInfo.Column(
            name = "part",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualArmor.put("armor_name", TableInfo.Column(
            name = "armor_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // The set holds both foreign keys, and the live table must declare exactly these two.
        val _foreignKeysSearchManualArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualArmor.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        // This second foreign key uses armor_name on both sides, pointing at unlocked_armor's key
        // column.
        _foreignKeysSearchManualArmor.add(TableInfo.ForeignKey(
            referenceTable = "unlocked_armor",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("armor_name"),
            referenceColumnNames = listOf("armor_name")
        ))
        val _indicesSearchManualArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each foreign-key column has its own expected non-unique index.
        _indicesSearchManualArmor.add(TableInfo.Index("index_search_manual_armor_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualArmor.add(TableInfo.Index("index_search_manual_armor_armor_name", false,
            listOf("armor_name"), listOf("ASC")))
        val _infoSearchManualArmor: TableInfo = TableInfo("search_manual_armor",
            _columnsSearchManualArmor, _foreignKeysSearchManualArmor, _indicesSearchManualArmor)
        val _existingSearchManualArmor: TableInfo = TableInfo.read(connection,
            "search_manual_armor")
        if (!_infoSearchManualArmor.equals(_existingSearchManualArmor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_manual_armor(com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualArmor + """

              | Found:
              |""".trimMargin() + _existingSearchManualArmor)
        }
        // search_manual_weapon checks the same double link as manual armor, but the second parent
        // is unlocked_weapon and there is no part column.
        val _columnsSearchManualWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualWeapon.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualWeapon.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualWeapon.put("weapon_name", TableInfo.Column(
            name = "weapon_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchManualWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualWeapon.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        // The weapon name must exist in unlocked_weapon when rows are written with enforcement on.
        _foreignKeysSearchManualWeapon.add(TableInfo.ForeignKey(
            referenceTable = "unlocked_weapon",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("weapon_name"),
            referenceColumnNames = listOf("weapon_name")
        ))
        val _indicesSearchManualWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualWeapon.add(TableInfo.Index("index_search_manual_weapon_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualWeapon.add(TableInfo.Index("index_search_manual_weapon_weapon_name",
            false, listOf("weapon_name"), listOf("ASC")))
        val _infoSearchManualWeapon: TableInfo = TableInfo("search_manual_weapon",
            _columnsSearchManualWeapon, _foreignKeysSearchManualWeapon, _indicesSearchManualWeapon)
        val _existingSearchManualWeapon: TableInfo = TableInfo.read(connection,
            "search_manual_weapon")
        if (!_infoSearchManualWeapon.equals(_existingSearchManualWeapon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_manual_weapon(com.mivono.redgaugewilds.data.local.entity.SearchManualWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualWeapon + """

              | Found:
              |""".trimMargin() + _existingSearchManualWeapon)
        }
        // search_manual_artian links by artian id instead of by name.
        val _columnsSearchManualArtian: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualArtian.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualArtian.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualArtian.put("artian_id", TableInfo.Column(
            name = "artian_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchManualArtian: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualArtian.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        // Deleting the artian weapon cascades into the pin rows that refer to it.
        _foreignKeysSearchManualArtian.add(TableInfo.ForeignKey(
            referenceTable = "artian_weapon",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("artian_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchManualArtian: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualArtian.add(TableInfo.Index("index_search_manual_artian_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualArtian.add(TableInfo.Index("index_search_manual_artian_artian_id", false,
            listOf("artian_id"), listOf("ASC")))
        val _infoSearchManualArtian: TableInfo = TableInfo("search_manual_artian",
            _columnsSearchManualArtian, _foreignKeysSearchManualArtian, _indicesSearchManualArtian)
        val _existingSearchManualArtian: TableInfo = TableInfo.read(connection,
            "search_manual_artian")
        if (!_infoSearchManualArtian.equals(_existingSearchManualArtian)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_manual_artian(com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualArtian + """

              | Found:
              |""".trimMargin() + _existingSearchManualArtian)
        }
        // search_manual_charm links by charm name to unlocked_charm.
        val _columnsSearchManualCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualCharm.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualCharm.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualCharm.put("charm_name", TableInfo.Column(
            name = "charm_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchManualCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualCharm.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        _foreignKeysSearchManualCharm.add(TableInfo.ForeignKey(
            referenceTable = "unlocked_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("charm_name"),
            referenceColumnNames = listOf("charm_name")
        ))
        val _indicesSearchManualCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualCharm.add(TableInfo.Index("index_search_manual_charm_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualCharm.add(TableInfo.Index("index_search_manual_charm_charm_name", false,
            listOf("charm_name"), listOf("ASC")))
        val _infoSearchManualCharm: TableInfo = TableInfo("search_manual_charm",
            _columnsSearchManualCharm, _foreignKeysSearchManualCharm, _indicesSearchManualCharm)
        val _existingSearchManualCharm: TableInfo = TableInfo.read(connection,
            "search_manual_charm")
        if (!_infoSearchManualCharm.equals(_existingSearchManualCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_manual_charm(com.mivono.redgaugewilds.data.local.entity.SearchManualCharmEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualCharm + """

              | Found:
              |""".trimMargin() + _existingSearchManualCharm)
        }
        // search_manual_appraised_charm links to appraised_charm by id.
        val _columnsSearchManualAppraisedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualAppraisedCharm.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualAppraisedCharm.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchManualAppraisedCharm.put("appraised_id", TableInfo.Column(
            name = "appraised_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchManualAppraisedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualAppraisedCharm.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        // The appraised charm cascade here matches the one on favourites and exclusions.
        _foreignKeysSearchManualAppraisedCharm.add(TableInfo.ForeignKey(
            referenceTable = "appraised_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("appraised_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchManualAppraisedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualAppraisedCharm.add(TableInfo.Index("index_search_manual_appraised_charm_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchManualAppraisedCharm.add(TableInfo.Index("index_search_manual_appraised_charm_appraised_id",
            false, listOf("appraised_id"), listOf("ASC")))
        val _infoSearchManualAppraisedCharm: TableInfo = TableInfo("search_manual_appraised_charm",
            _columnsSearchManualAppraisedCharm, _foreignKeysSearchManualAppraisedCharm,
            _indicesSearchManualAppraisedCharm)
        val _existingSearchManualAppraisedCharm: TableInfo = TableInfo.read(connection,
            "search_manual_appraised_charm")
        if (!_infoSearchManualAppraisedCharm.equals(_existingSearchManualAppraisedCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_manual_appraised_charm(com.mivono.redgaugewilds.data.local.entity.SearchManualAppraisedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualAppraisedCharm + """

              | Found:
              |""".trimMargin() + _existingSearchManualAppraisedCharm)
        }
        // search_excluded_weapon has the same expected layout as the manual weapon table, under
        // its own table and index names.
        val _columnsSearchExcludedWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedWeapon.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedWeapon.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedWeapon.put("weapon_name", TableInfo.Column(
            name = "weapon_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchExcludedWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedWeapon.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        _foreignKeysSearchExcludedWeapon.add(TableInfo.ForeignKey(
            referenceTable = "unlocked_weapon",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("weapon_name"),
            referenceColumnNames = listOf("weapon_name")
        ))
        val _indicesSearchExcludedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedWeapon.add(TableInfo.Index("index_search_excluded_weapon_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedWeapon.add(TableInfo.Index("index_search_excluded_weapon_weapon_name",
            false, listOf("weapon_name"), listOf("ASC")))
        val _infoSearchExcludedWeapon: TableInfo = TableInfo("search_excluded_weapon",
            _columnsSearchExcludedWeapon, _foreignKeysSearchExcludedWeapon,
            _indicesSearchExcludedWeapon)
        val _existingSearchExcludedWeapon: TableInfo = TableInfo.read(connection,
            "search_excluded_weapon")
        if (!_infoSearchExcludedWeapon.equals(_existingSearchExcludedWeapon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_excluded_weapon(com.mivono.redgaugewilds.data.local.entity.SearchExcludedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedWeapon + """

              | Found:
              |""".trimMargin() + _existingSearchExcludedWeapon)
        }
        // search_excluded_artian mirrors the manual artian layout.
        val _columnsSearchExcludedArtian: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedArtian.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedArtian.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedArtian.put("artian_id", TableInfo.Column(
            name = "artian_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchExcludedArtian: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedArtian.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        _foreignKeysSearchExcludedArtian.add(TableInfo.ForeignKey(
            referenceTable = "artian_weapon",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("artian_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchExcludedArtian: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedArtian.add(TableInfo.Index("index_search_excluded_artian_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedArtian.add(TableInfo.Index("index_search_excluded_artian_artian_id",
            false, listOf("artian_id"), listOf("ASC")))
        val _infoSearchExcludedArtian: TableInfo = TableInfo("search_excluded_artian",
            _columnsSearchExcludedArtian, _foreignKeysSearchExcludedArtian,
            _indicesSearchExcludedArtian)
        val _existingSearchExcludedArtian: TableInfo = TableInfo.read(connection,
            "search_excluded_artian")
        if (!_infoSearchExcludedArtian.equals(_existingSearchExcludedArtian)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_excluded_artian(com.mivono.redgaugewilds.data.local.entity.SearchExcludedArtianEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedArtian + """

              | Found:
              |""".trimMargin() + _existingSearchExcludedArtian)
        }
        // search_excluded_armor has no part column, unlike the manual armor table.
        val _columnsSearchExcludedArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedArmor.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedArmor.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedArmor.put("armor_name", TableInfo.Column(
            name = "armor_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchExcludedArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedArmor.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        // The exclusion's armor_name must exist in unlocked_armor and is removed with it.
        _foreignKeysSearchExcludedArmor.add(TableInfo.ForeignKey(
            referenceTable = "unlocked_armor",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("armor_name"),
            referenceColumnNames = listOf("armor_name")
        ))
        val _indicesSearchExcludedArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedArmor.add(TableInfo.Index("index_search_excluded_armor_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedArmor.add(TableInfo.Index("index_search_excluded_armor_armor_name",
            false, listOf("armor_name"), listOf("ASC")))
        val _infoSearchExcludedArmor: TableInfo = TableInfo("search_excluded_armor",
            _columnsSearchExcludedArmor, _foreignKeysSearchExcludedArmor, _indicesSearchExcludedArmor)
        val _existingSearchExcludedArmor: TableInfo = TableInfo.read(connection,
            "search_excluded_armor")
        if (!_infoSearchExcludedArmor.equals(_existingSearchExcludedArmor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_excluded_armor(com.mivono.redgaugewilds.data.local.entity.SearchExcludedArmorEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedArmor + """

              | Found:
              |""".trimMargin() + _existingSearchExcludedArmor)
        }
        // search_excluded_charm mirrors the manual charm layout.
        val _columnsSearchExcludedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedCharm.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedCharm.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedCharm.put("charm_name", TableInfo.Column(
            name = "charm_name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchExcludedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedCharm.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        _foreignKeysSearchExcludedCharm.add(TableInfo.ForeignKey(
            referenceTable = "unlocked_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("charm_name"),
            referenceColumnNames = listOf("charm_name")
        ))
        val _indicesSearchExcludedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedCharm.add(TableInfo.Index("index_search_excluded_charm_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedCharm.add(TableInfo.Index("index_search_excluded_charm_charm_name",
            false, listOf("charm_name"), listOf("ASC")))
        val _infoSearchExcludedCharm: TableInfo = TableInfo("search_excluded_charm",
            _columnsSearchExcludedCharm, _foreignKeysSearchExcludedCharm,
            _indicesSearchExcludedCharm)
        val _existingSearchExcludedCharm: TableInfo = TableInfo.read(connection,
            "search_excluded_charm")
        if (!_infoSearchExcludedCharm.equals(_existingSearchExcludedCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_excluded_charm(com.mivono.redgaugewilds.data.local.entity.SearchExcludedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedCharm + """

              | Found:
              |""".trimMargin() + _existingSearchExcludedCharm)
        }
        // search_excluded_appraised_charm is the last table checked.
        val _columnsSearchExcludedAppraisedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedAppraisedCharm.put("row_id", TableInfo.Column(
            name = "row_id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedAppraisedCharm.put("search_id", TableInfo.Column(
            name = "search_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsSearchExcludedAppraisedCharm.put("appraised_id", TableInfo.Column(
            name = "appraised_id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysSearchExcludedAppraisedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedAppraisedCharm.add(TableInfo.ForeignKey(
            referenceTable = "search",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("search_id"),
            referenceColumnNames = listOf("id")
        ))
        _foreignKeysSearchExcludedAppraisedCharm.add(TableInfo.ForeignKey(
            referenceTable = "appraised_charm",
            onDelete = "CASCADE",
            onUpdate = "NO ACTION",
            columnNames = listOf("appraised_id"),
            referenceColumnNames = listOf("id")
        ))
        val _indicesSearchExcludedAppraisedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedAppraisedCharm.add(TableInfo.Index("index_search_excluded_appraised_charm_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedAppraisedCharm.add(TableInfo.Index("index_search_excluded_appraised_charm_appraised_id",
            false, listOf("appraised_id"), listOf("ASC")))
        val _infoSearchExcludedAppraisedCharm: TableInfo = TableInfo("search_excluded_appraised_charm",
            _columnsSearchExcludedAppraisedCharm, _foreignKeysSearchExcludedAppraisedCharm,
            _indicesSearchExcludedAppraisedCharm)
        val _existingSearchExcludedAppraisedCharm: TableInfo = TableInfo.read(connection,
            "search_excluded_appraised_charm")
        if (!_infoSearchExcludedAppraisedCharm.equals(_existingSearchExcludedAppraisedCharm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_excluded_appraised_charm(com.mivono.redgaugewilds.data.local.entity.SearchExcludedAppraisedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedAppraisedCharm + """

              | Found:
              |""".trimMargin() + _existingSearchExcludedAppraisedCharm)
        }
        // Every table matched, so validation passes with no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Room keeps this delegate and calls its hooks during open, creation and migration.
    return _openDelegate
  }

  /**
   * Registers the 37 user tables so that Room can tell observers when any of them is written. A
   * table missing from this list would change without notifying observers that read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No full-text-search shadow tables are registered, so the map stays empty.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // The schema declares no views, so no view-to-table dependencies are registered.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "unlocked_armor",
        "unlocked_weapon", "unlocked_charm", "decoration_inventory", "transcendent_armor",
        "favorite_material", "favorite_skill", "favorite_weapon", "favorite_armor_set",
        "favorite_armor", "favorite_decoration", "favorite_charm", "favorite_artian",
        "favorite_appraised_charm", "artian_weapon", "appraised_charm", "appraised_charm_skill",
        "appraised_charm_slot", "build", "build_decoration", "efa_config", "efa_config_uptime",
        "efa_config_item", "search", "search_target_skill", "search_resistance", "search_empty_slot",
        "search_manual_armor", "search_manual_weapon", "search_manual_artian", "search_manual_charm",
        "search_manual_appraised_charm", "search_excluded_weapon", "search_excluded_artian",
        "search_excluded_armor", "search_excluded_charm", "search_excluded_appraised_charm")
  }

  /**
   * Deletes every row from the user tables but keeps their structure and room_master_table. The
   * true flag tells performClear that this schema declares foreign keys. That matters because the
   * list is not in child-before-parent order: search, for example, comes before its child tables.
   */
  public override fun clearAllTables() {
    super.performClear(true, "unlocked_armor", "unlocked_weapon", "unlocked_charm",
        "decoration_inventory", "transcendent_armor", "favorite_material", "favorite_skill",
        "favorite_weapon", "favorite_armor_set", "favorite_armor", "favorite_decoration",
        "favorite_charm", "favorite_artian", "favorite_appraised_charm", "artian_weapon",
        "appraised_charm", "appraised_charm_skill", "appraised_charm_slot", "build", "build_decoration",
        "efa_config", "efa_config_uptime", "efa_config_item", "search", "search_target_skill",
        "search_resistance", "search_empty_slot", "search_manual_armor", "search_manual_weapon",
        "search_manual_artian", "search_manual_charm", "search_manual_appraised_charm",
        "search_excluded_weapon", "search_excluded_artian", "search_excluded_armor",
        "search_excluded_charm", "search_excluded_appraised_charm")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation requires, so Room can
   * report any required converter that was not supplied when the database is set up.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry asks the DAO implementation's companion for its own list, so the requirements are
    // read from the DAO classes themselves.
    _typeConvertersMap.put(InventoryDao::class, InventoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteDao::class, FavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArtianWeaponDao::class, ArtianWeaponDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppraisedCharmDao::class, AppraisedCharmDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BuildDao::class, BuildDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EFAConfigDao::class, EFAConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchDao::class, SearchDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: the database requires no auto-migration spec classes.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns an empty list, so none of the migrations Room applies to a file older than version
       * 7 come from here.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds the inventory DAO through its lazy field, and later calls return that
   * same instance.
   */
  public override fun inventoryDao(): InventoryDao = _inventoryDao.value

  /**
   * Returns the cached favourites DAO and creates it only on the first request.
   */
  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  /**
   * Reading .value both triggers construction and returns the instance in one step.
   */
  public override fun artianWeaponDao(): ArtianWeaponDao = _artianWeaponDao.value

  /**
   * Hands out the single appraised charm DAO held by this database object.
   */
  public override fun appraisedCharmDao(): AppraisedCharmDao = _appraisedCharmDao.value

  /**
   * Returns the build DAO, which is shared by every caller of this database instance.
   */
  public override fun buildDao(): BuildDao = _buildDao.value

  /**
   * efaConfigDao() reads the field spelled _eFAConfigDao, which holds the one config DAO.
   */
  public override fun efaConfigDao(): EFAConfigDao = _eFAConfigDao.value

  /**
   * Returns the search DAO, the last of the seven lazily built accessors.
   */
  public override fun searchDao(): SearchDao = _searchDao.value
}
