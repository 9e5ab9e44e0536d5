package com.mivono.redgaugewilds.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One cell of a hitzone row: what it shows and the weakness threshold its value is judged by. */
sealed class HitzoneCell {
    /** A value under the icon [iconRes] of its damage type, named [labelRes] for accessibility. */
    data class Icon(
        @DrawableRes val iconRes: Int,
        @StringRes val labelRes: Int,
        val value: Int,
        val threshold: Int,
    ) : HitzoneCell()
}
