package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

/**
 * The string a picker screen handed back to [backStackEntry] under [key] (the picker writes it into
 * `previousBackStackEntry.savedStateHandle` before popping), or null while none is pending. The
 * caller removes the key once it has applied the result.
 */
@Composable
fun rememberPickerStringResult(backStackEntry: NavBackStackEntry, key: String): String? {
    val result = remember(backStackEntry, key) {
        backStackEntry.savedStateHandle.getStateFlow<String?>(key, null)
    }
    val value by result.collectAsState()
    return value
}
