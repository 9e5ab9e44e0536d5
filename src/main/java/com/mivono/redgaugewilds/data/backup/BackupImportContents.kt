/*
 * Writes a parsed backup into the local database through the DAOs held by BackupService. EFA
 * configs, Artian weapons and appraised charms are written first, and any record whose id does not
 * parse as a UUID is skipped. Inventory unlocks and name-based favorites come next. After that,
 * the code reads back the sets of known names and ids, which include both existing rows and the
 * rows just imported. Those sets filter the references in saved searches, the build EFA links and
 * the Artian and appraised-charm favorites, so those sets must be read after the inserts above.
 */
package com.mivono.redgaugewilds.data.backup

import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity
import com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArtianEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity
import com.mivono.redgaugewilds.model.BackupData
import com.mivono.redgaugewilds.model.BackupInventory
import com.mivono.redgaugewilds.model.DecorationType

import java.time.Instant
import java.util.UUID

/**
 * Works in four stages: config and instance upserts, inventory and simple favorites, build and
 * search upserts, then the id-based favorites. Each stage depends only on what earlier stages have
 * already stored.
 */
internal suspend fun BackupService.importBackupContents(backup: BackupData, inventory: BackupInventory) {
    // The config keeps its backup id so that builds and searches in the same backup can still
    // point at it. If the id does not parse, the config is skipped along with its uptimes and
    // items.
    backup.efaConfigs.forEach { config ->
        val configId = config.id.toUuidOrNull() ?: return@forEach
        // The backup field names sharpnessModeJson and motionValueJson map onto the entity's
        // sharpnessConfigJson and motionValueConfigJson columns.
        val entity = EFAConfigEntity(
            id = configId,
            name = config.name,
            weaponType = config.weaponType,
            hitzoneSourceJson = config.hitzoneSourceJson,
            isWoundedPart = config.isWoundedPart,
            sharpnessConfigJson = config.sharpnessModeJson,
            motionValueConfigJson = config.motionValueJson,
            weaponStateId = config.weaponStateId
        )
        // The child rows take the parsed configId, not the raw string, so they match the parent
        // row's key.
        val uptimes = config.skillUptimes.map {
            EFAConfigUptimeEntity(configId = configId, skillName = it.skillName, uptime = it.uptime)
        }
        val items = config.items.map {
            EFAConfigItemEntity(configId = configId, itemName = it.itemName)
        }
        // The parent and its uptime and item rows go to the DAO in a single call.
        efaConfigDao.upsertWithChildren(entity, uptimes, items)
    }
    // Artian weapons keep their backup UUIDs because manual search entries and favorites refer to
    // them by id. The stored config JSON is first passed through artianConfigFromCanonical.
    backup.artianInstances.forEach { record ->
        val artianId = record.id.toUuidOrNull() ?: return@forEach
        artianWeaponDao.insert(
            ArtianWeaponEntity(
                id = artianId,
                baseWeaponType = record.baseWeaponType,
                baseRarity = record.baseRarity,
                forgedElement = record.forgedElement,
                forgedElementValue = record.forgedElementValue,
                configJson = artianConfigFromCanonical(record.configJson),
                createTime = Instant.ofEpochMilli(record.createTime)
            )
        )
    }
    // Appraised charms also keep their backup UUIDs. The skills and the slots become child rows
    // keyed by charmId.
    backup.appraisedCharmInstances.forEach { record ->
        val charmId = record.id.toUuidOrNull() ?: return@forEach
        val skills = record.skills.map {
            AppraisedCharmSkillEntity(charmId = charmId, skillName = it.skillName, level = it.level)
        }
        // sortIndex keeps slot order across both slot kinds. For example, weaponSlot 3 with
        // equipmentSlots [2, 1] gives the weapon slot index 0 and the equipment slots indices 1
        // and 2. If weaponSlot is null, the equipment slots start at index 0.
        var sortIndex = 0
        val slots = buildList {
            record.weaponSlot?.let {
                add(AppraisedCharmSlotEntity(0L, charmId, DecorationType.Weapon.rawValue, it, sortIndex++))
            }
            record.equipmentSlots.forEach {
                add(AppraisedCharmSlotEntity(0L, charmId, DecorationType.Equipment.rawValue, it, sortIndex++))
            }
        }
        appraisedCharmDao.upsert(
            AppraisedCharmEntity(charmId, Instant.ofEpochMilli(record.createTime)),
            skills,
            slots
        )
    }
    // Each unlocked armor name becomes one entity row, and the whole list goes to the DAO in a
    // single call.
    inventoryDao.unlockArmors(inventory.unlockedArmors.map { UnlockedArmorEntity(armorName = it) })
    inventoryDao.unlockWeapons(inventory.unlockedWeapons.map { UnlockedWeaponEntity(weaponName = it) })
    inventoryDao.unlockCharms(inventory.unlockedCharms.map { UnlockedCharmEntity(charmName = it) })
    inventoryDao.markTranscendents(inventory.transcendentArmors.map { TranscendentArmorEntity(armorName = it) })
    // Decoration counts are copied exactly as they appear in the backup, one row per name.
    inventoryDao.setDecorationCounts(inventory.decorationCounts.map {
        DecorationInventoryEntity(decorationName = it.decorationName, count = it.count)
    })

    // favoriteMaterials is the only favorite list here that can be null, and orEmpty() makes a
    // missing list import no material favorites. These name-based favorites are not checked
    // against the unlocked sets.
    inventory.favoriteMaterials.orEmpty().forEach { favoriteDao.addMaterial(FavoriteMaterialEntity(it)) }
    inventory.favoriteSkills.forEach { favoriteDao.addSkill(FavoriteSkillEntity(it)) }
    inventory.favoriteWeapons.forEach { favoriteDao.addWeapon(FavoriteWeaponEntity(it)) }
    inventory.favoriteArmors.forEach { favoriteDao.addArmor(FavoriteArmorEntity(it)) }
    inventory.favoriteArmorSets.forEach { favoriteDao.addArmorSet(FavoriteArmorSetEntity(it)) }
    inventory.favoriteDecorations.forEach { favoriteDao.addDecoration(FavoriteDecorationEntity(it)) }
    inventory.favoriteCharms.forEach { favoriteDao.addCharm(FavoriteCharmEntity(it)) }

    // References in builds, searches and favorites are kept only if they exist in the database.
    val validArmors = inventoryDao.getAllUnlockedArmorNames().toSet()
    val validWeapons = inventoryDao.getAllUnlockedWeaponNames().toSet()
    val validCharms = inventoryDao.getAllUnlockedCharmNames().toSet()
    // The ids are read from the database after the inserts above, so this set holds Artians that
    // existed before the import as well as the ones just added.
    val validArtians = artianWeaponDao.getAll().map { it.id }.toSet()
    val validAppraisedCharms = appraisedCharmDao.getAll().map { it.charm.id }.toSet()
    // Builds and searches use this set to drop EFA config links that do not match any stored
    // config.
    val validEfaConfigs = efaConfigDao.getAllConfigs().map { it.id }.toSet()

    // Each build is matched by name to an existing build. A match reuses that build's id, so
    // importing twice updates the row instead of adding a second one. Otherwise the build gets a
    // fresh random UUID.
    backup.builds.forEach { record ->
        val buildId = buildDao.findBuildByName(record.name)?.id
        // Transcendent flags that are missing from the backup become false. efaConfigId is kept
        // only if it parses and is in validEfaConfigs; otherwise it is null.
        val build = BuildEntity(
            id = buildId ?: UUID.randomUUID(),
            name = record.name,
            catalogWeaponName = record.catalogWeaponName,
            artianSnapshot = record.artianSnapshot,
            helmName = record.helmName,
            chestName = record.chestName,
            armName = record.armName,
            waistName = record.waistName,
            legName = record.legName,
            charmName = record.charmName,
            appraisedCharmSnapshot = record.appraisedCharmSnapshot,
            helmTranscendent = record.helmTranscendent ?: false,
            chestTranscendent = record.chestTranscendent ?: false,
            armTranscendent = record.armTranscendent ?: false,
            waistTranscendent = record.waistTranscendent ?: false,
            legTranscendent = record.legTranscendent ?: false,
            efaConfigId = record.efaConfigId?.toUuidOrNull()?.takeIf(validEfaConfigs::contains)
        )
        // The decorations are written through the same call as the build they belong to.
        buildDao.upsertWithDecorations(
            build,
            record.decorations.map {
                // Decorations use build.id, which is either the reused id or the new random one.
                // The backup has no build id of its own.
                BuildDecorationEntity(buildId = build.id, decorationName = it.decorationName, equipmentType = it.equipmentType, slotIndex = it.slotIndex)
            }
        )
    }

    // Saved searches use the same name matching as builds: an existing search with that name gives
    // its id, and otherwise a random UUID is used.
    backup.savedSearches.forEach { record ->
        val searchId = searchDao.findByName(record.name)?.id ?: UUID.randomUUID()
        val search = SearchEntity(
            id = searchId,
            name = record.name,
            weaponType = record.weaponType,
            efaConfigId = record.efaConfigId?.toUuidOrNull()?.takeIf(validEfaConfigs::contains)
        )
        // Manual armor, weapon and charm entries are kept only if the name is in the matching
        // unlocked set. Artian and appraised-charm entries must parse as UUIDs and be found among
        // the stored instances. Any entry that fails these checks is dropped without error. Target
        // skills, resistances and empty-slot requirements are copied unfiltered.
        searchDao.upsertWithChildren(
            search,
            record.targetSkillLevels.map { SearchTargetSkillEntity(searchId = searchId, skillName = it.skillName, level = it.level) },
            record.resistanceRequirements.map { SearchResistanceEntity(searchId = searchId, resistance = it.resistance, minimumValue = it.minimumValue) },
            record.emptySlotRequirements.map { SearchEmptySlotEntity(searchId = searchId, level = it.level, count = it.count) },
            record.manualArmors
                .filter { validArmors.contains(it.armorName) }
                .map { SearchManualArmorEntity(searchId = searchId, part = it.part, armorName = it.armorName) },
            record.manualWeapons
                .filter { validWeapons.contains(it.weaponName) }
                .map { SearchManualWeaponEntity(searchId = searchId, weaponName = it.weaponName) },
            record.manualArtians
                .mapNotNull { it.artianId.toUuidOrNull() }
                .filter(validArtians::contains)
                .map { SearchManualArtianEntity(searchId = searchId, artianId = it) },
            record.manualCharms
                .filter { validCharms.contains(it.charmName) }
                .map { SearchManualCharmEntity(searchId = searchId, charmName = it.charmName) },
            record.manualAppraisedCharms
                .mapNotNull { it.appraisedId.toUuidOrNull() }
                .filter(validAppraisedCharms::contains)
                .map { SearchManualAppraisedCharmEntity(searchId = searchId, appraisedId = it) }
        )
    }

    // The Artian favorites are added only now, after validArtians has been built. An id that does
    // not parse, or that is not among the stored Artians, adds no favorite.
    inventory.favoriteArtians
        .mapNotNull { it.toUuidOrNull() }
        .filter(validArtians::contains)
        .forEach { favoriteDao.addArtian(FavoriteArtianEntity(it)) }
    // Appraised-charm favorites follow the same rule, checked against validAppraisedCharms.
    inventory.favoriteAppraisedCharms
        .mapNotNull { it.toUuidOrNull() }
        .filter(validAppraisedCharms::contains)
        .forEach { favoriteDao.addAppraisedCharm(FavoriteAppraisedCharmEntity(it)) }
}
