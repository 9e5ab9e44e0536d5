/*
 * Maps reinforcement bonuses and Gogma focus values to Android string resource ids for display.
 * Both mappings reuse the same resources for their shared Attack, Affinity and Element cases.
 */
package com.mivono.redgaugewilds.ui.artian

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.ReinforcementBonus

/**
 * The when has no else branch, so a new case needs its own label here.
 */
fun ReinforcementBonus.labelRes(): Int = when (this) {
    ReinforcementBonus.Attack -> R.string.artian_attack
    ReinforcementBonus.Affinity -> R.string.efa_affinity
    ReinforcementBonus.Element -> R.string.inventory_element
    ReinforcementBonus.Sharpness -> R.string.efa_sharpness
    ReinforcementBonus.Capacity -> R.string.artian_capacity
}

fun GogmaFocus.labelRes(): Int = when (this) {
    GogmaFocus.Attack -> R.string.artian_attack
    GogmaFocus.Affinity -> R.string.efa_affinity
    GogmaFocus.Element -> R.string.inventory_element
}
