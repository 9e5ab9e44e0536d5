/*
 * One Artian bonus choice, with localized bonus and skill names.
 */
package com.mivono.redgaugewilds.ui.picker

data class ArtianBonusOption(
    val name: String,
    val localizedName: String,
    val skillLocalizedName: String,
)
