/*
 * Builds lowercase search text for each kind of inventory item and runs a case-insensitive
 * substring search over them, returning hits grouped under headers. Catalog weapons, armor, charms
 * and decorations are indexed from an InventoryCatalogSource (a GameDatabase can be adapted into
 * one), while Artian weapons, transcendent armors and appraised charms are indexed by their own
 * functions. inventorySearchHits normalizes the query, filters every index and writes each
 * non-empty group as a Header followed by its hits, in a fixed group order. Search text and
 * queries are both lowercased with Locale.ROOT, which is what makes matching case-insensitive.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.decorationDisplayComparator
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponType

import java.util.Locale

internal const val INVENTORY_SEARCH_INTERVAL_MS = 300L

/**
 * Trimming and lowercasing here mirrors searchText, so "  Attack " becomes "attack" and matches
 * text built from the name "Attack Boost".
 */
internal fun normalizeSearchQuery(query: String): String =
    query.trim().lowercase(Locale.ROOT)

/**
 * Each call is forwarded to the receiving database; the labelled this is required because plain
 * this inside the object refers to the anonymous object itself.
 */
internal fun GameDatabase.asInventoryCatalogSource(): InventoryCatalogSource = object : InventoryCatalogSource {
    override fun weapons(type: WeaponType) = this@asInventoryCatalogSource.weapons(type)
    override fun armorSets() = this@asInventoryCatalogSource.armorSets()
    override fun allCharms() = this@asInventoryCatalogSource.allCharms()
    override fun allDecorations() = this@asInventoryCatalogSource.allDecorations()
}

internal fun buildCatalogIndex(source: InventoryCatalogSource): InventoryCatalogIndex {
    // Weapons are fetched type by type in WeaponType entry order, so the weapon index is grouped
    // by type.
    val weapons = WeaponType.entries.flatMap { source.weapons(it) }
    val armorSets = source.armorSets()
    // Armor pieces are only indexed when their skill text is non-empty.
    val armorPieces = armorSets.flatMap { set ->
        set.armors.mapNotNull { armor ->
            val text = armorPieceSkillSearchText(armor)
            // Each piece keeps its set so a hit can report both the armor and the set it belongs
            // to.
            if (text.isEmpty()) null else IndexedEquipment(ArmorPieceMatch(armor = armor, set = set), text)
        }
    }
    return InventoryCatalogIndex(
        weapons = weapons.map { IndexedEquipment(it, equipmentSearchText(it.localizedName, it.skills)) },
        armorSets = armorSets.map { IndexedEquipment(it, armorSetSearchText(it)) },
        armorPieces = armorPieces,
        charms = source.allCharms().map { IndexedEquipment(it, equipmentSearchText(it.localizedName, it.skills)) },
        decorations = source.allDecorations().map { IndexedEquipment(it, equipmentSearchText(it.localizedName, it.skills)) },
    )
}

/**
 * When resolve returns null, the text holds only the type display name, so that item matches only
 * on the type name.
 */
internal fun indexArtianWeapons(
    weapons: List<ArtianWeapon>,
    resolve: (ArtianWeapon) -> Weapon?,
    typeDisplayName: (WeaponType) -> String,
): List<IndexedEquipment<IndexedArtian>> = weapons.map { item ->
    val weapon = resolve(item)
    IndexedEquipment(
        item = IndexedArtian(item, weapon),
        text = artianSearchText(weapon?.localizedName ?: typeDisplayName(item.baseWeaponType), weapon),
    )
}

internal fun indexTranscendentArmors(
    names: Set<String>,
    armors: (ArmorPart) -> List<Armor>,
): List<IndexedEquipment<Armor>> {
    // Skips querying every armor part when no names are wanted.
    if (names.isEmpty()) return emptyList()
    return ArmorPart.entries.flatMap { part ->
        armors(part).mapNotNull { armor ->
            if (armor.name !in names || armor.rarity !in TranscendentArmor.supportedRarities) return@mapNotNull null
            IndexedEquipment(armor, transcendentSearchText(armor))
        }
    }
}

/**
 * Every charm uses the same displayName, so a query on that name matches all of them.
 */
internal fun indexAppraisedCharms(
    charms: List<AppraisedCharm>,
    displayName: String,
): List<IndexedEquipment<AppraisedCharm>> = charms.map {
    IndexedEquipment(it, appraisedSearchText(displayName, it))
}

internal fun inventorySearchHits(
    catalog: InventoryCatalogIndex,
    artian: List<IndexedEquipment<IndexedArtian>>,
    transcendent: List<IndexedEquipment<Armor>>,
    appraised: List<IndexedEquipment<AppraisedCharm>>,
    query: String,
    labels: InventorySearchGroupLabels,
): List<InventorySearchHit> {
    val normalized = normalizeSearchQuery(query)
    // The empty string is contained in every text, so without this check a blank query would match
    // every item.
    if (normalized.isEmpty()) return emptyList()
    // Group order is fixed: charms, appraised charms, decorations, weapons, Artian weapons, armor,
    // transcendent armors.
    return buildList {
        appendGroup(this, "charms", labels.charms, catalog.charms.matching(normalized).map { InventorySearchHit.CharmHit(it) })
        appendGroup(this, "appraised-charms", labels.appraisedCharms, appraised.matching(normalized).map { InventorySearchHit.AppraisedHit(it) })
        // Only decorations are re-sorted after filtering; the other groups keep index order.
        appendGroup(this, "decorations", labels.decorations, catalog.decorations.matching(normalized).sortedWith(decorationDisplayComparator).map { InventorySearchHit.DecorationHit(it) })
        appendGroup(this, "weapons", labels.weapons, catalog.weapons.matching(normalized).map { InventorySearchHit.WeaponHit(it) })
        appendGroup(this, "artian-weapons", labels.artianWeapons, artian.matching(normalized).map { InventorySearchHit.ArtianHit(it) })
        // Armor sets and armor pieces share one header, and sets are listed before pieces.
        appendArmorGroup(this, labels.armorSets, catalog, normalized)
        appendGroup(this, "transcendent-armors", labels.transcendentArmors, transcendent.matching(normalized).map { InventorySearchHit.TranscendentHit(it) })
    }
}

/**
 * For example, the name "Sword" with the skill "Attack Boost" gives "sword\nattack boost".
 */
internal fun equipmentSearchText(name: String, skills: List<SkillLevel>): String =
    searchText(listOf(name) + skills.map { it.skill.localizedName })

/**
 * Includes every piece name and bonus name, so searching for a piece name finds its set.
 */
internal fun armorSetSearchText(set: ArmorSet): String = buildList {
    add(set.localizedName)
    set.armors.forEach { armor ->
        add(armor.localizedName)
        addBonusNames(this, armor.setBonuses, armor.groupBonuses)
    }
    set.setBonus?.let { addSetBonus(this, it) }
    set.groupBonus?.let { addGroupBonus(this, it) }
}.let(::searchText)

/**
 * Holds skill names only, without the piece name, so a piece matches on its skills while name
 * matches come through the set text.
 */
internal fun armorPieceSkillSearchText(armor: Armor): String =
    searchText(armor.skills.map { it.skill.localizedName })

internal fun artianSearchText(displayName: String, resolved: Weapon?): String = buildList {
    add(displayName)
    resolved?.let { weapon ->
        addAll(weapon.skills.map { it.skill.localizedName })
        weapon.gogmaSetBonus?.let { addSetBonus(this, it) }
        weapon.gogmaGroupBonus?.let { addGroupBonus(this, it) }
    }
}.let(::searchText)

internal fun transcendentSearchText(armor: Armor): String = buildList {
    add(armor.localizedName)
    addAll(armor.skills.map { it.skill.localizedName })
    addBonusNames(this, armor.setBonuses, armor.groupBonuses)
}.let(::searchText)

internal fun appraisedSearchText(displayName: String, charm: AppraisedCharm): String =
    equipmentSearchText(displayName, charm.skills)

/**
 * Newline separators keep a query that has no newline from matching across the boundary between
 * two parts.
 */
private fun searchText(parts: List<String>): String =
    parts.joinToString("\n").lowercase(Locale.ROOT)

private fun addBonusNames(
    parts: MutableList<String>,
    setBonuses: List<SetBonus>,
    groupBonuses: List<GroupBonus>,
) {
    setBonuses.forEach { addSetBonus(parts, it) }
    groupBonuses.forEach { addGroupBonus(parts, it) }
}

private fun addSetBonus(parts: MutableList<String>, bonus: SetBonus) {
    parts.add(bonus.localizedName)
    parts.addAll(bonus.requirements.map { it.skill.localizedName })
}

private fun addGroupBonus(parts: MutableList<String>, bonus: GroupBonus) {
    parts.add(bonus.localizedName)
    parts.addAll(bonus.skills.map { it.skill.localizedName })
}

private fun appendArmorGroup(
    hits: MutableList<InventorySearchHit>,
    label: String,
    catalog: InventoryCatalogIndex,
    query: String,
) {
    val sets = catalog.armorSets.matching(query)
    val pieces = catalog.armorPieces.matching(query)
    // No header is written when neither sets nor pieces match.
    if (sets.isEmpty() && pieces.isEmpty()) return
    hits += InventorySearchHit.Header("header:armor-sets", label)
    sets.forEach { hits += InventorySearchHit.ArmorSetHit(it) }
    pieces.forEach { hits += InventorySearchHit.ArmorPieceHit(it.armor, it.set) }
}

/**
 * Keeps index order and returns the unwrapped items whose text contains the query.
 */
private fun <T> List<IndexedEquipment<T>>.matching(query: String): List<T> = mapNotNull {
    if (query in it.text) it.item else null
}

private fun appendGroup(
    hits: MutableList<InventorySearchHit>,
    id: String,
    label: String,
    items: List<InventorySearchHit>,
) {
    // An empty group emits nothing, so a header never appears without hits under it.
    if (items.isEmpty()) return
    hits += InventorySearchHit.Header("header:$id", label)
    hits += items
}
