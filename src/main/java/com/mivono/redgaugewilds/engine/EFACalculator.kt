/*
 * Works out average damage per hit for a loadout against one target. It picks the raw and
 * elemental hitzones from the weapon's damage type and element, takes sharpness multipliers from a
 * peak tier or an average, and then feeds every skill and item effect through applyEffect into one
 * shared Accumulator. The truncated true raw and true element values are combined with
 * affinity-weighted crit, hitzone, wound, weapon-state and move coefficients. The same Accumulator
 * also collects the labelled EFABreakdown rows shown alongside the numbers.
 */
package com.mivono.redgaugewilds.engine

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.DamageType
import com.mivono.redgaugewilds.model.EFABreakdown
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.EFAContribution
import com.mivono.redgaugewilds.model.EFAContribution.Kind.Base
import com.mivono.redgaugewilds.model.EFAContribution.Kind.Flat
import com.mivono.redgaugewilds.model.EFAEffect
import com.mivono.redgaugewilds.model.EFAFormulaComponent
import com.mivono.redgaugewilds.model.EFAFormulaComponent.Display.Percent
import com.mivono.redgaugewilds.model.EFAFormulaComponent.Display.Value
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import java.util.Locale
import kotlin.math.truncate

object EFACalculator {

    /**
     * Per-source inputs for applyEffect. sourceName is the key into uptimeByName for Conditional
     * and Fortify effects, and labelPrefix names every breakdown row that source adds.
     */
    private data class Context(
        val weapon: Weapon,
        val rawHitzone: Int,
        val isWoundedPart: Boolean,
        val hasActiveElement: Boolean,
        val uptimeByName: Map<String, Double>,
        val sourceName: String,
        val labelPrefix: String,
    )

    /**
     * Multipliers start at 1.0 and flat values at 0.0, so a loadout with no effects leaves attack,
     * element, affinity and crit unchanged. Multipliers are multiplied together and flat values
     * are summed.
     */
    private class Accumulator(
        var flatAttack: Double = 0.0,
        var attackMultiplier: Double = 1.0,
        var postTruncMultiplier: Double = 1.0,
        var affinityBonus: Double = 0.0,
        var critBonus: Double = 0.0,
        var critElementMultiplier: Double = 1.0,
        var flatElement: Double = 0.0,
        var elementMultiplier: Double = 1.0,
        val breakdown: EFABreakdown,
    )

    /**
     * raw is the motion value as a fraction, so 35 becomes 0.35. element scales only the elemental
     * part of the hit.
     */
    private data class MoveCoefficients(val raw: Double, val element: Double)

    fun calculate(loadout: Loadout, config: EFAConfig, gameDb: GameDatabase): EFAResult? {
        /**
         * Returns null when the loadout has no weapon item or the item carries no weapon.
         */
        val weaponItem = loadout.weapon ?: return null
        val weapon = weaponItem.weapon ?: return null
        val allSkills = loadout.totalSkills()
        /**
         * associate keeps the last entry when two skills share a name.
         */
        val skillLevels = allSkills.associate { it.skill.name to it.level }
        val skillByName = allSkills.associate { it.skill.name to it.skill }
        /**
         * Uptimes are keyed by skill name. For Fortify this number is read as a cart count rather
         * than as a fraction.
         */
        val uptimeByName = config.skillUptimes.associate { it.skill.name to it.uptime }

        val hitzones = config.target.hitzones
        val rawHitzone = when (DamageType.forWeapon(weapon.type)) {
            DamageType.Sever -> hitzones.sever
            DamageType.Blunt -> hitzones.blunt
            DamageType.Shot -> hitzones.shot
        }
        /**
         * Elements not listed here get hitzone 0.
         */
        val elementHitzone = when (weapon.element) {
            WeaponElement.Fire -> hitzones.fire
            WeaponElement.Water -> hitzones.water
            WeaponElement.Ice -> hitzones.ice
            WeaponElement.Thunder -> hitzones.thunder
            WeaponElement.Dragon -> hitzones.dragon
            else -> 0
        }

        var rawMult = 1.0
        var elementMult = 1.0
        var finalSharpnessMode: SharpnessMode? = null
        /**
         * Weapons without sharpness keep both multipliers at 1.0 and finalSharpnessMode null, so
         * no sharpness row is added to the breakdown.
         */
        if (weapon.type.hasSharpness) {
            val handicraftLevel = skillLevels["Handicraft"] ?: 0
            when (val cfgMode = config.sharpnessMode) {
                is SharpnessMode.Peak -> {
                    // An explicit tier wins. Otherwise the highest tier of the Handicraft-extended
                    // sharpness is used, and Red when there is none.
                    val tier = cfgMode.tier ?: resolveExtendedSharpness(weapon, handicraftLevel).maxTier ?: SharpnessTier.Red
                    finalSharpnessMode = SharpnessMode.Peak(tier)
                    rawMult = tier.rawMultiplier
                    elementMult = tier.elementMultiplier
                }
                is SharpnessMode.Average -> {
                    val extended = resolveExtendedSharpness(weapon, handicraftLevel)
                    val pair = extended.averageMultipliers(cfgMode.count)
                    rawMult = pair.first
                    elementMult = pair.second
                    finalSharpnessMode = SharpnessMode.Average(cfgMode.count)
                }
            }
        }

        /**
         * A weapon counts as elemental only with an element set and a positive value.
         */
        val hasElement = weapon.element != WeaponElement.None && weapon.elementValue > 0
        /**
         * Element values are stored ten times larger, so 300 becomes an elementBase of 30.0.
         */
        val elementBase = if (hasElement) weapon.elementValue / 10.0 else 0.0

        val breakdown = EFABreakdown()
        breakdown.rawBase = weapon.attack
        breakdown.elementBase = elementBase
        if (weapon.affinity != 0) {
            breakdown.affinityFlat += EFAContribution(weapon.localizedName, Base(weapon.affinity.toDouble()), 1.0)
        }
        /**
         * This 1.25 matches the base criticalMultiplier used below, and skill crit bonuses are
         * added on top of it.
         */
        breakdown.critFlat += EFAContribution("Base", Base(1.25), 1.0)

        val acc = Accumulator(breakdown = breakdown)

        // Apply skill EFA effects in stable alphabetical order
        val sortedSkillNames = skillLevels.keys.sorted()
        for (skillName in sortedSkillNames) {
            val level = skillLevels[skillName] ?: continue
            val skill = skillByName[skillName] ?: continue
            // Levels above maxLevel, for example from stacked gear, use the max-level effect
            // table.
            val effectLevel = minOf(level, skill.maxLevel)
            // Weapon-type-specific effects override the default ones.
            val effects: List<EFAEffect> =
                skill.weaponTypeEffects[weapon.type]?.get(effectLevel)
                    ?: skill.efaEffects[effectLevel]
                    ?: emptyList()
            val ctx = Context(
                weapon = weapon,
                rawHitzone = rawHitzone,
                isWoundedPart = config.target.isWoundedPart,
                hasActiveElement = hasElement,
                uptimeByName = uptimeByName,
                sourceName = skillName,
                labelPrefix = "${skill.localizedName} Lv $effectLevel",
            )
            for (effect in effects) {
                // Top-level effects run at uptime 1.0. Only Conditional brings in a fractional
                // uptime.
                applyEffect(effect, ctx, 1.0, acc)
            }
        }

        // Apply item EFA effects
        for (item in config.itemBonuses) {
            val ctx = Context(
                weapon = weapon,
                rawHitzone = rawHitzone,
                isWoundedPart = config.target.isWoundedPart,
                hasActiveElement = hasElement,
                uptimeByName = uptimeByName,
                sourceName = item.name,
                labelPrefix = item.localizedName,
            )
            for (effect in item.effects) {
                applyEffect(effect, ctx, 1.0, acc)
            }
        }

        /**
         * Multipliers apply before truncation, while flat attack and post-truncation multipliers
         * come after it. Attack 200 with ×1.1 gives 220.00000000000003, plus 0.1 gives 220.1,
         * which truncates to 220. Adding flat 9 gives 229. The +0.1 keeps a product such as
         * 219.9999 from dropping to 219.
         */
        val trueRaw = (truncate(weapon.attack * acc.attackMultiplier + 0.1) + acc.flatAttack) * acc.postTruncMultiplier
        /**
         * Flat element is already in tenths, and it is added after truncation in the same way flat
         * attack is.
         */
        val trueElement = truncate(elementBase * acc.elementMultiplier + 0.1) + acc.flatElement
        /**
         * Affinity is clamped to ±100 for the calculation, and the unclamped sum is still
         * reported.
         */
        val affinityPercent = (weapon.affinity + acc.affinityBonus).coerceIn(-100.0, 100.0)
        val criticalMultiplier = 1.25 + acc.critBonus
        val moveCoefficients = resolveMoveCoefficients(config.motionValue, weapon.type, gameDb)
        val moveCoefficient = moveCoefficients.raw
        val moveElementCoefficient = moveCoefficients.element

        val weaponState = gameDb.weaponStates(weapon.type).firstOrNull { it.id == config.weaponStateId }
        val activeState = weaponState?.takeIf { it.id != "none" }
        val weaponStateLabel = activeState?.localizedName
        val selectedMotionValue = (config.motionValue as? MotionValueSelection.Move)
            ?.let { motionSelection -> gameDb.motionValues(weapon.type).find { it.name == motionSelection.name } }
        /**
         * A state's multipliers count only when appliesTo accepts this weapon and motion. The
         * selected move can also opt out of the raw or element part separately.
         */
        val stateForCalc = weaponState?.takeIf { it.appliesTo(weapon, config.motionValue) }
        val stateRawMult = if (stateForCalc != null && selectedMotionValue?.ignoresWeaponStateRaw != true) stateForCalc.rawMultiplier else 1.0
        val stateElementMult = if (stateForCalc != null && selectedMotionValue?.ignoresWeaponStateElement != true) stateForCalc.elementMultiplier else 1.0

        val affinityRate = affinityPercent / 100.0
        /**
         * Crit is weighted by affinity. At 40% with crit 1.25 the factor is 1 + 0.25 × 0.4 = 1.1.
         * At −20% it is 0.95, so negative affinity lowers damage.
         */
        val critDmgFactor = 1.0 + (criticalMultiplier - 1.0) * affinityRate
        /**
         * With no CritElementMultiplier effect this stays 1.0 whatever the affinity.
         */
        val critElementFactor = 1.0 + (acc.critElementMultiplier - 1.0) * affinityRate
        val woundBonus = if (config.target.isWoundedPart) 1.1 else 1.0

        val rawHitzoneFactor = rawHitzone.toDouble()
        val elementHitzoneFactor = elementHitzone.toDouble()

        /**
         * Hitzones are percentages, hence the division by 100. True raw 229 at 45 hitzone with
         * neutral factors gives 103.05.
         */
        val rawDamage = trueRaw * rawMult * critDmgFactor * rawHitzoneFactor / 100.0 * woundBonus * stateRawMult
        val elementDamage = if (hasElement) {
            trueElement * elementMult * critElementFactor * elementHitzoneFactor / 100.0 * woundBonus * stateElementMult
        } else 0.0

        /**
         * Raw is scaled by the motion value and element by the move's element coefficient. With no
         * motion selection both are 1.0, so efa equals efr + efe.
         */
        val totalDamage = rawDamage * moveCoefficient + elementDamage * moveElementCoefficient

        val d = acc.breakdown
        d.efrComponents += EFAFormulaComponent("True Raw", Value(trueRaw), 1.0)
        finalSharpnessMode?.let {
            d.efrComponents += EFAFormulaComponent(sharpnessLabel(it), EFAFormulaComponent.Display.Multiplier(rawMult), 1.0)
        }
        d.efrComponents += EFAFormulaComponent("Critical Factor", EFAFormulaComponent.Display.Multiplier(critDmgFactor), 1.0)
        d.efrComponents += EFAFormulaComponent("Raw Hitzone", Percent(rawHitzoneFactor), 1.0)
        /**
         * Neutral wound and state multipliers are left out of the formula rows.
         */
        if (woundBonus != 1.0) d.efrComponents += EFAFormulaComponent("Wound Bonus", EFAFormulaComponent.Display.Multiplier(woundBonus), 1.0)
        weaponStateLabel?.takeIf { stateRawMult != 1.0 }?.let {
            d.efrComponents += EFAFormulaComponent(it, EFAFormulaComponent.Display.Multiplier(stateRawMult), 1.0)
        }

        if (hasElement) {
            d.efeComponents += EFAFormulaComponent("True Element", Value(trueElement), 1.0)
            finalSharpnessMode?.let {
                d.efeComponents += EFAFormulaComponent(sharpnessLabel(it), EFAFormulaComponent.Display.Multiplier(elementMult), 1.0)
            }
            d.efeComponents += EFAFormulaComponent("Critical Element Factor", EFAFormulaComponent.Display.Multiplier(critElementFactor), 1.0)
            d.efeComponents += EFAFormulaComponent("Element Hitzone", Percent(elementHitzoneFactor), 1.0)
            if (woundBonus != 1.0) d.efeComponents += EFAFormulaComponent("Wound Bonus", EFAFormulaComponent.Display.Multiplier(woundBonus), 1.0)
            weaponStateLabel?.takeIf { stateElementMult != 1.0 }?.let {
                d.efeComponents += EFAFormulaComponent(it, EFAFormulaComponent.Display.Multiplier(stateElementMult), 1.0)
            }
        }

        return EFAResult(
            efa = totalDamage,
            efr = rawDamage,
            efe = elementDamage,
            trueRaw = trueRaw,
            rawMultiplier = rawMult,
            critMultiplier = critDmgFactor,
            rawHitzone = rawHitzone,
            weaponStateLabel = weaponStateLabel,
            weaponStateDisplay = if (weaponStateLabel != null) {
                // Long Sword uses its own state term, and other weapons show their type name.
                if (weapon.type == WeaponType.LongSword) gameDb.term("weapon_state:long_sword:label") else gameDb.displayName(weapon.type)
            } else null,
            weaponStateRawMultiplier = stateRawMult,
            weaponStateElementMultiplier = stateElementMult,
            motionValue = moveCoefficient,
            moveElementMultiplier = moveElementCoefficient,
            trueElement = trueElement,
            elementMultiplier = elementMult,
            critElementMultiplier = critElementFactor,
            elementHitzone = elementHitzone,
            affinityPercent = affinityPercent,
            unclampedAffinity = weapon.affinity + acc.affinityBonus,
            criticalMultiplier = criticalMultiplier,
            critElementRate = acc.critElementMultiplier,
            sharpnessMode = finalSharpnessMode,
            woundBonus = woundBonus,
            breakdown = acc.breakdown,
        )
    }

    /**
     * Applies one effect at the given uptime and records a matching breakdown row. Wrapper effects
     * check their condition and recurse into the inner effect.
     */
    private fun applyEffect(effect: EFAEffect, ctx: Context, uptime: Double, acc: Accumulator) {
        when (effect) {
            is EFAEffect.AttackFlat -> {
                acc.flatAttack += effect.value * uptime
                acc.breakdown.rawFlat += EFAContribution(ctx.labelPrefix, Flat(effect.value), uptime)
            }
            is EFAEffect.AttackMultiplier -> {
                // Uptime scales only the bonus part, so ×1.1 at uptime 0.5 contributes ×1.05.
                acc.attackMultiplier *= (1.0 + (effect.value - 1.0) * uptime)
                acc.breakdown.rawMultipliers += EFAContribution(ctx.labelPrefix, EFAContribution.Kind.Multiplier(effect.value), uptime)
            }
            is EFAEffect.PostTruncMultiplier -> {
                acc.postTruncMultiplier *= (1.0 + (effect.value - 1.0) * uptime)
                acc.breakdown.rawPostTruncMultipliers += EFAContribution(ctx.labelPrefix, EFAContribution.Kind.Multiplier(effect.value), uptime)
            }
            is EFAEffect.Affinity -> {
                acc.affinityBonus += effect.value * uptime
                acc.breakdown.affinityFlat += EFAContribution(ctx.labelPrefix, Flat(effect.value.toDouble()), uptime)
            }
            is EFAEffect.CritMultiplierBonus -> {
                acc.critBonus += effect.value * uptime
                acc.breakdown.critFlat += EFAContribution(ctx.labelPrefix, Flat(effect.value), uptime)
            }
            is EFAEffect.CritElementMultiplier -> {
                // Assigned rather than multiplied, and uptime is ignored here.
                acc.critElementMultiplier = effect.value
                acc.breakdown.critElementFlat += EFAContribution(ctx.labelPrefix, EFAContribution.Kind.Multiplier(effect.value), 1.0)
            }
            is EFAEffect.ElementFlat -> {
                // Divided by 10 to match the scale of elementBase.
                acc.flatElement += (effect.value / 10.0) * uptime
                acc.breakdown.elementFlat += EFAContribution(ctx.labelPrefix, Flat(effect.value / 10.0), uptime)
            }
            is EFAEffect.ElementMultiplier -> {
                acc.elementMultiplier *= (1.0 + (effect.value - 1.0) * uptime)
                acc.breakdown.elementMultipliers += EFAContribution(ctx.labelPrefix, EFAContribution.Kind.Multiplier(effect.value), uptime)
            }
            is EFAEffect.Fortify -> {
                // The uptime entry is truncated to a cart count. A count of 0, or a count with no
                // perCart key, adds nothing.
                val cartCount = (ctx.uptimeByName[ctx.sourceName] ?: 0.0).toInt()
                if (cartCount > 0) {
                    val perCartValue = effect.perCart[cartCount.toString()]
                    if (perCartValue != null) {
                        acc.attackMultiplier *= perCartValue
                        val cartsLabel = if (cartCount == 1) "1 Cart" else "2 Carts"
                        acc.breakdown.rawMultipliers += EFAContribution(
                            "${ctx.labelPrefix} ($cartsLabel)",
                            EFAContribution.Kind.Multiplier(perCartValue),
                            1.0,
                        )
                    }
                }
            }
            // Passive triggers
            is EFAEffect.Conditional -> {
                // The wrapped effect runs at the source's own uptime in place of the outer one, so
                // 0.5 halves its bonus part. A missing or zero uptime skips it.
                val sourceUptime = ctx.uptimeByName[ctx.sourceName] ?: 0.0
                if (sourceUptime > 0) applyEffect(effect.effect, ctx, sourceUptime, acc)
            }
            is EFAEffect.OnWeaponElement -> {
                // Requires both a matching element and a positive element value.
                if (ctx.weapon.element == effect.element && ctx.hasActiveElement) {
                    applyEffect(effect.effect, ctx, uptime, acc)
                }
            }
            is EFAEffect.OnNoActiveElement -> {
                if (!ctx.hasActiveElement) applyEffect(effect.effect, ctx, uptime, acc)
            }
            is EFAEffect.OnRawHitzone -> if (ctx.rawHitzone >= effect.min) {
                applyEffect(effect.effect, ctx, uptime, acc)
            }
            is EFAEffect.OnWounded -> if (ctx.isWoundedPart) {
                applyEffect(effect.effect, ctx, uptime, acc)
            }
        }
    }

    /**
     * Handicraft grants 10 points per level, taken from the handicraft extension starting at index
     * 6 and working down. Each segment gives at most its own points. At level 3 with 20 extension
     * points at index 5 and 20 at index 4, index 5 gains 20 and index 4 gains 10.
     */
    private fun resolveExtendedSharpness(weapon: Weapon, handicraftLevel: Int): Sharpness {
        // Weapons without sharpness data fall back to this fixed Sharpness.
        val base = weapon.sharpness ?: return Sharpness(0, 0, 50)
        val extension = weapon.handicraft ?: return base
        if (handicraftLevel <= 0) return base
        var remaining = handicraftLevel * 10
        val values = base.values.toMutableList()
        val ext = extension.values
        // The loop expects at least seven segment values.
        for (i in 6 downTo 0) {
            if (remaining <= 0) break
            val extra = ext[i]
            if (extra <= 0) continue
            val used = minOf(extra, remaining)
            values[i] = values[i] + used
            remaining -= used
        }
        return Sharpness.fromValues(values)
    }

    private fun resolveMoveCoefficients(
        selection: MotionValueSelection?,
        weaponType: WeaponType,
        gameDb: GameDatabase,
    ): MoveCoefficients {
        // A missing selection makes both coefficients 1.0.
        if (selection == null) return MoveCoefficients(1.0, 1.0)
        return when (selection) {
            is MotionValueSelection.Custom -> MoveCoefficients(selection.value / 100.0, 1.0)
            is MotionValueSelection.Move -> {
                val move = gameDb.motionValues(weaponType).find { it.name == selection.name }
                if (move != null) {
                    MoveCoefficients(move.motionValue / 100.0, move.elementMultiplier)
                } else {
                    // An unknown move name falls back to the value stored in the selection.
                    MoveCoefficients(selection.value / 100.0, 1.0)
                }
            }
        }
    }

    private fun sharpnessLabel(mode: SharpnessMode): String = when (mode) {
        is SharpnessMode.Peak -> {
            val raw = mode.tier?.name.orEmpty()
            // The first letter is uppercased. A null tier gives " Sharpness", which trim turns
            // into "Sharpness".
            val tierName = raw.replaceFirstChar { ch -> ch.uppercase(Locale.ROOT) }
            "$tierName Sharpness".trim()
        }
        is SharpnessMode.Average -> "Avg Sharpness (${mode.count})"
    }

}

/**
 * Truncates toward zero through an Int conversion, so values outside the Int range saturate.
 */
private fun Double.truncate(): Double = toInt().toDouble()
