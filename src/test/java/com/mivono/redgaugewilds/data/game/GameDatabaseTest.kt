/*
 * Opens the bundled game database the way the app does and checks its query methods against known
 * rows. The tests cover armor sets with their pieces and bonuses, weapons with stats, states and
 * crafts, skills and artian tables, monster hitzones and weaknesses, and material sources. They
 * also cover localized names with their fallbacks and the replacement of a stale on-device copy.
 * Each test opens its own instance, and the expected values are the asset's contents, so changing
 * the data means changing these expectations.
 */
package com.mivono.redgaugewilds.data.game

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.EFAEffect
import com.mivono.redgaugewilds.model.HuntingKind
import com.mivono.redgaugewilds.model.MaterialSourceKind
import com.mivono.redgaugewilds.model.MonsterSource
import com.mivono.redgaugewilds.model.MonsterStatus
import com.mivono.redgaugewilds.model.QuestRank
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponCraftKind
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bundled asset (src/main/sql/wilds.sql) read through the app's own opening. */
@RunWith(RobolectricTestRunner::class)
class GameDatabaseTest {

    /**
     * The locale test below changes this context's qualifiers before opening a second instance.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    // As the app gets it: DatabaseModule.provideGameDatabase on the application context.
    private fun open(): GameDatabase = DatabaseModule.provideGameDatabase(context)

    @Test
    fun armorSetComesWithItsPiecesSkillsAndBonuses() {
        val db = open()
        val set = db.armorSet("Cinder")!!
        // Pieces come back in ArmorPart enum order, one per part, so first() below is the helm.
        assertEquals(ArmorPart.entries, set.armors.map { it.part })
        val helm = set.armors.first()
        // Skills keep their stored order, each paired with its level.
        assertEquals(listOf("Raw Might" to 1, "Flame Attunement" to 1), helm.skills.map { it.skill.name to it.level })
        assertEquals(listOf(2, 1), helm.slots)
        // Negative resistances are kept as they are, for example -2 water.
        assertEquals(listOf(3, -2, 1, 0, -1), with(helm) {
            listOf(fireResistance, waterResistance, iceResistance, thunderResistance, dragonResistance)
        })
        val setBonus = set.setBonus!!
        // Each requirement pairs a piece count with the level it activates: 2 pieces give level 1
        // and 4 pieces give level 2.
        assertEquals(listOf(2 to 1, 4 to 2), setBonus.requirements.map { it.requiredPieceCount to it.activatedLevel })
        assertEquals(SkillType.Set, setBonus.requirements.first().skill.type)
        // The group bonus has a localized name of its own and activates at 3 pieces.
        assertEquals("Hunter's Bond", set.groupBonus!!.localizedName)
        assertEquals(listOf(3), set.groupBonus!!.skills.map { it.requiredPieceCount })
        // Only these three pieces carry a group bonus; the helm carries none.
        assertEquals(listOf("Cinder Mail", "Cinder Coil", "Cinder Greaves"),
            set.armors.filter { it.groupBonuses.isNotEmpty() }.map { it.name })
        // Reverse lookups go from a skill name to the sets or set bonuses that grant it.
        assertEquals(listOf("Cinder", "Thorn"), db.armorSetsWithGroupBonusSkill("Bond Strength").map { it.name })
        assertEquals(listOf("Cinder Pact"), db.setBonusesWithSkill("Cinder Blessing").map { it.name })
        // A set without a set bonus gives null rather than an empty bonus.
        assertNull(db.armorSet("Scout")!!.setBonus)
        assertEquals(3, db.armors(ArmorPart.Leg).size)
    }

    @Test
    fun weaponsAndSkillsCarryTheirStatsEffectsAndCrafts() {
        val db = open()
        val axe = db.weapon("Cinder Axe")!!
        assertEquals(WeaponType.SwitchAxe, axe.type)
        assertEquals(180 to 630, axe.attack to axe.displayAttack)
        assertEquals(WeaponElement.Fire to 300, axe.element to axe.elementValue)
        assertEquals(Sharpness(40, 50, 50, 80, 50, 20, 0), axe.sharpness)
        assertEquals(listOf(2, 1), axe.slots)
        assertEquals("element", axe.specials?.switchAxe?.phialType)
        // the amped state needs a power phial
        val amped = db.weaponStates(WeaponType.SwitchAxe).first { it.id == "amped" }
        // States are looked up per weapon type and picked by id.
        assertEquals("Amped", amped.localizedName)
        // Cinder Axe has an element phial, so amped does not apply to it, while Gear Axe is
        // expected to qualify; the second argument is null in both calls.
        assertEquals(false, amped.appliesTo(axe, null))
        assertEquals(true, amped.appliesTo(db.weapon("Gear Axe")!!, null))

        val crafts = db.weaponCrafts("Iron Cleaver II")
        // Forge comes first, then the upgrade; crafts[1] is the upgrade from Iron Cleaver for 2
        // Bright Ore.
        assertEquals(listOf(WeaponCraftKind.Forge, WeaponCraftKind.Upgrade), crafts.map { it.kind })
        assertEquals("Iron Cleaver", crafts[1].parent?.name)
        assertEquals(listOf("Bright Ore" to 2), crafts[1].materials.map { it.material.name to it.quantity })

        // Keen Eye's entry under key 2 is a single flat affinity bonus of 8.
        assertEquals(listOf(EFAEffect.Affinity(8)), db.skill("Keen Eye")!!.efaEffects[2])
        val focus = db.skill("Focus Mastery")!!
        // Weapon-specific effects are looked up by weapon type first, then by the same key, here a
        // 1.04 multiplier for Long Sword.
        assertEquals(listOf(EFAEffect.AttackMultiplier(1.04)), focus.weaponTypeEffects[WeaponType.LongSword]!![2])
        // Both checks share one assertion, so a failure does not say which skill broke.
        assertTrue(db.skill("Fury Trigger")!!.hasConditionalEfa && db.skill("Last Stand")!!.isFortify())
        assertEquals(listOf("Raw Power", "Critical Edge"), db.skillPresets(WeaponType.GreatSword).map { it.localizedName })
        assertEquals(1, db.decorationLevelForSkill("Keen Eye"))

        // Artian lookups are keyed by weapon type and rarity; the same bonus and tier give 18 for
        // Great Sword but 15 for Long Sword, so the tier values depend on the weapon type.
        assertEquals(360, db.artianBase(WeaponType.GreatSword, 8)!!.forgedElementValue)
        assertEquals(18, db.artianGogmaTier(WeaponType.GreatSword, ReinforcementBonus.Attack, ReinforcementTier.EX))
        assertEquals(15, db.artianGogmaTier(WeaponType.LongSword, ReinforcementBonus.Attack, ReinforcementTier.EX))
        assertEquals(20, db.elementHitzoneThreshold())
    }

    @Test
    fun monsterHasHitzonesAndWeaknesses() {
        val db = open()
        // Hitzones come sorted by part name, so index 1 is the head.
        val hitzones = db.monsterHitzones("Cindermaw")
        assertEquals(listOf("back", "head", "neck", "tail", "wing"), hitzones.map { it.partName })
        val head = hitzones[1]
        assertEquals("Head", head.localizedPartName)
        // Physical, elemental and stun values for one part come from a single row, and a stored 0
        // reads back as 0.
        assertEquals(listOf(70, 75, 60, 0, 25, 100), with(head) { listOf(sever, blunt, shot, fire, water, stun) })
        val weaknesses = db.monsterWeaknesses("Cindermaw")
        // The first weakness is Paralysis at level 3, and its name is localized separately.
        assertEquals(MonsterStatus.Paralysis to 3, weaknesses.first().status to weaknesses.first().level)
        assertEquals("Paralysis", weaknesses.first().localizedStatusName)
        // The monster's species id turns into a display name through a separate lookup.
        assertEquals("Scaled Drake", db.displayNameForSpecies(db.monster("Cindermaw")!!.species))
    }

    @Test
    fun materialSourcesJoinQuestsMonstersAndCombinations() {
        val db = open()
        // low-rank drops spread over the quests with the monster; Thornback is in no high-rank quest
        val horn = db.materialSources("Thorn Horn")!!
        // Both quests carry the horn as a target reward; the high-rank drop shows up only among
        // the monster sources, with its value of 30.
        assertEquals(listOf("q_thorn_hunt", "q_twin_terror"), horn.quests.map { it.quest.questId })
        assertEquals(setOf(HuntingKind.TargetReward), horn.quests.map { it.kind }.toSet())
        assertEquals(listOf(MonsterSource("Thornback", QuestRank.High, HuntingKind.Carve, 30)), horn.monsters)
        // a quest keeps its best source; quest rewards list before monster drops
        val gem = db.materialSources("Ember Gem")!!
        assertEquals(listOf("q_ember_festival" to HuntingKind.QuestReward, "q_ash_skies" to HuntingKind.BrokenPart),
            gem.quests.map { it.quest.questId to it.kind })
        // The acquisition note comes with the material itself, not with its sources.
        assertEquals("Best chance: break the wings in high rank.", gem.material.acquisitionNote)
        val ore = db.materialSources("Bright Ore")!!
        // The ore comes from one combination of two ingredients, listed in stored order.
        assertEquals(listOf(listOf("Dull Ore", "Binding Resin")), ore.combinations.map { c -> c.ingredients.map { it.name } })
        // Source kinds form a set; the ore has no monster source, so only quest and combination
        // appear.
        assertEquals(setOf(MaterialSourceKind.Quest, MaterialSourceKind.Combination), db.materialSourceKinds("Bright Ore"))
    }

    @Test
    fun namesAreLocalizedWithFallbacks() {
        val english = open()
        // English names are checked for an enum value, a colon-separated term key and a decoration
        // whose level is shown in brackets.
        assertEquals("Great Sword", english.displayName(WeaponType.GreatSword))
        assertEquals("Focus Gauge", english.term("weapon_state:long_sword:label"))
        assertEquals("Keen Jewel [1]", english.decoration("Keen Jewel 1")!!.localizedName)
        // unknown ids: the id without its prefix, or a title-cased species
        assertEquals("No Such Skill", english.term("skill:No Such Skill"))
        // An unknown item still yields an item, named after its id.
        assertEquals("Unknown Thing", english.item("Unknown Thing").localizedName)
        // Underscores become spaces and each word is capitalized, so tide_serpent becomes Tide
        // Serpent.
        assertEquals("Tide Serpent", english.displayNameForSpecies("tide_serpent"))

        // Switches the Robolectric locale to French before opening a second instance, so the
        // following lookups read French names.
        RuntimeEnvironment.setQualifiers("fr")
        val french = open()
        assertEquals("Force brute", french.skill("Raw Might")!!.localizedName)
        assertEquals("Grande épée", french.displayName(WeaponType.GreatSword))
        // A skill without a French name falls back to its English one.
        assertEquals("Keen Eye", french.skill("Keen Eye")!!.localizedName)
    }

    @Test
    fun changedAssetReplacesTheStaleCopy() {
        // The first open puts the copy on disk.
        open()
        val copy = context.getDatabasePath("wilds.sqlite")
        // The asset's bytes are the reference the copy must match.
        val asset = context.assets.open("wilds.sqlite").use { it.readBytes() }
        // same size, one byte different
        copy.writeBytes(asset.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() })
        // Reopening has to notice that the copy differs from the asset even though both have the
        // same size, and overwrite it; the byte-for-byte check below proves that.
        val db = open()
        assertArrayEquals(asset, copy.readBytes())
        // The replaced copy opens and answers queries.
        assertEquals("Iron Cleaver", db.weapon("Iron Cleaver")!!.localizedName)
    }
}
