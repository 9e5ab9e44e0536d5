// Stand-in for the maker's own Compose UI library (package com.mivono.pebble), which no
// registry serves. Written from the app's call sites only, on top of Material 3.
package com.mivono.pebble

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The look of an [ActionButton]. */
enum class ActionButtonStyle { Tonal, Outlined }

/** What an [ActionButton] is doing: waiting, running its action, or done. */
enum class ActionButtonState { Idle, InProgress, Succeeded }

/**
 * A button with an [icon] and optional [text]. While [state] is [ActionButtonState.InProgress] it
 * shows a spinner and takes no taps; [ActionButtonState.Succeeded] shows a check. Without [text],
 * [contentDescription] names the button.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    text: String? = null,
    contentDescription: String? = null,
    style: ActionButtonStyle = ActionButtonStyle.Tonal,
    state: ActionButtonState = ActionButtonState.Idle,
    icon: @Composable () -> Unit,
) {
    val enabled = state != ActionButtonState.InProgress
    val described = if (text == null && contentDescription != null) {
        Modifier.semantics { this.contentDescription = contentDescription }
    } else {
        Modifier
    }
    val content: @Composable RowScope.() -> Unit = {
        when (state) {
            ActionButtonState.InProgress -> CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            ActionButtonState.Succeeded -> Icon(Icons.Rounded.Check, null, Modifier.size(18.dp))
            ActionButtonState.Idle -> icon()
        }
        if (text != null) Text(text, Modifier.padding(start = 8.dp))
    }
    when (style) {
        ActionButtonStyle.Tonal -> FilledTonalButton(onClick = onClick, modifier = described, enabled = enabled, content = content)
        ActionButtonStyle.Outlined -> OutlinedButton(onClick = onClick, modifier = described, enabled = enabled, content = content)
    }
}
