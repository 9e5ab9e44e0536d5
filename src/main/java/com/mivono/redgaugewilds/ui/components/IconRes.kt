/*
 * Maps weapon types, armor parts, weapon elements and resistances to drawable resource ids for the
 * UI. Each function is a `when` with no else branch, so it must cover every case, and a new entry
 * will not compile until it gets an icon here.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.annotation.DrawableRes
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType

/** The icon of this weapon type. */
@DrawableRes
fun WeaponType.iconRes(): Int = when (this) {
    // The result is marked @DrawableRes, so lint flags any caller that passes it where a string or
    // other resource id is expected.
    WeaponType.GreatSword -> R.drawable.ic_great_sword
    WeaponType.LongSword -> R.drawable.ic_long_sword
    WeaponType.SwordAndShield -> R.drawable.ic_sword_and_shield
    WeaponType.DualBlades -> R.drawable.ic_dual_blades
    WeaponType.Hammer -> R.drawable.ic_hammer
    WeaponType.HuntingHorn -> R.drawable.ic_hunting_horn
    WeaponType.Lance -> R.drawable.ic_lance
    WeaponType.Gunlance -> R.drawable.ic_gunlance
    WeaponType.SwitchAxe -> R.drawable.ic_switch_axe
    WeaponType.ChargeBlade -> R.drawable.ic_charge_blade
    WeaponType.InsectGlaive -> R.drawable.ic_insect_glaive
    WeaponType.LightBowgun -> R.drawable.ic_light_bowgun
    WeaponType.HeavyBowgun -> R.drawable.ic_heavy_bowgun
    WeaponType.Bow -> R.drawable.ic_bow
}

/** The icon of this armor part. */
@DrawableRes
fun ArmorPart.iconRes(): Int = when (this) {
    ArmorPart.Helm -> R.drawable.ic_helm
    ArmorPart.Chest -> R.drawable.ic_chest
    ArmorPart.Arm -> R.drawable.ic_arm
    ArmorPart.Waist -> R.drawable.ic_waist
    ArmorPart.Leg -> R.drawable.ic_leg
}

/** The icon of this element or status, or null for [WeaponElement.None], which has none. */
@DrawableRes
fun WeaponElement.iconResOrNull(): Int? = when (this) {
    // None gives null rather than a fallback drawable, so callers must handle the missing icon
    // themselves, for example by drawing nothing.
    WeaponElement.None -> null
    WeaponElement.Fire -> R.drawable.ic_fire
    WeaponElement.Water -> R.drawable.ic_water
    WeaponElement.Ice -> R.drawable.ic_ice
    WeaponElement.Thunder -> R.drawable.ic_thunder
    WeaponElement.Dragon -> R.drawable.ic_dragon
    WeaponElement.Poison -> R.drawable.ic_poison
    WeaponElement.Sleep -> R.drawable.ic_sleep
    WeaponElement.Paralysis -> R.drawable.ic_paralysis
    WeaponElement.Blast -> R.drawable.ic_blast
}

/** The element icon of this resistance. */
@DrawableRes
fun ResistanceType.iconRes(): Int = when (this) {
    // These reuse the element drawables, so a resistance shows the same icon as the matching
    // weapon element, and replacing one of these files changes both.
    ResistanceType.Fire -> R.drawable.ic_fire
    ResistanceType.Water -> R.drawable.ic_water
    ResistanceType.Ice -> R.drawable.ic_ice
    ResistanceType.Thunder -> R.drawable.ic_thunder
    ResistanceType.Dragon -> R.drawable.ic_dragon
}
