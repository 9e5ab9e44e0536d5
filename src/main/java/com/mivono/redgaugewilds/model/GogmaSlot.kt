package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

// 强化方向 / Gogma Focus：一个槽的效果与档位。
@Serializable
data class GogmaSlot(
    val bonus: ReinforcementBonus,
    val tier: ReinforcementTier,
)
