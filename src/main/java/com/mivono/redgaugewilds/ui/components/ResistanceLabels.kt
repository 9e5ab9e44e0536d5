/*
 * Maps each resistance element to the string resource for its label, with one branch per element.
 */
package com.mivono.redgaugewilds.ui.components

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ResistanceType

fun ResistanceType.labelRes(): Int = when (this) {
    ResistanceType.Fire -> R.string.hitzone_fire
    ResistanceType.Water -> R.string.hitzone_water
    ResistanceType.Ice -> R.string.hitzone_ice
    ResistanceType.Thunder -> R.string.hitzone_thunder
    ResistanceType.Dragon -> R.string.hitzone_dragon
}
