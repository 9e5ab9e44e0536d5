/*
 * Implements EFAConfigDao on a RoomDatabase with explicit SQL statements. Reads prepare a SELECT,
 * look up column positions by name and turn each row into an entity. Writes go through three
 * adapters that bind entity fields to numbered parameters. UUID keys pass through one shared
 * Converters instance in both directions, and a NULL or unconvertible id on read throws instead of
 * producing an entity. Each single-statement write runs in its own transaction, while
 * upsertWithChildren wraps the config upsert, both child deletes and both child inserts in one
 * outer transaction, so the child tables are replaced together or not at all.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.Converters
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity

import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Maps EFAConfigEntity to efa_config and its uptime and item rows to their child tables.
 */
@Suppress(names = ["UNCHECKED_CAST", "REDUNDANT_PROJECTION", "LocalVariableName"])
public class EFAConfigDao_Impl(
  private val __db: RoomDatabase,
) : EFAConfigDao {
  /**
   * UUIDs are stored as text through this Converters instance.
   */
  private val __converters: Converters = Converters()

  /**
   * Pairs an insert adapter with an update adapter for efa_config. Both bind the same eight fields
   * in the same column order, so a change to EFAConfigEntity's fields has to be made in the INSERT
   * column list, the UPDATE SET list and both bind methods together.
   */
  private val __upsertAdapterOfEFAConfigEntity: EntityUpsertAdapter<EFAConfigEntity> = EntityUpsertAdapter<EFAConfigEntity>(
      object : EntityInsertAdapter<EFAConfigEntity>() {
    // A clash on the id makes EntityUpsertAdapter run the UPDATE below instead, so the row is
    // changed in place and no SET NULL reaches the builds and searches that use it.
    protected override fun createQuery(): String =
        "INSERT INTO `efa_config` (`id`,`name`,`weapon_type`,`hitzone_source_json`,`is_wounded_part`,`sharpness_config_json`,`motion_value_config_json`,`weapon_state_id`) VALUES (?,?,?,?,?,?,?,?)"

    // Fills parameters 1 to 8 in the order of the INSERT column list. The nullable sharpness,
    // motion value and weapon state fields bind SQL NULL when absent, while name, weaponType and
    // hitzoneSourceJson are bound as text with no null branch.
    protected override fun bind(statement: SQLiteStatement, entity: EFAConfigEntity) {
      // uuidToString is typed to return String?, so a null result is bound as SQL NULL rather than
      // as text.
      val _tmp: String? = __converters.uuidToString(entity.id)
      if (_tmp == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmp)
      }
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.weaponType)
      statement.bindText(4, entity.hitzoneSourceJson)
      // The flag is stored as a number, 1 for true and 0 for false; the readers below turn any
      // nonzero value back into true.
      val _tmp_1: Int = if (entity.isWoundedPart) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      val _tmp_2: String? = entity.sharpnessConfigJson
      if (_tmp_2 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp_2)
      }
      val _tmp_3: String? = entity.motionValueConfigJson
      if (_tmp_3 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_3)
      }
      val _tmp_4: String? = entity.weaponStateId
      if (_tmp_4 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_4)
      }
    }
  }, object : EntityDeleteOrUpdateAdapter<EFAConfigEntity>() {
    // Parameter 1 sets the id and parameter 9 matches it, and both come from the same entity.id,
    // so the statement rewrites every other column while the key stays the same.
    protected override fun createQuery(): String =
        "UPDATE `efa_config` SET `id` = ?,`name` = ?,`weapon_type` = ?,`hitzone_source_json` = ?,`is_wounded_part` = ?,`sharpness_config_json` = ?,`motion_value_config_json` = ?,`weapon_state_id` = ? WHERE `id` = ?"

    // Parameters 1 to 8 mirror the insert bind exactly; only the ninth parameter is added.
    protected override fun bind(statement: SQLiteStatement, entity: EFAConfigEntity) {
      val _tmp: String? = __converters.uuidToString(entity.id)
      if (_tmp == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmp)
      }
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.weaponType)
      statement.bindText(4, entity.hitzoneSourceJson)
      val _tmp_1: Int = if (entity.isWoundedPart) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      val _tmp_2: String? = entity.sharpnessConfigJson
      if (_tmp_2 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp_2)
      }
      val _tmp_3: String? = entity.motionValueConfigJson
      if (_tmp_3 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_3)
      }
      val _tmp_4: String? = entity.weaponStateId
      if (_tmp_4 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_4)
      }
      // Parameter 9 selects the row to change; if no row has this id, the UPDATE touches nothing.
      val _tmp_5: String? = __converters.uuidToString(entity.id)
      if (_tmp_5 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_5)
      }
    }
  })

  /**
   * Insert-only adapter for uptime rows. It has no upsert path, so a config's existing rows must
   * be cleared before a fresh set is inserted, as upsertWithChildren does.
   */
  private val __insertAdapterOfEFAConfigUptimeEntity: EntityInsertAdapter<EFAConfigUptimeEntity> =
      object : EntityInsertAdapter<EFAConfigUptimeEntity>() {
    // nullif sends a rowId of 0 as NULL, while any other value, say 7, is written as 7. OR ABORT
    // makes a conflicting row fail the statement with an exception.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `efa_config_uptime` (`row_id`,`config_id`,`skill_name`,`uptime`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EFAConfigUptimeEntity) {
      // rowId is bound as a plain long; the nullif in the query, not this code, turns 0 into NULL.
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.configId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.skillName)
      // uptime is bound as a double and read back with getDouble in uptimes(), so no rounding
      // happens in this class.
      statement.bindDouble(4, entity.uptime)
    }
  }

  /**
   * Follows the uptime adapter's pattern, with item_name in place of skill_name and uptime; a
   * conflicting row likewise aborts the insert.
   */
  private val __insertAdapterOfEFAConfigItemEntity: EntityInsertAdapter<EFAConfigItemEntity> =
      object : EntityInsertAdapter<EFAConfigItemEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `efa_config_item` (`row_id`,`config_id`,`item_name`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EFAConfigItemEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.configId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.itemName)
    }
  }

  /**
   * Returns a Flow that runs the query when collected and again whenever Room records a change to
   * efa_config. Changes to efa_config_uptime or efa_config_item alone do not produce a new list.
   */
  public override fun observeConfigs(): Flow<List<EFAConfigEntity>> {
    val _sql: String = "SELECT * FROM efa_config ORDER BY name"
    return createFlow(__db, false, arrayOf("efa_config")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved once per query run, not once per row.
        // getColumnIndexOrThrow throws if a named column is missing, so a schema mismatch shows up
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        val _result: MutableList<EFAConfigEntity> = mutableListOf()
        // Each step() advances one row and returns false after the last, so an empty table yields
        // an empty list, not null.
        while (_stmt.step()) {
          val _item: EFAConfigEntity
          val _tmpId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          // A NULL id, or any text for which stringToUuid returns null, ends in error(). That
          // throws IllegalStateException and fails the whole query instead of skipping the row.
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp_1
          }
          val _tmpName: String
          // name, weapon_type and hitzone_source_json are read with getText and no isNull check,
          // matching the non-null entity fields they fill.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          // Any nonzero stored value maps to true; for example, 1 gives true and 0 gives false.
          _tmpIsWoundedPart = _tmp_2 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          // The arguments are positional, so their order must match the EFAConfigEntity
          // constructor: id, name, weapon type, hitzone source, wounded flag, sharpness, motion
          // values, weapon state.
          _item = EFAConfigEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when error() or a column lookup
        // throws partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same query and row mapping as observeConfigs but returns once. performSuspending is
   * told read-only and no transaction, so the result is a single snapshot ordered by name.
   */
  public override suspend fun getAllConfigs(): List<EFAConfigEntity> {
    val _sql: String = "SELECT * FROM efa_config ORDER BY name"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        val _result: MutableList<EFAConfigEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EFAConfigEntity
          val _tmpId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp_1
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          _tmpIsWoundedPart = _tmp_2 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          _item = EFAConfigEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The id is bound in its converted text form, so it only matches rows whose id column holds the
   * same text that uuidToString writes on insert.
   */
  public override suspend fun findById(id: UUID): EFAConfigEntity? {
    val _sql: String = "SELECT * FROM efa_config WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the single id argument goes to index 1.
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        // Only the first row is mapped; if step() returns false, as for an unknown id, the result
        // is null instead of an exception.
        val _result: EFAConfigEntity?
        if (_stmt.step()) {
          val _tmpId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp_2
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          _tmpIsWoundedPart = _tmp_3 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          _result = EFAConfigEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
        } else {
          // Reached when no row matched, so callers must handle null rather than catch an error.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every uptime row whose config_id matches. The SQL has no ORDER BY and so fixes no row
   * order; callers should not rely on insertion order.
   */
  public override suspend fun uptimes(configId: UUID): List<EFAConfigUptimeEntity> {
    val _sql: String = "SELECT * FROM efa_config_uptime WHERE config_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(configId)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfConfigId: Int = getColumnIndexOrThrow(_stmt, "config_id")
        val _columnIndexOfSkillName: Int = getColumnIndexOrThrow(_stmt, "skill_name")
        val _columnIndexOfUptime: Int = getColumnIndexOrThrow(_stmt, "uptime")
        val _result: MutableList<EFAConfigUptimeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EFAConfigUptimeEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpConfigId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfConfigId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfConfigId)
          }
          // A row whose config_id is NULL or unconvertible throws here, just as a bad id does in
          // the config readers.
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpConfigId = _tmp_2
          }
          val _tmpSkillName: String
          _tmpSkillName = _stmt.getText(_columnIndexOfSkillName)
          val _tmpUptime: Double
          // The uptime column is read as a double without a null check.
          _tmpUptime = _stmt.getDouble(_columnIndexOfUptime)
          _item = EFAConfigUptimeEntity(_tmpRowId,_tmpConfigId,_tmpSkillName,_tmpUptime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same lookup as uptimes against efa_config_item, mapping each row to rowId, configId
   * and itemName; an unknown config id gives an empty list.
   */
  public override suspend fun items(configId: UUID): List<EFAConfigItemEntity> {
    val _sql: String = "SELECT * FROM efa_config_item WHERE config_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(configId)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfConfigId: Int = getColumnIndexOrThrow(_stmt, "config_id")
        val _columnIndexOfItemName: Int = getColumnIndexOrThrow(_stmt, "item_name")
        val _result: MutableList<EFAConfigItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EFAConfigItemEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpConfigId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfConfigId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfConfigId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpConfigId = _tmp_2
          }
          val _tmpItemName: String
          _tmpItemName = _stmt.getText(_columnIndexOfItemName)
          _item = EFAConfigItemEntity(_tmpRowId,_tmpConfigId,_tmpItemName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * performSuspending with read-only false and in-transaction true gives this single upsert its
   * own write transaction; when called from upsertWithChildren it runs inside the outer one.
   */
  public override suspend fun upsertConfig(entity: EFAConfigEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEFAConfigEntity.upsert(_connection, entity)
  }

  /**
   * Sends the whole list through the adapter within one write transaction; upsertWithChildren
   * skips this call when the list is empty.
   */
  public override suspend fun insertUptimes(entities: List<EFAConfigUptimeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEFAConfigUptimeEntity.insert(_connection, entities)
  }

  public override suspend fun insertItems(entities: List<EFAConfigItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEFAConfigItemEntity.insert(_connection, entities)
  }

  /**
   * Removes every uptime row of the config in one statement; a config with no rows is a no-op, not
   * an error.
   */
  public override suspend fun clearUptimes(configId: UUID) {
    val _sql: String = "DELETE FROM efa_config_uptime WHERE config_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(configId)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // A DELETE returns no rows, so a single step() runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counterpart of clearUptimes for efa_config_item. upsertWithChildren calls both after the
   * parent upsert, so the old children are gone before the new lists are inserted.
   */
  public override suspend fun clearItems(configId: UUID) {
    val _sql: String = "DELETE FROM efa_config_item WHERE config_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(configId)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row whose id matches; an unknown id deletes nothing and raises no error.
   */
  public override suspend fun delete(id: UUID) {
    val _sql: String = "DELETE FROM efa_config WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The inherited body runs in one transaction.
   */
  public override suspend fun upsertWithChildren(
    config: EFAConfigEntity,
    uptimes: List<EFAConfigUptimeEntity>,
    items: List<EFAConfigItemEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // Runs the interface's default body: the upsert, the two clears, then the guarded inserts. If
    // any step throws, such as an aborted child insert, the transaction rolls back, so the parent
    // row and its old uptimes and items stay as they were.
    super@EFAConfigDao_Impl.upsertWithChildren(config, uptimes, items)
  }

  public companion object {
    /**
     * Converters is created directly above, so the database supplies none.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
