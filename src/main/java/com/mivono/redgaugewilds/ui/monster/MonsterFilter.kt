/*
 * Filter criteria for the monster list, each wrapping a status value or a hitzone filter type.
 */
package com.mivono.redgaugewilds.ui.monster

import com.mivono.redgaugewilds.model.MonsterStatus

sealed interface MonsterFilter {
    data class Status(val status: MonsterStatus) : MonsterFilter
    data class Hitzone(val type: HitzoneFilterType) : MonsterFilter
}
