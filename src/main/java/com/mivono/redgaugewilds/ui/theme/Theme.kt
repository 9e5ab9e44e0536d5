/*
 * Defines the app's light and dark Material color schemes from the palette constants and applies
 * one of them around the given content. RedGaugeWildsTheme picks the scheme from its darkTheme
 * flag, which defaults to the system's dark mode setting, so callers can force either one. Both
 * schemes set the same color roles, so switching mode changes colors but not which roles are
 * customised; roles not listed keep Material's defaults.
 */
package com.mivono.redgaugewilds.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

// ------------------------------------------------------------------ //
//  应用主题：颜色取自 [Color.kt]，随系统深浅色切换。
// ------------------------------------------------------------------ //

private val LightColors = lightColorScheme(
    primary = WildsBlueLight,
    onPrimary = WildsWhite,
    primaryContainer = WildsBlueContainerLight,
    onPrimaryContainer = WildsOnBlueContainerLight,
    secondary = WildsSecondaryLight,
    tertiary = WildsOrangeLight,
    tertiaryContainer = WildsOrangeContainerLight,
    error = WildsErrorLight,
    background = WildsLightBackground,
    onBackground = WildsLightOnSurface,
    surface = WildsLightBackground,
    onSurface = WildsLightOnSurface,
    onSurfaceVariant = WildsLightOnSurfaceVariant,
    surfaceContainerLow = WildsLightSurfaceContainerLow,
    surfaceContainer = WildsLightSurfaceContainer,
    surfaceContainerHigh = WildsLightSurfaceContainerHigh,
    surfaceContainerHighest = WildsLightSurfaceContainerHighest,
    outline = WildsLightOutline,
    outlineVariant = WildsLightSeparator,
)

/**
 * Mirrors LightColors role by role; background and surface share one color, as do onBackground and
 * onSurface, and onPrimary stays white in both.
 */
private val DarkColors = darkColorScheme(
    primary = WildsBlueDark,
    onPrimary = WildsWhite,
    primaryContainer = WildsBlueContainerDark,
    onPrimaryContainer = WildsOnBlueContainerDark,
    secondary = WildsSecondaryDark,
    tertiary = WildsOrangeDark,
    tertiaryContainer = WildsOrangeContainerDark,
    error = WildsErrorDark,
    background = WildsDarkBackground,
    onBackground = WildsDarkOnSurface,
    surface = WildsDarkBackground,
    onSurface = WildsDarkOnSurface,
    onSurfaceVariant = WildsDarkOnSurfaceVariant,
    surfaceContainerLow = WildsDarkSurfaceContainerLow,
    surfaceContainer = WildsDarkSurfaceContainer,
    surfaceContainerHigh = WildsDarkSurfaceContainerHigh,
    surfaceContainerHighest = WildsDarkSurfaceContainerHighest,
    outline = WildsDarkOutline,
    outlineVariant = WildsDarkSeparator,
)

/** The app's Material theme: the Wilds palette, light or dark following the system setting. */
@Composable
fun RedGaugeWildsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The scheme is chosen on every composition, so a change of darkTheme switches the colors of
    // all content below.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
