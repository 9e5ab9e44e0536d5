/*
 * Defines the app's theme palette as top-level Compose colors: base colors, light and dark pairs
 * for semantic roles, surface tiers, text and border colors, and sharpness tier colors. Several
 * tokens reuse an earlier constant instead of holding their own value, so changing a base color
 * also changes every token that refers to it.
 */
package com.mivono.redgaugewilds.ui.theme

import androidx.compose.ui.graphics.Color

// ------------------------------------------------------------------ //
//  Wilds 主题颜色
// ------------------------------------------------------------------ //

// ── 基础色板 ──
val WildsBlack = Color.Black
val WildsWhite = Color.White
val WildsBlueLight = Color(color = 0xFF007AFF)
val WildsBlueDark = Color(color = 0xFF0A84FF)
val WildsBlueContainerLight = Color(color = 0xFFD9EBFF)
val WildsBlueContainerDark = Color(color = 0xFF1B2E41)

// ── 开关轨道色 ──
val WildsSwitchTrackDark = Color(color = 0xFF0A84FF)


// ------------------------------------------------------------------ //
//  语义 Token
// ------------------------------------------------------------------ //

// ── 品牌 primary 角色 ──
val WildsOnBlueContainerLight = WildsBlueLight
/**
 * The on-container tokens reuse the plain blue of the same mode, so content on a blue container
 * matches the brand blue.
 */
val WildsOnBlueContainerDark = WildsBlueDark

// ── 功能色 ──
val WildsSecondaryLight = Color(color = 0xFF5E6A78)
val WildsSecondaryDark = Color(color = 0xFFC4CBD4)

val WildsRedLight = Color(color = 0xFFFF3B30)
val WildsRedDark = Color(color = 0xFFFF453A)

/**
 * For set skills, WildsGreenDark is paired with WildsSetSkillLight rather than WildsGreenLight
 * when the color is picked by theme.
 */
val WildsGreenLight = Color(color = 0xFF248A3D)
val WildsGreenDark = Color(color = 0xFF30D158)
// 套装技能色（亮色模式）
val WildsSetSkillLight = Color(color = 0xFF1F7631)

/**
 * For group skills, WildsOrangeDark is paired with WildsGroupSkillLight rather than
 * WildsOrangeLight when the color is picked by theme.
 */
val WildsOrangeLight = Color(color = 0xFFC93400)
val WildsOrangeDark = Color(color = 0xFFFF9F0A)
// 组合技能色（亮色模式）
val WildsGroupSkillLight = Color(color = 0xFFC22F00)
val WildsOrangeContainerLight = Color(color = 0xFFFFE8D6)
val WildsOrangeContainerDark = Color(color = 0xFF3D2412)
val WildsYellowLight = Color(color = 0xFFFFCC00)

val WildsAccentLight = Color(color = 0xFF0066CC)
val WildsAccentDark = Color(color = 0xFF409CFF)

// ── UI 状态色 ──
val WildsErrorLight = Color(color = 0xFFC90014)
val WildsErrorDark = Color(color = 0xFFFF6961)

// ── Surface 层级 ──
val WildsDarkBackground = Color(color = 0xFF000000)
/**
 * The light background is kept apart from the light surface container, which is plain white.
 */
val WildsLightBackground = Color(color = 0xFFF2F2F7)
val WildsDarkSurfaceContainerLow = Color(color = 0xFF101014)
val WildsDarkSurfaceContainer = Color(color = 0xFF1C1C1E)
val WildsDarkSurfaceContainerHigh = Color(color = 0xFF242428)
val WildsDarkSurfaceContainerHighest = Color(color = 0xFF2C2C30)
val WildsLightSurfaceContainerLow = Color(color = 0xFFF7F7FA)
val WildsLightSurfaceContainer = WildsWhite
val WildsLightSurfaceContainerHigh = Color(color = 0xFFE9E9EF)
/**
 * Highest reuses High in light mode, so those two tiers look the same there, while dark mode has
 * four distinct surface tiers.
 */
val WildsLightSurfaceContainerHighest = WildsLightSurfaceContainerHigh

// ── 文字与边框 ──
val WildsDarkOnSurface = Color(color = 0xFFF2F2F7)
val WildsDarkOnSurfaceVariant = Color(color = 0xFFAEAEB2)
val WildsDarkOutline = Color(color = 0xFF8E8E93)
val WildsDarkSeparator = Color(color = 0xFF38383A)
val WildsDarkSeparatorVariant = Color(color = 0xFF2C2C30)
val WildsLightOnSurface = Color(color = 0xFF1C1B1F)
val WildsLightOnSurfaceVariant = Color(color = 0xFF646469)
val WildsLightOutline = Color(color = 0xFF8E8E93)
val WildsLightSeparator = Color(color = 0xFFC6C6C8)
val WildsLightSeparatorVariant = Color(color = 0xFFE5E5EA)

// ── 弱点星标色 ──
val WeaknessStar = Color(color = 0xFFE8A621)

// ── 锐利度等级色 ──
val SharpnessRed = WildsRedLight
val SharpnessOrange = Color(color = 0xFFFF9500)
val SharpnessYellow = WildsYellowLight
val SharpnessGreen = Color(color = 0xFF34C759)
/**
 * Blue and white resolve to WildsBlueLight and WildsWhite through aliases and do not change with
 * dark mode.
 */
val SharpnessBlue = WildsOnBlueContainerLight
val SharpnessWhite = WildsLightSurfaceContainer
val SharpnessPurple = Color(color = 0xFFAF52DE)
