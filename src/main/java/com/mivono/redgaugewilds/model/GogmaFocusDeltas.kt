package com.mivono.redgaugewilds.model

// Gogma 强化方向 / Gogma Focus 带来的攻击、会心、属性增量，以及锋利度削减的档位与数值
// （无削减档位时 reducedSharpnessColor 为 null）。
data class GogmaFocusDeltas(
    val focus: GogmaFocus,
    val attackDelta: Int,
    val affinityDelta: Int,
    val elementDelta: Int,
    val reducedSharpnessColor: SharpnessTier?,
    val reducedSharpnessAmount: Int,
)
