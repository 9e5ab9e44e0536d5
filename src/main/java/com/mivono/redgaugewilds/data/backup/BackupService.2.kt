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
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmWithChildren
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity
import com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedArmorSetEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedMaterialEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedSkillEntity
import com.mivono.redgaugewilds.data.local.entity.FavoritedWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity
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
import com.mivono.redgaugewilds.model.EntityType
import com.mivono.redgaugewilds.model.ExportEmptySlot
import com.mivono.redgaugewilds.model.ExportResistance
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackupService @Inject constructor(
    private val db: AppDatabase,
    private val inventoryDao: InventoryDao,
    private val favoriteDao: FavoriteDao,
    private val artianWeaponDao: ArtianWeaponDao,
    private val appraisedCharmDao: AppraisedCharmDao,
    private val buildDao: BuildDao,
    private val efaConfigDao: EFAConfigDao,
    private val searchDao: SearchDao,
) {
    suspend fun exportBackup(): BackupEnvelope {
        val inventory = BackupInventory(
            unlockedArmors = inventoryDao.getAllUnlockedArmorNames(),
            unlockedWeapons = inventoryDao.getAllUnlockedWeaponNames(),
            unlockedCharms = inventoryDao.getAllUnlockedCharmNames(),
            transcendentArmors = inventoryDao.getAllTranscendentArmorNames(),
            decorations = inventoryDao.getAllDecorationCounts().map { BackupDecorationCount(it.decorationName, it.count) },
            favoritedMaterials = favoriteDao.getAllMaterials().sorted().takeIf { it.isNotEmpty() },
            favoritedSkills = favoriteDao.getAllSkills(),
            favoritedWeapons = favoriteDao.getAllWeapons(),
            favoritedArmors = favoriteDao.getAllArmors(),
            favoritedArmorSets = favoriteDao.getAllArmorSets(),
            favoritedDecorations = favoriteDao.getAllDecorations(),
            favoritedCharms = favoriteDao.getAllCharms(),
            favoritedArtianWeapons = favoriteDao.getAllArtianIds().map { it.toString() },
            favoritedAppraisedCharms = favoriteDao.getAllAppraisedCharmIds().map { it.toString() },
        )

        val buildEntities = buildDao.getAllBuilds()
        // When there are no builds, the decoration query is skipped instead of being run with an
        // empty id list.
        val decorationsByBuild = if (buildEntities.isEmpty()) {
            emptyMap()
        } else {
            // Grouping by buildId lets each build take its own decorations. A build with none gets
            // an empty list through orEmpty.
            buildDao.decorationsForBuilds(buildEntities.map { it.id }).groupBy { it.buildId }
        }
        val builds = buildEntities.map { entity ->
            buildJson(entity, decorationsByBuild[entity.id].orEmpty())
        }
        val searches = searchDao.getAllSearches().map { searchJson(it) }
        val efaConfigs = efaConfigDao.getAllConfigs().map { efaConfigJson(it) }
        val artians = artianWeaponDao.getAll().map { artianJson(it) }
        val appraisedCharms = appraisedCharmDao.getAll().map { appraisedJson(it) }

        return BackupEnvelope.of(
            BackupData(
                inventory = inventory,
                builds = builds,
                searches = searches,
                efaConfigs = efaConfigs,
                artianWeapons = artians,
                appraisedCharms = appraisedCharms,
            )
        )
    }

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

    private suspend fun searchJson(entity: SearchEntity): BackupSearch {
        val searchId = entity.id
        return BackupSearch(
            name = entity.name,
            weaponType = entity.weaponType,
            targetSkills = searchDao.targetSkills(searchId).map {
                CompactSkillLevel(it.skillName, it.level)
            },
            resistances = searchDao.resistances(searchId).map {
                ExportResistance(it.resistance, it.minimumValue)
            },
            emptySlots = searchDao.emptySlots(searchId).map {
                ExportEmptySlot(it.level, it.count)
            },
            manualWeapons = searchDao.manualWeapons(searchId).map {
                BackupManualWeapon(it.weaponName)
            },
            manualArtians = searchDao.manualArtians(searchId).map {
                // The artian id is kept as a string so the import can match it against the
                // backup's own artian ids.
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

    private suspend fun efaConfigJson(entity: EFAConfigEntity): BackupEFAConfig {
        val configId = entity.id
        return BackupEFAConfig(
            id = configId.toString(),
            name = entity.name,
            weaponType = entity.weaponType,
            hitzoneSourceJson = entity.hitzoneSourceJson,
            isWoundedPart = entity.isWoundedPart,
            sharpnessConfigJson = entity.sharpnessConfigJson.orEmpty(),
            motionValueConfigJson = entity.motionValueConfigJson,
            weaponStateId = entity.weaponStateId,
            uptimes = efaConfigDao.uptimes(configId).map {
                BackupEFAConfigUptime(it.skillName, it.uptime)
            },
            items = efaConfigDao.items(configId).map {
                BackupEFAConfigItem(it.itemName)
            },
        )
    }

    private fun artianJson(entity: ArtianWeaponEntity): BackupArtian =
        BackupArtian(
            id = entity.id.toString(),
            baseWeaponType = entity.baseWeaponType,
            baseRarity = entity.baseRarity,
            forgedElement = entity.forgedElement,
            forgedElementValue = entity.forgedElementValue,
            config = artianConfigToCanonical(entity.configJson),
            createTime = entity.createTime.toEpochMilli(),
        )

    /**
     * Slots are flattened into one optional weapon slot and an ordered list of equipment levels.
     * Order comes from slotIndex, not from row order. Only the first weapon slot is kept, and
     * slots of any other type are dropped, so a charm with two weapon slots exports just one.
     */
    private fun appraisedJson(withChildren: AppraisedCharmWithChildren): BackupAppraisedCharm {
        var weaponSlot1: Int? = null
        val equipmentSlots = mutableListOf<Int>()
        withChildren.slots
            .sortedBy { it.slotIndex }
            .forEach { slot ->
                when (slot.type) {
                    // A later weapon slot never overwrites the first one found.
                    DecorationType.Weapon.rawValue -> if (weaponSlot1 == null) {
                        weaponSlot1 = slot.level
                    }

                    DecorationType.Equipment.rawValue -> equipmentSlots.add(slot.level)
                }
            }
        return BackupAppraisedCharm(
            id = withChildren.charm.id.toString(),
            skills = withChildren.skills.map { CompactSkillLevel(it.skillName, it.level) },
            equipmentSlots = equipmentSlots,
            weaponSlot1 = weaponSlot1,
            createTime = withChildren.charm.createTime.toEpochMilli(),
        )
    }

    /**
     * This only summarizes the envelope and writes nothing to the database.
     */
    fun previewImport(envelope: BackupEnvelope): BackupSummary =
        envelope.backup.summarize()

    suspend fun importBackup(envelope: BackupEnvelope, replaceExisting: Boolean) {
        val data = envelope.backup
        val inventory = data.inventory

        // The clear runs before and outside the transaction below. If any later step throws, the
        // inserts roll back but the tables stay empty.
        if (replaceExisting) {
            db.clearAllTables()
        }

        // Every insert shares one transaction, so a malformed entry, such as an id string that
        // UUID.fromString rejects, discards the whole import rather than leaving part of it
        // written.
        db.withTransaction {
            // Duplicate names are dropped first, so each name yields a single entity.
            inventoryDao.insertUnlockedArmors(inventory.unlockedArmors.distinct().map { UnlockedArmorEntity(it) })
            inventoryDao.insertUnlockedWeapons(inventory.unlockedWeapons.distinct().map { UnlockedWeaponEntity(it) })
            inventoryDao.insertUnlockedCharms(inventory.unlockedCharms.distinct().map { UnlockedCharmEntity(it) })

            inventory.transcendentArmors.distinct().forEach {
                inventoryDao.setTranscendent(it, true)
            }
            // Only the first entry per decoration name is kept, and negative counts are clamped to
            // 0. For example, [("A", 3), ("A", 5), ("B", -2)] stores A = 3 and B = 0.
            inventory.decorations.distinctBy { it.decorationName }.forEach {
                inventoryDao.setDecorationCount(
                    DecorationInventoryEntity(
                        it.decorationName,
                        it.count.coerceAtLeast(0)
                    )
                )
            }

            // This list may be null, and a null list inserts nothing.
            inventoryDao.insertFavoritedMaterials(
                inventory.favoritedMaterials.orEmpty().map { FavoritedMaterialEntity(it) }
            )
            inventoryDao.insertFavoritedSkills(inventory.favoritedSkills.distinct().map { FavoritedSkillEntity(it) })
            inventoryDao.insertFavoritedWeapons(inventory.favoritedWeapons.distinct().map { FavoritedWeaponEntity(it) })
            inventoryDao.insertFavoritedArmors(inventory.favoritedArmors.distinct().map { FavoritedArmorEntity(it) })
            inventoryDao.insertFavoritedArmorSets(inventory.favoritedArmorSets.distinct().map { FavoritedArmorSetEntity(it) })
            inventoryDao.insertFavoritedDecorations(inventory.favoritedDecorations.distinct().map { FavoritedDecorationEntity(it) })
            inventoryDao.insertFavoritedCharms(inventory.favoritedCharms.distinct().map { FavoritedCharmEntity(it) })

            // Each imported config gets a fresh random id, so a merge never reuses an id already
            // in the database. The map takes backup ids to new ids. Configs are inserted before
            // builds and searches because those look their efaConfigId up here.
            val efaIdMap = HashMap<UUID, UUID>()
            data.efaConfigs.forEach { config ->
                val newId = UUID.randomUUID()
                efaIdMap[UUID.fromString(config.id)] = newId
                efaConfigDao.insertConfig(
                    EFAConfigEntity(
                        id = newId,
                        name = config.name,
                        weaponType = config.weaponType,
                        hitzoneSourceJson = config.hitzoneSourceJson,
                        isWoundedPart = config.isWoundedPart,
                        sharpnessConfigJson = config.sharpnessConfigJson.ifBlank { null },
                        motionValueConfigJson = config.motionValueConfigJson,
                        weaponStateId = config.weaponStateId,
                    )
                )
                efaConfigDao.insertUptimes(config.uptimes.map {
                    EFAConfigUptimeEntity(newId, it.skillName, it.uptime)
                })
                efaConfigDao.insertItems(config.items.map {
                    EFAConfigItemEntity(newId, it.name)
                })
            }

            // Artians are inserted before the favorite and search steps, which resolve backup
            // artian ids through this map.
            val artianIdMap = HashMap<UUID, UUID>()
            data.artianWeapons.forEach { artian ->
                val newId = UUID.randomUUID()
                artianIdMap[UUID.fromString(artian.id)] = newId
                artianWeaponDao.upsert(
                    ArtianWeaponEntity(
                        id = newId,
                        baseWeaponType = artian.baseWeaponType,
                        baseRarity = artian.baseRarity,
                        forgedElement = artian.forgedElement,
                        forgedElementValue = artian.forgedElementValue,
                        configJson = artian.config.toArtianConfigJson(),
                        createTime = Instant.ofEpochMilli(artian.createTime),
                    )
                )
            }

            // Appraised charms are inserted before the favorite and search steps, which resolve
            // backup appraised ids through this map.
            val appraisedIdMap = HashMap<UUID, UUID>()
            data.appraisedCharms.forEach { appraised ->
                val newId = UUID.randomUUID()
                appraisedIdMap[UUID.fromString(appraised.id)] = newId
                appraisedCharmDao.upsertCharm(
                    AppraisedCharmEntity(newId, Instant.ofEpochMilli(appraised.createTime))
                )
                appraisedCharmDao.insertSkills(appraised.skills.map {
                    AppraisedCharmSkillEntity(newId, it.name, it.level)
                })
                // The weapon slot comes first, equipment slots follow it
                val slots = mutableListOf<AppraisedCharmSlotEntity>()
                val weaponSlot1 = appraised.weaponSlot1
                if (weaponSlot1 != null) {
                    slots.add(
                        AppraisedCharmSlotEntity(
                            appraisedCharmId = newId,
                            type = DecorationType.Weapon.rawValue,
                            slotIndex = 0,
                            level = weaponSlot1,
                        )
                    )
                }
                // Equipment slots take indexes 1..n whether or not a weapon slot exists. For
                // example, weaponSlot1 = 2 and equipmentSlots = [3, 1] give (Weapon, 0, 2),
                // (Equipment, 1, 3), (Equipment, 2, 1). With no weapon slot, index 0 is left
                // unused.
                slots.addAll(
                    appraised.equipmentSlots.mapIndexed { offset, level ->
                        AppraisedCharmSlotEntity(
                            appraisedCharmId = newId,
                            type = DecorationType.Equipment.rawValue,
                            slotIndex = offset + 1,
                            level = level,
                        )
                    }
                )
                appraisedCharmDao.insertSlots(slots)
            }

            // Favorites point at backup ids. An id with no matching artian in this backup has no
            // map entry and is skipped, so no favorite row points at a missing artian.
            inventory.favoritedArtianWeapons.forEach { oldId ->
                artianIdMap[UUID.fromString(oldId)]?.let {
                    favoriteDao.setFavorite(EntityType.ARTIAN_WEAPON.value, it.toString(), true)
                }
            }
            inventory.favoritedAppraisedCharms.forEach { oldId ->
                appraisedIdMap[UUID.fromString(oldId)]?.let {
                    favoriteDao.setFavorite(EntityType.APPRAISED_CHARM.value, it.toString(), true)
                }
            }

            // Each build gets a new random id. Its decorations are inserted after it under that
            // id.
            data.builds.forEach { build ->
                val buildId = UUID.randomUUID()
                buildDao.upsertBuild(
                    BuildEntity(
                        id = buildId,
                        name = build.name,
                        catalogWeaponName = build.catalogWeaponName,
                        artianSnapshot = build.artianSnapshot,
                        helmName = build.helmName,
                        chestName = build.chestName,
                        armName = build.armName,
                        waistName = build.waistName,
                        legName = build.legName,
                        charmName = build.charmName,
                        appraisedCharmSnapshot = build.appraisedCharmSnapshot,
                        helmTranscendent = build.helmTranscendent,
                        chestTranscendent = build.chestTranscendent,
                        armTranscendent = build.armTranscendent,
                        waistTranscendent = build.waistTranscendent,
                        legTranscendent = build.legTranscendent,
                        efaConfigId = build.efaConfigId?.let { efaIdMap[UUID.fromString(it)] },
                    )
                )
                buildDao.insertDecorations(
                    build.decorations.map {
                        BuildDecorationEntity(
                            buildId = buildId,
                            decorationName = it.decorationName,
                            equipmentType = it.equipmentType,
                            slotIndex = it.slotIndex,
                        )
                    }
                )
            }

            // Each search gets a new random id. All child rows are written under it after the
            // search row exists.
            data.searches.forEach { search ->
                val searchId = UUID.randomUUID()
                searchDao.upsertSearch(
                    SearchEntity(
                        id = searchId,
                        name = search.name,
                        weaponType = search.weaponType,
                        efaConfigId = search.efaConfigId?.let { efaIdMap[UUID.fromString(it)] },
                    )
                )
                searchDao.insertTargetSkills(search.targetSkills.map {
                    SearchTargetSkillEntity(searchId, it.name, it.level)
                })
                searchDao.insertResistances(search.resistances.map {
                    SearchResistanceEntity(searchId, it.resistance, it.minimumValue)
                })
                searchDao.insertEmptySlots(search.emptySlots.map {
                    SearchEmptySlotEntity(searchId, it.level, it.count)
                })
                searchDao.insertManualWeapons(search.manualWeapons.map {
                    SearchManualWeaponEntity(searchId, it.weaponName)
                })
                // mapNotNull drops references to artians that are not in this backup, so only
                // remapped ids are stored.
                searchDao.insertManualArtians(search.manualArtians.mapNotNull { reference ->
                    artianIdMap[UUID.fromString(reference.artianId)]?.let {
                        SearchManualArtianEntity(searchId, it)
                    }
                })
                searchDao.insertManualArmors(search.manualArmors.map {
                    SearchManualArmorEntity(searchId, it.armorName, it.part)
                })
                searchDao.insertManualCharms(search.manualCharms.map {
                    SearchManualCharmEntity(searchId, it.charmName)
                })
                // mapNotNull drops references to appraised charms that are not in this backup.
                searchDao.insertManualAppraisedCharms(search.manualAppraisedCharms.mapNotNull { reference ->
                    appraisedIdMap[UUID.fromString(reference.appraisedId)]?.let {
                        SearchManualAppraisedCharmEntity(searchId, it)
                    }
                })
            }
        }
    }
}
