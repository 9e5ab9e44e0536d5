/*
 * Serializable pair of a bonus and an integer count; the bonus is encoded by its serial name.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class ReinforcementStack(
    val bonus: ReinforcementBonus,
    val count: Int,
)
