/*
 * Implements FavoriteDao with one insert adapter per favorite table and explicit SQL for every
 * read and delete. Reads select the single key column and take it from position 0. The seven name
 * tables return that text directly, while the artian and appraised charm tables pass each value
 * through a shared Converters instance and throw if it comes back null. Each Flow is tied to one
 * table name, so a change to one favorite table re-runs only that table's query. Each single write
 * runs through performSuspending in its own write transaction.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivono.redgaugewilds.data.local.Converters
import com.mivono.redgaugewilds.data.local.entity.FavoriteAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArtianEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteWeaponEntity

import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Maps the nine favorite tables. Each table holds one key column, so reads return that column
 * alone and inserts ignore a key that is already there.
 */
@Suppress(names = ["UNCHECKED_CAST", "REDUNDANT_PROJECTION", "LocalVariableName"])
public class FavoriteDao_Impl(
  private val __db: RoomDatabase,
) : FavoriteDao {
  /**
   * UUIDs are stored as text through this Converters instance.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once per DAO and reused for every addMaterial call: createQuery supplies the SQL and
   * bind supplies the one value.
   */
  private val __insertAdapterOfFavoriteMaterialEntity: EntityInsertAdapter<FavoriteMaterialEntity> =
      object : EntityInsertAdapter<FavoriteMaterialEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_material` (`material_name`) VALUES (?)"

    // The name is bound as text with no null branch, because bindText takes a non-null String.
    protected override fun bind(statement: SQLiteStatement, entity: FavoriteMaterialEntity) {
      statement.bindText(1, entity.materialName)
    }
  }

  /**
   * Each name-keyed adapter differs from the material one only in table, column and entity field.
   * Changing one table's key column means editing both its createQuery string and its bind.
   */
  private val __insertAdapterOfFavoriteSkillEntity: EntityInsertAdapter<FavoriteSkillEntity> =
      object : EntityInsertAdapter<FavoriteSkillEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_skill` (`skill_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteSkillEntity) {
      statement.bindText(1, entity.skillName)
    }
  }

  /**
   * Binds weaponName as parameter 1, the query's only placeholder.
   */
  private val __insertAdapterOfFavoriteWeaponEntity: EntityInsertAdapter<FavoriteWeaponEntity> =
      object : EntityInsertAdapter<FavoriteWeaponEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_weapon` (`weapon_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteWeaponEntity) {
      statement.bindText(1, entity.weaponName)
    }
  }

  private val __insertAdapterOfFavoriteArmorEntity: EntityInsertAdapter<FavoriteArmorEntity> =
      object : EntityInsertAdapter<FavoriteArmorEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_armor` (`armor_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteArmorEntity) {
      statement.bindText(1, entity.armorName)
    }
  }

  /**
   * set_name is the only column of favorite_armor_set, so a set is identified by its name alone,
   * with no separate id.
   */
  private val __insertAdapterOfFavoriteArmorSetEntity: EntityInsertAdapter<FavoriteArmorSetEntity> =
      object : EntityInsertAdapter<FavoriteArmorSetEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_armor_set` (`set_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteArmorSetEntity) {
      statement.bindText(1, entity.setName)
    }
  }

  private val __insertAdapterOfFavoriteDecorationEntity: EntityInsertAdapter<FavoriteDecorationEntity> =
      object : EntityInsertAdapter<FavoriteDecorationEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_decoration` (`decoration_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteDecorationEntity) {
      statement.bindText(1, entity.decorationName)
    }
  }

  private val __insertAdapterOfFavoriteCharmEntity: EntityInsertAdapter<FavoriteCharmEntity> =
      object : EntityInsertAdapter<FavoriteCharmEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_charm` (`charm_name`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteCharmEntity) {
      statement.bindText(1, entity.charmName)
    }
  }

  /**
   * Unlike the seven name adapters, this one converts its key before binding it.
   */
  private val __insertAdapterOfFavoriteArtianEntity: EntityInsertAdapter<FavoriteArtianEntity> =
      object : EntityInsertAdapter<FavoriteArtianEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_artian` (`artian_id`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteArtianEntity) {
      // A null from uuidToString is bound as SQL NULL instead of text.
      val _tmp: String? = __converters.uuidToString(entity.artianId)
      if (_tmp == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmp)
      }
    }
  }

  /**
   * Matches the artian adapter, keyed on appraised_id and the entity's appraisedId.
   */
  private val __insertAdapterOfFavoriteAppraisedCharmEntity: EntityInsertAdapter<FavoriteAppraisedCharmEntity> =
      object : EntityInsertAdapter<FavoriteAppraisedCharmEntity>() {
    // A favorite that already exists is kept and no error is raised.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_appraised_charm` (`appraised_id`) VALUES (?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteAppraisedCharmEntity) {
      val _tmp: String? = __converters.uuidToString(entity.appraisedId)
      if (_tmp == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmp)
      }
    }
  }

  /**
   * The Flow runs the query when collected and again after Room records a change to
   * favorite_material; changes to the other favorite tables do not re-run it.
   */
  public override fun observeMaterials(): Flow<List<String>> {
    val _sql: String = "SELECT material_name FROM favorite_material"
    // The false argument means each run of the query happens outside a transaction.
    return createFlow(__db, false, arrayOf("favorite_material")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is the only column selected, so no lookup by name is needed.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        // An empty table gives an empty list, never null.
        _result
      } finally {
        // The statement is closed in finally, so every run of the Flow releases it even when
        // reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL and mapping as observeMaterials, but run once, read-only and outside a transaction.
   */
  public override suspend fun getAllMaterials(): List<String> {
    val _sql: String = "SELECT material_name FROM favorite_material"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the INSERT OR IGNORE adapter for this one entity in its own write transaction.
   */
  public override suspend fun addMaterial(entity: FavoriteMaterialEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteMaterialEntity.insert(_connection, entity)
  }

  /**
   * Deletes rows whose material_name equals name; a name that is not stored deletes nothing.
   */
  public override suspend fun removeMaterial(name: String) {
    val _sql: String = "DELETE FROM favorite_material WHERE material_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters start at 1 here, while the result column above is read at position 0; the two
        // indices count differently.
        _stmt.bindText(_argIndex, name)
        // One step runs the DELETE to completion; it returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Skill favorites follow the material pattern on favorite_skill and its skill_name column.
   */
  public override fun observeSkills(): Flow<List<String>> {
    val _sql: String = "SELECT skill_name FROM favorite_skill"
    return createFlow(__db, false, arrayOf("favorite_skill")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot skill list, read-only and outside a transaction, with the same column-0 mapping.
   */
  public override suspend fun getAllSkills(): List<String> {
    val _sql: String = "SELECT skill_name FROM favorite_skill"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same write path as addMaterial, through the skill adapter.
   */
  public override suspend fun addSkill(entity: FavoriteSkillEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteSkillEntity.insert(_connection, entity)
  }

  /**
   * Deletes by exact skill name; an absent name is a silent no-op.
   */
  public override suspend fun removeSkill(name: String) {
    val _sql: String = "DELETE FROM favorite_skill WHERE skill_name = ?"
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

  public override fun observeWeapons(): Flow<List<String>> {
    val _sql: String = "SELECT weapon_name FROM favorite_weapon"
    return createFlow(__db, false, arrayOf("favorite_weapon")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of favorite_weapon with no ordering, like every read here.
   */
  public override suspend fun getAllWeapons(): List<String> {
    val _sql: String = "SELECT weapon_name FROM favorite_weapon"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun addWeapon(entity: FavoriteWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteWeaponEntity.insert(_connection, entity)
  }

  /**
   * The match is on the stored weapon name as bound, with no trimming or case folding in this
   * method.
   */
  public override suspend fun removeWeapon(name: String) {
    val _sql: String = "DELETE FROM favorite_weapon WHERE weapon_name = ?"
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
   * The Flow watches favorite_armor, not favorite_armor_set, so the two kinds notify separately.
   */
  public override fun observeArmors(): Flow<List<String>> {
    val _sql: String = "SELECT armor_name FROM favorite_armor"
    return createFlow(__db, false, arrayOf("favorite_armor")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllArmors(): List<String> {
    val _sql: String = "SELECT armor_name FROM favorite_armor"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A duplicate armor name writes nothing, and the call still completes normally.
   */
  public override suspend fun addArmor(entity: FavoriteArmorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteArmorEntity.insert(_connection, entity)
  }

  public override suspend fun removeArmor(name: String) {
    val _sql: String = "DELETE FROM favorite_armor WHERE armor_name = ?"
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
   * Watches favorite_armor_set only, so changes to single armor favorites do not re-emit this
   * list.
   */
  public override fun observeArmorSets(): Flow<List<String>> {
    val _sql: String = "SELECT set_name FROM favorite_armor_set"
    return createFlow(__db, false, arrayOf("favorite_armor_set")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllArmorSets(): List<String> {
    val _sql: String = "SELECT set_name FROM favorite_armor_set"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun addArmorSet(entity: FavoriteArmorSetEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteArmorSetEntity.insert(_connection, entity)
  }

  /**
   * Removes the set by its name, the table's only column.
   */
  public override suspend fun removeArmorSet(name: String) {
    val _sql: String = "DELETE FROM favorite_armor_set WHERE set_name = ?"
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
   * Decoration names, read from column 0 of favorite_decoration.
   */
  public override fun observeDecorations(): Flow<List<String>> {
    val _sql: String = "SELECT decoration_name FROM favorite_decoration"
    return createFlow(__db, false, arrayOf("favorite_decoration")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllDecorations(): List<String> {
    val _sql: String = "SELECT decoration_name FROM favorite_decoration"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes one decoration favorite through its adapter in a single write transaction.
   */
  public override suspend fun addDecoration(entity: FavoriteDecorationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteDecorationEntity.insert(_connection, entity)
  }

  public override suspend fun removeDecoration(name: String) {
    val _sql: String = "DELETE FROM favorite_decoration WHERE decoration_name = ?"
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
   * Charm names come from favorite_charm, which is separate from favorite_appraised_charm; the
   * latter is keyed by UUID instead of a name.
   */
  public override fun observeCharms(): Flow<List<String>> {
    val _sql: String = "SELECT charm_name FROM favorite_charm"
    return createFlow(__db, false, arrayOf("favorite_charm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCharms(): List<String> {
    val _sql: String = "SELECT charm_name FROM favorite_charm"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun addCharm(entity: FavoriteCharmEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteCharmEntity.insert(_connection, entity)
  }

  /**
   * Deletes the charm favorite with this exact name; absent names change nothing.
   */
  public override suspend fun removeCharm(name: String) {
    val _sql: String = "DELETE FROM favorite_charm WHERE charm_name = ?"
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
   * Unlike the name tables, each row here is turned back into a UUID before it is added to the
   * list.
   */
  public override fun observeArtianIds(): Flow<List<UUID>> {
    val _sql: String = "SELECT artian_id FROM favorite_artian"
    return createFlow(__db, false, arrayOf("favorite_artian")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UUID> = mutableListOf()
        while (_stmt.step()) {
          val _item: UUID
          // isNull is checked first so that a NULL cell reaches the converter as null rather than
          // as text.
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // A null result, whether from a NULL cell or from text stringToUuid rejects, makes
          // error() throw IllegalStateException, so one bad row fails the whole emission.
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _item = _tmp_1
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of observeArtianIds with the same per-row check.
   */
  public override suspend fun getAllArtianIds(): List<UUID> {
    val _sql: String = "SELECT artian_id FROM favorite_artian"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UUID> = mutableListOf()
        while (_stmt.step()) {
          val _item: UUID
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _item = _tmp_1
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The artian adapter's bind converts the UUID to text before the insert runs.
   */
  public override suspend fun addArtian(entity: FavoriteArtianEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteArtianEntity.insert(_connection, entity)
  }

  /**
   * The id is converted with the same uuidToString used on insert, so the text compared in WHERE
   * matches what addArtian stored.
   */
  public override suspend fun removeArtian(id: UUID) {
    val _sql: String = "DELETE FROM favorite_artian WHERE artian_id = ?"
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
   * Same UUID mapping as observeArtianIds, watching favorite_appraised_charm.
   */
  public override fun observeAppraisedCharmIds(): Flow<List<UUID>> {
    val _sql: String = "SELECT appraised_id FROM favorite_appraised_charm"
    return createFlow(__db, false, arrayOf("favorite_appraised_charm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UUID> = mutableListOf()
        while (_stmt.step()) {
          val _item: UUID
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _item = _tmp_1
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of appraised charm ids; a NULL or unconvertible id throws, as in the Flow.
   */
  public override suspend fun getAllAppraisedCharmIds(): List<UUID> {
    val _sql: String = "SELECT appraised_id FROM favorite_appraised_charm"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UUID> = mutableListOf()
        while (_stmt.step()) {
          val _item: UUID
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _item = _tmp_1
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Write path matching addArtian, through the appraised charm adapter.
   */
  public override suspend fun addAppraisedCharm(entity: FavoriteAppraisedCharmEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteAppraisedCharmEntity.insert(_connection, entity)
  }

  /**
   * Deletes by converted id; an id that was never favorited deletes nothing.
   */
  public override suspend fun removeAppraisedCharm(id: UUID) {
    val _sql: String = "DELETE FROM favorite_appraised_charm WHERE appraised_id = ?"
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

  public companion object {
    /**
     * Converters is created directly above, so the database supplies none.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
