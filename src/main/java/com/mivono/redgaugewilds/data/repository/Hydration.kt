/*
 * Converts between stored entity rows or JSON strings and the runtime models for Artian weapons,
 * appraised charms, builds, EFA configs and saved searches. Each reader resolves stored names
 * through GameDatabase and silently drops child rows whose names no longer resolve. Readers return
 * null when a required field, such as a weapon type, encoded config or hitzone source, cannot be
 * decoded. Each writer flattens a model into a parent entity plus child rows keyed by the parent
 * id, in the shape its matching reader expects. In builds, a weapon or charm is stored either as a
 * catalog name or as a JSON snapshot written with the private SnapshotJson, and reading prefers
 * the snapshot.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.decodeArtianConfig
import com.mivono.redgaugewilds.data.local.decodeHitzoneSource
import com.mivono.redgaugewilds.data.local.decodeMotionValueSelection
import com.mivono.redgaugewilds.data.local.decodeSharpnessMode
import com.mivono.redgaugewilds.data.local.encodeArtianConfig
import com.mivono.redgaugewilds.data.local.encodeHitzoneSource
import com.mivono.redgaugewilds.data.local.encodeMotionValueSelection
import com.mivono.redgaugewilds.data.local.encodeSharpnessMode
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSkillEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmSlotEntity
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmWithChildren
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugewilds.data.local.entity.EFAConfigUptimeEntity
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
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.AppraisedCharmSnapshot
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianConfigStorage
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.ArtianWeaponSnapshot
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.HitzoneSource
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.SkillUptime
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.model.appraisedCharm
import com.mivono.redgaugewilds.model.toStorage

import java.time.Instant
import java.util.UUID

import kotlinx.serialization.json.Json

// ── ArtianWeapon ──

fun ArtianWeaponEntity.toModel(gameDb: GameDatabase): ArtianWeapon? {
    // Each of the three required decodes ends the conversion with null, so an unknown weapon type,
    // unknown element or unreadable config hides the whole Artian weapon instead of failing.
    val baseWeaponType = WeaponType.fromRaw(baseWeaponType) ?: return null
    val forgedElement = WeaponElement.fromRaw(forgedElement) ?: return null
    val config = decodeArtianConfig(configJson) ?: return null

    return ArtianWeapon(
        id = id,
        baseWeaponType = baseWeaponType,
        baseRarity = baseRarity,
        forgedElement = forgedElement,
        forgedElementValue = forgedElementValue,
        config = config.toRuntime(gameDb),
        createTime = createTime,
    )
}

/**
 * Inverse of toModel: enums go back to their raw values and the runtime config is reduced to its
 * storage form before JSON encoding, so toRuntime must rebuild any GameDatabase references on
 * load.
 */
fun ArtianWeapon.toEntity(): ArtianWeaponEntity = ArtianWeaponEntity(
    id = id,
    baseWeaponType = baseWeaponType.rawValue,
    baseRarity = baseRarity,
    forgedElement = forgedElement.rawValue,
    forgedElementValue = forgedElementValue,
    configJson = encodeArtianConfig(config.toStorage()),
    createTime = createTime,
)

/**
 * Base configs copy straight across. For Gogma, the set and group bonus names prefer the newer
 * field and fall back to the skill-named field. Each name is looked up as a bonus name first, then
 * as the first bonus that carries a skill of that name. If both fields are null, or neither lookup
 * finds anything, the bonus is null.
 */
private fun ArtianConfigStorage.toRuntime(gameDb: GameDatabase): ArtianConfig = when (this) {
    is ArtianConfigStorage.Base -> ArtianConfig.Base(stacks = stacks, basicStacks = basicStacks)
    is ArtianConfigStorage.Gogma -> ArtianConfig.Gogma(
        focus = focus,
        slots = slots,
        setBonus = (setBonus ?: setBonusSkill)?.let { name ->
            gameDb.setBonus(name) ?: gameDb.setBonusesWithSkill(name).firstOrNull()
        },
        groupBonus = (groupBonus ?: groupBonusSkill)?.let { name ->
            gameDb.groupBonus(name) ?: gameDb.groupBonusesWithSkill(name).firstOrNull()
        },
        basicStacks = basicStacks,
    )
}

// ── ArtianWeaponSnapshot ──

fun ArtianWeaponSnapshot.encode(): String =
    SnapshotJson.encodeToString(ArtianWeaponSnapshot.serializer(), this)

/**
 * Null or empty input and any parse failure all give null, so a damaged snapshot just reads as
 * absent. SnapshotJson ignores unknown keys, and because it does not encode defaults, fields left
 * at their default are missing from stored JSON.
 */
fun decodeArtianSnapshot(json: String?): ArtianWeaponSnapshot? {
    if (json.isNullOrEmpty()) return null
    return runCatching {
        SnapshotJson.decodeFromString(ArtianWeaponSnapshot.serializer(), json)
    }.getOrNull()
}

/**
 * Convert Artian snapshot back to a runtime [Weapon].
 */
fun ArtianWeaponSnapshot.toWeapon(gameDb: GameDatabase): Weapon {
    // Unlike ArtianWeaponEntity.toModel, unknown raw values do not reject the snapshot: the type
    // falls back to GreatSword and the element to None.
    val weaponType = WeaponType.fromRaw(type) ?: WeaponType.GreatSword
    val element = WeaponElement.fromRaw(element) ?: WeaponElement.None

    // sortOrder is Int.MAX_VALUE, which places this weapon after every catalog weapon in any
    // ordering by that field. Skills start empty, and the Gogma bonuses are resolved the same way
    // as in toRuntime.
    return Weapon(
        name = name,
        localizedName = localizedName,
        type = weaponType,
        sortOrder = Int.MAX_VALUE,
        rarity = rarity,
        attack = attack,
        displayAttack = displayAttack,
        affinity = affinity,
        defenseBonus = defenseBonus,
        element = element,
        elementValue = elementValue,
        sharpness = sharpness?.let { Sharpness.fromValues(it) },
        handicraft = handicraft?.let { Sharpness.fromValues(it) },
        slots = slots,
        skills = emptyList(),
        gogmaSetBonus = (gogmaSetBonus ?: gogmaSetBonusSkill)?.let { name ->
            gameDb.setBonus(name) ?: gameDb.setBonusesWithSkill(name).firstOrNull()
        },
        gogmaGroupBonus = (gogmaGroupBonus ?: gogmaGroupBonusSkill)?.let { name ->
            gameDb.groupBonus(name) ?: gameDb.groupBonusesWithSkill(name).firstOrNull()
        },
    )
}

// ── AppraisedCharm ──

fun AppraisedCharmWithChildren.toModel(gameDb: GameDatabase): AppraisedCharm {
    // Skills missing from the game database are dropped, so a charm can load with fewer skills
    // than were stored.
    val skillLevels = skills.mapNotNull { entity ->
        gameDb.skill(entity.skillName)?.let { SkillLevel(it, entity.level) }
    }
    // Slots are replayed in sortOrder, which toEntities sets to the slot's list index. Only the
    // first weapon-type slot is kept. Equipment slots keep their relative order, and slots of any
    // other type are ignored.
    var weaponSlot: Int? = null
    val equipmentSlots = mutableListOf<Int>()
    slots.sortedBy { it.sortOrder }.forEach { slot ->
        when (slot.type) {
            DecorationType.Weapon.rawValue -> if (weaponSlot == null) weaponSlot = slot.level
            DecorationType.Equipment.rawValue -> equipmentSlots.add(slot.level)
        }
    }
    return appraisedCharm(
        id = charm.id,
        skills = skillLevels,
        equipmentSlots = equipmentSlots,
        weaponSlot = weaponSlot,
        createTime = charm.createTime,
    )
}

/**
 * Returns the parent row plus the skill and slot child rows, all keyed by the charm id. The caller
 * must store all three together.
 */
fun AppraisedCharm.toEntities(): Triple<AppraisedCharmEntity, List<AppraisedCharmSkillEntity>, List<AppraisedCharmSlotEntity>> {
    val charmEntity = AppraisedCharmEntity(id = id, createTime = createTime)
    val skillEntities = skills.map { sl ->
        AppraisedCharmSkillEntity(charmId = id, skillName = sl.skill.name, level = sl.level)
    }
    // sortOrder records each slot's position so that toModel can restore the order whatever order
    // the rows come back in.
    val slotEntities = slots.mapIndexed { i, slot ->
        AppraisedCharmSlotEntity(charmId = id, type = slot.type.rawValue, level = slot.level, sortOrder = i)
    }
    return Triple(charmEntity, skillEntities, slotEntities)
}

// ── AppraisedCharmSnapshot ──

fun AppraisedCharmSnapshot.encode(): String =
    SnapshotJson.encodeToString(AppraisedCharmSnapshot.serializer(), this)

/**
 * Same contract as decodeArtianSnapshot: null, empty or unparseable JSON gives null.
 */
fun decodeAppraisedCharmSnapshot(json: String?): AppraisedCharmSnapshot? {
    if (json.isNullOrEmpty()) return null
    return runCatching {
        SnapshotJson.decodeFromString(AppraisedCharmSnapshot.serializer(), json)
    }.getOrNull()
}

/**
 * Skills unknown to the game database are dropped, as in AppraisedCharmWithChildren.toModel.
 */
fun AppraisedCharmSnapshot.toAppraisedCharm(gameDb: GameDatabase): AppraisedCharm {
    val skillLevels = skills.mapNotNull { entry ->
        gameDb.skill(entry.skillName)?.let { SkillLevel(it, entry.level) }
    }
    // A snapshot id that is not a valid UUID gets a fresh random id, and createTime is always the
    // load time, so the stored creation time is not restored.
    val resolvedId = runCatching { UUID.fromString(id) }.getOrDefault(UUID.randomUUID())
    return appraisedCharm(
        id = resolvedId,
        skills = skillLevels,
        equipmentSlots = equipmentSlots,
        weaponSlot = weaponSlot,
        createTime = Instant.now(),
    )
}

// ── Build ──

fun BuildEntity.toBuild(decorations: List<BuildDecorationEntity>, gameDb: GameDatabase): Build {
    // Decorations are passed in separately because they live in their own rows keyed by the build
    // id.
    val loadout = toLoadout(decorations, gameDb)
    return Build(
        id = id,
        name = name,
        loadout = loadout,
        efaConfigId = efaConfigId,
        isFavorite = isFavorite,
    )
}

/**
 * Rebuilds the loadout from names and snapshots. Any part that cannot be resolved becomes an empty
 * slot, so a build never fails to load.
 */
private fun BuildEntity.toLoadout(decorations: List<BuildDecorationEntity>, gameDb: GameDatabase): Loadout {
    // Weapon
    val weapon = when {
        // The snapshot branch is chosen whenever the column is non-null. If it fails to decode,
        // the weapon is null even when catalogWeaponName is also set; there is no fallback to the
        // catalog name.
        artianSnapshot != null -> decodeArtianSnapshot(artianSnapshot)?.let { snapshot ->
            // Resolve as pure-Artian weapon
            WeaponItem.Artian(null, snapshot.toWeapon(gameDb))
        }
        // A catalog weapon name that is no longer in the game database leaves the weapon slot
        // empty.
        catalogWeaponName != null -> gameDb.weapon(catalogWeaponName)?.let { WeaponItem.Base(it) }
        else -> null
    }

    // Charm
    val charm = when {
        // As with the weapon, a non-null but undecodable charm snapshot gives no charm, and
        // charmName is not consulted.
        appraisedCharmSnapshot != null -> decodeAppraisedCharmSnapshot(appraisedCharmSnapshot)?.let { snapshot ->
            CharmItem.Appraised(snapshot.toAppraisedCharm(gameDb))
        }
        charmName != null -> gameDb.charm(charmName)?.let { CharmItem.Base(it) }
        else -> null
    }

    // A null name or an armor missing from the game database gives an empty slot. The stored flag
    // chooses whether the piece is wrapped as transcendent.
    fun resolveArmor(name: String?, isTranscendent: Boolean): ArmorItem? {
        if (name == null) return null
        val armor = gameDb.armor(name) ?: return null
        return if (isTranscendent) {
            ArmorItem.Transcendent(TranscendentArmor(armor))
        } else {
            ArmorItem.Base(armor)
        }
    }

    val loadout = Loadout(
        helm = resolveArmor(helmName, helmTranscendent),
        chest = resolveArmor(chestName, chestTranscendent),
        arm = resolveArmor(armName, armTranscendent),
        waist = resolveArmor(waistName, waistTranscendent),
        leg = resolveArmor(legName, legTranscendent),
        weapon = weapon,
        charm = charm,
        decorationAssignments = decorations.mapNotNull { dec ->
            val resolved = gameDb.decoration(dec.decorationName) ?: return@mapNotNull null
            // Decorations unknown to the game database are skipped. Equipment type text is matched
            // case-insensitively, and any unrecognised value falls back to Helm.
            DecorationAssignment(
                decoration = resolved,
                equipmentType = dec.equipmentType.parseEquipmentType(),
                slotIndex = dec.slotIndex,
            )
        },
    )

    // Bonus-skill activation is applied to the assembled loadout, after every part has been
    // resolved.
    return loadout.withActivatedBonusSkills()
}

/**
 * Inverse of BuildEntity.toBuild. Weapon and charm are each written either as a catalog name or as
 * an encoded snapshot, never both, so toLoadout knows which branch to read. Decoration rows are
 * keyed by the build id.
 */
fun loadoutToBuildEntity(
    id: java.util.UUID,
    name: String,
    loadout: Loadout,
    efaConfigId: java.util.UUID? = null,
    isFavorite: Boolean = false,
): Pair<BuildEntity, List<BuildDecorationEntity>> {
    // These vals are declared without values, and every branch of the when below assigns both,
    // which Kotlin's definite-assignment check requires.
    val weaponCatalogName: String?
    val artianSnapshot: String?
    when (val weapon = loadout.weapon) {
        // An empty weapon slot leaves both columns null, which toLoadout reads back as no weapon.
        null -> { weaponCatalogName = null; artianSnapshot = null }
        is WeaponItem.Base -> { weaponCatalogName = weapon.weapon.name; artianSnapshot = null }
        is WeaponItem.Artian -> {
            // Artian weapons are saved as a self-contained snapshot of the resolved weapon and no
            // catalog name, so the build still loads independently of the ArtianWeapon table.
            weaponCatalogName = null
            artianSnapshot = ArtianWeaponSnapshot.from(weapon.resolved).encode()
        }
    }

    // Same either/or scheme as the weapon columns.
    val charmCatalogName: String?
    val charmSnapshot: String?
    when (val charm = loadout.charm) {
        // An empty charm slot leaves both charm columns null.
        null -> { charmCatalogName = null; charmSnapshot = null }
        is CharmItem.Base -> { charmCatalogName = charm.charm.name; charmSnapshot = null }
        is CharmItem.Appraised -> {
            // Appraised charms are embedded as a snapshot, and on load they receive a fresh
            // createTime.
            charmCatalogName = null
            charmSnapshot = AppraisedCharmSnapshot.from(charm.appraisedCharm).encode()
        }
    }

    // Each armor slot stores only its name and a transcendent flag. Empty slots give a null name
    // and false, and toLoadout rebuilds the wrapper from the flag.
    val buildEntity = BuildEntity(
        id = id,
        name = name,
        catalogWeaponName = weaponCatalogName,
        artianSnapshot = artianSnapshot,
        helmName = loadout.helm?.name,
        chestName = loadout.chest?.name,
        armName = loadout.arm?.name,
        waistName = loadout.waist?.name,
        legName = loadout.leg?.name,
        charmName = charmCatalogName,
        appraisedCharmSnapshot = charmSnapshot,
        helmTranscendent = loadout.helm?.isTranscendent ?: false,
        chestTranscendent = loadout.chest?.isTranscendent ?: false,
        armTranscendent = loadout.arm?.isTranscendent ?: false,
        waistTranscendent = loadout.waist?.isTranscendent ?: false,
        legTranscendent = loadout.leg?.isTranscendent ?: false,
        efaConfigId = efaConfigId,
        isFavorite = isFavorite,
    )

    // Equipment types are written in the lowercase form that parseEquipmentType reads back.
    val decorationEntities = loadout.decorationAssignments.map { a ->
        BuildDecorationEntity(
            buildId = id,
            decorationName = a.decoration.name,
            equipmentType = a.equipmentType.serialize(),
            slotIndex = a.slotIndex,
        )
    }

    // The parent row and its decoration rows must be persisted together.
    return buildEntity to decorationEntities
}

/**
 * Comparison is on the lowercased string, so "Chest" and "chest" both give Chest. Any other
 * string, including an empty one, gives Helm.
 */
private fun String.parseEquipmentType(): EquipmentType = when (lowercase()) {
    "helm" -> EquipmentType.Helm
    "chest" -> EquipmentType.Chest
    "arm" -> EquipmentType.Arm
    "waist" -> EquipmentType.Waist
    "leg" -> EquipmentType.Leg
    "weapon" -> EquipmentType.Weapon
    "charm" -> EquipmentType.Charm
    else -> EquipmentType.Helm
}

/**
 * Lowercased enum names, for example Waist gives "waist", which parseEquipmentType maps back to
 * the same constant.
 */
private fun EquipmentType.serialize(): String = name.lowercase()

// ── EFAConfig ──

fun EFAConfigEntity.toModel(
    uptimes: List<EFAConfigUptimeEntity>,
    items: List<EFAConfigItemEntity>,
    gameDb: GameDatabase,
): EFAConfig? {
    // Decode hitzone source → resolve to target
    val hitzoneSourceDecoded = decodeHitzoneSource(hitzoneSourceJson) ?: return null
    // After the hitzone source, an unknown weapon type is the second decode failure that makes the
    // whole config load as null.
    val weaponType = WeaponType.fromRaw(this.weaponType) ?: return null
    // A monster source keeps only names in storage, and its hitzone values are looked up from the
    // catalog at load time. A custom source carries its own values.
    val target: HitzoneTarget = when (hitzoneSourceDecoded) {
        is HitzoneSource.Monster -> {
            // Look up hitzones from the catalog
            val mh = gameDb.monsterHitzones(hitzoneSourceDecoded.monsterName)
                .firstOrNull { it.partName == hitzoneSourceDecoded.partName }
            // If the monster has no part with the stored name, the whole config is null rather
            // than falling back to custom values.
            mh?.let {
                HitzoneTarget(
                    monsterName = hitzoneSourceDecoded.monsterName,
                    partName = hitzoneSourceDecoded.partName,
                    hitzones = Hitzones(it.sever, it.blunt, it.shot, it.fire, it.water, it.ice, it.thunder, it.dragon, it.stun),
                    isWoundedPart = this.isWoundedPart,
                )
            } ?: return null
        }
        is HitzoneSource.Custom -> {
            // Custom targets have no monster or part name, and toEntity relies on that to write
            // them back as Custom.
            HitzoneTarget(hitzones = hitzoneSourceDecoded.toHitzones(), isWoundedPart = this.isWoundedPart)
        }
    }

    // Uptimes for skills no longer in the game database are dropped.
    val skillUptimes = uptimes.mapNotNull { e ->
        gameDb.skill(e.skillName)?.let { SkillUptime(it, e.uptime) }
    }

    // Items are mapped one to one with no filtering here, so the item list keeps the stored count
    // and order.
    val itemBonuses = items.map { e -> gameDb.item(e.itemName) }

    // The stored selection is passed through as decoded, and only a Move selection contributes to
    // the weapon state below.
    val motionValue = decodeMotionValueSelection(motionValueConfigJson)
    // For a Move, the state comes from the first motion value of this weapon type with the same
    // name. A missing move, or any other kind of selection, gives null.
    val resolvedStateId = when (val mv = motionValue) {
        is MotionValueSelection.Move -> gameDb.motionValues(weaponType)
            .firstOrNull { it.name == mv.name }?.requiredWeaponStateId
        else -> null
    }

    // weaponStateId uses the stored value first, then the state required by the selected move, and
    // otherwise "none". An undecodable sharpness config falls back to SharpnessMode.Peak(null).
    return EFAConfig(
        id = id,
        name = name,
        weaponType = weaponType,
        weaponStateId = weaponStateId ?: resolvedStateId ?: "none",
        target = target,
        sharpnessMode = decodeSharpnessMode(sharpnessConfigJson) ?: SharpnessMode.Peak(null),
        motionValue = motionValue,
        skillUptimes = skillUptimes,
        itemBonuses = itemBonuses,
    )
}

/**
 * Inverse of EFAConfigEntity.toModel. It returns the config row plus its uptime and item rows, all
 * keyed by the config id.
 */
fun EFAConfig.toEntity(): Triple<EFAConfigEntity, List<EFAConfigUptimeEntity>, List<EFAConfigItemEntity>> {
    // A target is stored as a monster reference only when both names are present. Otherwise all
    // nine hitzone values are copied into a Custom source. The non-null assertions restate the
    // check just made on the two properties.
    val hitzoneSource = if (target.monsterName != null && target.partName != null) {
        HitzoneSource.Monster(target.monsterName!!, target.partName!!)
    } else {
        // All nine hitzone values are copied one to one, matching the field set that
        // HitzoneSource.Custom.toHitzones rebuilds.
        val hz = target.hitzones
        HitzoneSource.Custom(
            sever = hz.sever, blunt = hz.blunt, shot = hz.shot,
            fire = hz.fire, water = hz.water, ice = hz.ice,
            thunder = hz.thunder, dragon = hz.dragon, stun = hz.stun,
        )
    }

    // motionValueConfigJson stays null when no motion value is selected.
    val entity = EFAConfigEntity(
        id = id,
        name = name,
        weaponType = weaponType.rawValue,
        hitzoneSourceJson = encodeHitzoneSource(hitzoneSource),
        isWoundedPart = target.isWoundedPart,
        sharpnessConfigJson = encodeSharpnessMode(sharpnessMode),
        motionValueConfigJson = motionValue?.let { mv -> encodeMotionValueSelection(mv) },
        weaponStateId = weaponStateId,
    )

    // Uptimes are keyed by skill name, so on load each one resolves only if the skill still
    // exists.
    val uptimeEntities = skillUptimes.map { sl ->
        EFAConfigUptimeEntity(configId = id, skillName = sl.skill.name, uptime = sl.uptime)
    }

    // Items are stored by name only, and toModel looks them up again through gameDb.item.
    val itemEntities = itemBonuses.map { item ->
        EFAConfigItemEntity(configId = id, itemName = item.name)
    }

    return Triple(entity, uptimeEntities, itemEntities)
}

// ── Search ──

fun SearchEntity.toSavedSearch(
    children: SearchChildren,
    artianResolver: (java.util.UUID) -> WeaponItem?,
    appraisedResolver: (java.util.UUID) -> CharmItem?,
    gameDb: GameDatabase,
): StoredSearch? {
    // An unknown weapon type is the only case that rejects the whole search. Every other child row
    // that fails to resolve is dropped on its own.
    val wt = WeaponType.fromRaw(weaponType) ?: return null

    // Target skills missing from the game database are dropped.
    val targetSkills = children.targetSkills.mapNotNull { e ->
        gameDb.skill(e.skillName)?.let { SkillLevel(it, e.level) }
    }

    // Resistances are matched case-insensitively against ResistanceType names, so the lowercase
    // form written by savedSearchToEntities reads back. Unknown names are dropped.
    val resistances = children.resistances.mapNotNull { e ->
        ResistanceType.entries.firstOrNull { it.name.equals(e.resistance, ignoreCase = true) }?.let { rt ->
            ResistanceRequirement(rt, e.minimumValue)
        }
    }

    // Rows with a count of zero or less are discarded, and the rest are ordered by slot level. For
    // example, stored rows (3,1), (1,0), (2,2) load as [(2,2),(3,1)].
    val emptySlots = children.emptySlots.filter { it.count > 0 }
        .map { EmptySlotRequirement(it.level, it.count) }
        .sortedBy { it.level }

    // Armor parts are matched case-insensitively against ArmorPart names, and unknown parts are
    // dropped. The armor name itself is not checked against the game database here.
    val manualArmors = children.manualArmors.mapNotNull { e ->
        ArmorPart.entries.firstOrNull { it.name.equals(e.part, ignoreCase = true) }?.let { part ->
            ManualArmorLock(part, e.armorName)
        }
    }

    // Catalog weapons are added before Artian weapons, so the original mixed order of locks is not
    // preserved. Names or ids that no longer resolve are skipped.
    val manualWeapons: MutableList<WeaponItem> = mutableListOf()
    children.manualWeapons.forEach { e ->
        gameDb.weapon(e.weaponName)?.let { manualWeapons.add(WeaponItem.Base(it)) }
    }
    // The caller supplies artianResolver, so how a stored Artian id becomes a WeaponItem is
    // decided outside this function.
    children.manualArtians.forEach { e ->
        artianResolver(e.artianId)?.let { manualWeapons.add(it) }
    }

    // Same ordering as weapons: catalog charms first, then appraised charms through
    // appraisedResolver, with unresolved entries skipped.
    val manualCharms: MutableList<CharmItem> = mutableListOf()
    children.manualCharms.forEach { e ->
        gameDb.charm(e.charmName)?.let { manualCharms.add(CharmItem.Base(it)) }
    }
    children.manualAppraisedCharms.forEach { e ->
        appraisedResolver(e.appraisedId)?.let { manualCharms.add(it) }
    }

    // Exclusions are kept as raw names and ids without lookups, and converting to sets collapses
    // duplicate rows.
    val excludedWeaponNames = children.excludedWeapons.map { it.weaponName }.toSet()
    val excludedArtianIds = children.excludedArtians.map { it.artianId }.toSet()
    val excludedArmorNames = children.excludedArmors.map { it.armorName }.toSet()
    val excludedCharmNames = children.excludedCharms.map { it.charmName }.toSet()
    val excludedAppraisedCharmIds = children.excludedAppraisedCharms.map { it.appraisedId }.toSet()

    val search = Search(
        weaponType = wt,
        targetSkillLevels = targetSkills,
        resistanceRequirements = resistances,
        manualWeaponLocks = manualWeapons,
        manualArmorLocks = manualArmors,
        manualCharmLocks = manualCharms,
        excludedWeaponNames = excludedWeaponNames,
        excludedArtianWeaponIds = excludedArtianIds,
        excludedArmorNames = excludedArmorNames,
        excludedCharmNames = excludedCharmNames,
        excludedAppraisedCharmIds = excludedAppraisedCharmIds,
        emptySlotRequirements = emptySlots,
        resultLimit = resultLimit,
    )

    // The stored search keeps the entity's id and name next to the rebuilt Search.
    return StoredSearch(id = id, name = name, search = search)
}

/**
 * Inverse of toSavedSearch. efaConfigId goes only onto the parent row, and toSavedSearch does not
 * read it back.
 */
fun savedSearchToEntities(saved: StoredSearch, efaConfigId: java.util.UUID? = null): Pair<SearchEntity, SearchChildren> {
    // Every child row below is keyed by searchId, the saved search's id.
    val se = saved.search
    val searchId = saved.id
    val entity = SearchEntity(
        id = searchId,
        name = saved.name,
        weaponType = se.weaponType.rawValue,
        resultLimit = se.resultLimit,
        efaConfigId = efaConfigId,
    )

    // Mixed lock lists are split by subtype into separate tables. An Artian lock whose
    // artianWeapon is null has no id to store, so it is dropped. Resistance and armor part names
    // are lowercased, and empty-slot entries with a count of zero or less are left out.
    val children = SearchChildren(
        targetSkills = se.targetSkillLevels.map { sl ->
            SearchTargetSkillEntity(searchId = searchId, skillName = sl.skill.name, level = sl.level)
        },
        resistances = se.resistanceRequirements.map { r ->
            SearchResistanceEntity(searchId = searchId, resistance = r.resistance.name.lowercase(), minimumValue = r.minimumValue)
        },
        emptySlots = se.emptySlotRequirements.filter { it.count > 0 }.map { r ->
            SearchEmptySlotEntity(searchId = searchId, level = r.level, count = r.count)
        },
        manualArmors = se.manualArmorLocks.map { l ->
            SearchManualArmorEntity(searchId = searchId, part = l.part.name.lowercase(), armorName = l.armorName)
        },
        manualWeapons = se.manualWeaponLocks.filterIsInstance<WeaponItem.Base>().map { wi ->
            SearchManualWeaponEntity(searchId = searchId, weaponName = wi.weapon.name)
        },
        manualArtians = se.manualWeaponLocks.filterIsInstance<WeaponItem.Artian>().mapNotNull { ai ->
            ai.artianWeapon?.id?.let { SearchManualArtianEntity(searchId = searchId, artianId = it) }
        },
        manualCharms = se.manualCharmLocks.filterIsInstance<CharmItem.Base>().map { ci ->
            SearchManualCharmEntity(searchId = searchId, charmName = ci.charm.name)
        },
        manualAppraisedCharms = se.manualCharmLocks.filterIsInstance<CharmItem.Appraised>().map { ai ->
            SearchManualAppraisedCharmEntity(searchId = searchId, appraisedId = ai.appraisedCharm.id)
        },
        excludedWeapons = se.excludedWeaponNames.map { SearchExcludedWeaponEntity(searchId = searchId, weaponName = it) },
        excludedArtians = se.excludedArtianWeaponIds.map { SearchExcludedArtianEntity(searchId = searchId, artianId = it) },
        excludedArmors = se.excludedArmorNames.map { SearchExcludedArmorEntity(searchId = searchId, armorName = it) },
        excludedCharms = se.excludedCharmNames.map { SearchExcludedCharmEntity(searchId = searchId, charmName = it) },
        excludedAppraisedCharms = se.excludedAppraisedCharmIds.map { SearchExcludedAppraisedCharmEntity(searchId = searchId, appraisedId = it) },
    )

    // The parent row and all child lists must be persisted together.
    return entity to children
}

/**
 * An imported search carries targets, resistances and empty slots only: no manual picks and no
 * exclusions.
 */
fun toImportedEntities(search: ExportSearch, id: java.util.UUID, name: String): Pair<SearchEntity, SearchChildren> {
    // Fields not passed here, such as resultLimit and efaConfigId, take SearchEntity's constructor
    // defaults. The weapon type raw value is stored unchecked, so an unknown value only surfaces
    // when toSavedSearch returns null.
    val entity = SearchEntity(id = id, name = name, weaponType = search.weaponType)
    val children = SearchChildren(
        targetSkills = search.targetSkillLevels.map { SearchTargetSkillEntity(searchId = id, skillName = it.skillName, level = it.level) },
        resistances = search.resistanceRequirements.map {
            // Lowercased to the same form that savedSearchToEntities writes. The case-insensitive
            // match in toSavedSearch would accept either form.
            SearchResistanceEntity(searchId = id, resistance = it.resistance.lowercase(), minimumValue = it.minimumValue)
        },
        emptySlots = search.emptySlotRequirements.filter { it.count > 0 }.map {
            // Empty-slot entries with a count of zero or less are dropped here too, matching the
            // rule on save and load.
            SearchEmptySlotEntity(searchId = id, level = it.level, count = it.count)
        },
        manualArmors = emptyList(),
        manualWeapons = emptyList(),
        manualArtians = emptyList(),
        manualCharms = emptyList(),
        manualAppraisedCharms = emptyList(),
    )
    // The exclusion lists are not passed and so take SearchChildren's defaults.
    return entity to children
}

// ── Internal ──

private val SnapshotJson = Json { ignoreUnknownKeys = true; encodeDefaults = false }
