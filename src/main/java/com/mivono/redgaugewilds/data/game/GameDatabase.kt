/*
 * Declares the read-only queries the app uses for game data: skills, weapons, armor and sets,
 * charms, decorations, materials, monsters, Artian crafting values and display names. Single-name
 * lookups mostly return a nullable result, so null means no match, while filtered queries return
 * lists. Two methods have default bodies, term and weaponStates, so an implementing class only
 * needs to supply the rest.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorCraft
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.ArtianBase
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.CharmCraft
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.GogmaFocusDeltas
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.HuntingKind
import com.mivono.redgaugewilds.model.Item
import com.mivono.redgaugewilds.model.Material
import com.mivono.redgaugewilds.model.MaterialSourceKind
import com.mivono.redgaugewilds.model.MaterialSources
import com.mivono.redgaugewilds.model.Monster
import com.mivono.redgaugewilds.model.MonsterHitzone
import com.mivono.redgaugewilds.model.MonsterWeakness
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.QuestRank
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillPreset
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponCraft
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponRecommendedSkill
import com.mivono.redgaugewilds.model.WeaponState
import com.mivono.redgaugewilds.model.WeaponType

interface GameDatabase {
    fun skill(name: String): Skill?
    fun allSkills(): List<Skill>
    fun allSkillsByName(): Map<String, Skill>
    fun skillPresets(weaponType: WeaponType): List<SkillPreset>
    /**
     * The displayName overloads, here and further down, are chosen by the argument's static type
     * at compile time, so each enum type gets its own separate method.
     */
    fun displayName(type: SkillType): String
    fun weaponsWithSkill(skillName: String): List<Weapon>
    fun armorsWithSkill(skillName: String): List<Armor>
    fun decorationsWithSkill(skillName: String): List<Decoration>
    /**
     * The nullable Int lets callers tell a skill with no decoration level apart from any real
     * level value.
     */
    fun decorationLevelForSkill(skillName: String): Int?
    fun charmsWithSkill(skillName: String): List<Charm>
    fun charm(name: String): Charm?
    fun allCharms(): List<Charm>
    /**
     * Keyed by the charm's name, and null when that charm has no craft entry, matching how
     * charm(name) signals a missing charm.
     */
    fun charmCraft(charmName: String): CharmCraft?
    fun setBonusesWithSkill(skillName: String): List<SetBonus>
    fun setBonus(name: String): SetBonus?
    fun groupBonusesWithSkill(skillName: String): List<GroupBonus>
    fun groupBonus(name: String): GroupBonus?

    fun weapon(name: String): Weapon?
    fun weapons(type: WeaponType): List<Weapon>
    /**
     * Returns a list rather than a nullable value, so a weapon with no craft entries gives an
     * empty list.
     */
    fun weaponCrafts(weaponName: String): List<WeaponCraft>
    fun armor(name: String): Armor?
    fun armorSets(): List<ArmorSet>
    fun armorSet(name: String): ArmorSet?
    fun armors(setName: String): List<Armor>
    /**
     * This overloads armors(setName). A String argument filters by set name and an ArmorPart
     * argument filters by part.
     */
    fun armors(part: ArmorPart): List<Armor>
    fun armorCraft(armorName: String): ArmorCraft?
    fun artianBase(weaponType: WeaponType, rarity: Int): ArtianBase?
    fun artianBaseSlotCount(): Int
    fun artianBases(): List<ArtianBase>
    /**
     * Returns a plain Int with no null, so this signature offers no way to report a missing
     * weapon-type, bonus and tier combination.
     */
    fun artianGogmaTier(weaponType: WeaponType, bonus: ReinforcementBonus, tier: ReinforcementTier): Int
    fun artianGogmaFocus(focus: GogmaFocus, weaponType: WeaponType): GogmaFocusDeltas
    fun artianGogmaSlotCount(): Int
    fun artianReinforcementPerStack(weaponType: WeaponType, bonus: ReinforcementBonus): Int
    /**
     * Of these four set queries, the first and third match a bonus by its own name, and the second
     * and fourth match by a skill the bonus grants.
     */
    fun armorSetsWithSetBonus(bonusName: String): List<ArmorSet>
    fun armorSetsWithSetBonusSkill(skillName: String): List<ArmorSet>
    fun armorSetsWithGroupBonus(bonusName: String): List<ArmorSet>
    fun armorSetsWithGroupBonusSkill(skillName: String): List<ArmorSet>
    fun decoration(name: String): Decoration?
    fun allDecorations(): List<Decoration>
    fun decorations(type: DecorationType): List<Decoration>
    fun material(name: String): Material?
    fun allMaterials(): List<Material>
    fun materialSources(itemName: String): MaterialSources?
    fun materialSourceKinds(itemName: String): Set<MaterialSourceKind>

    fun displayName(type: WeaponType): String
    fun displayName(part: ArmorPart): String
    fun displayName(type: DecorationType): String
    fun displayName(element: WeaponElement): String
    fun displayName(type: ResistanceType): String
    fun displayName(kind: HuntingKind): String
    fun displayName(rank: QuestRank): String

    fun monster(name: String): Monster?
    fun allMonsters(): List<Monster>
    fun monsterWeaknesses(monsterName: String): List<MonsterWeakness>
    fun monsterHitzones(monsterName: String): List<MonsterHitzone>
    /**
     * Unlike the other name lookups, item returns a non-null Item, so callers get no null to check
     * for an unknown name.
     */
    fun item(name: String): Item
    fun displayNameForSpecies(species: String): String
    fun maxSharpnessTotal(): Int
    fun physicalHitzoneThreshold(): Int
    fun elementHitzoneThreshold(): Int
    /**
     * Nullable, so callers can tell an unknown part name apart from a translated one.
     */
    fun monsterPartName(partName: String): String?

    fun motionValues(weaponType: WeaponType): List<MotionValue>
    /**
     * Keyed by WeaponType, like motionValues above, so both answer for a whole weapon type rather
     * than for a single named weapon.
     */
    fun recommendedSkills(weaponType: WeaponType): List<WeaponRecommendedSkill>

    /**
     * Strip the datamine `prefix:` from a game-term id, leaving the stable
     * variant key (e.g. `Special A:combo 3` -> `combo 3`).
     */
    fun term(id: String): String = id.substringAfter(":", id)

    /**
     * Weapon alternate states (`weapon_states`). Empty by default.
     */
    fun weaponStates(weaponType: WeaponType): List<WeaponState> = emptyList()
}
