package com.mivono.redgaugewilds.model

// 弱点判定：数值不低于弱点阈值即视为弱点。
fun hitzoneDisplayValue(value: Int, weaknessThreshold: Int): HitzoneDisplayValue =
    HitzoneDisplayValue(value = value, isWeak = value >= weaknessThreshold)
