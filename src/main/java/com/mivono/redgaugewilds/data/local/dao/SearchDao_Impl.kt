/*
 * Implements SearchDao over a RoomDatabase by binding SQL statements directly. Each table has its
 * own insert adapter that turns an entity into bound parameters, and each query method prepares a
 * statement, binds an id converted to text, steps through the rows and maps the columns back into
 * entities. Reads run on a read-only connection outside a transaction, writes each run in their
 * own write transaction, and observeSearches returns a Flow tied to the search table. Every child
 * table has its own insert, read and clear method keyed by search_id, and upsertWithChildren
 * groups a full save into one transaction. All UUID conversion in both directions goes through the
 * single shared converters field.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.Converters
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

import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Maps SearchEntity to the search table and its thirteen child lists to their tables. Child rows
 * use the default ABORT strategy, so a broken constraint rolls back the whole save.
 */
@Suppress(names = ["UNCHECKED_CAST", "REDUNDANT_PROJECTION", "LocalVariableName"])
public class SearchDao_Impl(
  private val __db: RoomDatabase,
) : SearchDao {
  /**
   * UUIDs are stored as text through this Converters instance.
   */
  private val __converters: Converters = Converters()

  /**
   * Writes the parent search row. Parameter positions 1 to 5 follow the column list in the query
   * text, so reordering either one alone would store each value in the wrong column.
   */
  private val __insertAdapterOfSearchEntity: EntityInsertAdapter<SearchEntity> =
      object : EntityInsertAdapter<SearchEntity>() {
    // OR REPLACE deletes a row that clashes on the id or the unique name, and the cascade
    // removes that row's child lists with it.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `search` (`id`,`name`,`weapon_type`,`result_limit`,`efa_config_id`) VALUES (?,?,?,?,?)"

    // The converter result is nullable, so a null id is bound as SQL NULL here instead of failing
    // in bind, and the table then decides whether that row is accepted.
    protected override fun bind(statement: SQLiteStatement, entity: SearchEntity) {
      val _tmp: String? = __converters.uuidToString(entity.id)
      if (_tmp == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmp)
      }
      // name and weaponType are bound straight as text with no null branch, unlike the two UUID
      // columns.
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.weaponType)
      // The Int limit is widened to Long for binding. The readers narrow it back with toInt, which
      // returns any Int written here unchanged, so 50 stays 50.
      statement.bindLong(4, entity.resultLimit.toLong())
      // efaConfigId is optional: a null result stores NULL, and every search reader in this class
      // maps that NULL back to a null efaConfigId instead of throwing.
      val _tmp_1: String? = __converters.uuidToString(entity.efaConfigId)
      if (_tmp_1 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp_1)
      }
    }
  }

  /**
   * nullif(?, 0) sends NULL in place of a rowId of 0 and passes any other value through. A new
   * child can therefore carry rowId 0, while one read back earlier keeps its key, such as 7, when
   * it is inserted again.
   */
  private val __insertAdapterOfSearchTargetSkillEntity: EntityInsertAdapter<SearchTargetSkillEntity> =
      object : EntityInsertAdapter<SearchTargetSkillEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_target_skill` (`row_id`,`search_id`,`skill_name`,`level`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchTargetSkillEntity) {
      // row_id is always bound at position 1, even when nullif will turn it into NULL, which keeps
      // the remaining positions aligned with the column list.
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.skillName)
      // level is an Int widened to Long, and targetSkills narrows it back with toInt.
      statement.bindLong(4, entity.level.toLong())
    }
  }

  /**
   * Uses the same row_id handling as the target skill adapter. The resistance is stored as text
   * and the minimum as an integer, so a minimum of -5 is bound as the Long -5.
   */
  private val __insertAdapterOfSearchResistanceEntity: EntityInsertAdapter<SearchResistanceEntity> =
      object : EntityInsertAdapter<SearchResistanceEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_resistance` (`row_id`,`search_id`,`resistance`,`minimum_value`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchResistanceEntity) {
      // search_id is the second parameter in every child adapter and is bound from the converted
      // searchId.
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.resistance)
      statement.bindLong(4, entity.minimumValue.toLong())
    }
  }

  /**
   * level and count are both integers at positions 3 and 4. Because they share a type, swapping
   * the two bindLong calls would store each value in the other column with no error.
   */
  private val __insertAdapterOfSearchEmptySlotEntity: EntityInsertAdapter<SearchEmptySlotEntity> =
      object : EntityInsertAdapter<SearchEmptySlotEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_empty_slot` (`row_id`,`search_id`,`level`,`count`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchEmptySlotEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindLong(3, entity.level.toLong())
      statement.bindLong(4, entity.count.toLong())
    }
  }

  /**
   * part and armorName are both text, so positions 3 and 4 must match the column order. A swap
   * would write the part into armor_name without any type error.
   */
  private val __insertAdapterOfSearchManualArmorEntity: EntityInsertAdapter<SearchManualArmorEntity> =
      object : EntityInsertAdapter<SearchManualArmorEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_manual_armor` (`row_id`,`search_id`,`part`,`armor_name`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchManualArmorEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.part)
      statement.bindText(4, entity.armorName)
    }
  }

  /**
   * Stores the chosen weapon by its name in a three-column row, and only the search id passes
   * through the converter.
   */
  private val __insertAdapterOfSearchManualWeaponEntity: EntityInsertAdapter<SearchManualWeaponEntity> =
      object : EntityInsertAdapter<SearchManualWeaponEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_manual_weapon` (`row_id`,`search_id`,`weapon_name`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchManualWeaponEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.weaponName)
    }
  }

  /**
   * Both search_id and artian_id are UUIDs converted to text by the same converter, so the two
   * columns hold the same text form, and a null from either conversion is bound as NULL.
   */
  private val __insertAdapterOfSearchManualArtianEntity: EntityInsertAdapter<SearchManualArtianEntity> =
      object : EntityInsertAdapter<SearchManualArtianEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_manual_artian` (`row_id`,`search_id`,`artian_id`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchManualArtianEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      // artianId is converted with the same call as searchId, and a null result binds NULL at
      // position 3.
      val _tmp_1: String? = __converters.uuidToString(entity.artianId)
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
    }
  }

  /**
   * Has the same shape as the manual weapon adapter, with the charm stored by name at position 3.
   */
  private val __insertAdapterOfSearchManualCharmEntity: EntityInsertAdapter<SearchManualCharmEntity> =
      object : EntityInsertAdapter<SearchManualCharmEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_manual_charm` (`row_id`,`search_id`,`charm_name`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchManualCharmEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.charmName)
    }
  }

  /**
   * appraisedId is a UUID like artianId and is converted the same way; only the table and column
   * names differ from the manual artian adapter.
   */
  private val __insertAdapterOfSearchManualAppraisedCharmEntity: EntityInsertAdapter<SearchManualAppraisedCharmEntity> =
      object : EntityInsertAdapter<SearchManualAppraisedCharmEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_manual_appraised_charm` (`row_id`,`search_id`,`appraised_id`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchManualAppraisedCharmEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      val _tmp_1: String? = __converters.uuidToString(entity.appraisedId)
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
    }
  }

  /**
   * Writes into search_excluded_weapon, a separate table from search_manual_weapon; otherwise the
   * binding is the same as for manual weapons.
   */
  private val __insertAdapterOfSearchExcludedWeaponEntity: EntityInsertAdapter<SearchExcludedWeaponEntity> =
      object : EntityInsertAdapter<SearchExcludedWeaponEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_excluded_weapon` (`row_id`,`search_id`,`weapon_name`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedWeaponEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.weaponName)
    }
  }

  /**
   * Exclusion counterpart of the manual artian adapter, binding two converted UUIDs.
   */
  private val __insertAdapterOfSearchExcludedArtianEntity: EntityInsertAdapter<SearchExcludedArtianEntity> =
      object : EntityInsertAdapter<SearchExcludedArtianEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_excluded_artian` (`row_id`,`search_id`,`artian_id`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedArtianEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      val _tmp_1: String? = __converters.uuidToString(entity.artianId)
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
    }
  }

  /**
   * Excluded armor rows carry only the armor name and have no part column, unlike manual armor
   * rows.
   */
  private val __insertAdapterOfSearchExcludedArmorEntity: EntityInsertAdapter<SearchExcludedArmorEntity> =
      object : EntityInsertAdapter<SearchExcludedArmorEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_excluded_armor` (`row_id`,`search_id`,`armor_name`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedArmorEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.armorName)
    }
  }

  /**
   * Binds the excluded charm name as text at position 3.
   */
  private val __insertAdapterOfSearchExcludedCharmEntity: EntityInsertAdapter<SearchExcludedCharmEntity> =
      object : EntityInsertAdapter<SearchExcludedCharmEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_excluded_charm` (`row_id`,`search_id`,`charm_name`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedCharmEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.charmName)
    }
  }

  /**
   * Last of the thirteen child adapters; like the excluded artian adapter, it binds two converted
   * UUIDs.
   */
  private val __insertAdapterOfSearchExcludedAppraisedCharmEntity: EntityInsertAdapter<SearchExcludedAppraisedCharmEntity> =
      object : EntityInsertAdapter<SearchExcludedAppraisedCharmEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `search_excluded_appraised_charm` (`row_id`,`search_id`,`appraised_id`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedAppraisedCharmEntity) {
      statement.bindLong(1, entity.rowId)
      val _tmp: String? = __converters.uuidToString(entity.searchId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      val _tmp_1: String? = __converters.uuidToString(entity.appraisedId)
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
    }
  }

  /**
   * Looks up one search by id on a read-only connection with no transaction. The id goes through
   * the converter before binding, so it must match the text form the adapters store. When no row
   * matches, the method returns null.
   */
  public override suspend fun findById(id: UUID): SearchEntity? {
    val _sql: String = "SELECT * FROM search WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is converted with the same converter the adapters use when writing, so for the
        // same UUID the bound text compares equal to the stored id text.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Columns are found by name in the SELECT * result, so the order of the table's columns
        // does not matter, and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        // step is called only once, so only the first row is read. When nothing matches, step
        // returns false and the method returns null.
        val _result: SearchEntity?
        if (_stmt.step()) {
          // A NULL id column reaches the converter as a null string. If the converter then yields
          // no UUID, error() throws IllegalStateException and no entity is built.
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
          // name and weapon_type are read with getText and no NULL check, so these columns are
          // expected to hold text in every row.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpResultLimit: Int
          // Long.toInt keeps the low 32 bits, so a stored 4294967297 would read back as 1. Values
          // written through the adapter come from an Int and fit.
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          // Unlike the id, a null efaConfigId is accepted and passed into the entity as it is.
          val _tmpEfaConfigId: UUID?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          _tmpEfaConfigId = _tmp_4
          // Values are passed positionally in the order id, name, weapon type, result limit,
          // efaConfigId, matching the constructor.
          _result = SearchEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing the statement in finally releases it even when error() throws in the middle of a
        // row.
        _stmt.close()
      }
    }
  }

  /**
   * Performs the same read as findById, but binds the name directly as text because names need no
   * conversion. Only the first matching row is read, and any further matches are ignored.
   */
  public override suspend fun findByName(name: String): SearchEntity? {
    val _sql: String = "SELECT * FROM search WHERE name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The name is bound unchanged, with no trimming, so any surrounding spaces are part of the
        // match.
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _result: SearchEntity?
        if (_stmt.step()) {
          val _tmpId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          // The id check and error are the same as in findById, so a stored id that cannot be
          // converted makes a lookup by name fail too.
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
          val _tmpResultLimit: Int
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmpEfaConfigId: UUID?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_3: UUID? = __converters.stringToUuid(_tmp_2)
          _tmpEfaConfigId = _tmp_3
          // A matching row builds the same SearchEntity that findById would build for that row.
          _result = SearchEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * createFlow runs the query when the Flow is collected and again each time Room records a write
   * to the search table. Writes that touch only child tables do not produce a new list. The false
   * argument means each run is not wrapped in a transaction.
   */
  public override fun observeSearches(): Flow<List<SearchEntity>> {
    // Sorting by name means each emission lists the searches in the same order.
    val _sql: String = "SELECT * FROM search ORDER BY name"
    // The table name list tells Room which writes should trigger the query again, and only search
    // is listed.
    return createFlow(__db, false, arrayOf("search")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are resolved once per run, before the loop, and reused for every row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        // A fresh list is built on every run, so each emission is a separate list object.
        val _result: MutableList<SearchEntity> = mutableListOf()
        // Rows are mapped as in findById. A row whose id does not convert throws inside the Flow,
        // and the collector receives that exception.
        while (_stmt.step()) {
          val _item: SearchEntity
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
          val _tmpResultLimit: Int
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmpEfaConfigId: UUID?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_3: UUID? = __converters.stringToUuid(_tmp_2)
          _tmpEfaConfigId = _tmp_3
          _item = SearchEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
          // Rows are appended in cursor order, which the ORDER BY makes name order.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read with the same SQL and mapping as observeSearches; an empty table gives an
   * empty list, never null.
   */
  public override suspend fun getAllSearches(): List<SearchEntity> {
    val _sql: String = "SELECT * FROM search ORDER BY name"
    // Runs read-only and outside a transaction, like the other single reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _result: MutableList<SearchEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchEntity
          val _tmpId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          // One row with an id that cannot be converted fails the whole call, and the searches
          // already mapped are discarded, not returned.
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
          val _tmpResultLimit: Int
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmpEfaConfigId: UUID?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_3: UUID? = __converters.stringToUuid(_tmp_2)
          _tmpEfaConfigId = _tmp_3
          _item = SearchEntity(_tmpId,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the OR REPLACE adapter inside its own write transaction. Child lists are not written here
   * and must be saved through their own insert methods.
   */
  public override suspend fun insertSearch(entity: SearchEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchEntity.insert(_connection, entity)
  }

  /**
   * The new name binds at position 1 and the id at position 2, matching the SQL but reversing the
   * argument order. An id with no matching row updates nothing and raises no error.
   */
  public override suspend fun rename(id: UUID, name: String) {
    val _sql: String = "UPDATE search SET name = ? WHERE id = ?"
    // Runs as a write in its own transaction, so the update commits when the block returns.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        // The id goes through the converter so that it compares against the stored text form.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // A single step executes the UPDATE. No row count is read, so this call does not tell the
        // caller whether any row changed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the search row whose id matches; an unknown id deletes nothing and the call returns
   * normally.
   */
  public override suspend fun deleteSearch(id: UUID) {
    val _sql: String = "DELETE FROM search WHERE id = ?"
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
        // As in rename, no affected-row count is read, so deleting an absent id cannot be told
        // apart from a real delete here.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is inserted in one write transaction, so if any element aborts, the rows added
   * before it in this call are rolled back too. An empty list inserts nothing.
   */
  public override suspend fun insertTargetSkills(entities: List<SearchTargetSkillEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchTargetSkillEntity.insert(_connection, entities)
  }

  /**
   * Returns every target skill saved under one search id. The SQL has no ORDER BY, so the rows are
   * not guaranteed to come back in the order they were inserted.
   */
  public override suspend fun targetSkills(id: UUID): List<SearchTargetSkillEntity> {
    val _sql: String = "SELECT * FROM search_target_skill WHERE search_id = ?"
    // true and false open a read-only connection without a transaction, the same as in the other
    // child readers.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // row_id is resolved by name along with the other three columns, so each entity gets back
        // the key it received on insert.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfSkillName: Int = getColumnIndexOrThrow(_stmt, "skill_name")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _result: MutableList<SearchTargetSkillEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchTargetSkillEntity
          val _tmpRowId: Long
          // rowId is kept as read, so passing these entities back to insertTargetSkills sends
          // their nonzero keys through nullif unchanged.
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          // A search_id that does not convert stops the whole read with IllegalStateException, and
          // no partial list is returned.
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpSkillName: String
          _tmpSkillName = _stmt.getText(_columnIndexOfSkillName)
          val _tmpLevel: Int
          // level is narrowed from Long with toInt, like resultLimit in the search readers.
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          // Values go positionally into the constructor in the order row key, search id, skill
          // name, level.
          _item = SearchTargetSkillEntity(_tmpRowId,_tmpSearchId,_tmpSkillName,_tmpLevel)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every target skill of one search and no other rows. It commits on its own, so
   * replacing a list in one step needs the clear and the insert inside an enclosing transaction.
   */
  public override suspend fun clearTargetSkills(id: UUID) {
    val _sql: String = "DELETE FROM search_target_skill WHERE search_id = ?"
    // false and true run the delete as a write inside its own transaction.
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
        // A DELETE that matches no rows still succeeds; step finishes and nothing is changed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same batch rule as insertTargetSkills: one aborting row rolls back the whole call.
   */
  public override suspend fun insertResistances(entities: List<SearchResistanceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchResistanceEntity.insert(_connection, entities)
  }

  /**
   * An id with no resistances, or one that matches no search, gives an empty list rather than
   * null.
   */
  public override suspend fun resistances(id: UUID): List<SearchResistanceEntity> {
    val _sql: String = "SELECT * FROM search_resistance WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfResistance: Int = getColumnIndexOrThrow(_stmt, "resistance")
        val _columnIndexOfMinimumValue: Int = getColumnIndexOrThrow(_stmt, "minimum_value")
        val _result: MutableList<SearchResistanceEntity> = mutableListOf()
        // One entity is built per row, so duplicate resistance names for a search are returned as
        // they are stored.
        while (_stmt.step()) {
          val _item: SearchResistanceEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpResistance: String
          _tmpResistance = _stmt.getText(_columnIndexOfResistance)
          val _tmpMinimumValue: Int
          // minimumValue is narrowed with toInt, so a stored -5 reads back as -5.
          _tmpMinimumValue = _stmt.getLong(_columnIndexOfMinimumValue).toInt()
          _item = SearchResistanceEntity(_tmpRowId,_tmpSearchId,_tmpResistance,_tmpMinimumValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all resistances for the id in its own write transaction; an id with none deletes
   * nothing.
   */
  public override suspend fun clearResistances(id: UUID) {
    val _sql: String = "DELETE FROM search_resistance WHERE search_id = ?"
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
   * Inserts the empty slot rows in one write transaction, and a row that breaks a constraint
   * aborts and undoes the whole list.
   */
  public override suspend fun insertEmptySlots(entities: List<SearchEmptySlotEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchEmptySlotEntity.insert(_connection, entities)
  }

  /**
   * Each row pairs a slot level with a count. Rows with the same level come back as separate
   * entities and are not summed here, so two rows of level 2 with counts 1 and 3 stay two entries.
   */
  public override suspend fun emptySlots(id: UUID): List<SearchEmptySlotEntity> {
    val _sql: String = "SELECT * FROM search_empty_slot WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // level and count are resolved by name, so the entity cannot mix them up even though both
        // are integers.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableList<SearchEmptySlotEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchEmptySlotEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpCount: Int
          // count is narrowed with toInt in the same way as level.
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item = SearchEmptySlotEntity(_tmpRowId,_tmpSearchId,_tmpLevel,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the empty slot rows of this one search only; other searches keep theirs.
   */
  public override suspend fun clearEmptySlots(id: UUID) {
    val _sql: String = "DELETE FROM search_empty_slot WHERE search_id = ?"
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
   * Batch insert of manual armor rows: an empty list does nothing, and any aborting row cancels
   * the whole batch.
   */
  public override suspend fun insertManualArmors(entities: List<SearchManualArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualArmorEntity.insert(_connection, entities)
  }

  /**
   * Reads the manual armor rows of one search, with part and armor name as stored text. The order
   * is unspecified, so a lookup by part has to go by the part value, not by position.
   */
  public override suspend fun manualArmors(id: UUID): List<SearchManualArmorEntity> {
    val _sql: String = "SELECT * FROM search_manual_armor WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        // part is read as the raw stored text, and no mapping to another type happens here.
        val _columnIndexOfPart: Int = getColumnIndexOrThrow(_stmt, "part")
        val _columnIndexOfArmorName: Int = getColumnIndexOrThrow(_stmt, "armor_name")
        val _result: MutableList<SearchManualArmorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualArmorEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpPart: String
          _tmpPart = _stmt.getText(_columnIndexOfPart)
          val _tmpArmorName: String
          _tmpArmorName = _stmt.getText(_columnIndexOfArmorName)
          _item = SearchManualArmorEntity(_tmpRowId,_tmpSearchId,_tmpPart,_tmpArmorName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the manual armor rows keyed by this search id, leaving the rows of other searches
   * untouched.
   */
  public override suspend fun clearManualArmors(id: UUID) {
    val _sql: String = "DELETE FROM search_manual_armor WHERE search_id = ?"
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
   * Inserts manual weapon rows by name in one write transaction.
   */
  public override suspend fun insertManualWeapons(entities: List<SearchManualWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualWeaponEntity.insert(_connection, entities)
  }

  /**
   * Reads the manual weapon names of one search, each wrapped in its own entity together with its
   * row key.
   */
  public override suspend fun manualWeapons(id: UUID): List<SearchManualWeaponEntity> {
    val _sql: String = "SELECT * FROM search_manual_weapon WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _result: MutableList<SearchManualWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualWeaponEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          _item = SearchManualWeaponEntity(_tmpRowId,_tmpSearchId,_tmpWeaponName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the manual weapon rows of one search; an unknown id deletes nothing.
   */
  public override suspend fun clearManualWeapons(id: UUID) {
    val _sql: String = "DELETE FROM search_manual_weapon WHERE search_id = ?"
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
   * Batch insert of manual artian rows, with both UUIDs of each entity converted before binding.
   */
  public override suspend fun insertManualArtians(entities: List<SearchManualArtianEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualArtianEntity.insert(_connection, entities)
  }

  /**
   * Both UUID columns must convert: a null artian id throws exactly as a null search id does, and
   * the read stops there.
   */
  public override suspend fun manualArtians(id: UUID): List<SearchManualArtianEntity> {
    val _sql: String = "SELECT * FROM search_manual_artian WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        // artian_id is resolved like search_id and converted back to a UUID for each row.
        val _columnIndexOfArtianId: Int = getColumnIndexOrThrow(_stmt, "artian_id")
        val _result: MutableList<SearchManualArtianEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualArtianEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpArtianId: UUID
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfArtianId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfArtianId)
          }
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpArtianId = _tmp_4
          }
          _item = SearchManualArtianEntity(_tmpRowId,_tmpSearchId,_tmpArtianId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the manual artian rows of one search in its own write transaction.
   */
  public override suspend fun clearManualArtians(id: UUID) {
    val _sql: String = "DELETE FROM search_manual_artian WHERE search_id = ?"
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
   * Inserts manual charm rows by name, with the whole batch in one transaction.
   */
  public override suspend fun insertManualCharms(entities: List<SearchManualCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualCharmEntity.insert(_connection, entities)
  }

  /**
   * Reads the manual charms of one search, each as a row key, search id and charm name.
   */
  public override suspend fun manualCharms(id: UUID): List<SearchManualCharmEntity> {
    val _sql: String = "SELECT * FROM search_manual_charm WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _result: MutableList<SearchManualCharmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualCharmEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpCharmName: String
          _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          _item = SearchManualCharmEntity(_tmpRowId,_tmpSearchId,_tmpCharmName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the manual charm rows of this one search only.
   */
  public override suspend fun clearManualCharms(id: UUID) {
    val _sql: String = "DELETE FROM search_manual_charm WHERE search_id = ?"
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
   * Batch insert of manual appraised charm rows, each holding two converted UUIDs.
   */
  public override suspend fun insertManualAppraisedCharms(entities: List<SearchManualAppraisedCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualAppraisedCharmEntity.insert(_connection, entities)
  }

  /**
   * Reads the appraised charm references of one search; both search_id and appraised_id must
   * convert to UUIDs, or the call throws.
   */
  public override suspend fun manualAppraisedCharms(id: UUID): List<SearchManualAppraisedCharmEntity> {
    val _sql: String = "SELECT * FROM search_manual_appraised_charm WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        // appraised_id goes through stringToUuid just as artian_id does in the artian readers.
        val _columnIndexOfAppraisedId: Int = getColumnIndexOrThrow(_stmt, "appraised_id")
        val _result: MutableList<SearchManualAppraisedCharmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualAppraisedCharmEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpAppraisedId: UUID
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfAppraisedId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAppraisedId)
          }
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpAppraisedId = _tmp_4
          }
          _item = SearchManualAppraisedCharmEntity(_tmpRowId,_tmpSearchId,_tmpAppraisedId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the manual appraised charm rows keyed by the search id.
   */
  public override suspend fun clearManualAppraisedCharms(id: UUID) {
    val _sql: String = "DELETE FROM search_manual_appraised_charm WHERE search_id = ?"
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
   * Inserts excluded weapon rows in one write transaction. These rows go to their own table and do
   * not touch search_manual_weapon.
   */
  public override suspend fun insertExcludedWeapons(entities: List<SearchExcludedWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedWeaponEntity.insert(_connection, entities)
  }

  /**
   * Reads the excluded weapon names of one search, in no guaranteed order.
   */
  public override suspend fun excludedWeapons(id: UUID): List<SearchExcludedWeaponEntity> {
    val _sql: String = "SELECT * FROM search_excluded_weapon WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        // The list starts empty, so a search with no excluded weapons returns it as it is.
        val _result: MutableList<SearchExcludedWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedWeaponEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          _item = SearchExcludedWeaponEntity(_tmpRowId,_tmpSearchId,_tmpWeaponName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the excluded weapon rows of one search; manual weapon rows are in a different table
   * and stay.
   */
  public override suspend fun clearExcludedWeapons(id: UUID) {
    val _sql: String = "DELETE FROM search_excluded_weapon WHERE search_id = ?"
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
   * Batch insert of excluded artian rows, binding two converted UUIDs per row.
   */
  public override suspend fun insertExcludedArtians(entities: List<SearchExcludedArtianEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedArtianEntity.insert(_connection, entities)
  }

  /**
   * Reads the excluded artians of one search, and a row whose artian_id does not convert fails the
   * whole read.
   */
  public override suspend fun excludedArtians(id: UUID): List<SearchExcludedArtianEntity> {
    val _sql: String = "SELECT * FROM search_excluded_artian WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfArtianId: Int = getColumnIndexOrThrow(_stmt, "artian_id")
        val _result: MutableList<SearchExcludedArtianEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedArtianEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpArtianId: UUID
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfArtianId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfArtianId)
          }
          // Applies the same null check as for search_id, and both must pass before the entity is
          // built.
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpArtianId = _tmp_4
          }
          _item = SearchExcludedArtianEntity(_tmpRowId,_tmpSearchId,_tmpArtianId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the excluded artian rows of one search.
   */
  public override suspend fun clearExcludedArtians(id: UUID) {
    val _sql: String = "DELETE FROM search_excluded_artian WHERE search_id = ?"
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
   * Inserts excluded armor rows, each carrying only the armor name.
   */
  public override suspend fun insertExcludedArmors(entities: List<SearchExcludedArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedArmorEntity.insert(_connection, entities)
  }

  /**
   * Reads the excluded armor names of one search; this table has no part column.
   */
  public override suspend fun excludedArmors(id: UUID): List<SearchExcludedArmorEntity> {
    val _sql: String = "SELECT * FROM search_excluded_armor WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfArmorName: Int = getColumnIndexOrThrow(_stmt, "armor_name")
        val _result: MutableList<SearchExcludedArmorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedArmorEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpArmorName: String
          _tmpArmorName = _stmt.getText(_columnIndexOfArmorName)
          _item = SearchExcludedArmorEntity(_tmpRowId,_tmpSearchId,_tmpArmorName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the excluded armor rows keyed by this search id.
   */
  public override suspend fun clearExcludedArmors(id: UUID) {
    val _sql: String = "DELETE FROM search_excluded_armor WHERE search_id = ?"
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
   * Inserts excluded charm rows by name in one write transaction.
   */
  public override suspend fun insertExcludedCharms(entities: List<SearchExcludedCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedCharmEntity.insert(_connection, entities)
  }

  /**
   * Reads the excluded charm names of one search; an empty list means none are stored under that
   * id.
   */
  public override suspend fun excludedCharms(id: UUID): List<SearchExcludedCharmEntity> {
    val _sql: String = "SELECT * FROM search_excluded_charm WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _result: MutableList<SearchExcludedCharmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedCharmEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpCharmName: String
          _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          _item = SearchExcludedCharmEntity(_tmpRowId,_tmpSearchId,_tmpCharmName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the excluded charm rows of this one search only.
   */
  public override suspend fun clearExcludedCharms(id: UUID) {
    val _sql: String = "DELETE FROM search_excluded_charm WHERE search_id = ?"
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
   * Batch insert of excluded appraised charm rows, where an aborting row undoes every row of this
   * call.
   */
  public override suspend fun insertExcludedAppraisedCharms(entities: List<SearchExcludedAppraisedCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedAppraisedCharmEntity.insert(_connection, entities)
  }

  /**
   * Reads the excluded appraised charm references of one search; both UUID columns must convert,
   * or the call throws IllegalStateException.
   */
  public override suspend fun excludedAppraisedCharms(id: UUID): List<SearchExcludedAppraisedCharmEntity> {
    val _sql: String = "SELECT * FROM search_excluded_appraised_charm WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfAppraisedId: Int = getColumnIndexOrThrow(_stmt, "appraised_id")
        val _result: MutableList<SearchExcludedAppraisedCharmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedAppraisedCharmEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSearchId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpSearchId = _tmp_2
          }
          val _tmpAppraisedId: UUID
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfAppraisedId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAppraisedId)
          }
          // This is the second UUID check of the row, and a failure here discards all rows already
          // mapped in this call.
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpAppraisedId = _tmp_4
          }
          _item = SearchExcludedAppraisedCharmEntity(_tmpRowId,_tmpSearchId,_tmpAppraisedId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the excluded appraised charm rows of one search in its own write transaction.
   */
  public override suspend fun clearExcludedAppraisedCharms(id: UUID) {
    val _sql: String = "DELETE FROM search_excluded_appraised_charm WHERE search_id = ?"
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
   * The inherited body runs in one transaction: the search row and all thirteen child lists
   * are replaced together or not at all.
   */
  public override suspend fun upsertWithChildren(
    search: SearchEntity,
    targetSkills: List<SearchTargetSkillEntity>,
    resistances: List<SearchResistanceEntity>,
    emptySlots: List<SearchEmptySlotEntity>,
    manualArmors: List<SearchManualArmorEntity>,
    manualWeapons: List<SearchManualWeaponEntity>,
    manualArtians: List<SearchManualArtianEntity>,
    manualCharms: List<SearchManualCharmEntity>,
    manualAppraisedCharms: List<SearchManualAppraisedCharmEntity>,
    excludedWeapons: List<SearchExcludedWeaponEntity>,
    excludedArtians: List<SearchExcludedArtianEntity>,
    excludedArmors: List<SearchExcludedArmorEntity>,
    excludedCharms: List<SearchExcludedCharmEntity>,
    excludedAppraisedCharms: List<SearchExcludedAppraisedCharmEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // The qualified super call runs the default body declared in SearchDao; an unqualified call
    // would reach this override again and recurse without end.
    super@SearchDao_Impl.upsertWithChildren(search, targetSkills, resistances, emptySlots, manualArmors, manualWeapons, manualArtians, manualCharms, manualAppraisedCharms, excludedWeapons, excludedArtians, excludedArmors, excludedCharms, excludedAppraisedCharms)
  }

  public companion object {
    /**
     * Converters is created directly above, so the database supplies none.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
