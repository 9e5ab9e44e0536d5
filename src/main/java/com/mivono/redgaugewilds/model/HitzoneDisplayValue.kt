package com.mivono.redgaugewilds.model

// 单个受击点的展示值：原始数值 + 是否弱点（由 hitzoneDisplayValue 按阈值算出）。
data class HitzoneDisplayValue(
    val value: Int,
    val isWeak: Boolean,
)
