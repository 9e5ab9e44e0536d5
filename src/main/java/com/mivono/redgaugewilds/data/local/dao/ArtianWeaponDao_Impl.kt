/*
 * Implements ArtianWeaponDao on a RoomDatabase by preparing SQL statements, binding parameters and
 * mapping each result row to ArtianWeaponEntity by hand. One Converters instance turns UUID ids
 * into text and Instant create times into epoch longs when writing, and turns them back when
 * reading. init builds the insert and update adapters once, and insert and update reuse them on
 * every call. Each read or delete prepares, steps and closes its own statement. observeAll wraps
 * the row mapping in a Flow tied to the artian_weapon table, while getAll and findById run the
 * same mapping once.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.Converters
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity

import java.time.Instant
import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ArtianWeaponDao_Impl(
  __db: RoomDatabase,
) : ArtianWeaponDao {
  /**
   * The database every statement runs against, assigned in init from the constructor parameter of
   * the same name.
   */
  private val __db: RoomDatabase

  /**
   * Used for every id bind and read and for every create_time bind and read, so writes and lookups
   * encode values the same way.
   */
  private val __converters: Converters = Converters()

  /**
   * Reused by insert. Its SQL is INSERT OR REPLACE, so a row that conflicts on a key is removed
   * and the new row takes its place.
   */
  private val __insertAdapterOfArtianWeaponEntity: EntityInsertAdapter<ArtianWeaponEntity>

  /**
   * Reused by update. Its SQL is UPDATE OR ABORT, so a constraint conflict stops the statement
   * instead of skipping it.
   */
  private val __updateAdapterOfArtianWeaponEntity: EntityDeleteOrUpdateAdapter<ArtianWeaponEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfArtianWeaponEntity = object : EntityInsertAdapter<ArtianWeaponEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `artian_weapon` (`id`,`base_weapon_type`,`base_rarity`,`forged_element`,`forged_element_value`,`config_json`,`create_time`) VALUES (?,?,?,?,?,?,?)"

      // Binds columns 1 to 7 in the order listed in the SQL above. A null from uuidToString or
      // instantToEpoch is bound as SQL NULL instead of failing here.
      protected override fun bind(statement: SQLiteStatement, entity: ArtianWeaponEntity) {
        val _tmpId: String? = __converters.uuidToString(entity.id)
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpId)
        }
        // Non-null String and Int fields are bound directly, and Ints are widened to Long for
        // bindLong.
        statement.bindText(2, entity.baseWeaponType)
        statement.bindLong(3, entity.baseRarity.toLong())
        statement.bindText(4, entity.forgedElement)
        statement.bindLong(5, entity.forgedElementValue.toLong())
        statement.bindText(6, entity.configJson)
        val _tmp: Long? = __converters.instantToEpoch(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
      }
    }
    this.__updateAdapterOfArtianWeaponEntity = object :
        EntityDeleteOrUpdateAdapter<ArtianWeaponEntity>() {
      // Sets every column, id included, and then picks the target row with WHERE id, so this
      // statement binds eight parameters.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `artian_weapon` SET `id` = ?,`base_weapon_type` = ?,`base_rarity` = ?,`forged_element` = ?,`forged_element_value` = ?,`config_json` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ArtianWeaponEntity) {
        val _tmpId: String? = __converters.uuidToString(entity.id)
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpId)
        }
        statement.bindText(2, entity.baseWeaponType)
        statement.bindLong(3, entity.baseRarity.toLong())
        statement.bindText(4, entity.forgedElement)
        statement.bindLong(5, entity.forgedElementValue.toLong())
        statement.bindText(6, entity.configJson)
        val _tmp: Long? = __converters.instantToEpoch(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        // Parameter 8 is the WHERE id, converted again from the same entity.id. The row that gets
        // updated is therefore the one whose stored id equals the entity's id.
        val _tmpId_1: String? = __converters.uuidToString(entity.id)
        if (_tmpId_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpId_1)
        }
      }
    }
  }

  /**
   * Opens a writable connection and runs the adapter inside a transaction.
   */
  public override suspend fun insert(entity: ArtianWeaponEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfArtianWeaponEntity.insert(_connection, entity)
  }

  /**
   * handle binds the entity and runs the UPDATE. An entity with no matching row is not inserted,
   * so the table is left unchanged.
   */
  public override suspend fun update(entity: ArtianWeaponEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfArtianWeaponEntity.handle(_connection, entity)
  }

  /**
   * The Flow watches the artian_weapon table and reruns the query to emit a fresh list after
   * writes to that table. The row mapping is the same as in getAll.
   */
  public override fun observeAll(): Flow<List<ArtianWeaponEntity>> {
    val _sql: String = "SELECT * FROM artian_weapon ORDER BY create_time"
    return createFlow(__db, false, arrayOf("artian_weapon")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query, so SELECT * works in any declared
        // column order. A column that is absent throws instead of reading the wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBaseWeaponType: Int = getColumnIndexOrThrow(_stmt, "base_weapon_type")
        val _columnIndexOfBaseRarity: Int = getColumnIndexOrThrow(_stmt, "base_rarity")
        val _columnIndexOfForgedElement: Int = getColumnIndexOrThrow(_stmt, "forged_element")
        val _columnIndexOfForgedElementValue: Int = getColumnIndexOrThrow(_stmt,
            "forged_element_value")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<ArtianWeaponEntity> = mutableListOf()
        // Each step advances one row; an empty table yields an empty list.
        while (_stmt.step()) {
          val _tmpId: UUID
          val _tmpId_1: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId_1 = null
          } else {
            _tmpId_1 = _stmt.getText(_columnIndexOfId)
          }
          // The id is read as nullable text and then converted. If the column is NULL or the
          // conversion returns null, error throws, because the entity needs a non-null UUID.
          val _tmp: UUID? = __converters.stringToUuid(_tmpId_1)
          if (_tmp == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp
          }
          val _tmpBaseWeaponType: String
          _tmpBaseWeaponType = _stmt.getText(_columnIndexOfBaseWeaponType)
          val _tmpBaseRarity: Int
          // The integer is read as Long and narrowed with toInt to fit the entity's Int field.
          _tmpBaseRarity = _stmt.getLong(_columnIndexOfBaseRarity).toInt()
          val _tmpForgedElement: String
          _tmpForgedElement = _stmt.getText(_columnIndexOfForgedElement)
          val _tmpForgedElementValue: Int
          _tmpForgedElementValue = _stmt.getLong(_columnIndexOfForgedElementValue).toInt()
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpCreateTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          // create_time follows the same rule as id: a NULL column or a null conversion throws
          // instead of building an entity.
          val _tmp_2: Instant? = __converters.epochToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_2
          }
          _result.add(ArtianWeaponEntity(_tmpId, _tmpBaseWeaponType, _tmpBaseRarity,
              _tmpForgedElement, _tmpForgedElementValue, _tmpConfigJson, _tmpCreateTime))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same mapping once on a read-only connection without a transaction and returns the
   * list, oldest create_time first.
   */
  public override suspend fun getAll(): List<ArtianWeaponEntity> {
    val _sql: String = "SELECT * FROM artian_weapon ORDER BY create_time"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBaseWeaponType: Int = getColumnIndexOrThrow(_stmt, "base_weapon_type")
        val _columnIndexOfBaseRarity: Int = getColumnIndexOrThrow(_stmt, "base_rarity")
        val _columnIndexOfForgedElement: Int = getColumnIndexOrThrow(_stmt, "forged_element")
        val _columnIndexOfForgedElementValue: Int = getColumnIndexOrThrow(_stmt,
            "forged_element_value")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<ArtianWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: UUID
          val _tmpId_1: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId_1 = null
          } else {
            _tmpId_1 = _stmt.getText(_columnIndexOfId)
          }
          val _tmp: UUID? = __converters.stringToUuid(_tmpId_1)
          if (_tmp == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp
          }
          val _tmpBaseWeaponType: String
          _tmpBaseWeaponType = _stmt.getText(_columnIndexOfBaseWeaponType)
          val _tmpBaseRarity: Int
          _tmpBaseRarity = _stmt.getLong(_columnIndexOfBaseRarity).toInt()
          val _tmpForgedElement: String
          _tmpForgedElement = _stmt.getText(_columnIndexOfForgedElement)
          val _tmpForgedElementValue: Int
          _tmpForgedElementValue = _stmt.getLong(_columnIndexOfForgedElementValue).toInt()
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpCreateTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          val _tmp_2: Instant? = __converters.epochToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_2
          }
          _result.add(ArtianWeaponEntity(_tmpId, _tmpBaseWeaponType, _tmpBaseRarity,
              _tmpForgedElement, _tmpForgedElementValue, _tmpConfigJson, _tmpCreateTime))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: UUID): ArtianWeaponEntity? {
    val _sql: String = "SELECT * FROM artian_weapon WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound through the same converter that insert uses, so the text compared in the
        // WHERE clause matches what was stored.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBaseWeaponType: Int = getColumnIndexOrThrow(_stmt, "base_weapon_type")
        val _columnIndexOfBaseRarity: Int = getColumnIndexOrThrow(_stmt, "base_rarity")
        val _columnIndexOfForgedElement: Int = getColumnIndexOrThrow(_stmt, "forged_element")
        val _columnIndexOfForgedElementValue: Int = getColumnIndexOrThrow(_stmt,
            "forged_element_value")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: ArtianWeaponEntity?
        if (_stmt.step()) {
          val _tmpId: UUID
          val _tmpId_1: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId_1 = null
          } else {
            _tmpId_1 = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmpId_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpId = _tmp_1
          }
          val _tmpBaseWeaponType: String
          _tmpBaseWeaponType = _stmt.getText(_columnIndexOfBaseWeaponType)
          val _tmpBaseRarity: Int
          _tmpBaseRarity = _stmt.getLong(_columnIndexOfBaseRarity).toInt()
          val _tmpForgedElement: String
          _tmpForgedElement = _stmt.getText(_columnIndexOfForgedElement)
          val _tmpForgedElementValue: Int
          _tmpForgedElementValue = _stmt.getLong(_columnIndexOfForgedElementValue).toInt()
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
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
          _result = ArtianWeaponEntity(_tmpId, _tmpBaseWeaponType, _tmpBaseRarity, _tmpForgedElement,
              _tmpForgedElementValue, _tmpConfigJson, _tmpCreateTime)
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
   * Runs on a writable connection inside a transaction. An id with no row is not an error, because
   * the DELETE then simply removes nothing.
   */
  public override suspend fun delete(id: UUID): Unit {
    val _sql: String = "DELETE FROM artian_weapon WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        // For a DELETE, one step executes the statement; no rows are read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, because the Converters this class uses is constructed in the field
     * above and is not taken from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
