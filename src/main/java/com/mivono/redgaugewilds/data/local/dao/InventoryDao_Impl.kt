/*
 * Stores which armor, weapon and charm names are unlocked, which armor names are marked
 * transcendent, and a count per decoration name, all in one RoomDatabase behind the InventoryDao
 * interface. Writes go through five EntityInsertAdapter fields whose SQL decides what happens on a
 * key clash: the unlock and transcendent tables skip duplicates, while decoration rows overwrite.
 * Suspend reads and deletes run their SQL inside performSuspending, which lends a connection; each
 * call prepares one statement, steps it and closes it in a finally block. The observe methods
 * return Flows from createFlow, each tied to one table name so that a write to that table makes
 * Room run the query again and emit a fresh list.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * These suppressions cover the unchecked casts and the underscore-prefixed local names used
 * throughout the class.
 */
@Suppress(names = ["UNCHECKED_CAST", "REDUNDANT_PROJECTION", "LocalVariableName"])
public class InventoryDao_Impl(
  private val __db: RoomDatabase,
) : InventoryDao {
  /**
   * OR IGNORE makes SQLite skip a row that would break a uniqueness constraint instead of failing,
   * so unlocking a name twice leaves one row and throws nothing.
   */
  private val __insertAdapterOfUnlockedArmorEntity: EntityInsertAdapter<UnlockedArmorEntity> =
      object : EntityInsertAdapter<UnlockedArmorEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `unlocked_armor` (`armor_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: UnlockedArmorEntity) {
      // Statement parameters are 1-based, so index 1 is the single placeholder in the query above.
      statement.bindText(1, entity.armorName)
    }
  }

  private val __insertAdapterOfUnlockedWeaponEntity: EntityInsertAdapter<UnlockedWeaponEntity> =
      object : EntityInsertAdapter<UnlockedWeaponEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `unlocked_weapon` (`weapon_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: UnlockedWeaponEntity) {
      statement.bindText(1, entity.weaponName)
    }
  }

  private val __insertAdapterOfUnlockedCharmEntity: EntityInsertAdapter<UnlockedCharmEntity> =
      object : EntityInsertAdapter<UnlockedCharmEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `unlocked_charm` (`charm_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: UnlockedCharmEntity) {
      statement.bindText(1, entity.charmName)
    }
  }

  /**
   * Unlike the other adapters, this one uses OR REPLACE: a clashing row is deleted and the new one
   * inserted. If decoration_name is the key, writing count 5 over a stored 3 leaves 5, not 8.
   */
  private val __insertAdapterOfDecorationInventoryEntity:
      EntityInsertAdapter<DecorationInventoryEntity> = object :
      EntityInsertAdapter<DecorationInventoryEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `decoration_inventory` (`decoration_name`,`count`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DecorationInventoryEntity) {
      statement.bindText(1, entity.decorationName)
      // The Int count is widened to Long for binding; the read methods narrow it back with toInt.
      statement.bindLong(2, entity.count.toLong())
    }
  }

  private val __insertAdapterOfTranscendentArmorEntity:
      EntityInsertAdapter<TranscendentArmorEntity> = object :
      EntityInsertAdapter<TranscendentArmorEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `transcendent_armor` (`armor_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: TranscendentArmorEntity) {
      statement.bindText(1, entity.armorName)
    }
  }

  /**
   * The arguments false, true ask for a writable connection and run the insert inside a
   * transaction.
   */
  public override suspend fun unlockArmor(entity: UnlockedArmorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedArmorEntity.insert(_connection, entity)
  }

  /**
   * The whole list goes through one adapter call inside one transaction, so an exception part way
   * through rolls back rows already inserted. An empty list inserts nothing.
   */
  public override suspend fun unlockArmors(entities: List<UnlockedArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedArmorEntity.insert(_connection, entities)
  }

  public override suspend fun unlockWeapon(entity: UnlockedWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedWeaponEntity.insert(_connection, entity)
  }

  public override suspend fun unlockWeapons(entities: List<UnlockedWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedWeaponEntity.insert(_connection, entities)
  }

  public override suspend fun unlockCharm(entity: UnlockedCharmEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedCharmEntity.insert(_connection, entity)
  }

  public override suspend fun unlockCharms(entities: List<UnlockedCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedCharmEntity.insert(_connection, entities)
  }

  /**
   * With OR REPLACE, this sets the stored count to the given value rather than adding to it.
   */
  public override suspend fun setDecorationCount(entity: DecorationInventoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDecorationInventoryEntity.insert(_connection, entity)
  }

  public override suspend fun setDecorationCounts(entities: List<DecorationInventoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDecorationInventoryEntity.insert(_connection, entities)
  }

  public override suspend fun markTranscendent(entity: TranscendentArmorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTranscendentArmorEntity.insert(_connection, entity)
  }

  public override suspend fun markTranscendents(entities: List<TranscendentArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTranscendentArmorEntity.insert(_connection, entities)
  }

  /**
   * The arguments true, false ask for a read-only connection with no transaction. The query has no
   * ORDER BY, so the order of the returned names is not fixed.
   */
  public override suspend fun getAllUnlockedArmorNames(): List<String> {
    val _sql: String = "SELECT armor_name FROM unlocked_armor"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // step returns true once per result row and false after the last one, so an empty table
        // yields an empty list.
        buildList {
          while (_stmt.step()) {
            val _item: String
            // Column 0 is the only column the query selects.
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        // Closing in finally frees the statement even when step or getText throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllUnlockedWeaponNames(): List<String> {
    val _sql: String = "SELECT weapon_name FROM unlocked_weapon"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllUnlockedCharmNames(): List<String> {
    val _sql: String = "SELECT charm_name FROM unlocked_charm"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllTranscendentArmorNames(): List<String> {
    val _sql: String = "SELECT armor_name FROM transcendent_armor"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same read pattern as the name queries, but each row becomes a DecorationInventoryEntity.
   */
  public override suspend fun getAllDecorationCounts(): List<DecorationInventoryEntity> {
    val _sql: String = "SELECT * FROM decoration_inventory"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * gives no fixed column order, so both indexes are looked up by name once, before
        // the loop; a missing column throws here.
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        buildList {
          while (_stmt.step()) {
            val _item: DecorationInventoryEntity
            val _tmpDecorationName: String
            _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
            val _tmpCount: Int
            // Long.toInt keeps only the low 32 bits, so a stored value outside the Int range would
            // come back changed.
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
            _item = DecorationInventoryEntity(
                decorationName = _tmpDecorationName,
                count = _tmpCount
            )
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The Flow is cold: nothing is queried until it is collected. After that, each change recorded
   * against unlocked_armor runs the block again and emits the whole list, not a diff.
   */
  public override fun observeUnlockedArmorNames(): Flow<List<String>> {
    val _sql: String = "SELECT armor_name FROM unlocked_armor"
    // The false argument means the query block runs outside a transaction.
    return createFlow(__db, false, arrayOf("unlocked_armor")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as observeUnlockedArmorNames, but tied to unlocked_weapon.
   */
  public override fun observeUnlockedWeaponNames(): Flow<List<String>> {
    val _sql: String = "SELECT weapon_name FROM unlocked_weapon"
    return createFlow(__db, false, arrayOf("unlocked_weapon")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeUnlockedCharmNames(): Flow<List<String>> {
    val _sql: String = "SELECT charm_name FROM unlocked_charm"
    return createFlow(__db, false, arrayOf("unlocked_charm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The block maps rows the same way getAllDecorationCounts does. Because it is tied to
   * decoration_inventory, setDecorationCount and clearDecorationCount both cause a new emission.
   */
  public override fun observeDecorationCounts(): Flow<List<DecorationInventoryEntity>> {
    val _sql: String = "SELECT * FROM decoration_inventory"
    return createFlow(__db, false, arrayOf("decoration_inventory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        buildList {
          while (_stmt.step()) {
            val _item: DecorationInventoryEntity
            val _tmpDecorationName: String
            _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
            val _tmpCount: Int
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
            _item = DecorationInventoryEntity(
                decorationName = _tmpDecorationName,
                count = _tmpCount
            )
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches only transcendent_armor, so unlocking or locking armor does not re-emit here.
   */
  public override fun observeTranscendentArmorNames(): Flow<List<String>> {
    val _sql: String = "SELECT armor_name FROM transcendent_armor"
    return createFlow(__db, false, arrayOf("transcendent_armor")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A name with no matching row deletes nothing and raises no error. step runs the DELETE once and
   * its return value is ignored.
   */
  public override suspend fun lockArmor(name: String) {
    val _sql: String = "DELETE FROM unlocked_armor WHERE armor_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built before a connection is taken, with one placeholder per name; for three names,
   * appendPlaceholders produces IN (?,?,?).
   */
  public override suspend fun lockArmors(names: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM unlocked_armor WHERE armor_name IN (")
    appendPlaceholders(_stringBuilder, names.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Names are bound in list order at indexes 1 to n, matching the placeholders appended
        // above, so the list must not change between building the SQL and binding.
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With no WHERE clause, this empties unlocked_armor; observers of that table receive an empty
   * list.
   */
  public override suspend fun lockAllArmors() {
    val _sql: String = "DELETE FROM unlocked_armor"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as lockArmor, against unlocked_weapon.
   */
  public override suspend fun lockWeapon(name: String) {
    val _sql: String = "DELETE FROM unlocked_weapon WHERE weapon_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same placeholder building and binding as lockArmors, against weapon_name.
   */
  public override suspend fun lockWeapons(names: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM unlocked_weapon WHERE weapon_name IN (")
    appendPlaceholders(_stringBuilder, names.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every unlocked weapon row in one statement.
   */
  public override suspend fun lockAllWeapons() {
    val _sql: String = "DELETE FROM unlocked_weapon"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as lockArmor, against unlocked_charm.
   */
  public override suspend fun lockCharm(name: String) {
    val _sql: String = "DELETE FROM unlocked_charm WHERE charm_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same placeholder building and binding as lockArmors, against charm_name.
   */
  public override suspend fun lockCharms(names: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM unlocked_charm WHERE charm_name IN (")
    appendPlaceholders(_stringBuilder, names.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every unlocked charm row in one statement.
   */
  public override suspend fun lockAllCharms() {
    val _sql: String = "DELETE FROM unlocked_charm"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This deletes the row rather than setting its count to zero, so the decoration then no longer
   * appears in getAllDecorationCounts or observeDecorationCounts.
   */
  public override suspend fun clearDecorationCount(name: String) {
    val _sql: String = "DELETE FROM decoration_inventory WHERE decoration_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each listed name's row is removed in one statement; names with no row are ignored.
   */
  public override suspend fun clearDecorationCounts(names: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM decoration_inventory WHERE decoration_name IN (")
    appendPlaceholders(_stringBuilder, names.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This deletes from transcendent_armor only; the same name stays in unlocked_armor if it is
   * there.
   */
  public override suspend fun unmarkTranscendent(name: String) {
    val _sql: String = "DELETE FROM transcendent_armor WHERE armor_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same placeholder building and binding as lockArmors, against transcendent_armor.
   */
  public override suspend fun unmarkTranscendents(names: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM transcendent_armor WHERE armor_name IN (")
    appendPlaceholders(_stringBuilder, names.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column is read and written as a plain String or Int, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
