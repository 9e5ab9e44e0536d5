package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

/**
 * The string a picker screen handed back to [backStackEntry] under [key] (the picker writes it into
 * `previousBackStackEntry.savedStateHandle` before popping), or null while none is pending. The
 * caller removes the key once it has applied the result. A result is taken only while
 * [backStackEntry] is the screen in front (resumed), so a child screen that publishes as it opens
 * hands its values over once the user comes back.
 */
@Composable
fun rememberPickerStringResult(backStackEntry: NavBackStackEntry, key: String): String? {
    val result = remember(backStackEntry, key) {
        backStackEntry.savedStateHandle.getStateFlow<String?>(key, null)
    }
    val value by result.collectAsStateWithLifecycle(backStackEntry, Lifecycle.State.RESUMED)
    return value
}
