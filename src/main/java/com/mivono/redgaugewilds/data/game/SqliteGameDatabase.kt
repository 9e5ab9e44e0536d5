/*
 * Loads game reference data from a bundled SQLite file into one in-memory Cache and answers all
 * GameDatabase queries from it. ensureCopied puts the asset into the app's database path,
 * replacing any copy whose bytes differ. loadCache then reads the tables in dependency order:
 * skills before anything that names a skill, bonuses before armor, armor before armor sets,
 * weapons before Artian bases and weapon crafts, and items before any material list. Rows that
 * point at an unknown skill, type, weapon, item or quest are skipped, not reported. After that,
 * lookups are map reads plus LocalizationStore calls, and missing keys give null, an empty list or
 * zero. materialSources is the only method that does real work per call: it merges quest rewards
 * and monster drops into ranked lists.
 */
package com.mivono.redgaugewilds.data.game

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorCraft
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.ArtianBase
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.CharmCraft
import com.mivono.redgaugewilds.model.CombinationSource
import com.mivono.redgaugewilds.model.DamageType
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.EFAEffect
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.GogmaFocusDeltas
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.GroupBonusRequirement
import com.mivono.redgaugewilds.model.HuntingKind
import com.mivono.redgaugewilds.model.HuntingSource
import com.mivono.redgaugewilds.model.Item
import com.mivono.redgaugewilds.model.Material
import com.mivono.redgaugewilds.model.MaterialQuantity
import com.mivono.redgaugewilds.model.MaterialSourceKind
import com.mivono.redgaugewilds.model.MaterialSources
import com.mivono.redgaugewilds.model.Monster
import com.mivono.redgaugewilds.model.MonsterHitzone
import com.mivono.redgaugewilds.model.MonsterSource
import com.mivono.redgaugewilds.model.MonsterStatus
import com.mivono.redgaugewilds.model.MonsterWeakness
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.Quest
import com.mivono.redgaugewilds.model.QuestCategory
import com.mivono.redgaugewilds.model.QuestRank
import com.mivono.redgaugewilds.model.RecommendedSkillCategory
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.SetBonusRequirement
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.SkillPreset
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponCraft
import com.mivono.redgaugewilds.model.WeaponCraftKind
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponRecommendedSkill
import com.mivono.redgaugewilds.model.WeaponSpecials
import com.mivono.redgaugewilds.model.WeaponState
import com.mivono.redgaugewilds.model.WeaponType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** SQLite-backed [GameDatabase]; localized strings via [LocalizationStore]. */
class SqliteGameDatabase internal constructor(
    private val cache: Cache,
    private val localization: LocalizationStore,
) : GameDatabase {

    /**
     * Holds every index loadCache builds, already joined with localized text and cross-references.
     * Keys that combine fields join them with '|', for example "rawValue|rarity" for
     * artianBasesByKey and "type|bonus|tier" for artianGogmaTiers. The lookup methods above must
     * build their keys in exactly the same format. Most maps are filled as HashMaps and exposed
     * through read-only types, and no code in this class changes them after construction.
     * Name-keyed maps use the raw database names, not localized text.
     */
    internal class Cache(
        val skills: List<Skill>,
        val skillsByName: Map<String, Skill>,
        val recommendedSkillsByWeaponType: Map<WeaponType, List<WeaponRecommendedSkill>>,
        val skillPresetsByWeaponType: Map<WeaponType, List<SkillPreset>>,
        val weaponsByType: Map<WeaponType, List<Weapon>>,
        val weaponsByName: Map<String, Weapon>,
        val weaponsBySkill: Map<String, List<Weapon>>,
        val armorSets: List<ArmorSet>,
        val armorSetsByName: Map<String, ArmorSet>,
        val armorsByPart: Map<ArmorPart, List<Armor>>,
        val armorsByName: Map<String, Armor>,
        val armorsBySkill: Map<String, List<Armor>>,
        val decorations: List<Decoration>,
        val decorationsByName: Map<String, Decoration>,
        val decorationsByType: Map<DecorationType, List<Decoration>>,
        val decorationLevelForSkill: Map<String, Int>,
        val decorationsBySkill: Map<String, List<Decoration>>,
        val charms: List<Charm>,
        val charmsByName: Map<String, Charm>,
        val charmsBySkill: Map<String, List<Charm>>,
        val armorSetsBySetBonusSkill: Map<String, List<ArmorSet>>,
        val armorSetsBySetBonus: Map<String, List<ArmorSet>>,
        val armorSetsByGroupBonusSkill: Map<String, List<ArmorSet>>,
        val armorSetsByGroupBonus: Map<String, List<ArmorSet>>,
        val setBonusesByName: Map<String, SetBonus>,
        val setBonusesBySkill: Map<String, List<SetBonus>>,
        val groupBonusesByName: Map<String, GroupBonus>,
        val groupBonusesBySkill: Map<String, List<GroupBonus>>,
        val monsters: List<Monster>,
        val monstersByName: Map<String, Monster>,
        val monsterHitzones: Map<String, List<MonsterHitzone>>,
        val monsterWeaknesses: Map<String, List<MonsterWeakness>>,
        val motionValuesByType: Map<WeaponType, List<MotionValue>>,
        val weaponStatesByType: Map<WeaponType, List<WeaponState>>,
        val itemEffectsByName: Map<String, List<EFAEffect>>,
        val maxSharpnessTotal: Int,
        val physicalHitzoneThreshold: Int,
        val elementHitzoneThreshold: Int,
        val artianBases: List<ArtianBase>,
        val artianBasesByKey: Map<String, ArtianBase>,
        val artianReinforcementPerStack: Map<String, Int>,
        val artianGogmaTiers: Map<String, Int>,
        val artianGogmaFocus: Map<GogmaFocus, GogmaFocusDeltas>,
        val artianGogmaFocusElement: Map<String, Int>,
        val artianBaseSlotCount: Int,
        val artianGogmaSlotCount: Int,
        val materialsByName: Map<String, Material>,
        val armorCraftsByName: Map<String, ArmorCraft>,
        val charmCraftsByName: Map<String, CharmCraft>,
        val weaponCraftsByName: Map<String, List<WeaponCraft>>,
        val monsterDropsByItem: Map<String, List<MonsterDrop>>,
        val questAppearancesByMonsterAndRank: Map<String, List<Quest>>,
        val questDropsByItem: Map<String, List<QuestDrop>>,
        val combinationsByOutput: Map<String, List<CombinationSource>>,
    )

    // --- Catalogs / detail ----------------------------------------------------------
    override fun allSkills(): List<Skill> = cache.skills

    /**
     * Returns the same map that skill() reads, keyed by the raw `name` column of the skill table,
     * so a localized display name will not be found in it.
     */
    override fun allSkillsByName(): Map<String, Skill> = cache.skillsByName

    override fun skill(name: String): Skill? = cache.skillsByName[name]

    /**
     * Each list was already sorted by sortOrder in hydrateRecommendedSkills. A weapon type gets an
     * empty list when it has no rows, or when every row named an unknown skill or category.
     */
    override fun recommendedSkills(weaponType: WeaponType): List<WeaponRecommendedSkill> =
        cache.recommendedSkillsByWeaponType[weaponType] ?: emptyList()

    /**
     * Presets keep skill_preset sort_order within each type, and presets whose skills all failed
     * to resolve are omitted. The whole map is empty when reading the preset tables threw
     * SQLiteException.
     */
    override fun skillPresets(weaponType: WeaponType): List<SkillPreset> =
        cache.skillPresetsByWeaponType[weaponType] ?: emptyList()

    /**
     * Lists follow the weapon query's `type, sort_order` ordering. Rows whose type
     * WeaponType.fromRaw did not recognize were skipped at load and never appear here.
     */
    override fun weapons(type: WeaponType): List<Weapon> = cache.weaponsByType[type] ?: emptyList()

    override fun weapon(name: String): Weapon? = cache.weaponsByName[name]

    /**
     * A weapon is listed under a skill once for each of its skill rows that names that skill.
     * Within one weapon type, the order follows the type's sort_order.
     */
    override fun weaponsWithSkill(skillName: String): List<Weapon> =
        cache.weaponsBySkill[skillName] ?: emptyList()

    override fun armorSets(): List<ArmorSet> = cache.armorSets

    override fun armorSet(name: String): ArmorSet? = cache.armorSetsByName[name]

    /**
     * Each part's list is ordered by rarity and then by raw name, because the armor query sorts by
     * part, rarity and name and pieces are appended in that order.
     */
    override fun armors(part: ArmorPart): List<Armor> = cache.armorsByPart[part] ?: emptyList()

    /**
     * Goes through the armor set, not the armor table. A piece whose set_name has no armor_set row
     * can be found by armor(name) and armors(part) but never by this overload.
     */
    override fun armors(setName: String): List<Armor> =
        cache.armorSetsByName[setName]?.armors ?: emptyList()

    override fun armor(name: String): Armor? = cache.armorsByName[name]

    /**
     * Pieces are ordered by their set's sortOrder and then by part rank, as sorted in loadCache.
     * Pieces whose set is unknown come last.
     */
    override fun armorsWithSkill(skillName: String): List<Armor> =
        cache.armorsBySkill[skillName] ?: emptyList()

    override fun allDecorations(): List<Decoration> = cache.decorations

    override fun decorations(type: DecorationType): List<Decoration> =
        cache.decorationsByType[type] ?: emptyList()

    override fun decoration(name: String): Decoration? = cache.decorationsByName[name]

    /**
     * Returns the smallest slot level among decorations that carry exactly one skill, at level 1.
     * It returns null for a skill that is only found on multi-skill decorations or at higher
     * levels.
     */
    override fun decorationLevelForSkill(skillName: String): Int? =
        cache.decorationLevelForSkill[skillName]

    /**
     * A decoration is listed under each skill it carries, in decoration sort_order, because the
     * index is built by walking the sorted decoration list.
     */
    override fun decorationsWithSkill(skillName: String): List<Decoration> =
        cache.decorationsBySkill[skillName] ?: emptyList()

    override fun allCharms(): List<Charm> = cache.charms

    override fun charm(name: String): Charm? = cache.charmsByName[name]

    override fun charmsWithSkill(skillName: String): List<Charm> =
        cache.charmsBySkill[skillName] ?: emptyList()

    /**
     * Only bonuses with at least one requirement whose skill resolved exist here. A
     * set_bonus_requirement row naming an unknown skill was dropped, and a bonus left with no rows
     * was never created.
     */
    override fun setBonus(name: String): SetBonus? = cache.setBonusesByName[name]

    override fun setBonusesWithSkill(skillName: String): List<SetBonus> =
        cache.setBonusesBySkill[skillName] ?: emptyList()

    /**
     * Keyed by the bonus's own name. Each set appears once per bonus, however many of its pieces
     * carry that bonus.
     */
    override fun armorSetsWithSetBonus(bonusName: String): List<ArmorSet> =
        cache.armorSetsBySetBonus[bonusName] ?: emptyList()

    /**
     * Keyed by a skill that the bonus grants at some piece count. A set appears once per skill
     * even when several of its bonuses or requirements grant that skill.
     */
    override fun armorSetsWithSetBonusSkill(skillName: String): List<ArmorSet> =
        cache.armorSetsBySetBonusSkill[skillName] ?: emptyList()

    override fun groupBonus(name: String): GroupBonus? = cache.groupBonusesByName[name]

    override fun groupBonusesWithSkill(skillName: String): List<GroupBonus> =
        cache.groupBonusesBySkill[skillName] ?: emptyList()

    /**
     * Same construction as armorSetsWithSetBonus, but over the pieces' groupBonuses.
     */
    override fun armorSetsWithGroupBonus(bonusName: String): List<ArmorSet> =
        cache.armorSetsByGroupBonus[bonusName] ?: emptyList()

    /**
     * Same as armorSetsWithSetBonusSkill, but over group bonus requirements.
     */
    override fun armorSetsWithGroupBonusSkill(skillName: String): List<ArmorSet> =
        cache.armorSetsByGroupBonusSkill[skillName] ?: emptyList()

    /**
     * The list is sorted by localizedName at load, not by the monster table's sort_order.
     */
    override fun allMonsters(): List<Monster> = cache.monsters

    override fun monster(name: String): Monster? = cache.monstersByName[name]

    /**
     * Hitzones come in raw part_name order for the monster, as read with `ORDER BY monster_name,
     * part_name`.
     */
    override fun monsterHitzones(monsterName: String): List<MonsterHitzone> =
        cache.monsterHitzones[monsterName] ?: emptyList()

    /**
     * Weaknesses come highest level first. Statuses that MonsterStatus.fromRaw did not recognize
     * were dropped at load.
     */
    override fun monsterWeaknesses(monsterName: String): List<MonsterWeakness> =
        cache.monsterWeaknesses[monsterName] ?: emptyList()

    /**
     * Uses the same LocalizationStore call that filled MonsterHitzone.localizedPartName at load,
     * so both give the same text for one raw part name.
     */
    override fun monsterPartName(partName: String): String =
        localization.monsterHitzoneName(partName)

    override fun motionValues(weaponType: WeaponType): List<MotionValue> =
        cache.motionValuesByType[weaponType] ?: emptyList()

    override fun weaponStates(weaponType: WeaponType): List<WeaponState> =
        cache.weaponStatesByType[weaponType] ?: emptyList()

    /**
     * Builds a new Item on every call and accepts any name. An unknown name still gets whatever
     * LocalizationStore returns, with an empty effect list.
     */
    override fun item(name: String): Item = Item(
        name = name,
        localizedName = localization.itemName(name),
        effects = cache.itemEffectsByName[name] ?: emptyList(),
    )

    /**
     * Returns the values of a HashMap, so the order is not defined. A caller that needs a stable
     * order has to sort the result.
     */
    override fun allMaterials(): List<Material> = cache.materialsByName.values.toList()

    /**
     * Checks only whether the raw drop maps are non-empty. A monster drop adds Monster here even
     * when materialSources would file it under quests, so this set can list Monster while
     * materialSources returns an empty monsters list.
     */
    override fun materialSourceKinds(itemName: String): Set<MaterialSourceKind> = buildSet {
        if (cache.monsterDropsByItem[itemName].orEmpty().isNotEmpty()) add(MaterialSourceKind.Monster)
        if (cache.questDropsByItem[itemName].orEmpty().isNotEmpty()) add(MaterialSourceKind.Quest)
        if (cache.combinationsByOutput[itemName].orEmpty().isNotEmpty()) add(MaterialSourceKind.Combination)
    }

    override fun material(name: String): Material? = cache.materialsByName[name]

    override fun armorCraft(armorName: String): ArmorCraft? = cache.armorCraftsByName[armorName]

    override fun charmCraft(charmName: String): CharmCraft? = cache.charmCraftsByName[charmName]

    override fun weaponCrafts(weaponName: String): List<WeaponCraft> =
        cache.weaponCraftsByName[weaponName] ?: emptyList()

    override fun materialSources(itemName: String): MaterialSources {
        // An item missing from the item table still gets a Material built from LocalizationStore
        // with rarity 0, so the result always has a material even for names the database does not
        // know.
        val material = cache.materialsByName[itemName] ?: Material(
            name = itemName,
            localizedName = localization.itemName(itemName),
            rarity = 0,
            localizedDescription = localization.itemDescription(itemName),
            acquisitionNote = localization.itemNote(itemName),
        )

        // Quest rewards count directly; monster drops map to the quests the monster appears in,
        // and only fall back to a monster-level source when there are none.
        val exactQuests = HashMap<String, HuntingSource>()
        // Keeps, per questId, the source with the highest chance, counting a null chance as -1.
        // Existing 10 and new 25 gives 25. Existing null and new 0 gives 0, because -1 < 0. Equal
        // chances keep the first one seen.
        fun consider(source: HuntingSource) {
            val existing = exactQuests[source.quest.questId]
            if (existing == null || (existing.chance ?: -1) < (source.chance ?: -1)) {
                exactQuests[source.quest.questId] = source
            }
        }
        // Quest rewards are considered first. A monster-derived source for the same quest replaces
        // a quest reward only if its chance is strictly higher.
        for (drop in cache.questDropsByItem[itemName].orEmpty()) {
            consider(HuntingSource(drop.quest, HuntingKind.QuestReward, drop.chance))
        }

        val fallback = HashMap<String, MonsterSource>()
        for (drop in cache.monsterDropsByItem[itemName].orEmpty()) {
            // The key is built as "monsterName|rank.rawValue". It must match the questAppearances
            // key in loadCache, which uses the quest's drop_rank and not its listed rank.
            val matchingQuests = cache.questAppearancesByMonsterAndRank[
                "${drop.monsterName}|${drop.rank.rawValue}",
            ].orEmpty()
            // A drop that matches quests becomes one HuntingSource per quest, carrying the drop's
            // kind and chance. The `continue` keeps that drop out of the monster fallback list.
            if (matchingQuests.isNotEmpty()) {
                for (quest in matchingQuests) {
                    consider(
                        HuntingSource(
                            quest = quest,
                            kind = drop.kind,
                            chance = drop.chance,
                        ),
                    )
                }
                continue
            }
            // Drops with no matching quest are grouped per monster and rank, keeping the highest
            // chance. On a tie the first drop stays, and the kind of the kept drop is the kind
            // reported. The stored name is already localized.
            val key = "${drop.monsterName}|${drop.rank.rawValue}"
            val existing = fallback[key]
            if (existing == null || existing.chance < drop.chance) {
                fallback[key] = MonsterSource(
                    monsterName = localization.monsterName(drop.monsterName),
                    rank = drop.rank,
                    kind = drop.kind,
                    chance = drop.chance,
                )
            }
        }

        // Deduplicates a second time by localized quest name and rank, because separate questIds
        // can share both. For two such quests with chances 5 and 12, only the 12 survives. A null
        // chance again counts as -1.
        val deduped = HashMap<String, HuntingSource>()
        for (source in exactQuests.values) {
            val key = "${source.quest.localizedName}|${source.quest.rank.rawValue}"
            val prior = deduped[key]
            if (prior == null || (prior.chance ?: -1) < (source.chance ?: -1)) {
                deduped[key] = source
            }
        }

        // Sorts by rewardGroup, then rank ordinal, then quest level, then chance descending (null
        // counted as 0), then localized name, which settles ties.
        val exact = deduped.values
            .sortedWith(
                compareBy<HuntingSource> { it.rewardGroup }
                    .thenBy { it.quest.rank.ordinal }
                    .thenBy { it.quest.level }
                    .thenByDescending { it.chance ?: 0 }
                    .thenBy { it.quest.localizedName },
            )
        // Monster sources are ordered by kind ordinal, then highest chance, then localized monster
        // name.
        val monsters = fallback.values.sortedWith(
            compareBy<MonsterSource> { it.kind.ordinal }
                .thenByDescending { it.chance }
                .thenBy { it.monsterName },
        )
        // Combinations are returned as stored: in recipe_no order, and only recipes that had at
        // least one known ingredient.
        return MaterialSources(
            material = material,
            quests = exact,
            monsters = monsters,
            combinations = cache.combinationsByOutput[itemName] ?: emptyList(),
        )
    }

    override fun artianBases(): List<ArtianBase> = cache.artianBases

    /**
     * The key must match the "weaponType.rawValue|rarity" format used when artianBasesByKey was
     * built. If two bases share a type and rarity, the one read last wins.
     */
    override fun artianBase(weaponType: WeaponType, rarity: Int): ArtianBase? =
        cache.artianBasesByKey["${weaponType.rawValue}|$rarity"]

    /**
     * The key is built from enum rawValues while the stored keys come from raw column text, so a
     * row matches only if the stored text equals rawValue exactly. With no row the result is 0.
     */
    override fun artianReinforcementPerStack(
        weaponType: WeaponType,
        bonus: ReinforcementBonus,
    ): Int = cache.artianReinforcementPerStack["${weaponType.rawValue}|${bonus.rawValue}"] ?: 0

    /**
     * Looks first for the weapon-type row, then for a row whose weapon_type is literally
     * "_default", then falls back to 0. For example, if only "_default|b|t" exists, every weapon
     * type gets that value for bonus b and tier t.
     */
    override fun artianGogmaTier(
        weaponType: WeaponType,
        bonus: ReinforcementBonus,
        tier: ReinforcementTier,
    ): Int = cache.artianGogmaTiers["${weaponType.rawValue}|${bonus.rawValue}|${tier.rawValue}"]
        ?: cache.artianGogmaTiers["_default|${bonus.rawValue}|${tier.rawValue}"]
        ?: 0

    /**
     * A focus with no row gets all-zero deltas and no reduced sharpness colour. A row in
     * artian_gogma_focus_element for this focus and weapon type replaces only elementDelta. The
     * attack, affinity and sharpness deltas still come from the base row.
     */
    override fun artianGogmaFocus(focus: GogmaFocus, weaponType: WeaponType): GogmaFocusDeltas {
        val base = cache.artianGogmaFocus[focus] ?: GogmaFocusDeltas(focus, 0, 0, 0, null, 0)
        val elementOverride = cache.artianGogmaFocusElement["${focus.rawValue}|${weaponType.rawValue}"]
        return if (elementOverride != null) base.copy(elementDelta = elementOverride) else base
    }

    /**
     * Slot counts and the three thresholds below come from the meta table, or from the readMetaInt
     * defaults when a key is missing or not numeric.
     */
    override fun artianBaseSlotCount(): Int = cache.artianBaseSlotCount

    override fun artianGogmaSlotCount(): Int = cache.artianGogmaSlotCount

    override fun maxSharpnessTotal(): Int = cache.maxSharpnessTotal

    override fun physicalHitzoneThreshold(): Int = cache.physicalHitzoneThreshold

    override fun elementHitzoneThreshold(): Int = cache.elementHitzoneThreshold

    override fun displayName(part: ArmorPart): String = localization.armorPart(part)

    override fun displayName(type: ResistanceType): String = localization.resistanceType(type)

    override fun displayName(type: WeaponType): String = localization.weaponType(type)

    override fun displayName(element: WeaponElement): String = localization.weaponElement(element)

    override fun displayName(type: SkillType): String = localization.skillType(type)

    override fun displayName(type: DecorationType): String = localization.decorationType(type)

    override fun displayName(rank: QuestRank): String = localization.questRank(rank)

    /**
     * A result equal to the input, or to "species:" followed by the input, is treated as a missing
     * translation. The method then title-cases each underscore-separated part, so "flying_wyvern"
     * becomes "Flying Wyvern".
     */
    override fun displayNameForSpecies(species: String): String {
        val localized = localization.speciesName(species)
        if (localized != species && localized != "species:$species") return localized
        // Uses Locale.ROOT so the capitalisation does not depend on the device locale. Empty parts
        // from consecutive underscores stay empty and become extra spaces.
        return species.split('_').joinToString(" ") { part ->
            part.replaceFirstChar { c -> c.uppercase(Locale.ROOT) }
        }
    }

    override fun displayName(kind: HuntingKind): String = localization.rewardKind(kind)

    /**
     * Passes the id straight to LocalizationStore.lookup with no prefix added, so callers must
     * supply the full key.
     */
    override fun term(id: String): String = localization.lookup(id)

    companion object {
        // Does all file and SQLite work on the IO dispatcher. The database opens read-only, and
        // the whole cache is built once here (openSqliteGameDatabase), so later lookups run no
        // queries.
        suspend fun open(context: Context): SqliteGameDatabase = withContext(Dispatchers.IO) {
            openSqliteGameDatabase(context)
        }

        // The asset name and the internal file name are the same string. The copy lives under
        // Context.getDatabasePath, not in the assets.
        private const val DB_ASSET = "wilds.sqlite"
        private const val DB_INTERNAL_NAME = "wilds.sqlite"

        // Returns the internal database file. The copy is kept only if it exists and matches the
        // asset byte for byte; otherwise the asset is copied over it. When the files match, every
        // call still reads both files completely. IOExceptions from the asset or the files are not
        // caught here and reach the caller.
        internal fun ensureCopied(context: Context): File {
            val target = context.getDatabasePath(DB_INTERNAL_NAME)
            if (target.exists() && assetMatchesTarget(context, target)) return target
            // The databases directory may not exist yet, for example on first launch. The result
            // of mkdirs is not checked, so a failure shows up as an exception from
            // FileOutputStream.
            target.parentFile?.mkdirs()
            // FileOutputStream opens the target in truncating mode, so an old or partial copy is
            // fully replaced, not appended to.
            context.assets.open(DB_ASSET).use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
            return target
        }

        /** Compare bundled asset with the internal copy without buffering the whole DB in memory. */
        @Throws(IOException::class)
        private fun assetMatchesTarget(context: Context, target: File): Boolean =
            context.assets.open(DB_ASSET).use { asset ->
                FileInputStream(target).use { source ->
                    val assetBuf = ByteArray(8192)
                    // Each pass reads up to 8192 bytes from each stream. Different byte counts are
                    // treated as a mismatch, -1 from both means both ended together, and otherwise
                    // the chunks are compared byte by byte. With a 10000-byte asset and a
                    // 9000-byte copy, the second pass reads 1808 against 808 and returns false.
                    val targetBuf = ByteArray(8192)
                    while (true) {
                        val n = asset.read(assetBuf)
                        val m = source.read(targetBuf)
                        if (n != m) return false
                        if (n < 0) return true
                        for (i in 0 until n) {
                            if (assetBuf[i] != targetBuf[i]) return false
                        }
                    }
                    @Suppress("UNREACHABLE_CODE")
                    true
                }
            }

        // Builds the whole Cache in one pass over the open database. The steps must stay in this
        // order because later ones resolve names through maps filled earlier: skillsByName,
        // bonuses, armor, sets, weapons, charms, materials, quests. Rows that reference something
        // unresolved are skipped with `continue`. Except for skill presets, an SQLiteException
        // from any query, or a JSON decode failure, propagates and aborts the load.
        internal fun loadCache(db: SQLiteDatabase, localization: LocalizationStore): Cache {
            // --- Skill effects ------------------------------------------------------------
            val effectsBySkill = HashMap<String, MutableMap<Int, List<EFAEffect>>>()
            // Effects are grouped by skill and then by level. If the same skill and level appear
            // twice, the later row overwrites the earlier one.
            db.rawQuery("SELECT skill_name, level, effects FROM skill_effect", null).use { c ->
                while (c.moveToNext()) {
                    val levels = effectsBySkill.getOrPut(c.getString(0)) { HashMap() }
                    levels[c.getInt(1)] = decodeEffects(c.getString(2))
                }
            }

            // Per-weapon-type effects are nested skill → weapon type → level. Rows whose type is
            // not recognized are skipped, and these effects are attached to each Skill below.
            val weaponTypeEffectsBySkill = HashMap<String, MutableMap<WeaponType, MutableMap<Int, List<EFAEffect>>>>()
            db.rawQuery(
                "SELECT skill_name, weapon_type, level, effects FROM skill_weapon_type_effect",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val skill = c.getString(0)
                    val type = WeaponType.fromRaw(c.getString(1)) ?: continue
                    val level = c.getInt(2)
                    val byType = weaponTypeEffectsBySkill.getOrPut(skill) { HashMap() }
                    val byLevel = byType.getOrPut(type) { HashMap() }
                    byLevel[level] = decodeEffects(c.getString(3))
                }
            }

            // Effects are keyed by raw item name. item() reads them later, so an item without a
            // row gets an empty list.
            val itemEffectsByName = HashMap<String, List<EFAEffect>>()
            db.rawQuery("SELECT name, effects FROM item_effect", null).use { c ->
                while (c.moveToNext()) {
                    itemEffectsByName[c.getString(0)] = decodeEffects(c.getString(1))
                }
            }

            // --- Skills -------------------------------------------------------------------
            val skills = ArrayList<Skill>()
            // Skills are collected in sort_order. This list becomes Cache.skills unchanged, so
            // allSkills() keeps that order.
            db.rawQuery(
                "SELECT name, sort_order, type, max_level FROM skill ORDER BY sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    val order = c.getInt(1)
                    val type = parseSkillType(c.getString(2))
                    val maxLevel = c.getInt(3)
                    val levelDescriptions = HashMap<Int, String>()
                    // A maxLevel of 0 or less makes this range empty, so such a skill has no level
                    // descriptions.
                    for (level in 1..maxLevel) {
                        val text = localization.skillLevelDescription(name, level)
                        // An empty string, or the key pattern "skill_lv<level>:<name>" coming back
                        // unchanged, means there is no text for that level. Those levels are left
                        // out, so a skill with text only for levels 1 and 3 has a map with exactly
                        // those two keys.
                        if (text.isNotEmpty() && text != "skill_lv$level:$name") {
                            levelDescriptions[level] = text
                        }
                    }
                    skills.add(
                        Skill(
                            name = name,
                            localizedName = localization.skillName(name),
                            type = type,
                            sortOrder = order,
                            maxLevel = maxLevel,
                            description = localization.skillDescription(name),
                            levelDescriptions = levelDescriptions,
                            efaEffects = effectsBySkill[name] ?: emptyMap(),
                            weaponTypeEffects = weaponTypeEffectsBySkill[name] ?: emptyMap(),
                        ),
                    )
                }
            }
            // If two rows share a name, associateBy keeps the last one. Every later step resolves
            // skills through this map, so it must be built before them.
            val skillsByName = skills.associateBy { it.name }

            // Both helpers need skillsByName, and unknown skill names in their tables are dropped.
            // Only the preset helper swallows SQLiteException.
            val recommendedSkillsByWeaponType = hydrateRecommendedSkills(db, skillsByName)
            val skillPresetsByWeaponType = hydrateSkillPresets(db, skillsByName, localization)

            // --- Set / group bonus definitions ----------------------------------------------
            val setBonusReqs = HashMap<String, MutableList<SetBonusRequirement>>()
            // The query orders by required_piece_count, so each bonus's requirements come out
            // ascending. Column 1 is the piece count and column 2 the activated level, which is
            // the reverse of the constructor argument order below.
            db.rawQuery(
                """
                SELECT set_bonus_name, required_piece_count, activated_level, skill_name
                FROM set_bonus_requirement ORDER BY required_piece_count
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val bonusName = c.getString(0)
                    // A requirement naming an unknown skill is dropped. If all rows of a bonus are
                    // dropped, the bonus is never created, and armor or set rows naming it later
                    // resolve to nothing.
                    val skill = skillsByName[c.getString(3)] ?: continue
                    setBonusReqs.getOrPut(bonusName) { ArrayList() }.add(
                        SetBonusRequirement(
                            skill = skill,
                            activatedLevel = c.getInt(2),
                            requiredPieceCount = c.getInt(1),
                        ),
                    )
                }
            }
            val setBonusesByName = LinkedHashMap<String, SetBonus>()
            for ((name, reqs) in setBonusReqs) {
                setBonusesByName[name] = SetBonus(name, localization.setBonusName(name), reqs)
            }

            // Group bonuses are built exactly like set bonuses, from group_bonus_requirement, with
            // the same column meanings and the same skipping of unknown skills.
            val groupBonusReqs = HashMap<String, MutableList<GroupBonusRequirement>>()
            db.rawQuery(
                """
                SELECT group_bonus_name, required_piece_count, activated_level, skill_name
                FROM group_bonus_requirement ORDER BY required_piece_count
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val bonusName = c.getString(0)
                    val skill = skillsByName[c.getString(3)] ?: continue
                    groupBonusReqs.getOrPut(bonusName) { ArrayList() }.add(
                        GroupBonusRequirement(
                            skill = skill,
                            activatedLevel = c.getInt(2),
                            requiredPieceCount = c.getInt(1),
                        ),
                    )
                }
            }
            val groupBonusesByName = LinkedHashMap<String, GroupBonus>()
            for ((name, reqs) in groupBonusReqs) {
                groupBonusesByName[name] = GroupBonus(name, localization.groupBonusName(name), reqs)
            }

            // --- Armor ----------------------------------------------------------------------
            data class ArmorSetRow(
                val name: String,
                val sortOrder: Int,
                val setBonusName: String?,
                val groupBonusName: String?,
            )
            // ArmorSetRow holds each armor_set row until the armor pieces are loaded, because an
            // ArmorSet is built only once its member list is known.
            val armorSetRows = ArrayList<ArmorSetRow>()
            db.rawQuery(
                "SELECT name, sort_order, set_bonus_name, group_bonus_name FROM armor_set ORDER BY sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    armorSetRows.add(
                        ArmorSetRow(
                            name = c.getString(0),
                            sortOrder = c.getInt(1),
                            setBonusName = if (c.isNull(2)) null else c.getString(2),
                            groupBonusName = if (c.isNull(3)) null else c.getString(3),
                        ),
                    )
                }
            }

            // Bonus links resolve against setBonusesByName. A link to a bonus that was never
            // created is skipped, so the piece simply lacks that bonus.
            val armorSetBonusesByArmor = HashMap<String, MutableList<SetBonus>>()
            db.rawQuery(
                "SELECT armor_name, set_bonus_name FROM armor_set_bonus ORDER BY armor_name, set_bonus_name",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val armorName = c.getString(0)
                    val bonus = setBonusesByName[c.getString(1)] ?: continue
                    armorSetBonusesByArmor.getOrPut(armorName) { ArrayList() }.add(bonus)
                }
            }

            val armorGroupBonusesByArmor = HashMap<String, MutableList<GroupBonus>>()
            db.rawQuery(
                "SELECT armor_name, group_bonus_name FROM armor_group_bonus ORDER BY armor_name, group_bonus_name",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val armorName = c.getString(0)
                    val bonus = groupBonusesByName[c.getString(1)] ?: continue
                    armorGroupBonusesByArmor.getOrPut(armorName) { ArrayList() }.add(bonus)
                }
            }

            // Skills on each piece keep the table's sort_order. makeSkillLevel returns null for
            // unknown skill names, and those rows are dropped.
            val armorSkillsByArmor = HashMap<String, MutableList<SkillLevel>>()
            db.rawQuery(
                "SELECT armor_name, skill_name, level FROM armor_skill ORDER BY armor_name, sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val armorName = c.getString(0)
                    val sl = makeSkillLevel(skillsByName, c.getString(1), c.getInt(2)) ?: continue
                    armorSkillsByArmor.getOrPut(armorName) { ArrayList() }.add(sl)
                }
            }

            // Each row adds `count` copies of its slot level. Rows (level 2, count 3) give [2, 2,
            // 2], and a count of 0 or less adds nothing.
            val armorSlotsByArmor = HashMap<String, MutableList<Int>>()
            db.rawQuery(
                "SELECT armor_name, level, count FROM armor_slot ORDER BY armor_name, level",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val armorName = c.getString(0)
                    val level = c.getInt(1)
                    val count = c.getInt(2)
                    val slots = armorSlotsByArmor.getOrPut(armorName) { ArrayList() }
                    repeat(count) { slots.add(level) }
                }
            }
            // Sorting happens only after all rows are in, so rows for level 1 and level 3 give [3,
            // 1], largest slot first.
            for (slots in armorSlotsByArmor.values) slots.sortDescending()

            val armorsByPart = HashMap<ArmorPart, MutableList<Armor>>()
            val armorsByName = HashMap<String, Armor>()
            // Pieces are appended in part, rarity, name order, which gives armors(part) its
            // ordering. parseArmorPart maps any unrecognized part text to Helm.
            db.rawQuery(
                """
                SELECT name, set_name, part, rarity, defense,
                       fire_resistance, water_resistance, ice_resistance,
                       thunder_resistance, dragon_resistance
                FROM armor ORDER BY part, rarity, name
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    val setName = c.getString(1)
                    val part = parseArmorPart(c.getString(2))
                    val armor = Armor(
                        name = name,
                        localizedName = localization.armorName(name),
                        setName = setName,
                        part = part,
                        rarity = c.getInt(3),
                        skills = armorSkillsByArmor[name].orEmpty(),
                        slots = armorSlotsByArmor[name].orEmpty(),
                        setBonuses = armorSetBonusesByArmor[name].orEmpty(),
                        groupBonuses = armorGroupBonusesByArmor[name].orEmpty(),
                        defense = c.getInt(4),
                        fireResistance = c.getInt(5),
                        waterResistance = c.getInt(6),
                        iceResistance = c.getInt(7),
                        thunderResistance = c.getInt(8),
                        dragonResistance = c.getInt(9),
                    )
                    // Each piece is stored both by part and by name. A duplicate name overwrites
                    // the earlier entry in armorsByName but stays twice in the part list.
                    armorsByPart.getOrPut(part) { ArrayList() }.add(armor)
                    armorsByName[name] = armor
                }
            }

            // Derived indexes by set name and by skill name are built from the per-part lists,
            // since those hold every piece that was created.
            val armorsBySetName = HashMap<String, MutableList<Armor>>()
            val armorsBySkillName = HashMap<String, MutableList<Armor>>()
            for (partArmors in armorsByPart.values) {
                for (armor in partArmors) {
                    armorsBySetName.getOrPut(armor.setName) { ArrayList() }.add(armor)
                    for (sl in armor.skills) {
                        armorsBySkillName.getOrPut(sl.skill.name) { ArrayList() }.add(armor)
                    }
                }
            }

            // A part's rank is its position in ArmorPart.entries. Sets list their pieces in that
            // declaration order.
            val partRank = ArmorPart.entries.withIndex().associate { (index, part) -> part to index }
            // Sets follow armor_set sort_order. A set with no pieces gets an empty list, and a
            // piece whose set_name has no armor_set row belongs to no set.
            val armorSets = armorSetRows.map { row ->
                val armors = (armorsBySetName[row.name] ?: emptyList()).sortedBy {
                    partRank[it.part] ?: Int.MAX_VALUE
                }
                ArmorSet(
                    name = row.name,
                    localizedName = localization.armorSetName(row.name),
                    sortOrder = row.sortOrder,
                    setBonus = row.setBonusName?.let { setBonusesByName[it] },
                    groupBonus = row.groupBonusName?.let { groupBonusesByName[it] },
                    armors = armors,
                )
            }
            // Built after the sets because the skill index sort below reads each piece's set
            // sortOrder through it.
            val armorSetsByName = armorSets.associateBy { it.name }

            // Orders each skill's pieces by set sortOrder and then by part rank. Pieces whose set
            // is unknown fall back to Int.MAX_VALUE and sort last.
            for (list in armorsBySkillName.values) {
                list.sortWith(
                    compareBy<Armor> { armorSetsByName[it.setName]?.sortOrder ?: Int.MAX_VALUE }
                        .thenBy { partRank[it.part] ?: Int.MAX_VALUE },
                )
            }

            // --- Weapons --------------------------------------------------------------------
            val weaponSkillsByWeapon = HashMap<String, MutableList<SkillLevel>>()
            // Weapon skills and slots are read the same way as armor skills and slots, and must be
            // ready before Weapon objects are built.
            db.rawQuery(
                "SELECT weapon_name, skill_name, level FROM weapon_skill ORDER BY weapon_name, sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val weaponName = c.getString(0)
                    val sl = makeSkillLevel(skillsByName, c.getString(1), c.getInt(2)) ?: continue
                    weaponSkillsByWeapon.getOrPut(weaponName) { ArrayList() }.add(sl)
                }
            }

            val weaponSlotsByWeapon = HashMap<String, MutableList<Int>>()
            db.rawQuery(
                "SELECT weapon_name, level, count FROM weapon_slot ORDER BY weapon_name, level",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val weaponName = c.getString(0)
                    val level = c.getInt(1)
                    val count = c.getInt(2)
                    val slots = weaponSlotsByWeapon.getOrPut(weaponName) { ArrayList() }
                    repeat(count) { slots.add(level) }
                }
            }
            // Slots are sorted descending only after every row is added, so a weapon's slots read
            // largest first.
            for (slots in weaponSlotsByWeapon.values) slots.sortDescending()

            // Specials must be read before the weapon query because each Weapon takes its specials
            // at construction. A weapon whose type has no special gets null.
            val weaponSpecialsByWeapon = hydrateWeaponSpecials(db)

            val weaponsByType = HashMap<WeaponType, MutableList<Weapon>>()
            val weaponsByName = HashMap<String, Weapon>()
            db.rawQuery(
                """
                SELECT name, type, sort_order, rarity, display_attack, true_attack, affinity, defense_bonus,
                       element, element_value,
                       sharpness_red, sharpness_orange, sharpness_yellow, sharpness_green,
                       sharpness_blue, sharpness_white, sharpness_purple,
                       handicraft_red, handicraft_orange, handicraft_yellow, handicraft_green,
                       handicraft_blue, handicraft_white, handicraft_purple
                FROM weapon ORDER BY type, sort_order
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    // A row with an unrecognized type is skipped completely, including its slots,
                    // skills and specials.
                    val type = WeaponType.fromRaw(c.getString(1)) ?: continue
                    // Only sharpness_red is checked for NULL. When it is NULL, both sharpness and
                    // handicraft are null; otherwise all fourteen columns are read as Ints.
                    val sharpness: Sharpness?
                    val handicraft: Sharpness?
                    if (c.isNull(10)) {
                        sharpness = null
                        handicraft = null
                    } else {
                        sharpness = Sharpness(
                            red = c.getInt(10),
                            orange = c.getInt(11),
                            yellow = c.getInt(12),
                            green = c.getInt(13),
                            blue = c.getInt(14),
                            white = c.getInt(15),
                            purple = c.getInt(16),
                        )
                        handicraft = Sharpness(
                            red = c.getInt(17),
                            orange = c.getInt(18),
                            yellow = c.getInt(19),
                            green = c.getInt(20),
                            blue = c.getInt(21),
                            white = c.getInt(22),
                            purple = c.getInt(23),
                        )
                    }
                    // Column 5 (true_attack) feeds `attack` and column 4 feeds `displayAttack`, so
                    // the column order differs from the argument order. An unrecognized element
                    // becomes WeaponElement.None.
                    val weapon = Weapon(
                        name = name,
                        localizedName = localization.weaponName(name),
                        type = type,
                        sortOrder = c.getInt(2),
                        rarity = c.getInt(3),
                        attack = c.getInt(5),
                        displayAttack = c.getInt(4),
                        affinity = c.getInt(6),
                        defenseBonus = c.getInt(7),
                        element = WeaponElement.fromRaw(c.getString(8)) ?: WeaponElement.None,
                        elementValue = c.getInt(9),
                        sharpness = sharpness,
                        handicraft = handicraft,
                        slots = weaponSlotsByWeapon[name].orEmpty(),
                        skills = weaponSkillsByWeapon[name].orEmpty(),
                        specials = weaponSpecialsByWeapon[name],
                    )
                    weaponsByType.getOrPut(type) { ArrayList() }.add(weapon)
                    weaponsByName[name] = weapon
                }
            }

            // A weapon is listed under a skill once for each of its skill rows naming that skill.
            // Weapons of one type keep their sort_order.
            val weaponsBySkillName = HashMap<String, MutableList<Weapon>>()
            for (weapons in weaponsByType.values) {
                for (weapon in weapons) {
                    for (sl in weapon.skills) {
                        weaponsBySkillName.getOrPut(sl.skill.name) { ArrayList() }.add(weapon)
                    }
                }
            }

            // --- Decorations / charms -------------------------------------------------------
            val decoSkillsByName = HashMap<String, MutableList<SkillLevel>>()
            // Decoration skills keep the table's sort_order, and unknown skills are dropped as for
            // armor and weapons.
            db.rawQuery(
                "SELECT decoration_name, skill_name, level FROM decoration_skill ORDER BY decoration_name, sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val decoName = c.getString(0)
                    val sl = makeSkillLevel(skillsByName, c.getString(1), c.getInt(2)) ?: continue
                    decoSkillsByName.getOrPut(decoName) { ArrayList() }.add(sl)
                }
            }

            val decorations = ArrayList<Decoration>()
            // Decorations are collected in sort_order, which Cache.decorations and the per-type
            // and per-skill lists all keep. Only the exact text "weapon" gives
            // DecorationType.Weapon; any other value, including an empty one, gives Equipment.
            db.rawQuery(
                "SELECT name, slot_level, type, sort_order FROM decoration ORDER BY sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    val typeRaw = c.getString(2)
                    decorations.add(
                        Decoration(
                            name = name,
                            localizedName = localization.decorationName(name),
                            type = if (typeRaw == "weapon") DecorationType.Weapon else DecorationType.Equipment,
                            slotLevel = c.getInt(1),
                            sortOrder = c.getInt(3),
                            skills = decoSkillsByName[name].orEmpty(),
                        ),
                    )
                }
            }
            val decorationsByName = decorations.associateBy { it.name }
            // associateBy keeps the last decoration for a duplicate name. groupBy keeps sort_order
            // within each type.
            val decorationsByType = decorations.groupBy { it.type }

            val decorationsBySkillName = HashMap<String, MutableList<Decoration>>()
            val decorationLevelForSkill = HashMap<String, Int>()
            // Indexes decorations by skill and also records the cheapest slot level for
            // single-skill, level-1 decorations. If such decorations for a skill sit in slot
            // levels 2 and 1, the stored value is 1.
            for (deco in decorations) {
                for (sl in deco.skills) {
                    decorationsBySkillName.getOrPut(sl.skill.name) { ArrayList() }.add(deco)
                    // The test looks at the whole decoration, not the current skill, so it is only
                    // true for one-skill decorations, and then the loop runs once.
                    if (deco.skills.size == 1 && deco.skills[0].level == 1) {
                        val skillName = deco.skills[0].skill.name
                        val existing = decorationLevelForSkill[skillName]
                        if (existing == null || deco.slotLevel < existing) {
                            decorationLevelForSkill[skillName] = deco.slotLevel
                        }
                    }
                }
            }

            val charmSkillsByName = HashMap<String, MutableList<SkillLevel>>()
            // Unlike the other skill tables, charm skills are ordered by skill_name, so a charm's
            // skills come out alphabetical by raw name.
            db.rawQuery(
                "SELECT charm_name, skill_name, level FROM charm_skill ORDER BY charm_name, skill_name",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val charmName = c.getString(0)
                    val sl = makeSkillLevel(skillsByName, c.getString(1), c.getInt(2)) ?: continue
                    charmSkillsByName.getOrPut(charmName) { ArrayList() }.add(sl)
                }
            }

            val charms = ArrayList<Charm>()
            db.rawQuery(
                "SELECT name, sort_order FROM charm ORDER BY sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    charms.add(
                        Charm(
                            name = name,
                            localizedName = localization.charmName(name),
                            sortOrder = c.getInt(1),
                            skills = charmSkillsByName[name].orEmpty(),
                        ),
                    )
                }
            }
            val charmsByName = charms.associateBy { it.name }
            val charmsBySkillName = HashMap<String, MutableList<Charm>>()
            // A charm is listed under each skill it carries, in charm sort_order.
            for (charm in charms) {
                for (sl in charm.skills) {
                    charmsBySkillName.getOrPut(sl.skill.name) { ArrayList() }.add(charm)
                }
            }

            // For each set, the bonuses of all its pieces are flattened. The `seen` sets make sure
            // the set is added once per bonus name and once per granted skill. If five pieces all
            // carry bonus B, the set is added to B's list a single time.
            val armorSetsBySetBonusSkillName = HashMap<String, MutableList<ArmorSet>>()
            val armorSetsBySetBonusName = HashMap<String, MutableList<ArmorSet>>()
            val armorSetsByGroupBonusSkillName = HashMap<String, MutableList<ArmorSet>>()
            val armorSetsByGroupBonusName = HashMap<String, MutableList<ArmorSet>>()
            for (armorSet in armorSets) {
                val setMembers = armorSet.armors
                // The seen sets are created fresh for each set, so deduplication only applies
                // within one set and never across sets.
                val seenSetNames = mutableSetOf<String>()
                val seenSetSkills = mutableSetOf<String>()
                val setBonusCandidates = setMembers.flatMap { it.setBonuses }
                for (bonus in setBonusCandidates) {
                    if (seenSetNames.add(bonus.name)) {
                        armorSetsBySetBonusName.getOrPut(bonus.name) { ArrayList() }.add(armorSet)
                    }
                    for (req in bonus.requirements) {
                        if (seenSetSkills.add(req.skill.name)) {
                            armorSetsBySetBonusSkillName.getOrPut(req.skill.name) { ArrayList() }.add(armorSet)
                        }
                    }
                }
                val seenGroupNames = mutableSetOf<String>()
                val seenGroupSkills = mutableSetOf<String>()
                val groupBonusCandidates = setMembers.flatMap { it.groupBonuses }
                for (bonus in groupBonusCandidates) {
                    if (seenGroupNames.add(bonus.name)) {
                        armorSetsByGroupBonusName.getOrPut(bonus.name) { ArrayList() }.add(armorSet)
                    }
                    // GroupBonus exposes its requirements as `skills`, which hold the
                    // GroupBonusRequirement objects built earlier.
                    for (req in bonus.skills) {
                        if (seenGroupSkills.add(req.skill.name)) {
                            armorSetsByGroupBonusSkillName.getOrPut(req.skill.name) { ArrayList() }.add(armorSet)
                        }
                    }
                }
            }

            // Bonuses are visited sorted by raw name, so each skill's list is alphabetical. A
            // skill granted at several piece counts within one bonus adds that bonus once.
            val setBonusesBySkillName = HashMap<String, MutableList<SetBonus>>()
            for (bonus in setBonusesByName.values.sortedWith(compareBy { it.name })) {
                val seen = mutableSetOf<String>()
                for (req in bonus.requirements) {
                    if (seen.add(req.skill.name)) {
                        setBonusesBySkillName.getOrPut(req.skill.name) { ArrayList() }.add(bonus)
                    }
                }
            }

            // Same construction for group bonuses, again alphabetical by raw bonus name.
            val groupBonusesBySkillName = HashMap<String, MutableList<GroupBonus>>()
            for (bonus in groupBonusesByName.values.sortedWith(compareBy { it.name })) {
                val seen = mutableSetOf<String>()
                for (req in bonus.skills) {
                    if (seen.add(req.skill.name)) {
                        groupBonusesBySkillName.getOrPut(req.skill.name) { ArrayList() }.add(bonus)
                    }
                }
            }

            // --- Monsters -------------------------------------------------------------------
            val monsters = ArrayList<Monster>()
            // There is no ORDER BY here, because the list is sorted by localized name right after
            // loading.
            db.rawQuery("SELECT name, sort_order, species FROM monster", null).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    monsters.add(
                        Monster(
                            name = name,
                            localizedName = localization.monsterName(name),
                            sortOrder = c.getInt(1),
                            species = c.getString(2),
                            fightNote = localization.monsterFightNote(name),
                        ),
                    )
                }
            }
            // sortBy compares strings by their natural order, which is case-sensitive and not
            // locale-aware, using the localized names.
            monsters.sortBy { it.localizedName }
            val monstersByName = monsters.associateBy { it.name }

            val monsterHitzones = HashMap<String, MutableList<MonsterHitzone>>()
            // Each localized part name is resolved once here, so later hitzone reads make no
            // localization calls.
            db.rawQuery(
                """
                SELECT monster_name, part_name, sever, blunt, shot,
                       fire, water, ice, thunder, dragon, stun
                FROM monster_hitzone ORDER BY monster_name, part_name
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val monsterName = c.getString(0)
                    val partName = c.getString(1)
                    monsterHitzones.getOrPut(monsterName) { ArrayList() }.add(
                        MonsterHitzone(
                            monsterName = monsterName,
                            partName = partName,
                            localizedPartName = localization.monsterHitzoneName(partName),
                            sever = c.getInt(2),
                            blunt = c.getInt(3),
                            shot = c.getInt(4),
                            fire = c.getInt(5),
                            water = c.getInt(6),
                            ice = c.getInt(7),
                            thunder = c.getInt(8),
                            dragon = c.getInt(9),
                            stun = c.getInt(10),
                        ),
                    )
                }
            }

            // Rows come highest level first within a monster, which monsterWeaknesses() returns
            // as-is.
            val monsterWeaknesses = HashMap<String, MutableList<MonsterWeakness>>()
            db.rawQuery(
                "SELECT monster_name, status, level FROM monster_weakness ORDER BY monster_name, level DESC",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val monsterName = c.getString(0)
                    // Statuses are localized through their weaponElement, so a status shares its
                    // display name with the matching element.
                    val status = MonsterStatus.fromRaw(c.getString(1)) ?: continue
                    monsterWeaknesses.getOrPut(monsterName) { ArrayList() }.add(
                        MonsterWeakness(
                            monsterName = monsterName,
                            status = status,
                            localizedStatusName = localization.weaponElement(status.weaponElement),
                            level = c.getInt(2),
                        ),
                    )
                }
            }

            val artianBases = ArrayList<ArtianBase>()
            // Each base copies its stats from the weapon named in weapon_name, so weapons must
            // already be loaded. A name with no loaded weapon, including one skipped for an
            // unknown type, drops the row.
            db.rawQuery("SELECT weapon_name, forged_element_value FROM artian_base", null).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    val elemVal = c.getInt(1)
                    val weapon = weaponsByName[name] ?: continue
                    artianBases.add(
                        ArtianBase(
                            name = weapon.name,
                            localizedName = weapon.localizedName,
                            weaponType = weapon.type,
                            rarity = weapon.rarity,
                            trueAttack = weapon.attack,
                            displayAttack = weapon.displayAttack,
                            affinity = weapon.affinity,
                            defenseBonus = weapon.defenseBonus,
                            forgedElementValue = elemVal,
                            sharpness = weapon.sharpness,
                            handicraft = weapon.handicraft,
                            slots = weapon.slots,
                        ),
                    )
                }
            }
            // Keyed "type rawValue|rarity", matching artianBase(). If two bases share a type and
            // rarity, the later one wins.
            val artianBasesByKey = artianBases.associateBy { "${it.weaponType.rawValue}|${it.rarity}" }

            // Keys here are raw column text, not parsed enums, so they only match lookups if the
            // stored text equals the enum's rawValue.
            val artianReinPerStack = HashMap<String, Int>()
            db.rawQuery("SELECT weapon_type, bonus_type, value FROM artian_reinforcement_per_stack", null).use { c ->
                while (c.moveToNext()) {
                    artianReinPerStack["${c.getString(0)}|${c.getString(1)}"] = c.getInt(2)
                }
            }

            // Rows may use "_default" as weapon_type. artianGogmaTier() falls back to them.
            val artianGogmaTiers = HashMap<String, Int>()
            db.rawQuery("SELECT weapon_type, bonus_type, tier, value FROM artian_gogma_tier", null).use { c ->
                while (c.moveToNext()) {
                    artianGogmaTiers["${c.getString(0)}|${c.getString(1)}|${c.getString(2)}"] = c.getInt(3)
                }
            }

            // Focus rows whose name GogmaFocus.fromRaw does not recognize are skipped, and
            // artianGogmaFocus() then returns zero deltas for that focus.
            val artianGogmaFocus = HashMap<GogmaFocus, GogmaFocusDeltas>()
            db.rawQuery(
                """
                SELECT focus, attack_delta, affinity_delta, element_delta,
                       reduced_sharpness_color, reduced_sharpness_amount
                FROM artian_gogma_focus
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val focus = GogmaFocus.fromRaw(c.getString(0)) ?: continue
                    // A NULL colour gives null. A colour SharpnessTier.fromRaw does not recognize
                    // also ends up null, while the amount column is still read.
                    val reducedColor = if (c.isNull(4)) null else SharpnessTier.fromRaw(c.getString(4))
                    artianGogmaFocus[focus] = GogmaFocusDeltas(
                        focus = focus,
                        attackDelta = c.getInt(1),
                        affinityDelta = c.getInt(2),
                        elementDelta = c.getInt(3),
                        reducedSharpnessColor = reducedColor,
                        reducedSharpnessAmount = c.getInt(5),
                    )
                }
            }

            // Overrides of elementDelta per focus and weapon type, keyed "focus|weapon_type" from
            // raw text.
            val artianGogmaFocusElement = HashMap<String, Int>()
            db.rawQuery("SELECT focus, weapon_type, element_delta FROM artian_gogma_focus_element", null).use { c ->
                while (c.moveToNext()) {
                    artianGogmaFocusElement["${c.getString(0)}|${c.getString(1)}"] = c.getInt(2)
                }
            }

            // Returns the first row's value parsed as an Int. A missing key, or text like "abc",
            // gives the fallback. Returning from inside `use` still closes the cursor, because
            // `use` is inline and closes it in a finally block.
            fun readMetaInt(key: String, fallback: Int): Int {
                db.rawQuery("SELECT value FROM meta WHERE key = ?", arrayOf(key)).use { c ->
                    if (c.moveToNext()) {
                        return c.getString(0).toIntOrNull() ?: fallback
                    }
                }
                return fallback
            }

            // Each readMetaInt call runs its own parameterized query, and the second argument is
            // what is used when the meta row is absent.
            val artianBaseSlotCount = readMetaInt("artian_base_slot_count", 5)
            val artianGogmaSlotCount = readMetaInt("artian_gogma_slot_count", 5)

            val maxSharpnessTotal = readMetaInt("max_sharpness_total", 400)

            val physicalHitzoneThreshold = readMetaInt("physical_hitzone_threshold", 45)

            val elementHitzoneThreshold = readMetaInt("element_hitzone_threshold", 25)

            // --- Motion values / weapon states ------------------------------------------------
            val motionValuesByType = HashMap<WeaponType, MutableList<MotionValue>>()
            // Moves keep sort_order within each type. Rows with an unrecognized type are skipped,
            // unknown damage_type text becomes Sever, and the two ignore flags are true only for
            // the value 1.
            db.rawQuery(
                """
                SELECT weapon_type, name, motion_value, element_multiplier, damage_type,
                       required_weapon_state_id, ignores_weapon_state_raw, ignores_weapon_state_element
                FROM motion_value ORDER BY weapon_type, sort_order
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val weaponType = WeaponType.fromRaw(c.getString(0)) ?: continue
                    val damageType = when (c.getString(4)) {
                        "blunt" -> DamageType.Blunt
                        "shot" -> DamageType.Shot
                        else -> DamageType.Sever
                    }
                    // The localized move name is looked up with the type's rawValue and the raw
                    // move name. The raw name is also stored, presumably for matching against
                    // applicableMoveNames.
                    motionValuesByType.getOrPut(weaponType) { ArrayList() }.add(
                        MotionValue(
                            weaponType = weaponType,
                            name = c.getString(1),
                            localizedName = localization.moveName(weaponType.rawValue, c.getString(1)),
                            motionValue = c.getInt(2),
                            elementMultiplier = c.getDouble(3),
                            damageType = damageType,
                            requiredWeaponStateId = if (c.isNull(5)) null else c.getString(5),
                            ignoresWeaponStateRaw = c.getInt(6) == 1,
                            ignoresWeaponStateElement = c.getInt(7) == 1,
                        ),
                    )
                }
            }
            val stateMovesByType = HashMap<String, MutableSet<String>>()
            db.rawQuery("SELECT weapon_type, state_id, move_name FROM weapon_state_move", null).use { c ->
                while (c.moveToNext()) {
                    // The key is weapon_type, ":" and state_id, and it must match the
                    // applicableMoveNames lookup below, which uses the parsed type's rawValue.
                    val key = "${c.getString(0)}:${c.getString(1)}"
                    stateMovesByType.getOrPut(key) { mutableSetOf() }.add(c.getString(2))
                }
            }

            // States keep sort_order per type. A state's applicable moves are found by the
            // "type:state" key built from the parsed type's rawValue.
            val weaponStatesByType = HashMap<WeaponType, MutableList<WeaponState>>()
            db.rawQuery(
                """
                SELECT weapon_type, state_id, localization_id, raw_multiplier, element_multiplier,
                       required_phial_type, required_coating_type, applies_to_all_moves
                FROM weapon_state ORDER BY weapon_type, sort_order
                """.trimIndent(),
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val weaponType = WeaponType.fromRaw(c.getString(0)) ?: continue
                    val stateId = c.getString(1)
                    val storedLocalizationId = if (c.isNull(2)) null else c.getString(2)
                    // The state "none" always uses the shared key "weapon_state:none", even when a
                    // localization_id is stored. Otherwise a stored id wins, or else
                    // "weapon_state:<type>:<id>" is built. When nothing is found, the raw state id
                    // is used as the name.
                    val localizationId = when {
                        stateId == "none" -> "weapon_state:none"
                        storedLocalizationId != null -> storedLocalizationId
                        else -> "weapon_state:${weaponType.rawValue}:$stateId"
                    }
                    weaponStatesByType.getOrPut(weaponType) { ArrayList() }.add(
                        WeaponState(
                            weaponType = weaponType,
                            id = stateId,
                            localizedName = localization.optionalLookup(localizationId) ?: stateId,
                            rawMultiplier = c.getDouble(3),
                            elementMultiplier = c.getDouble(4),
                            requiredPhialType = if (c.isNull(5)) null else c.getString(5),
                            requiredCoatingType = if (c.isNull(6)) null else c.getString(6),
                            appliesToAllMoves = c.getInt(7) == 1,
                            applicableMoveNames = stateMovesByType["${weaponType.rawValue}:$stateId"].orEmpty(),
                        ),
                    )
                }
            }

            // --- Materials / crafting / monster & quest drops ----------------------------------
            val materialsByName = HashMap<String, Material>()
            // Every item row becomes a Material. These are the only items that the crafting,
            // combination and material lookups below can resolve.
            db.rawQuery("SELECT name, rarity FROM item", null).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    materialsByName[name] = Material(
                        name = name,
                        localizedName = localization.itemName(name),
                        rarity = c.getInt(1),
                        localizedDescription = localization.itemDescription(name),
                        acquisitionNote = localization.itemNote(name),
                    )
                }
            }

            // Table and column names are spliced into the SQL. The function is called only with
            // the fixed names below. Rows are read in rowid order, and rows naming an item missing
            // from materialsByName are dropped.
            fun materialQuantities(table: String, ownerField: String): Map<String, List<MaterialQuantity>> {
                val out = HashMap<String, MutableList<MaterialQuantity>>()
                db.rawQuery(
                    "SELECT $ownerField, item_name, quantity FROM $table ORDER BY rowid",
                    null,
                ).use { c ->
                    while (c.moveToNext()) {
                        val material = materialsByName[c.getString(1)] ?: continue
                        out.getOrPut(c.getString(0)) { ArrayList() }.add(MaterialQuantity(material, c.getInt(2)))
                    }
                }
                return out
            }

            // Materials are grouped before the craft rows are read. A craft with no material rows
            // gets an empty list, and armor without a craft row makes armorCraft() return null.
            val armorCraftMaterials = materialQuantities("armor_craft_material", "armor_name")
            val armorCraftsByName = HashMap<String, ArmorCraft>()
            db.rawQuery("SELECT armor_name, zenny FROM armor_craft", null).use { c ->
                while (c.moveToNext()) {
                    val armorName = c.getString(0)
                    armorCraftsByName[armorName] = ArmorCraft(
                        zenny = c.getInt(1),
                        materials = armorCraftMaterials[armorName].orEmpty(),
                    )
                }
            }

            val charmCraftMaterials = materialQuantities("charm_craft_material", "charm_name")
            val charmCraftsByName = HashMap<String, CharmCraft>()
            // The parent is resolved against charmsByName. A parent name with no loaded charm
            // gives null, the same as having no parent.
            db.rawQuery("SELECT charm_name, zenny, parent_name FROM charm_craft", null).use { c ->
                while (c.moveToNext()) {
                    val charmName = c.getString(0)
                    charmCraftsByName[charmName] = CharmCraft(
                        zenny = c.getInt(1),
                        parent = if (c.isNull(2)) null else charmsByName[c.getString(2)],
                        materials = charmCraftMaterials[charmName].orEmpty(),
                    )
                }
            }

            // Materials are keyed "weapon|kind" using the raw kind text. The lookup below builds
            // the same key from the same column, so the two agree for any kind that fromRaw
            // accepts.
            val weaponCraftMaterialsByKey = HashMap<String, MutableList<MaterialQuantity>>()
            db.rawQuery(
                "SELECT weapon_name, kind, item_name, quantity FROM weapon_craft_material ORDER BY rowid",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val material = materialsByName[c.getString(2)] ?: continue
                    val key = "${c.getString(0)}|${c.getString(1)}"
                    weaponCraftMaterialsByKey.getOrPut(key) { ArrayList() }.add(
                        MaterialQuantity(material, c.getInt(3)),
                    )
                }
            }
            val weaponCraftsByName = HashMap<String, MutableList<WeaponCraft>>()
            // A weapon can have several crafts, one per row, ordered by raw kind text. Rows whose
            // kind is not recognized are skipped. The parent resolves to null when its weapon was
            // not loaded.
            db.rawQuery(
                "SELECT weapon_name, kind, zenny, parent_name FROM weapon_craft ORDER BY weapon_name, kind",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val weaponName = c.getString(0)
                    val kind = WeaponCraftKind.fromRaw(c.getString(1)) ?: continue
                    weaponCraftsByName.getOrPut(weaponName) { ArrayList() }.add(
                        WeaponCraft(
                            kind = kind,
                            zenny = c.getInt(2),
                            parent = if (c.isNull(3)) null else weaponsByName[c.getString(3)],
                            materials = weaponCraftMaterialsByKey["$weaponName|${c.getString(1)}"].orEmpty(),
                        ),
                    )
                }
            }

            // Drops with an unrecognized rank or kind are skipped. The rest are grouped by item
            // name in rowid order for materialSources and materialSourceKinds.
            val monsterDropsByItem = HashMap<String, MutableList<MonsterDrop>>()
            db.rawQuery(
                "SELECT monster_name, rank, kind, item_name, chance FROM monster_reward ORDER BY rowid",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val rank = QuestRank.fromRaw(c.getString(1)) ?: continue
                    val kind = HuntingKind.fromRaw(c.getString(2)) ?: continue
                    monsterDropsByItem.getOrPut(c.getString(3)) { ArrayList() }.add(
                        MonsterDrop(c.getString(0), rank, kind, c.getInt(4)),
                    )
                }
            }

            val questsById = HashMap<String, Quest>()
            val dropRankByQuestId = HashMap<String, QuestRank>()
            // A quest is skipped entirely if its rank, drop rank or category fails to parse. Its
            // appearances and rewards are then dropped too, because they resolve through
            // questsById.
            db.rawQuery("SELECT quest_id, rank, drop_rank, level, category FROM quest", null).use { c ->
                while (c.moveToNext()) {
                    val questId = c.getString(0)
                    val rank = QuestRank.fromRaw(c.getString(1)) ?: continue
                    val dropRank = QuestRank.fromRaw(c.getString(2)) ?: continue
                    val category = QuestCategory.fromRaw(c.getString(4)) ?: continue
                    questsById[questId] = Quest(
                        questId = questId,
                        localizedName = localization.questName(questId),
                        rank = rank,
                        level = c.getInt(3),
                        category = category,
                    )
                    dropRankByQuestId[questId] = dropRank
                }
            }
            // Appearances are keyed "monster|dropRank.rawValue", using the quest's drop rank. A
            // monster drop at rank R only attaches to quests whose drop_rank is R.
            val questAppearances = HashMap<String, MutableList<Quest>>()
            db.rawQuery("SELECT quest_id, monster_name FROM quest_monster", null).use { c ->
                while (c.moveToNext()) {
                    val quest = questsById[c.getString(0)] ?: continue
                    val rank = dropRankByQuestId[c.getString(0)] ?: continue
                    questAppearances.getOrPut("${c.getString(1)}|${rank.rawValue}") { ArrayList() }.add(quest)
                }
            }
            // A NULL chance is kept as null. materialSources treats it as -1 when choosing between
            // sources and as 0 when sorting.
            val questDropsByItem = HashMap<String, MutableList<QuestDrop>>()
            db.rawQuery("SELECT quest_id, item_name, chance FROM quest_reward ORDER BY rowid", null).use { c ->
                while (c.moveToNext()) {
                    val quest = questsById[c.getString(0)] ?: continue
                    questDropsByItem.getOrPut(c.getString(1)) { ArrayList() }.add(
                        QuestDrop(
                            quest = quest,
                            chance = if (c.isNull(2)) null else c.getInt(2),
                        ),
                    )
                }
            }

            val combinationsByOutput = HashMap<String, MutableList<CombinationSource>>()
            // Ingredients are grouped by recipe number in rowid order. Items missing from
            // materialsByName are dropped from the recipe.
            val ingredientsByRecipe = HashMap<Int, MutableList<Material>>()
            db.rawQuery(
                "SELECT recipe_no, item_name FROM item_combination_ingredient ORDER BY rowid",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val material = materialsByName[c.getString(1)] ?: continue
                    ingredientsByRecipe.getOrPut(c.getInt(0)) { ArrayList() }.add(material)
                }
            }
            // Recipes are read in recipe_no order. A recipe that lost all its ingredients is
            // skipped, so every stored combination has at least one ingredient.
            db.rawQuery(
                "SELECT recipe_no, output_item_name, quantity FROM item_combination ORDER BY recipe_no",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val ingredients = ingredientsByRecipe[c.getInt(0)].orEmpty()
                    if (ingredients.isEmpty()) continue
                    combinationsByOutput.getOrPut(c.getString(1)) { ArrayList() }.add(
                        CombinationSource(ingredients = ingredients, quantity = c.getInt(2)),
                    )
                }
            }

            // Derived maps such as armorsBySkillName are passed under the Cache names the lookups
            // use. The questAppearances map becomes questAppearancesByMonsterAndRank.
            return Cache(
                skills = skills,
                skillsByName = skillsByName,
                recommendedSkillsByWeaponType = recommendedSkillsByWeaponType,
                skillPresetsByWeaponType = skillPresetsByWeaponType,
                weaponsByType = weaponsByType,
                weaponsByName = weaponsByName,
                weaponsBySkill = weaponsBySkillName,
                armorSets = armorSets,
                armorSetsByName = armorSetsByName,
                armorsByPart = armorsByPart,
                armorsByName = armorsByName,
                armorsBySkill = armorsBySkillName,
                decorations = decorations,
                decorationsByName = decorationsByName,
                decorationsByType = decorationsByType,
                decorationLevelForSkill = decorationLevelForSkill,
                decorationsBySkill = decorationsBySkillName,
                charms = charms,
                charmsByName = charmsByName,
                charmsBySkill = charmsBySkillName,
                armorSetsBySetBonusSkill = armorSetsBySetBonusSkillName,
                armorSetsBySetBonus = armorSetsBySetBonusName,
                armorSetsByGroupBonusSkill = armorSetsByGroupBonusSkillName,
                armorSetsByGroupBonus = armorSetsByGroupBonusName,
                setBonusesByName = setBonusesByName,
                setBonusesBySkill = setBonusesBySkillName,
                groupBonusesByName = groupBonusesByName,
                groupBonusesBySkill = groupBonusesBySkillName,
                monsters = monsters,
                monstersByName = monstersByName,
                monsterHitzones = monsterHitzones,
                monsterWeaknesses = monsterWeaknesses,
                motionValuesByType = motionValuesByType,
                weaponStatesByType = weaponStatesByType,
                itemEffectsByName = itemEffectsByName,
                maxSharpnessTotal = maxSharpnessTotal,
                physicalHitzoneThreshold = physicalHitzoneThreshold,
                elementHitzoneThreshold = elementHitzoneThreshold,
                artianBases = artianBases,
                artianBasesByKey = artianBasesByKey,
                artianReinforcementPerStack = artianReinPerStack,
                artianGogmaTiers = artianGogmaTiers,
                artianGogmaFocus = artianGogmaFocus,
                artianGogmaFocusElement = artianGogmaFocusElement,
                artianBaseSlotCount = artianBaseSlotCount,
                artianGogmaSlotCount = artianGogmaSlotCount,
                materialsByName = materialsByName,
                armorCraftsByName = armorCraftsByName,
                charmCraftsByName = charmCraftsByName,
                weaponCraftsByName = weaponCraftsByName,
                monsterDropsByItem = monsterDropsByItem,
                questAppearancesByMonsterAndRank = questAppearances,
                questDropsByItem = questDropsByItem,
                combinationsByOutput = combinationsByOutput,
            )
        }

        // Returns null for an unknown skill name, which every caller uses to skip that row.
        private fun makeSkillLevel(
            skillsByName: Map<String, Skill>,
            skillName: String,
            level: Int,
        ): SkillLevel? {
            val skill = skillsByName[skillName] ?: return null
            return SkillLevel(skill, level)
        }

        // Built once for the companion and shared by every decodeEffects call.
        private val effectListSerializer: KSerializer<List<EFAEffect>> = ListSerializer(EFAEffect.serializer())

        // Decodes a JSON array of EFAEffect with gameJson. Nothing in loadCache catches a decode
        // failure, so one bad row aborts the whole load.
        private fun decodeEffects(json: String): List<EFAEffect> =
            gameJson.decodeFromString(effectListSerializer, json)

        // Any value other than the three listed, including an empty string, becomes
        // SkillType.Equipment.
        private fun parseSkillType(value: String): SkillType = when (value) {
            "weapon" -> SkillType.Weapon
            "set" -> SkillType.Set
            "group" -> SkillType.Group
            else -> SkillType.Equipment
        }

        // Any value other than the four listed becomes ArmorPart.Helm, so a misspelled part is
        // filed as a helm.
        private fun parseArmorPart(value: String): ArmorPart = when (value) {
            "arm" -> ArmorPart.Arm
            "leg" -> ArmorPart.Leg
            "chest" -> ArmorPart.Chest
            "waist" -> ArmorPart.Waist
            else -> ArmorPart.Helm
        }

        // Special stats per weapon: weapon_special has one row per weapon, weapon_ammo the bowgun
        // ammo. The weapon's type decides which special the row fills, and the other columns are
        // ignored. List columns hold comma-separated raw keys.
        private fun hydrateWeaponSpecials(db: SQLiteDatabase): Map<String, WeaponSpecials> {
            // Ammo rows are grouped per weapon in rowid order. The last column is true only when
            // it equals 1.
            val ammoByWeapon = HashMap<String, MutableList<WeaponSpecials.BowgunAmmo>>()
            db.rawQuery(
                "SELECT weapon_name, type, level, capacity, rapid FROM weapon_ammo ORDER BY rowid",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    ammoByWeapon.getOrPut(c.getString(0)) { ArrayList() }.add(
                        WeaponSpecials.BowgunAmmo(c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4) == 1),
                    )
                }
            }
            // The JOIN supplies each weapon's type. A special row whose weapon_name has no weapon
            // row is not returned.
            val specials = HashMap<String, WeaponSpecials>()
            db.rawQuery(
                """
                SELECT s.weapon_name, w.type, s.shelling_type, s.shelling_level, s.phial_type,
                       s.phial_value, s.kinsect_level, s.notes, s.echo_wave, s.echo_bubble,
                       s.coatings, s.special_ammo
                FROM weapon_special s JOIN weapon w ON w.name = s.weapon_name
                """.trimIndent(),
                null,
            ).use { c ->
                fun text(i: Int): String = if (c.isNull(i)) "" else c.getString(i)
                // Splits on commas, trims each part and drops empty ones. "a, b,,c" gives [a, b,
                // c], and NULL gives an empty list.
                fun list(i: Int): List<String> = text(i).split(',').map { it.trim() }.filter { it.isNotEmpty() }
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    // A type that WeaponType.fromRaw rejects (null) or that is not listed takes
                    // the else branch. The `continue` leaves no map entry, so that weapon's
                    // specials are null.
                    specials[name] = when (WeaponType.fromRaw(c.getString(1))) {
                        WeaponType.Gunlance -> WeaponSpecials(gunlance = WeaponSpecials.Gunlance(text(2), c.getInt(3)))
                        WeaponType.SwitchAxe -> WeaponSpecials(switchAxe = WeaponSpecials.SwitchAxe(text(4), c.getInt(5)))
                        WeaponType.ChargeBlade -> WeaponSpecials(chargeBlade = WeaponSpecials.ChargeBlade(text(4)))
                        WeaponType.InsectGlaive -> WeaponSpecials(insectGlaive = WeaponSpecials.InsectGlaive(c.getInt(6)))
                        WeaponType.HuntingHorn ->
                            WeaponSpecials(huntingHorn = WeaponSpecials.HuntingHorn(list(7), text(8), text(9)))
                        WeaponType.Bow -> WeaponSpecials(bow = WeaponSpecials.Bow(list(10)))
                        // Both bowgun types share one structure, holding the special ammo text and
                        // the ammo rows collected above.
                        WeaponType.LightBowgun, WeaponType.HeavyBowgun ->
                            WeaponSpecials(bowgun = WeaponSpecials.Bowgun(text(11), ammoByWeapon[name].orEmpty()))
                        else -> continue
                    }
                }
            }
            return specials
        }

        // There is no ORDER BY in the query, because the lists are sorted by sortOrder after
        // loading. sortedBy is stable, so equal sort orders keep the order the rows were read in.
        private fun hydrateRecommendedSkills(
            db: SQLiteDatabase,
            skillsByName: Map<String, Skill>,
        ): Map<WeaponType, List<WeaponRecommendedSkill>> {
            val buckets = HashMap<WeaponType, MutableList<WeaponRecommendedSkill>>()
            db.rawQuery(
                "SELECT weapon_type, skill_name, category, sort_order FROM weapon_recommended_skill",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val weaponType = WeaponType.fromRaw(c.getString(0)) ?: continue
                    val skill = skillsByName[c.getString(1)] ?: continue
                    val category = RecommendedSkillCategory.fromRaw(c.getString(2)) ?: continue
                    buckets.getOrPut(weaponType) { ArrayList() }.add(
                        WeaponRecommendedSkill(
                            skill = skill,
                            category = category,
                            sortOrder = c.getInt(3),
                        ),
                    )
                }
            }
            // mapValues makes a new map of sorted copies, so the per-type lists are not modified
            // in place.
            return buckets.mapValues { (_, skills) ->
                skills.sortedBy { it.sortOrder }
            }
        }

        // Any SQLiteException here, for example from a missing table or column, gives an empty
        // preset map instead of failing loadCache. An exception from the other loaders is not
        // caught this way.
        private fun hydrateSkillPresets(
            db: SQLiteDatabase,
            skillsByName: Map<String, Skill>,
            localization: LocalizationStore,
        ): Map<WeaponType, List<SkillPreset>> = try {
            val rawPresets = ArrayList<Pair<String, String>>()
            db.rawQuery(
                "SELECT weapon_type, preset_id, sort_order FROM skill_preset ORDER BY weapon_type, sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    rawPresets.add(c.getString(0) to c.getString(1))
                }
            }
            // Skills are keyed "rawType:presetId" using the raw weapon_type text. The lookup below
            // uses the same raw text, so both tables must spell the type identically.
            val skillsByPreset = HashMap<String, MutableList<SkillLevel>>()
            db.rawQuery(
                "SELECT weapon_type, preset_id, skill_name, level FROM skill_preset_skill ORDER BY weapon_type, preset_id, sort_order",
                null,
            ).use { c ->
                while (c.moveToNext()) {
                    val skill = skillsByName[c.getString(2)] ?: continue
                    val weaponType = c.getString(0)
                    val presetId = c.getString(1)
                    skillsByPreset.getOrPut("$weaponType:$presetId") { ArrayList() }.add(
                        SkillLevel(skill, c.getInt(3)),
                    )
                }
            }
            // The LinkedHashMap keeps presets in the skill_preset order: by type, then sort_order.
            val grouped = LinkedHashMap<WeaponType, MutableList<SkillPreset>>()
            for ((rawWeaponType, presetId) in rawPresets) {
                val weaponType = WeaponType.fromRaw(rawWeaponType) ?: continue
                val skills = skillsByPreset["$rawWeaponType:$presetId"].orEmpty()
                // A preset with no resolvable skills, because every skill name was unknown or it
                // had no rows, is left out.
                if (skills.isEmpty()) continue
                grouped.getOrPut(weaponType) { ArrayList() }.add(
                    SkillPreset(
                        id = presetId,
                        localizedName = localization.lookup("skill_preset:$presetId"),
                        skills = skills.toList(),
                    ),
                )
            }
            grouped
        } catch (_: SQLiteException) {
            emptyMap()
        }
    }
}
