/*
 * Checks EFACalculator.calculate against effective attack worked out by hand for one loadout and
 * one target. The loadout's armor and two decorations supply the skills. EFAConfig adds the target
 * hitzone, average sharpness over 60 hits, a motion value, a skill uptime and an item bonus. Each
 * intermediate value is asserted: true raw, affinity, crit factor and sharpness factor. The final
 * raw and motion-value figures are then asserted as the product of those values.
 */
package com.mivono.redgaugewilds.engine

import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SkillUptime
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EFACalculatorTest {

    // The game database as the app gets it (DatabaseModule.provideGameDatabase).
    private val db: GameDatabase = DatabaseModule.provideGameDatabase(ApplicationProvider.getApplicationContext())

    @Test
    fun effectiveAttackAgainstAWoundedHeadMatchesTheFormulaByHand() {
        // Wraps a named armor piece as a base item; the double-bang fails the test if the name is
        // missing from the game data.
        fun armor(name: String) = ArmorItem.Base(db.armor(name)!!)
        // Relic Greatblade VII (attack 200, affinity 0) with Raw Might 3, Keen Eye 2, Weak Spot
        // Hunter 1, Brutal Strike 1, Fury Trigger 1 and Handicraft 1.
        val loadout = Loadout(
            helm = armor("Thorn Helm"), chest = armor("Thorn Plate"), arm = armor("Cinder Vambraces"),
            waist = armor("Scout Belt"), leg = armor("Scout Boots"),
            weapon = WeaponItem.Base(db.weapon("Relic Greatblade VII")!!),
            decorationAssignments = listOf(
                DecorationAssignment(db.decoration("Might Jewel 2")!!, EquipmentType.Leg, 0),
                DecorationAssignment(db.decoration("Brutal Jewel 3")!!, EquipmentType.Helm, 0),
            ),
        )
        // A wounded head with a sever hitzone of 70, the tempered weapon state, Fury Trigger
        // active half the time and a Powercharm. Each of these appears as one factor in the hand
        // calculation below.
        val config = EFAConfig(
            id = UUID.randomUUID(), name = "", weaponType = WeaponType.GreatSword, weaponStateId = "tempered",
            target = HitzoneTarget("Cindermaw", "head", Hitzones(sever = 70, blunt = 75, shot = 60), isWoundedPart = true),
            sharpnessMode = SharpnessMode.Average(60),
            motionValue = MotionValueSelection.Move("charged_slash", 110),
            skillUptimes = listOf(SkillUptime(db.skill("Fury Trigger")!!, 0.5)),
            itemBonuses = listOf(db.item("Powercharm")),
        )
        // calculate returns a nullable result; the double-bang makes a null result fail here.
        val result = EFACalculator.calculate(loadout, config, db)!!
        // True raw: 200 + Raw Might 9 + Fury Trigger 10 × 0.5 + Powercharm 5 = 219.
        assertEquals(219.0, result.trueRaw, 1e-9)
        // Affinity: Keen Eye 8 + Raw Might 5 + Weak Spot Hunter 15 (sever 70 ≥ 45) = 28%, crit
        // 1.25 + Brutal Strike 0.05: factor 1 + 0.30 × 0.28 = 1.084.
        assertEquals(28.0, result.affinityPercent, 1e-9)
        assertEquals(1.084, result.critMultiplier, 1e-9)
        // Handicraft 1 adds 10 purple; 60 hits: 10 purple, 40 white, 10 blue = 78 / 60 = 1.3.
        assertEquals(1.3, result.rawMultiplier, 1e-9)
        // 219 × 1.3 × 1.084 × 0.70 × wound 1.1 × tempered 1.08, then charged slash 110%.
        val efr = 219 * 1.3 * 1.084 * 0.70 * 1.1 * 1.08
        // 219 × 1.3 × 1.084 × 0.70 × 1.1 × 1.08 ≈ 244.7, compared within 1e-9.
        assertEquals(efr, result.efr, 1e-9)
        // The motion value enters only at this last step, so efa is efr times 110 / 100.
        assertEquals(efr * 1.1, result.efa, 1e-9)
        // Zero tolerance: the value must be exactly 0.0.
        assertEquals(0.0, result.efe, 0.0)
    }
}
