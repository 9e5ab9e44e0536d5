package com.mivono.redgaugewilds.ui.components

import android.icu.text.ListFormatter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

/** Joins display texts into one list phrase the way [locale] writes lists ("A, B and C"). */
class DisplayList(private val locale: Locale) {
    private val formatter = ListFormatter.getInstance(locale)

    fun join(items: List<String>): String = formatter.format(items)
}

/** A [DisplayList] for the current locale, rebuilt when the locale changes. */
@Composable
fun rememberDisplayList(): DisplayList {
    val locale = LocalConfiguration.current.locales[0]
    return remember(locale) { DisplayList(locale) }
}
