/*
 * Gives each sharpness tier its display color from the theme and its name as a string resource, so
 * both lookups share the same tier keys.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.ui.graphics.Color
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.SharpnessTier
import com.mivono.redgaugewilds.ui.theme.SharpnessBlue
import com.mivono.redgaugewilds.ui.theme.SharpnessGreen
import com.mivono.redgaugewilds.ui.theme.SharpnessOrange
import com.mivono.redgaugewilds.ui.theme.SharpnessPurple
import com.mivono.redgaugewilds.ui.theme.SharpnessRed
import com.mivono.redgaugewilds.ui.theme.SharpnessWhite
import com.mivono.redgaugewilds.ui.theme.SharpnessYellow

/**
 * The when has a branch for every tier and no else, so a new tier fails to compile until it gets a
 * color here.
 */
fun SharpnessTier.color(): Color = when (this) {
    SharpnessTier.Red -> SharpnessRed
    SharpnessTier.Orange -> SharpnessOrange
    SharpnessTier.Yellow -> SharpnessYellow
    SharpnessTier.Green -> SharpnessGreen
    SharpnessTier.Blue -> SharpnessBlue
    SharpnessTier.White -> SharpnessWhite
    SharpnessTier.Purple -> SharpnessPurple
}

/**
 * Returns a resource id, not text; the caller resolves it in the current locale, and a new tier
 * also needs a branch here.
 */
fun SharpnessTier.labelResource(): Int = when (this) {
    SharpnessTier.Red -> R.string.sharpness_tier_red
    SharpnessTier.Orange -> R.string.sharpness_tier_orange
    SharpnessTier.Yellow -> R.string.sharpness_tier_yellow
    SharpnessTier.Green -> R.string.sharpness_tier_green
    SharpnessTier.Blue -> R.string.sharpness_tier_blue
    SharpnessTier.White -> R.string.sharpness_tier_white
    SharpnessTier.Purple -> R.string.sharpness_tier_purple
}
