package com.mivono.redgaugewilds.engine

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement

/**
 * Synthesise a complete [Weapon] from an [ArtianWeapon] user config.
 * Returns null if the (weapon_type, rarity) combination has no entry in the ArtianBase table.
 */
fun resolveArtianWeapon(weapon: ArtianWeapon, gameDb: GameDatabase): Weapon? {
    val base = gameDb.artianBase(weapon.baseWeaponType, weapon.baseRarity) ?: return null

    var trueAtk  = base.trueAttack
    var dispAtk  = base.displayAttack
    var aff      = base.affinity
    // Without a forged element any configured element value is discarded, so the result carries 0.
    var elemVal  = if (weapon.forgedElement == WeaponElement.None) 0 else weapon.forgedElementValue
    var sharp: Sharpness?   = base.sharpness
    var handi: Sharpness?   = base.handicraft

    fun apply(bonus: ReinforcementBonus, totalValue: Int) {
        when (bonus) {
            ReinforcementBonus.Attack      -> { trueAtk += totalValue; dispAtk += totalValue }
            ReinforcementBonus.Affinity    -> aff        += totalValue
            ReinforcementBonus.Element     -> if (weapon.forgedElement != WeaponElement.None) elemVal += totalValue
            // Safe calls keep a missing sharpness or handicraft bar null rather than creating one.
            ReinforcementBonus.Sharpness   -> { sharp = sharp?.extendSharpness(totalValue); handi = handi?.extendSharpness(totalValue) }
            ReinforcementBonus.Capacity    -> { /* no-op: slots come from ArtianBase */ }
        }
    }

    // Gogma focus deltas (applied before stacks).
    // Sharpness deltas affect both normal and handicraft sharpness.
    if (weapon.config is ArtianConfig.Gogma) {
        // Runs before the stacks, so the element floor and sharpness cut apply to base values
        // only; later stack extensions are never reduced.
        val d = gameDb.artianGogmaFocus(weapon.config.focus, weapon.baseWeaponType)
        trueAtk += d.attackDelta;  dispAtk += d.attackDelta
        aff     += d.affinityDelta
        // Only this delta is floored at 0, e.g. 10 + (-15) gives 0; stack additions are not
        // clamped.
        if (weapon.forgedElement != WeaponElement.None) elemVal = (elemVal + d.elementDelta).coerceAtLeast(0)
        d.reducedSharpnessColor?.let { color ->
            if (d.reducedSharpnessAmount > 0) {
                sharp = sharp?.reduceSharpness(color, d.reducedSharpnessAmount)
                handi = handi?.reduceSharpness(color, d.reducedSharpnessAmount)
            }
        }
    }

    // Apply basic stacks
    val basicStacks = when (val c = weapon.config) {
        is ArtianConfig.Base  -> c.basicStacks
        is ArtianConfig.Gogma -> c.basicStacks
    }
    for (stack in basicStacks) {
        val perStack = gameDb.artianReinforcementPerStack(weapon.baseWeaponType, stack.bonus)
        // Each stack adds per-stack value times count, e.g. 5 × 3 = 15.
        apply(stack.bonus, perStack * stack.count)
    }

    // Apply special stacks (Base variant) or GOGMA slot bonuses (Gogma variant)
    when (val c = weapon.config) {
        is ArtianConfig.Base -> {
            for (stack in c.stacks) {
                val perStack = gameDb.artianReinforcementPerStack(weapon.baseWeaponType, stack.bonus)
                apply(stack.bonus, perStack * stack.count)
            }
        }
        is ArtianConfig.Gogma -> {
            for (slot in c.slots) {
                // A tier lookup gives the slot's full value, with no count multiplier.
                val slotValue = gameDb.artianGogmaTier(weapon.baseWeaponType, slot.bonus, slot.tier)
                apply(slot.bonus, slotValue)
            }
        }
    }

    // Base configs produce null set and group bonuses.
    val setBonus   = (weapon.config as? ArtianConfig.Gogma)?.setBonus
    val groupBonus = (weapon.config as? ArtianConfig.Gogma)?.groupBonus

    return Weapon(
        name            = base.name,
        localizedName   = base.localizedName,
        type            = weapon.baseWeaponType,
        sortOrder       = Int.MAX_VALUE,
        rarity          = weapon.baseRarity,
        attack          = trueAtk,
        displayAttack   = dispAtk,
        affinity        = aff,
        defenseBonus    = base.defenseBonus,
        element         = weapon.forgedElement,
        elementValue    = elemVal,
        sharpness       = sharp,
        handicraft      = handi,
        slots           = base.slots,
        skills          = emptyList(),
        gogmaSetBonus   = setBonus,
        gogmaGroupBonus = groupBonus
    )
}

// Extend the max-point segment of a sharpness array by `amount`.
// Returns the original `this` when amount is not positive or there is no max tier.
private fun Sharpness.extendSharpness(amount: Int): Sharpness {
    // A zero or negative total leaves the bar unchanged; it never shortens it.
    if (amount <= 0) return this
    val maxColor = maxTier ?: return this
    val mutable = values.toMutableList()
    // Only the highest tier grows, e.g. 40 + 10 = 50; the other colors keep their points.
    mutable[maxColor.index] += amount
    return Sharpness.fromValues(mutable)
}

// Reduce a specific color segment by `amount` points (clamped at 0).
// Used by Gogma focus.
private fun Sharpness.reduceSharpness(color: SharpnessTier, amount: Int): Sharpness {
    val mutable = values.toMutableList()
    // Any shortfall is lost rather than taken from other colors, e.g. 20 - 30 = 0.
    mutable[color.index] = (mutable[color.index] - amount).coerceAtLeast(0)
    return Sharpness.fromValues(mutable)
}
