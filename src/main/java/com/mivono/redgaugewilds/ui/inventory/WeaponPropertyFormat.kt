/*
 * weaponProperties destructures these formatters by position, so field order must stay term,
 * level, capacity, list.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.ui.components.DisplayList

data class WeaponPropertyFormat(
    val term: (String) -> String,
    val level: (Int) -> String,
    val capacity: (Int) -> String,
    val list: DisplayList,
)
