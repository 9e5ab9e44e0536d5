/*
 * Runs the BuildDao operations on Room's SQLite connections. One-shot reads go through
 * performSuspending with a read-only connection and no transaction. Writes use a writer connection
 * inside a transaction, and observeBuilds goes through createFlow, which reruns its query whenever
 * the build table changes. Each read prepares its statement, finds columns by name, and walks the
 * rows, turning text UUIDs back into UUID through the shared Converters and 0/1 integers into
 * booleans. The statement is closed in finally. Two insert adapters hold the INSERT SQL and
 * bindings for builds and decorations, and upsertWithDecorations runs the interface's default body
 * inside one transaction.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.Converters
import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity

import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Maps BuildEntity to the build table and BuildDecorationEntity to build_decoration. The bind
 * indexes follow the column order in each SQL string.
 */
@Suppress(names = ["UNCHECKED_CAST", "REDUNDANT_PROJECTION", "LocalVariableName"])
public class BuildDao_Impl(
  private val __db: RoomDatabase,
) : BuildDao {
  /**
   * UUIDs are stored as text through this Converters instance.
   */
  private val __converters: Converters = Converters()

  /**
   * createQuery and bind must change together: a new BuildEntity column needs its name in the
   * column list, one more placeholder and a bind call at the matching index.
   */
  private val __insertAdapterOfBuildEntity: EntityInsertAdapter<BuildEntity> =
      object : EntityInsertAdapter<BuildEntity>() {
    // OR REPLACE deletes a row that clashes on the id or the unique name, and its
    // build_decoration rows go with it through the cascade.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `build` (`id`,`name`,`catalog_weapon_name`,`artian_snapshot`,`helm_name`,`chest_name`,`arm_name`,`waist_name`,`leg_name`,`charm_name`,`appraised_charm_snapshot`,`helm_transcendent`,`chest_transcendent`,`arm_transcendent`,`waist_transcendent`,`leg_transcendent`,`efa_config_id`,`is_favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Nullable text fields bind SQL NULL rather than an empty string, so a build with no helm
    // reads back with helmName null.
    protected override fun bind(statement: SQLiteStatement, entity: BuildEntity) {
      // The id goes in as the text produced by uuidToString; if that returns null, column 1
      // receives NULL.
      val _tmp: String? = __converters.uuidToString(entity.id)
      if (_tmp == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmp)
      }
      // name is non-null on the entity, so it is bound with no NULL branch.
      statement.bindText(2, entity.name)
      val _tmp_1: String? = entity.catalogWeaponName
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
      val _tmp_2: String? = entity.artianSnapshot
      if (_tmp_2 == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp_2)
      }
      val _tmp_3: String? = entity.helmName
      if (_tmp_3 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp_3)
      }
      val _tmp_4: String? = entity.chestName
      if (_tmp_4 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp_4)
      }
      val _tmp_5: String? = entity.armName
      if (_tmp_5 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_5)
      }
      val _tmp_6: String? = entity.waistName
      if (_tmp_6 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_6)
      }
      val _tmp_7: String? = entity.legName
      if (_tmp_7 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_7)
      }
      val _tmp_8: String? = entity.charmName
      if (_tmp_8 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp_8)
      }
      val _tmp_9: String? = entity.appraisedCharmSnapshot
      if (_tmp_9 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_9)
      }
      // Booleans are stored as integers: a transcendent helm binds 1 at index 12 and a plain one
      // binds 0. The read side turns any non-zero value back into true.
      val _tmp_10: Int = if (entity.helmTranscendent) 1 else 0
      statement.bindLong(12, _tmp_10.toLong())
      val _tmp_11: Int = if (entity.chestTranscendent) 1 else 0
      statement.bindLong(13, _tmp_11.toLong())
      val _tmp_12: Int = if (entity.armTranscendent) 1 else 0
      statement.bindLong(14, _tmp_12.toLong())
      val _tmp_13: Int = if (entity.waistTranscendent) 1 else 0
      statement.bindLong(15, _tmp_13.toLong())
      val _tmp_14: Int = if (entity.legTranscendent) 1 else 0
      statement.bindLong(16, _tmp_14.toLong())
      // A build with no linked config binds NULL at index 17, and reading that NULL back yields a
      // null efaConfigId.
      val _tmp_15: String? = __converters.uuidToString(entity.efaConfigId)
      if (_tmp_15 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp_15)
      }
      // is_favorite is placeholder 18, the last one, matching its position at the end of the
      // column list.
      val _tmp_16: Int = if (entity.isFavorite) 1 else 0
      statement.bindLong(18, _tmp_16.toLong())
    }
  }

  /**
   * No OR REPLACE here: a constraint clash such as a reused row_id aborts the statement and throws
   * instead of overwriting the existing row.
   */
  private val __insertAdapterOfBuildDecorationEntity: EntityInsertAdapter<BuildDecorationEntity> =
      object : EntityInsertAdapter<BuildDecorationEntity>() {
    // A rowId of 0 becomes NULL through nullif, so SQLite assigns the row id.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `build_decoration` (`row_id`,`build_id`,`decoration_name`,`equipment_type`,`slot_index`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BuildDecorationEntity) {
      // A decoration read back through decorationsForBuilds keeps its stored rowId. In
      // upsertWithDecorations the build's old rows are cleared first, so reinserting them with the
      // same ids does not clash.
      statement.bindLong(1, entity.rowId)
      // build_id is written in the same text form as build.id, which is what lets
      // decorationsForBuilds and clearDecorations match it.
      val _tmp: String? = __converters.uuidToString(entity.buildId)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.decorationName)
      statement.bindText(4, entity.equipmentType)
      // slotIndex is widened from Int to long here, and decorationsForBuilds narrows it back with
      // toInt().
      statement.bindLong(5, entity.slotIndex.toLong())
    }
  }

  /**
   * createFlow watches only the build table, with no transaction around the query. Inserts,
   * replacements, renames and deletes of builds emit a fresh list, while a change to
   * build_decoration alone does not.
   */
  public override fun observeBuilds(): Flow<List<BuildEntity>> {
    val _sql: String = "SELECT * FROM build ORDER BY name"
    return createFlow(__db, false, arrayOf("build")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are resolved by name because SELECT * leaves column order to the table
        // definition; a missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCatalogWeaponName: Int = getColumnIndexOrThrow(_stmt, "catalog_weapon_name")
        val _columnIndexOfArtianSnapshot: Int = getColumnIndexOrThrow(_stmt, "artian_snapshot")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfAppraisedCharmSnapshot: Int = getColumnIndexOrThrow(_stmt, "appraised_charm_snapshot")
        val _columnIndexOfHelmTranscendent: Int = getColumnIndexOrThrow(_stmt, "helm_transcendent")
        val _columnIndexOfChestTranscendent: Int = getColumnIndexOrThrow(_stmt, "chest_transcendent")
        val _columnIndexOfArmTranscendent: Int = getColumnIndexOrThrow(_stmt, "arm_transcendent")
        val _columnIndexOfWaistTranscendent: Int = getColumnIndexOrThrow(_stmt, "waist_transcendent")
        val _columnIndexOfLegTranscendent: Int = getColumnIndexOrThrow(_stmt, "leg_transcendent")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: MutableList<BuildEntity> = mutableListOf()
        // step() returns false once the rows run out, so an empty table emits an empty list, never
        // null.
        while (_stmt.step()) {
          val _item: BuildEntity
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
          // name is non-null on the entity, so it is read with getText without an isNull test.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCatalogWeaponName: String?
          if (_stmt.isNull(_columnIndexOfCatalogWeaponName)) {
            _tmpCatalogWeaponName = null
          } else {
            _tmpCatalogWeaponName = _stmt.getText(_columnIndexOfCatalogWeaponName)
          }
          val _tmpArtianSnapshot: String?
          if (_stmt.isNull(_columnIndexOfArtianSnapshot)) {
            _tmpArtianSnapshot = null
          } else {
            _tmpArtianSnapshot = _stmt.getText(_columnIndexOfArtianSnapshot)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmpAppraisedCharmSnapshot: String?
          if (_stmt.isNull(_columnIndexOfAppraisedCharmSnapshot)) {
            _tmpAppraisedCharmSnapshot = null
          } else {
            _tmpAppraisedCharmSnapshot = _stmt.getText(_columnIndexOfAppraisedCharmSnapshot)
          }
          val _tmpHelmTranscendent: Boolean
          val _tmp_2: Int
          // Stored 1 gives true, 0 gives false, and any other non-zero value, for example 2, also
          // reads as true because the test is != 0.
          _tmp_2 = _stmt.getLong(_columnIndexOfHelmTranscendent).toInt()
          _tmpHelmTranscendent = _tmp_2 != 0
          val _tmpChestTranscendent: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfChestTranscendent).toInt()
          _tmpChestTranscendent = _tmp_3 != 0
          val _tmpArmTranscendent: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfArmTranscendent).toInt()
          _tmpArmTranscendent = _tmp_4 != 0
          val _tmpWaistTranscendent: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfWaistTranscendent).toInt()
          _tmpWaistTranscendent = _tmp_5 != 0
          val _tmpLegTranscendent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfLegTranscendent).toInt()
          _tmpLegTranscendent = _tmp_6 != 0
          val _tmpEfaConfigId: UUID?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          // Unlike the id, a null from stringToUuid is accepted here and leaves the build without
          // a linked config.
          val _tmp_8: UUID? = __converters.stringToUuid(_tmp_7)
          _tmpEfaConfigId = _tmp_8
          val _tmpIsFavorite: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_9 != 0
          // Arguments go to BuildEntity by position, so this call must follow the constructor's
          // parameter order; the 18 values match the 18 columns bound on insert.
          _item = BuildEntity(_tmpId,_tmpName,_tmpCatalogWeaponName,_tmpArtianSnapshot,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpAppraisedCharmSnapshot,_tmpHelmTranscendent,_tmpChestTranscendent,_tmpArmTranscendent,_tmpWaistTranscendent,_tmpLegTranscendent,_tmpEfaConfigId,_tmpIsFavorite)
          _result.add(_item)
        }
        // The list becomes the flow's next emission. The finally block closes the statement
        // whether mapping succeeds or throws.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as observeBuilds, but it runs a single read: read-only true and transaction
   * false give one snapshot sorted by name, with no later updates.
   */
  public override suspend fun getAllBuilds(): List<BuildEntity> {
    val _sql: String = "SELECT * FROM build ORDER BY name"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCatalogWeaponName: Int = getColumnIndexOrThrow(_stmt, "catalog_weapon_name")
        val _columnIndexOfArtianSnapshot: Int = getColumnIndexOrThrow(_stmt, "artian_snapshot")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfAppraisedCharmSnapshot: Int = getColumnIndexOrThrow(_stmt, "appraised_charm_snapshot")
        val _columnIndexOfHelmTranscendent: Int = getColumnIndexOrThrow(_stmt, "helm_transcendent")
        val _columnIndexOfChestTranscendent: Int = getColumnIndexOrThrow(_stmt, "chest_transcendent")
        val _columnIndexOfArmTranscendent: Int = getColumnIndexOrThrow(_stmt, "arm_transcendent")
        val _columnIndexOfWaistTranscendent: Int = getColumnIndexOrThrow(_stmt, "waist_transcendent")
        val _columnIndexOfLegTranscendent: Int = getColumnIndexOrThrow(_stmt, "leg_transcendent")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: MutableList<BuildEntity> = mutableListOf()
        // Every row of the result is mapped in order, so the list keeps the ORDER BY name sort.
        while (_stmt.step()) {
          val _item: BuildEntity
          val _tmpId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            // A NULL id fails the whole call with IllegalStateException; no partial list is
            // returned.
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp_1
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCatalogWeaponName: String?
          if (_stmt.isNull(_columnIndexOfCatalogWeaponName)) {
            _tmpCatalogWeaponName = null
          } else {
            _tmpCatalogWeaponName = _stmt.getText(_columnIndexOfCatalogWeaponName)
          }
          val _tmpArtianSnapshot: String?
          if (_stmt.isNull(_columnIndexOfArtianSnapshot)) {
            _tmpArtianSnapshot = null
          } else {
            _tmpArtianSnapshot = _stmt.getText(_columnIndexOfArtianSnapshot)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmpAppraisedCharmSnapshot: String?
          if (_stmt.isNull(_columnIndexOfAppraisedCharmSnapshot)) {
            _tmpAppraisedCharmSnapshot = null
          } else {
            _tmpAppraisedCharmSnapshot = _stmt.getText(_columnIndexOfAppraisedCharmSnapshot)
          }
          val _tmpHelmTranscendent: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHelmTranscendent).toInt()
          _tmpHelmTranscendent = _tmp_2 != 0
          val _tmpChestTranscendent: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfChestTranscendent).toInt()
          _tmpChestTranscendent = _tmp_3 != 0
          val _tmpArmTranscendent: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfArmTranscendent).toInt()
          _tmpArmTranscendent = _tmp_4 != 0
          val _tmpWaistTranscendent: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfWaistTranscendent).toInt()
          _tmpWaistTranscendent = _tmp_5 != 0
          val _tmpLegTranscendent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfLegTranscendent).toInt()
          _tmpLegTranscendent = _tmp_6 != 0
          val _tmpEfaConfigId: UUID?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_8: UUID? = __converters.stringToUuid(_tmp_7)
          _tmpEfaConfigId = _tmp_8
          val _tmpIsFavorite: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_9 != 0
          _item = BuildEntity(_tmpId,_tmpName,_tmpCatalogWeaponName,_tmpArtianSnapshot,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpAppraisedCharmSnapshot,_tmpHelmTranscendent,_tmpChestTranscendent,_tmpArmTranscendent,_tmpWaistTranscendent,_tmpLegTranscendent,_tmpEfaConfigId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the build whose id matches, or null. The id is bound as the text uuidToString
   * produces, so it matches rows written by the insert adapter, which stores ids the same way.
   */
  public override suspend fun findBuildById(id: UUID): BuildEntity? {
    val _sql: String = "SELECT * FROM build WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has one placeholder, so the argument index stays at 1.
        var _argIndex: Int = 1
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCatalogWeaponName: Int = getColumnIndexOrThrow(_stmt, "catalog_weapon_name")
        val _columnIndexOfArtianSnapshot: Int = getColumnIndexOrThrow(_stmt, "artian_snapshot")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfAppraisedCharmSnapshot: Int = getColumnIndexOrThrow(_stmt, "appraised_charm_snapshot")
        val _columnIndexOfHelmTranscendent: Int = getColumnIndexOrThrow(_stmt, "helm_transcendent")
        val _columnIndexOfChestTranscendent: Int = getColumnIndexOrThrow(_stmt, "chest_transcendent")
        val _columnIndexOfArmTranscendent: Int = getColumnIndexOrThrow(_stmt, "arm_transcendent")
        val _columnIndexOfWaistTranscendent: Int = getColumnIndexOrThrow(_stmt, "waist_transcendent")
        val _columnIndexOfLegTranscendent: Int = getColumnIndexOrThrow(_stmt, "leg_transcendent")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: BuildEntity?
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
          val _tmpCatalogWeaponName: String?
          if (_stmt.isNull(_columnIndexOfCatalogWeaponName)) {
            _tmpCatalogWeaponName = null
          } else {
            _tmpCatalogWeaponName = _stmt.getText(_columnIndexOfCatalogWeaponName)
          }
          val _tmpArtianSnapshot: String?
          if (_stmt.isNull(_columnIndexOfArtianSnapshot)) {
            _tmpArtianSnapshot = null
          } else {
            _tmpArtianSnapshot = _stmt.getText(_columnIndexOfArtianSnapshot)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmpAppraisedCharmSnapshot: String?
          if (_stmt.isNull(_columnIndexOfAppraisedCharmSnapshot)) {
            _tmpAppraisedCharmSnapshot = null
          } else {
            _tmpAppraisedCharmSnapshot = _stmt.getText(_columnIndexOfAppraisedCharmSnapshot)
          }
          val _tmpHelmTranscendent: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHelmTranscendent).toInt()
          _tmpHelmTranscendent = _tmp_3 != 0
          val _tmpChestTranscendent: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfChestTranscendent).toInt()
          _tmpChestTranscendent = _tmp_4 != 0
          val _tmpArmTranscendent: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfArmTranscendent).toInt()
          _tmpArmTranscendent = _tmp_5 != 0
          val _tmpWaistTranscendent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfWaistTranscendent).toInt()
          _tmpWaistTranscendent = _tmp_6 != 0
          val _tmpLegTranscendent: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfLegTranscendent).toInt()
          _tmpLegTranscendent = _tmp_7 != 0
          val _tmpEfaConfigId: UUID?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_9: UUID? = __converters.stringToUuid(_tmp_8)
          _tmpEfaConfigId = _tmp_9
          val _tmpIsFavorite: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_10 != 0
          // The found row is mapped exactly as in the list queries, so a field added to
          // BuildEntity has to be added to all four read paths.
          _result = BuildEntity(_tmpId,_tmpName,_tmpCatalogWeaponName,_tmpArtianSnapshot,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpAppraisedCharmSnapshot,_tmpHelmTranscendent,_tmpChestTranscendent,_tmpArmTranscendent,_tmpWaistTranscendent,_tmpLegTranscendent,_tmpEfaConfigId,_tmpIsFavorite)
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
   * Finds a build by exact name with the same row mapping as findBuildById; only the first row is
   * read, and no match returns null.
   */
  public override suspend fun findBuildByName(name: String): BuildEntity? {
    val _sql: String = "SELECT * FROM build WHERE name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // name is non-null, so it is bound directly as text with no NULL branch.
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCatalogWeaponName: Int = getColumnIndexOrThrow(_stmt, "catalog_weapon_name")
        val _columnIndexOfArtianSnapshot: Int = getColumnIndexOrThrow(_stmt, "artian_snapshot")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfAppraisedCharmSnapshot: Int = getColumnIndexOrThrow(_stmt, "appraised_charm_snapshot")
        val _columnIndexOfHelmTranscendent: Int = getColumnIndexOrThrow(_stmt, "helm_transcendent")
        val _columnIndexOfChestTranscendent: Int = getColumnIndexOrThrow(_stmt, "chest_transcendent")
        val _columnIndexOfArmTranscendent: Int = getColumnIndexOrThrow(_stmt, "arm_transcendent")
        val _columnIndexOfWaistTranscendent: Int = getColumnIndexOrThrow(_stmt, "waist_transcendent")
        val _columnIndexOfLegTranscendent: Int = getColumnIndexOrThrow(_stmt, "leg_transcendent")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: BuildEntity?
        if (_stmt.step()) {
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
          val _tmpCatalogWeaponName: String?
          if (_stmt.isNull(_columnIndexOfCatalogWeaponName)) {
            _tmpCatalogWeaponName = null
          } else {
            _tmpCatalogWeaponName = _stmt.getText(_columnIndexOfCatalogWeaponName)
          }
          val _tmpArtianSnapshot: String?
          if (_stmt.isNull(_columnIndexOfArtianSnapshot)) {
            _tmpArtianSnapshot = null
          } else {
            _tmpArtianSnapshot = _stmt.getText(_columnIndexOfArtianSnapshot)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmpAppraisedCharmSnapshot: String?
          if (_stmt.isNull(_columnIndexOfAppraisedCharmSnapshot)) {
            _tmpAppraisedCharmSnapshot = null
          } else {
            _tmpAppraisedCharmSnapshot = _stmt.getText(_columnIndexOfAppraisedCharmSnapshot)
          }
          val _tmpHelmTranscendent: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHelmTranscendent).toInt()
          _tmpHelmTranscendent = _tmp_2 != 0
          val _tmpChestTranscendent: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfChestTranscendent).toInt()
          _tmpChestTranscendent = _tmp_3 != 0
          val _tmpArmTranscendent: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfArmTranscendent).toInt()
          _tmpArmTranscendent = _tmp_4 != 0
          val _tmpWaistTranscendent: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfWaistTranscendent).toInt()
          _tmpWaistTranscendent = _tmp_5 != 0
          val _tmpLegTranscendent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfLegTranscendent).toInt()
          _tmpLegTranscendent = _tmp_6 != 0
          val _tmpEfaConfigId: UUID?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmp_8: UUID? = __converters.stringToUuid(_tmp_7)
          _tmpEfaConfigId = _tmp_8
          val _tmpIsFavorite: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_9 != 0
          // Built only when step() found a row; otherwise the else branch yields null.
          _result = BuildEntity(_tmpId,_tmpName,_tmpCatalogWeaponName,_tmpArtianSnapshot,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpAppraisedCharmSnapshot,_tmpHelmTranscendent,_tmpChestTranscendent,_tmpArmTranscendent,_tmpWaistTranscendent,_tmpLegTranscendent,_tmpEfaConfigId,_tmpIsFavorite)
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
   * The SQL is rebuilt on every call because its length depends on the list. appendPlaceholders
   * writes one ? per id, so three ids give IN (?,?,?) and bind at indexes 1 to 3 in list order.
   */
  public override suspend fun decorationsForBuilds(buildIds: List<UUID>): List<BuildDecorationEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM build_decoration WHERE build_id IN (")
    appendPlaceholders(_stringBuilder, buildIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _argIndex advances once per id, keeping each value aligned with its placeholder. A
        // duplicate id only repeats a value in the IN list and does not return a row twice.
        for (_item: UUID in buildIds) {
          val _tmp: String? = __converters.uuidToString(_item)
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfBuildId: Int = getColumnIndexOrThrow(_stmt, "build_id")
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfEquipmentType: Int = getColumnIndexOrThrow(_stmt, "equipment_type")
        val _columnIndexOfSlotIndex: Int = getColumnIndexOrThrow(_stmt, "slot_index")
        // No ORDER BY, so the rows come back in whatever order SQLite returns them.
        val _result: MutableList<BuildDecorationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BuildDecorationEntity
          val _tmpRowId: Long
          // row_id is a non-null Long on the entity and is read with getLong directly.
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpBuildId: UUID
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfBuildId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfBuildId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            // A decoration whose build_id is NULL fails the whole call with IllegalStateException.
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpBuildId = _tmp_2
          }
          val _tmpDecorationName: String
          _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
          val _tmpEquipmentType: String
          _tmpEquipmentType = _stmt.getText(_columnIndexOfEquipmentType)
          val _tmpSlotIndex: Int
          // slot_index is read as long and narrowed to Int, the reverse of the widening on insert.
          _tmpSlotIndex = _stmt.getLong(_columnIndexOfSlotIndex).toInt()
          _item = BuildDecorationEntity(_tmpRowId,_tmpBuildId,_tmpDecorationName,_tmpEquipmentType,_tmpSlotIndex)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on the writer connection inside a transaction. Because the adapter uses INSERT OR
   * REPLACE, saving build B under the name "Main" while build A already holds it deletes A,
   * together with its decorations, and writes B.
   */
  public override suspend fun upsertBuild(entity: BuildEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBuildEntity.insert(_connection, entity)
  }

  /**
   * The list overload of the adapter inserts every entity in turn. The surrounding transaction
   * makes the whole list succeed or fail together, so an aborted row undoes the rows before it.
   */
  public override suspend fun insertDecorations(entities: List<BuildDecorationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBuildDecorationEntity.insert(_connection, entities)
  }

  /**
   * Deletes every decoration of one build. An id with no decorations deletes nothing and does not
   * throw.
   */
  public override suspend fun clearDecorations(id: UUID) {
    val _sql: String = "DELETE FROM build_decoration WHERE build_id = ?"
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
        // step() executes the DELETE once; no rows come back, so its return value is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Placeholders are the new name first and the id second, as in the SQL. An id with no row
   * updates nothing and does not throw.
   */
  public override suspend fun rename(id: UUID, name: String) {
    val _sql: String = "UPDATE build SET name = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        // The second placeholder is the id in the WHERE clause.
        _argIndex = 2
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // step() executes the UPDATE; a unique-name clash surfaces as an exception from this call.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the build row by id; no match is a no-op and does not throw.
   */
  public override suspend fun deleteBuild(id: UUID) {
    val _sql: String = "DELETE FROM build WHERE id = ?"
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
        // step() executes the DELETE once; there are no rows to read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The inherited body runs in one transaction, so a build never shows with only part of its
   * decorations.
   */
  public override suspend fun upsertWithDecorations(build: BuildEntity, decorations: List<BuildDecorationEntity>): Unit = performInTransactionSuspending(__db) {
    // super@BuildDao_Impl calls the interface's default body. Its three write calls run inside
    // this transaction, so if insertDecorations throws, the upsert and the clear are rolled back
    // too.
    super@BuildDao_Impl.upsertWithDecorations(build, decorations)
  }

  public companion object {
    /**
     * Converters is created directly above, so the database supplies none.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
