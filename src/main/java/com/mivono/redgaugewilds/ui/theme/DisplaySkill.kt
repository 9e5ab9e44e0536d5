package com.mivono.redgaugewilds.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.SetBonus

// ------------------------------------------------------------------ //
//  技能显示颜色，取值来自 [Color.kt]。
// ------------------------------------------------------------------ //

/**
 * 套装技能的显示颜色：暗色模式用 `WildsGreenDark`，亮色模式用 `WildsSetSkillLight`。
 */
@Composable
@ReadOnlyComposable
fun SetBonus.Companion.color(): Color =
    if (isSystemInDarkTheme()) WildsGreenDark else WildsSetSkillLight

/**
 * 组合技能的显示颜色：暗色模式用 `WildsOrangeDark`，亮色模式用 `WildsGroupSkillLight`。
 */
@Composable
@ReadOnlyComposable
fun GroupBonus.Companion.color(): Color =
    if (isSystemInDarkTheme()) WildsOrangeDark else WildsGroupSkillLight

/**
 * 与套装技能同色（[SetBonus.Companion.color]）。
 */
@Composable
@ReadOnlyComposable
fun transcendentColor(): Color = SetBonus.color()
