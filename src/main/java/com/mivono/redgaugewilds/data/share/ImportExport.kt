/*
 * Converts shared JSON to and from ExportFile, and turns exported builds and searches back into a
 * Loadout or Search by looking up each stored name in GameDatabase. Reading uses shareJson and
 * writing uses exportJson, so the two directions differ in how they treat defaults and nulls. Any
 * weapon, charm, armor piece or decoration that gameDb cannot resolve is dropped rather than
 * failing the whole import.
 */
package com.mivono.redgaugewilds.data.share

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.decodeAppraisedCharmSnapshot
import com.mivono.redgaugewilds.data.repository.decodeArtianSnapshot
import com.mivono.redgaugewilds.data.repository.toAppraisedCharm
import com.mivono.redgaugewilds.data.repository.toWeapon
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.ExportBuild
import com.mivono.redgaugewilds.model.ExportFile
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped, so files with fields this model lacks still decode, and properties
 * equal to their defaults are left out when encoding.
 */
val shareJson: Json = Json { ignoreUnknownKeys = true; encodeDefaults = false; prettyPrint = true }

/**
 * Defaults are written out in full, but null properties are omitted entirely instead of appearing
 * as explicit nulls.
 */
private val exportJson: Json = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = false; prettyPrint = true }

fun decodeExportFile(json: String): ExportFile = shareJson.decodeFromString(ExportFile.serializer(), json)

fun encodeExportFile(file: ExportFile): String = exportJson.encodeToString(ExportFile.serializer(), file)

private fun toLoadoutArmor(gameDb: GameDatabase, name: String?, transcendent: Boolean?): ArmorItem? {
    // A null name and a name gameDb does not know both yield null, leaving that armor slot empty.
    val base = name?.let { gameDb.armor(it) } ?: return null
    // A null transcendent flag counts as false, so the piece is wrapped as Base.
    return if (transcendent == true) ArmorItem.Transcendent(TranscendentArmor(base)) else ArmorItem.Base(base)
}

/** Converts an ExportBuild into a [Loadout], dropping entries unknown to [gameDb]. */
fun ExportBuild.toLoadout(gameDb: GameDatabase): Loadout {
    // The Artian snapshot wins over the catalog name; if the snapshot is present but fails to
    // decode, the weapon is null even when catalogWeaponName is set.
    val weapon: WeaponItem? = when {
        artianSnapshot != null -> decodeArtianSnapshot(artianSnapshot)?.let { WeaponItem.Artian(null, it.toWeapon(gameDb)) }
        catalogWeaponName != null -> gameDb.weapon(catalogWeaponName)?.let { WeaponItem.Base(it) }
        else -> null
    }
    val charm: CharmItem? = when {
        appraisedCharmSnapshot != null -> decodeAppraisedCharmSnapshot(appraisedCharmSnapshot)?.let { CharmItem.Appraised(it.toAppraisedCharm(gameDb)) }
        // An empty charm name is treated the same as a missing one, so gameDb is never queried
        // with an empty string.
        !charmName.isNullOrEmpty() -> gameDb.charm(charmName)?.let { CharmItem.Base(it) }
        else -> null
    }
    // Decorations are matched by name only; unknown ones are dropped, and slotIndex is kept
    // unchanged.
    val decorations = decorations.mapNotNull { d ->
        val decoration = gameDb.decoration(d.decorationName) ?: return@mapNotNull null
        DecorationAssignment(decoration = decoration, equipmentType = parseEquipmentType(d.equipmentType), slotIndex = d.slotIndex)
    }
    return Loadout(
        weapon = weapon,
        helm = toLoadoutArmor(gameDb, helmName, helmTranscendent),
        chest = toLoadoutArmor(gameDb, chestName, chestTranscendent),
        arm = toLoadoutArmor(gameDb, armName, armTranscendent),
        waist = toLoadoutArmor(gameDb, waistName, waistTranscendent),
        leg = toLoadoutArmor(gameDb, legName, legTranscendent),
        charm = charm,
        decorationAssignments = decorations,
    )
}

/** Converts an ExportSearch into a [Search], dropping entries unknown to [gameDb]. */
fun ExportSearch.toSearch(gameDb: GameDatabase): Search = Search(
    WeaponType.fromRaw(weaponType) ?: WeaponType.GreatSword,
    targetSkillLevels.mapNotNull { t ->
        gameDb.skill(t.skillName)?.let { SkillLevel(it, t.level) }
    },
    resistanceRequirements.mapNotNull { r ->
        ResistanceType.entries.firstOrNull { it.name.equals(r.resistance, ignoreCase = true) }
            ?.let { ResistanceRequirement(it, r.minimumValue) }
    },
    emptyList(), emptyList(), emptyList(),
    emptySlotRequirements = emptySlotRequirements.filter { it.count > 0 }.map { EmptySlotRequirement(it.level, it.count) }.sortedBy { it.level },
)

/**
 * Matching ignores case, so "ARM" gives Arm, while any unlisted value, such as "helm" or "head",
 * falls back to Helm.
 */
private fun parseEquipmentType(raw: String): EquipmentType = when (raw.lowercase()) {
    "chest" -> EquipmentType.Chest
    "arm" -> EquipmentType.Arm
    "waist" -> EquipmentType.Waist
    "leg" -> EquipmentType.Leg
    "weapon" -> EquipmentType.Weapon
    "charm" -> EquipmentType.Charm
    else -> EquipmentType.Helm
}
