/*
 * Lists the hitzone filter choices. Five cases map to a weapon element and Stun maps to none, and
 * value reads the matching column of a hitzone row. isElement is derived from that mapping, so a
 * new case needs an entry in both when blocks and in the companion lists.
 */
package com.mivono.redgaugewilds.ui.monster

import com.mivono.redgaugewilds.model.MonsterHitzone
import com.mivono.redgaugewilds.model.WeaponElement

enum class HitzoneFilterType {
    Fire, Water, Ice, Thunder, Dragon, Stun;

    val isElement: Boolean
        get() = weaponElement != null

    val weaponElement: WeaponElement?
        get() = when (this) {
            Fire -> WeaponElement.Fire
            Water -> WeaponElement.Water
            Ice -> WeaponElement.Ice
            Thunder -> WeaponElement.Thunder
            Dragon -> WeaponElement.Dragon
            Stun -> null
        }

    fun value(hitzone: MonsterHitzone): Int = when (this) {
        Fire -> hitzone.fire
        Water -> hitzone.water
        Ice -> hitzone.ice
        Thunder -> hitzone.thunder
        Dragon -> hitzone.dragon
        Stun -> hitzone.stun
    }

    companion object {
        val filterCases = listOf(Fire, Water, Ice, Thunder, Dragon, Stun)
        /**
         * elementOrder leaves out Stun. Its order decides ties in bestElement, where the earlier
         * element wins.
         */
        val elementOrder = listOf(Fire, Water, Ice, Thunder, Dragon)
    }
}
