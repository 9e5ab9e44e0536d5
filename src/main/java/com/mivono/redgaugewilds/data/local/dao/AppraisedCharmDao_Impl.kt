/*
 * Persists appraised charms and their skill and slot child rows in SQLite through Room, and reads
 * them back as charms bundled with their children. Writes go through three insert adapters built
 * in the constructor, each binding an entity's fields to an INSERT OR REPLACE statement, and
 * upsert runs the interface's own upsert body inside one transaction. Each read runs the charm
 * query twice. A first pass collects the id texts, the two relation helpers fill one child list
 * per id from the skill and slot tables, and a second pass builds the results from those lists. A
 * single Converters instance maps UUIDs to text and Instants to stored numbers, and back, for
 * every write and read.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.Converters
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmWithChildren

import java.time.Instant
import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AppraisedCharmDao_Impl(
  __db: RoomDatabase,
) : AppraisedCharmDao {
  /**
   * Database that every method here runs against; each public method passes it to a Room helper
   * that supplies the connection and the transaction.
   */
  private val __db: RoomDatabase

  /**
   * Shared by all three adapters, every read and both relation helpers. Kotlin runs property
   * initialisers and init blocks in textual order, so this instance exists before the adapters
   * below capture it.
   */
  private val __converters: Converters = Converters()

  /**
   * Each adapter holds one INSERT text and binds an entity's fields to it by position; there is
   * one adapter per table.
   */
  private val __insertAdapterOfAppraisedCharmEntity: EntityInsertAdapter<AppraisedCharmEntity>

  private val __insertAdapterOfAppraisedCharmSkillEntity:
      EntityInsertAdapter<AppraisedCharmSkillEntity>

  private val __insertAdapterOfAppraisedCharmSlotEntity:
      EntityInsertAdapter<AppraisedCharmSlotEntity>
  init {
    this.__db = __db
    // OR REPLACE means a row that clashes on a primary or unique key is removed and the new row is
    // written, so inserting an existing charm overwrites it instead of failing.
    this.__insertAdapterOfAppraisedCharmEntity = object :
        EntityInsertAdapter<AppraisedCharmEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `appraised_charm` (`id`,`create_time`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppraisedCharmEntity) {
        // A null converter result is bound as SQL NULL rather than skipped, so each value still
        // lands on the placeholder that matches its column.
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        // create_time holds whatever Long the converter produces; every read turns it back with
        // epochToInstant, so both directions must stay paired.
        val _tmp_1: Long? = __converters.instantToEpoch(entity.createTime)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp_1)
        }
      }
    }
    this.__insertAdapterOfAppraisedCharmSkillEntity = object :
        EntityInsertAdapter<AppraisedCharmSkillEntity>() {
      // nullif(?, 0) turns a rowId of 0 into NULL and passes any other value through. For example,
      // rowId 0 is stored as NULL, while rowId 7 is stored as 7 and replaces an existing row 7 if
      // row_id is a key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `appraised_charm_skill` (`row_id`,`charm_id`,`skill_name`,`level`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppraisedCharmSkillEntity) {
        // rowId is bound unchanged; the nullif in the SQL, not this code, decides whether 0
        // becomes NULL.
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.charmId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.skillName)
        // The Int level is widened to Long because SQLite binds integers as 64-bit values; the
        // reads narrow it back with toInt.
        statement.bindLong(4, entity.level.toLong())
      }
    }
    this.__insertAdapterOfAppraisedCharmSlotEntity = object :
        EntityInsertAdapter<AppraisedCharmSlotEntity>() {
      // Uses the same nullif rule for row_id as the skill adapter, so a slot with rowId 0 is
      // stored with NULL there.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `appraised_charm_slot` (`row_id`,`charm_id`,`type`,`level`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppraisedCharmSlotEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.charmId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.type)
        statement.bindLong(4, entity.level.toLong())
        // sort_order is stored, but no query in this class orders by it. Slots therefore come back
        // in whatever order the child query returns them.
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
  }

  /**
   * Passing false then true makes the insert run as a write inside its own transaction.
   */
  public override suspend fun insertCharm(entity: AppraisedCharmEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppraisedCharmEntity.insert(_connection, entity)
  }

  /**
   * The whole list is inserted within that one transaction, so a failure part-way leaves none of
   * the list written. An empty list writes nothing.
   */
  public override suspend fun insertSkills(entities: List<AppraisedCharmSkillEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppraisedCharmSkillEntity.insert(_connection, entities)
  }

  public override suspend fun insertSlots(entities: List<AppraisedCharmSlotEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppraisedCharmSlotEntity.insert(_connection, entities)
  }

  /**
   * Runs the interface's default upsert body inside one transaction, so every step it takes
   * commits or rolls back together.
   */
  public override suspend fun upsert(
    charm: AppraisedCharmEntity,
    skills: List<AppraisedCharmSkillEntity>,
    slots: List<AppraisedCharmSlotEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    super@AppraisedCharmDao_Impl.upsert(charm, skills, slots)
  }

  public override fun observeAll(): Flow<List<AppraisedCharmWithChildren>> {
    // Rows come back descending by the stored create_time number. Charms with equal times come back
    // in no fixed order.
    val _sql: String = "SELECT * FROM appraised_charm ORDER BY create_time DESC"
    // The flow re-runs the whole block whenever any of the three listed tables changes, so an edit
    // to skills or slots alone also emits a fresh list. The true flag wraps each run in a
    // transaction, so the parent and child reads see the same data.
    return createFlow(__db, true, arrayOf("appraised_charm_skill", "appraised_charm_slot",
        "appraised_charm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _collectionSkills: ArrayMap<String, MutableList<AppraisedCharmSkillEntity>> = ArrayMap()
        val _collectionSlots: ArrayMap<String, MutableList<AppraisedCharmSlotEntity>> = ArrayMap()
        // First pass: each distinct id text gets an empty skill list and an empty slot list. A
        // charm with no children therefore still ends up with empty lists, and the later getValue
        // calls always find their key.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSkills.containsKey(_key)) {
            _collectionSkills.put(_key, mutableListOf())
          }
          val _key_1: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSlots.containsKey(_key_1)) {
            _collectionSlots.put(_key_1, mutableListOf())
          }
        }
        // Rewinds the prepared statement so the second pass reads the same rows again without
        // preparing the query a second time.
        _stmt.reset()
        // Both relation fetches must finish before the second pass, because that pass only hands
        // out the lists they fill.
        __fetchRelationshipappraisedCharmSkillAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSkillEntity(_connection, _collectionSkills)
        __fetchRelationshipappraisedCharmSlotAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSlotEntity(_connection, _collectionSlots)
        val _result: MutableList<AppraisedCharmWithChildren> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppraisedCharmWithChildren
          val _tmpEntity: AppraisedCharmEntity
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
          val _tmpCreateTime: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          // A NULL create_time fails in the same way, so every returned charm carries a non-null
          // Instant.
          val _tmp_3: Instant? = __converters.epochToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_3
          }
          _tmpEntity = AppraisedCharmEntity(_tmpId, _tmpCreateTime)
          val _tmpSkillsCollection: MutableList<AppraisedCharmSkillEntity>
          val _key_2: String = _stmt.getText(_columnIndexOfId)
          // The map key is the raw id text from this row, which is exactly the key the first pass
          // inserted.
          _tmpSkillsCollection = _collectionSkills.getValue(_key_2)
          val _tmpSlotsCollection: MutableList<AppraisedCharmSlotEntity>
          val _key_3: String = _stmt.getText(_columnIndexOfId)
          _tmpSlotsCollection = _collectionSlots.getValue(_key_3)
          _item = AppraisedCharmWithChildren(_tmpEntity,_tmpSkillsCollection,_tmpSlotsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the same list as observeAll, but once; the true, true flags run it as a read inside a
   * transaction so the child rows match the parents.
   */
  public override suspend fun getAll(): List<AppraisedCharmWithChildren> {
    val _sql: String = "SELECT * FROM appraised_charm ORDER BY create_time DESC"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _collectionSkills: ArrayMap<String, MutableList<AppraisedCharmSkillEntity>> = ArrayMap()
        val _collectionSlots: ArrayMap<String, MutableList<AppraisedCharmSlotEntity>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSkills.containsKey(_key)) {
            _collectionSkills.put(_key, mutableListOf())
          }
          val _key_1: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSlots.containsKey(_key_1)) {
            _collectionSlots.put(_key_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipappraisedCharmSkillAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSkillEntity(_connection, _collectionSkills)
        __fetchRelationshipappraisedCharmSlotAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSlotEntity(_connection, _collectionSlots)
        val _result: MutableList<AppraisedCharmWithChildren> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppraisedCharmWithChildren
          val _tmpEntity: AppraisedCharmEntity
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
          val _tmpCreateTime: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          val _tmp_3: Instant? = __converters.epochToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_3
          }
          _tmpEntity = AppraisedCharmEntity(_tmpId, _tmpCreateTime)
          val _tmpSkillsCollection: MutableList<AppraisedCharmSkillEntity>
          val _key_2: String = _stmt.getText(_columnIndexOfId)
          _tmpSkillsCollection = _collectionSkills.getValue(_key_2)
          val _tmpSlotsCollection: MutableList<AppraisedCharmSlotEntity>
          val _key_3: String = _stmt.getText(_columnIndexOfId)
          _tmpSlotsCollection = _collectionSlots.getValue(_key_3)
          _item = AppraisedCharmWithChildren(_tmpEntity,_tmpSkillsCollection,_tmpSlotsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the charm with this id together with its skills and slots, or null when no charm row
   * has that id text.
   */
  public override suspend fun findById(id: UUID): AppraisedCharmWithChildren? {
    val _sql: String = "SELECT * FROM appraised_charm WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The UUID is compared as converted text, so a match depends on the stored id text being
        // written by the same converter.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _collectionSkills: ArrayMap<String, MutableList<AppraisedCharmSkillEntity>> = ArrayMap()
        val _collectionSlots: ArrayMap<String, MutableList<AppraisedCharmSlotEntity>> = ArrayMap()
        // LIMIT 1 leaves at most one row, so each map holds zero or one key. With no match, the
        // relation helpers return at once without querying, and the step below returns false,
        // giving null.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSkills.containsKey(_key)) {
            _collectionSkills.put(_key, mutableListOf())
          }
          val _key_1: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSlots.containsKey(_key_1)) {
            _collectionSlots.put(_key_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipappraisedCharmSkillAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSkillEntity(_connection, _collectionSkills)
        __fetchRelationshipappraisedCharmSlotAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSlotEntity(_connection, _collectionSlots)
        val _result: AppraisedCharmWithChildren?
        if (_stmt.step()) {
          val _item: AppraisedCharmWithChildren
          val _tmpEntity: AppraisedCharmEntity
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
          val _tmpCreateTime: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          val _tmp_4: Instant? = __converters.epochToInstant(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_4
          }
          _tmpEntity = AppraisedCharmEntity(_tmpId, _tmpCreateTime)
          val _tmpSkillsCollection: MutableList<AppraisedCharmSkillEntity>
          val _key_2: String = _stmt.getText(_columnIndexOfId)
          _tmpSkillsCollection = _collectionSkills.getValue(_key_2)
          val _tmpSlotsCollection: MutableList<AppraisedCharmSlotEntity>
          val _key_3: String = _stmt.getText(_columnIndexOfId)
          _tmpSlotsCollection = _collectionSlots.getValue(_key_3)
          _item = AppraisedCharmWithChildren(_tmpEntity,_tmpSkillsCollection,_tmpSlotsCollection)
          _result = _item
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
   * Removes every skill row whose charm_id text equals the converted id. An id with no skills
   * deletes nothing and raises no error.
   */
  public override suspend fun clearSkills(id: UUID) {
    val _sql: String = "DELETE FROM appraised_charm_skill WHERE charm_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        // A single step runs the DELETE; the number of affected rows is neither read nor returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every slot row for the charm in the same way; the charm row and its skills are left as
   * they are.
   */
  public override suspend fun clearSlots(id: UUID) {
    val _sql: String = "DELETE FROM appraised_charm_slot WHERE charm_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only the appraised_charm row; this method issues no delete on the skill or slot
   * tables.
   */
  public override suspend fun delete(id: UUID) {
    val _sql: String = "DELETE FROM appraised_charm WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private
      /**
       * Fills each list in the map with the skill rows whose charm_id equals that list's key. It
       * adds to the caller's lists in place rather than returning anything, so observeAll, getAll
       * and findById read the filled lists straight from their own maps.
       */
      fun __fetchRelationshipappraisedCharmSkillAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSkillEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<AppraisedCharmSkillEntity>>) {
    val _mapKeySet: Set<String> = _map.keys
    // No keys means no query at all, which is the path taken when the parent query returned no
    // rows.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // SQLite caps the number of bound parameters, so larger maps are split into batches of at most
    // 999 keys and this helper is called again for each batch. For example, 2,500 keys run as
    // batches of 999, 999 and 502.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipappraisedCharmSkillAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSkillEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `row_id`,`charm_id`,`skill_name`,`level` FROM `appraised_charm_skill` WHERE `charm_id` IN (")
    val _inputSize: Int = _mapKeySet.size
    // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameters are numbered from 1, and keys are bound in the key set's iteration order
    // to match the placeholders.
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no charm_id column, the method returns early and the lists stay empty;
      // the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "charm_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order written in the SELECT above, so the two must
      // be changed together.
      val _columnIndexOfRowId: Int = 0
      val _columnIndexOfCharmId: Int = 1
      val _columnIndexOfSkillName: Int = 2
      val _columnIndexOfLevel: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // A row whose charm_id is not a key of this map is skipped rather than failing.
        val _tmpRelation: MutableList<AppraisedCharmSkillEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: AppraisedCharmSkillEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpCharmId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCharmId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCharmId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpCharmId = _tmp_1
          }
          val _tmpSkillName: String
          _tmpSkillName = _stmt.getText(_columnIndexOfSkillName)
          val _tmpLevel: Int
          // toInt keeps only the low 32 bits, so an out-of-range stored level such as 4294967297
          // is read as 1.
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          _item_1 = AppraisedCharmSkillEntity(_tmpRowId,_tmpCharmId,_tmpSkillName,_tmpLevel)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Does the same work as the skill helper for slot rows, with the same empty check, 999-key
       * batching, placeholders and key matching, but reads five columns instead of four.
       */
      fun __fetchRelationshipappraisedCharmSlotAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSlotEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<AppraisedCharmSlotEntity>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipappraisedCharmSlotAscomMivonoRedgaugewildsDataLocalEntityAppraisedCharmSlotEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `row_id`,`charm_id`,`type`,`level`,`sort_order` FROM `appraised_charm_slot` WHERE `charm_id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "charm_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfRowId: Int = 0
      val _columnIndexOfCharmId: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfLevel: Int = 3
      // Column positions follow the SELECT list, where sort_order is the fifth column, index 4.
      val _columnIndexOfSortOrder: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<AppraisedCharmSlotEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: AppraisedCharmSlotEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpCharmId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCharmId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCharmId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpCharmId = _tmp_1
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpSortOrder: Int
          // Narrowed with toInt like level, so a value outside the Int range is wrapped rather
          // than rejected.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item_1 = AppraisedCharmSlotEntity(_tmpRowId,_tmpCharmId,_tmpType,_tmpLevel,_tmpSortOrder)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no converter needs to be supplied from outside; this class creates
     * its own Converters in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
