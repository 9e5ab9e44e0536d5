/*
 * Converts the app's Room data to and from the serializable backup model. exportBackup reads each
 * table through the DAOs and reshapes every row into its backup type. In that form UUIDs become
 * strings, timestamps become epoch milliseconds and artian configuration JSON is rewritten into
 * the singleton-keyed shape. previewImport summarizes an envelope without touching the database.
 * importBackup can wipe all tables first, then writes the envelope's contents in a single Room
 * transaction through importBackupContents. The two top-level artian helpers are inverse rewrites
 * of the same JSON, used on the two sides of that boundary.
 */
package com.mivono.redgaugewilds.data.backup

import androidx.room.withTransaction
import com.mivono.redgaugewilds.data.local.AppDatabase
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.dao.SearchDao
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmWithChildren
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.model.BackupAppraisedCharm
import com.mivono.redgaugewilds.model.BackupArtian
import com.mivono.redgaugewilds.model.BackupBuild
import com.mivono.redgaugewilds.model.BackupData
import com.mivono.redgaugewilds.model.BackupDecorationCount
import com.mivono.redgaugewilds.model.BackupEFAConfig
import com.mivono.redgaugewilds.model.BackupEFAConfigItem
import com.mivono.redgaugewilds.model.BackupEFAConfigUptime
import com.mivono.redgaugewilds.model.BackupEnvelope
import com.mivono.redgaugewilds.model.BackupInventory
import com.mivono.redgaugewilds.model.BackupManualAppraisedCharm
import com.mivono.redgaugewilds.model.BackupManualArmor
import com.mivono.redgaugewilds.model.BackupManualArtian
import com.mivono.redgaugewilds.model.BackupManualCharm
import com.mivono.redgaugewilds.model.BackupManualWeapon
import com.mivono.redgaugewilds.model.BackupSearch
import com.mivono.redgaugewilds.model.BackupSummary
import com.mivono.redgaugewilds.model.CompactDecoration
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.ExportEmptySlot
import com.mivono.redgaugewilds.model.ExportResistance
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// MARK: - Identifier & JSON helpers

/** Parses this string as a [UUID], or returns null if it isn't one. */
internal fun String.toUuidOrNull(): UUID? = runCatching { UUID.fromString(this) }.getOrNull()

/**
 * Both artian rewrites parse only into a raw JSON tree with this instance and never decode into a
 * class.
 */
private val CanonicalJson = Json { ignoreUnknownKeys = true }

/**
 * Rewrites the internally stored artian-configuration JSON (`{"type": "Anomaly", …}`) into the
 * canonical backup shape — an external singleton key (`{"Anomaly": {…}}`). Best-effort: returns the
 * input unchanged on any parse error so a backup is never corrupted by this conversion.
 */
internal fun artianConfigToCanonical(stored: String): String = runCatching {
    // A JSON array or primitive fails this cast, and runCatching then returns the input unchanged;
    // for example "[1,2]" comes back as "[1,2]".
    val root = CanonicalJson.parseToJsonElement(stored) as JsonObject
    // If `type` is a number, its text becomes the key; if it is an object or array, the safe cast
    // gives null and the input is returned.
    val kindName = (root["type"] as? JsonPrimitive)?.content
        ?: return@runCatching stored // no `type` discriminator: keep as is
    // Every key except `type` is copied, so {"type":"Anomaly","level":3} becomes
    // {"Anomaly":{"level":3}}.
    val payload = buildJsonObject {
        root.forEach { (key, value) -> if (key != "type") put(key, value) }
    }
    buildJsonObject { put(kindName, payload) }.toString()
}.getOrDefault(stored)

/**
 * The inverse of [artianConfigToCanonical]: accepts either a flat `{"kind": …}` shape or the
 * canonical singleton-keyed shape and converts it to the internal `{"type": …}` form. Input that
 * already has a `type` key is returned as is. Best-effort: returns the input unchanged on any
 * parse error.
 */
internal fun artianConfigFromCanonical(canonical: String): String = runCatching {
    val root = CanonicalJson.parseToJsonElement(canonical) as JsonObject
    // A `type` key wins over everything else, so an object holding both `type` and `kind` is left
    // as it is.
    if (root.containsKey("type")) return@runCatching canonical // already the internal form
    // Flat form example: {"kind":"Anomaly","level":3} becomes {"type":"Anomaly","level":3}.
    val discriminator = (root["kind"] as? JsonPrimitive)?.content // flat `kind` form
    if (discriminator != null) {
        buildJsonObject {
            put("type", JsonPrimitive(discriminator))
            root.forEach { (key, value) -> if (key != "kind") put(key, value) }
        }.toString()
    } else {
        // Singleton-keyed form: `{ "<Shape>": { …fields } }` → `{ "type": "<Shape>", …fields }`
        val (shapeKey, value) = root.entries.firstOrNull() ?: return@runCatching canonical
        // A keyed value that isn't an object, such as {"Anomaly":3}, cannot be flattened and is
        // returned unchanged.
        val payload = value as? JsonObject ?: return@runCatching canonical
        buildJsonObject {
            put("type", JsonPrimitive(shapeKey))
            payload.forEach { (k, v) -> put(k, v) }
        }.toString()
    }
}.getOrDefault(canonical)

/**
 * Hilt supplies one instance for the app. The DAOs are internal rather than private so other code
 * in the module can reach them through this service.
 */
@Singleton
class BackupService @Inject constructor(
    private val db: AppDatabase,
    internal val inventoryDao: InventoryDao,
    internal val favoriteDao: FavoriteDao,
    internal val artianWeaponDao: ArtianWeaponDao,
    internal val appraisedCharmDao: AppraisedCharmDao,
    internal val buildDao: BuildDao,
    internal val efaConfigDao: EFAConfigDao,
    internal val searchDao: SearchDao,
) {
    suspend fun exportBackup(): BackupEnvelope {
        // Favorite materials alone are sorted and become null when empty; with BackupCodec's
        // explicitNulls = false that key is then left out of the file, while the other lists stay
        // lists even when empty.
        val inventory = BackupInventory(
            unlockedArmors = inventoryDao.getAllUnlockedArmorNames(),
            unlockedWeapons = inventoryDao.getAllUnlockedWeaponNames(),
            unlockedCharms = inventoryDao.getAllUnlockedCharmNames(),
            transcendentArmors = inventoryDao.getAllTranscendentArmorNames(),
            decorationCounts = inventoryDao.getAllDecorationCounts().map { BackupDecorationCount(it.decorationName, it.count) },
            favoriteMaterials = favoriteDao.getAllMaterials().sorted().takeIf { it.isNotEmpty() },
            favoriteSkills = favoriteDao.getAllSkills(),
            favoriteWeapons = favoriteDao.getAllWeapons(),
            favoriteArmors = favoriteDao.getAllArmors(),
            favoriteArmorSets = favoriteDao.getAllArmorSets(),
            favoriteDecorations = favoriteDao.getAllDecorations(),
            favoriteCharms = favoriteDao.getAllCharms(),
            favoriteArtians = favoriteDao.getAllArtianIds().map { it.toString() },
            favoriteAppraisedCharms = favoriteDao.getAllAppraisedCharmIds().map { it.toString() },
        )

        val buildEntities = buildDao.getAllBuilds()
        // With no builds the batch lookup is skipped, so no query runs with an empty ID list.
        val decorationsByBuild = if (buildEntities.isEmpty()) {
            emptyMap()
        } else {
            // One query loads the decorations of all builds, which are then grouped by buildId,
            // instead of one query per build; a build with no rows gets an empty list via orEmpty.
            buildDao.decorationsForBuilds(buildEntities.map { it.id }).groupBy { it.buildId }
        }
        val builds = buildEntities.map { entity ->
            buildJson(entity, decorationsByBuild[entity.id].orEmpty())
        }
        // Searches and EFA configs each need further queries per row: eight child lists per search
        // and two per config, so ten searches cost eighty extra queries.
        val searches = searchDao.getAllSearches().map { searchJson(it) }
        val efaConfigs = efaConfigDao.getAllConfigs().map { efaConfigJson(it) }
        val artians = artianWeaponDao.getAll().map { artianJson(it) }
        val appraisedCharms = appraisedCharmDao.getAll().map { appraisedJson(it) }

        return BackupEnvelope.of(
            BackupData(
                inventory = inventory,
                builds = builds,
                savedSearches = searches,
                efaConfigs = efaConfigs,
                artianInstances = artians,
                appraisedCharmInstances = appraisedCharms,
            )
        )
    }

    // Equipment is stored by name and copied straight across. Each decoration keeps its equipment
    // type and slot index, so it stays tied to its slot. The EFA config reference becomes a UUID
    // string, or null when the build has none.
    private fun buildJson(entity: BuildEntity, decorations: List<BuildDecorationEntity>): BackupBuild =
        BackupBuild(
            name = entity.name,
            catalogWeaponName = entity.catalogWeaponName,
            artianSnapshot = entity.artianSnapshot,
            helmName = entity.helmName,
            chestName = entity.chestName,
            armName = entity.armName,
            waistName = entity.waistName,
            legName = entity.legName,
            charmName = entity.charmName,
            appraisedCharmSnapshot = entity.appraisedCharmSnapshot,
            decorations = decorations.map {
                CompactDecoration(it.decorationName, it.equipmentType, it.slotIndex)
            },
            helmTranscendent = entity.helmTranscendent,
            chestTranscendent = entity.chestTranscendent,
            armTranscendent = entity.armTranscendent,
            waistTranscendent = entity.waistTranscendent,
            legTranscendent = entity.legTranscendent,
            efaConfigId = entity.efaConfigId?.toString(),
        )

    // The search's own id is not exported, but its EFA config reference is, and it matches the id
    // string written by efaConfigJson. The same holds for manual artians and appraised charms,
    // whose ids are also exported.
    private suspend fun searchJson(entity: SearchEntity): BackupSearch {
        val searchId = entity.id
        return BackupSearch(
            name = entity.name,
            weaponType = entity.weaponType,
            targetSkillLevels = searchDao.targetSkills(searchId).map {
                CompactSkillLevel(it.skillName, it.level)
            },
            resistanceRequirements = searchDao.resistances(searchId).map {
                ExportResistance(it.resistance, it.minimumValue)
            },
            emptySlotRequirements = searchDao.emptySlots(searchId).map {
                ExportEmptySlot(it.level, it.count)
            },
            manualWeapons = searchDao.manualWeapons(searchId).map {
                BackupManualWeapon(it.weaponName)
            },
            manualArtians = searchDao.manualArtians(searchId).map {
                BackupManualArtian(it.artianId.toString())
            },
            manualArmors = searchDao.manualArmors(searchId).map {
                BackupManualArmor(it.armorName, it.part)
            },
            manualCharms = searchDao.manualCharms(searchId).map {
                BackupManualCharm(it.charmName)
            },
            manualAppraisedCharms = searchDao.manualAppraisedCharms(searchId).map {
                BackupManualAppraisedCharm(it.appraisedId.toString())
            },
            efaConfigId = entity.efaConfigId?.toString(),
        )
    }

    // The hitzone, sharpness and motion value JSON strings pass through untouched, unlike artian
    // config. Sharpness and motion value are written under different field names:
    // sharpnessConfigJson becomes sharpnessModeJson and motionValueConfigJson becomes
    // motionValueJson.
    private suspend fun efaConfigJson(entity: EFAConfigEntity): BackupEFAConfig {
        val configId = entity.id
        return BackupEFAConfig(
            id = configId.toString(),
            name = entity.name,
            weaponType = entity.weaponType,
            hitzoneSourceJson = entity.hitzoneSourceJson,
            isWoundedPart = entity.isWoundedPart,
            sharpnessModeJson = entity.sharpnessConfigJson,
            motionValueJson = entity.motionValueConfigJson,
            weaponStateId = entity.weaponStateId,
            skillUptimes = efaConfigDao.uptimes(configId).map {
                BackupEFAConfigUptime(it.skillName, it.uptime)
            },
            items = efaConfigDao.items(configId).map {
                BackupEFAConfigItem(it.itemName)
            },
        )
    }

    // The id is exported because favorites and manual search entries refer to artians by that
    // string. createTime is reduced to epoch milliseconds, so any finer precision is lost.
    private fun artianJson(entity: ArtianWeaponEntity): BackupArtian =
        BackupArtian(
            id = entity.id.toString(),
            baseWeaponType = entity.baseWeaponType,
            baseRarity = entity.baseRarity,
            forgedElement = entity.forgedElement,
            forgedElementValue = entity.forgedElementValue,
            configJson = artianConfigToCanonical(entity.configJson),
            createTime = entity.createTime.toEpochMilli(),
        )

    /**
     * Slots are flattened into one optional weapon slot and an ordered list of equipment levels.
     * Order comes from sortOrder, not from row order. Only the first weapon slot is kept, and
     * slots of any other type are dropped, so a charm with two weapon slots exports just one.
     */
    private fun appraisedJson(withChildren: AppraisedCharmWithChildren): BackupAppraisedCharm {
        // The lambda below writes to this var, which records whether a weapon slot has already
        // been seen.
        var weaponSlot: Int? = null
        val equipmentSlots = mutableListOf<Int>()
        withChildren.slots
            .sortedBy { it.sortOrder }
            .forEach { slot ->
                when (slot.type) {
                    // Example: slots sorted as Equipment 2, Weapon 1, Weapon 3, Equipment 1 give
                    // weaponSlot 1 and equipmentSlots [2, 1].
                    DecorationType.Weapon.rawValue -> if (weaponSlot == null) {
                        weaponSlot = slot.level
                    }

                    DecorationType.Equipment.rawValue -> equipmentSlots.add(slot.level)
                }
            }
        // Skills keep the order the DAO returned them in and are not sorted here.
        return BackupAppraisedCharm(
            id = withChildren.charm.id.toString(),
            skills = withChildren.skills.map { CompactSkillLevel(it.skillName, it.level) },
            equipmentSlots = equipmentSlots,
            weaponSlot = weaponSlot,
            createTime = withChildren.charm.createTime.toEpochMilli(),
        )
    }

    // The summary comes from the envelope alone, so it can be shown before the user decides
    // whether to replace existing data.
    fun previewImport(envelope: BackupEnvelope): BackupSummary =
        envelope.backup.summarize()

    /**
     * With replaceExisting the tables are cleared first; Room's clear blocks, may not run on the
     * main thread or inside a transaction, so it runs on the IO dispatcher before and outside the
     * one below. If any later step throws, the inserts roll back but the tables stay empty.
     */
    suspend fun importBackup(envelope: BackupEnvelope, replaceExisting: Boolean) {
        val data = envelope.backup

        // Without replaceExisting nothing is deleted beforehand, and the backup's rows are written
        // next to the data already present.
        if (replaceExisting) {
            withContext(Dispatchers.IO) { db.clearAllTables() }
        }

        // Every write shares one transaction, so a failing entry discards the whole import rather
        // than leaving part of it written.
        db.withTransaction {
            importBackupContents(data, data.inventory)
        }
    }
}
