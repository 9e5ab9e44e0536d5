package com.mivono.redgaugewilds.ui.theme

import androidx.compose.ui.text.TextStyle

/** The same style with tabular (fixed-width) digits, so numbers line up in columns. */
val TextStyle.numeric: TextStyle
    get() = copy(fontFeatureSettings = "tnum")
