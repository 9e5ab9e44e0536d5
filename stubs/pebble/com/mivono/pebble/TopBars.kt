// Stand-in for the maker's own Compose UI library (package com.mivono.pebble), which no
// registry serves. Written from the app's call sites only, on top of Material 3.
package com.mivono.pebble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A title bar with an optional back button and trailing [actions]. The container is transparent:
 * the backdrop comes with the [modifier] that [MaterialBarsScaffold] hands to its top bar slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PebbleTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    backContentDescription: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = modifier,
        navigationIcon = { BackButton(onBack, backContentDescription) },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

/**
 * A title bar that turns into a search field: the search button opens the field, the clear button
 * empties the query and [cancelLabel] closes the field again, clearing the query. The field starts
 * open when [query] is not empty (e.g. after returning to the screen).
 *
 * [hazeEnabled] lets the scaffold's backdrop show through the search field; without it the field
 * gets an opaque container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopBar(
    title: String,
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    searchPlaceholder: String? = null,
    backContentDescription: String? = null,
    searchContentDescription: String? = null,
    clearContentDescription: String? = null,
    cancelLabel: String? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    hazeEnabled: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
) {
    var searching by rememberSaveable { mutableStateOf(query.isNotEmpty()) }
    val focusRequester = remember { FocusRequester() }
    TopAppBar(
        title = {
            if (searching) {
                val fieldColor = MaterialTheme.colorScheme.surfaceContainerHigh
                    .let { if (hazeEnabled) it.copy(alpha = 0.7f) else it }
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    singleLine = true,
                    textStyle = MaterialTheme.typography.bodyLarge
                        .copy(color = MaterialTheme.colorScheme.onSurface),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions.Default,
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    decorationBox = { field ->
                        Box(
                            Modifier
                                .background(fieldColor, RoundedCornerShape(10.dp))
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            if (query.isEmpty() && searchPlaceholder != null) {
                                Text(
                                    searchPlaceholder,
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    maxLines = 1,
                                )
                            }
                            field()
                        }
                    },
                )
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            } else {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        },
        modifier = modifier,
        navigationIcon = { if (!searching) BackButton(onBack, backContentDescription) },
        actions = {
            if (searching) {
                if (query.isNotEmpty()) {
                    IconButton(onClick = { onQueryChange("") }) {
                        Icon(Icons.Rounded.Close, clearContentDescription)
                    }
                }
                val cancel = {
                    onQueryChange("")
                    searching = false
                }
                if (cancelLabel != null) {
                    TextButton(onClick = cancel) { Text(cancelLabel) }
                } else {
                    IconButton(onClick = cancel) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, null) }
                }
            } else {
                IconButton(onClick = { searching = true }) {
                    Icon(Icons.Rounded.Search, searchContentDescription)
                }
                actions()
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
    )
}

@Composable
private fun BackButton(onBack: (() -> Unit)?, contentDescription: String?) {
    if (onBack != null) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription)
        }
    }
}
