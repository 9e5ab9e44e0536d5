// Stand-in for the maker's own Compose UI library (package com.mivono.pebble), which no
// registry serves. Written from the app's call sites only, on top of Material 3.
package com.mivono.pebble

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Drawn over a list: a progress indicator until [isLoaded], then, when the list [isEmpty], an empty
 * state. With a [searchQuery] or [hasActiveFilters] the empty state says that nothing matches;
 * otherwise it shows [emptyIcon], [emptyMessage] and [subtext]. It draws nothing once the list has
 * rows.
 */
@Composable
fun ListOverlay(
    isEmpty: Boolean,
    isLoaded: Boolean,
    modifier: Modifier = Modifier,
    searchQuery: String = "",
    hasActiveFilters: Boolean = false,
    emptyMessage: String? = null,
    subtext: String? = null,
    emptyIcon: (@Composable () -> Unit)? = null,
) {
    if (isLoaded && !isEmpty) return
    Box(modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        if (!isLoaded) {
            CircularProgressIndicator()
            return@Box
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val color = MaterialTheme.colorScheme.onSurfaceVariant
            val title = when {
                searchQuery.isNotBlank() -> "No results for \u201C${searchQuery.trim()}\u201D"
                hasActiveFilters -> "Nothing matches the filters"
                else -> emptyMessage
            }
            val filtered = searchQuery.isNotBlank() || hasActiveFilters
            if (!filtered && emptyIcon != null) {
                CompositionLocalProvider(LocalContentColor provides color) { emptyIcon() }
            }
            if (title != null) {
                Text(title, style = MaterialTheme.typography.titleMedium, color = color, textAlign = TextAlign.Center)
            }
            if (!filtered && subtext != null) {
                Text(subtext, style = MaterialTheme.typography.bodyMedium, color = color, textAlign = TextAlign.Center)
            }
        }
    }
}

/** [ListOverlay] with a vector [emptyIcon]. */
@Composable
fun ListOverlay(
    isEmpty: Boolean,
    isLoaded: Boolean,
    emptyIcon: ImageVector,
    modifier: Modifier = Modifier,
    searchQuery: String = "",
    hasActiveFilters: Boolean = false,
    emptyMessage: String? = null,
    subtext: String? = null,
) {
    ListOverlay(
        isEmpty = isEmpty,
        isLoaded = isLoaded,
        modifier = modifier,
        searchQuery = searchQuery,
        hasActiveFilters = hasActiveFilters,
        emptyMessage = emptyMessage,
        subtext = subtext,
        emptyIcon = { Icon(emptyIcon, null, Modifier.size(36.dp)) },
    )
}
