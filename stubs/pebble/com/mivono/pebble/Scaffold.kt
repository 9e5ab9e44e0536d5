// Stand-in for the maker's own Compose UI library (package com.mivono.pebble), which no
// registry serves. Written from the app's call sites only, on top of Material 3.
package com.mivono.pebble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified

/** The widest the body content of a screen may grow; [Dp.Unspecified] leaves it unbounded. */
val LocalContentMaxWidth = compositionLocalOf { Dp.Unspecified }

/** Alpha of the translucent backdrop drawn behind the bars, so content scrolls visibly beneath. */
private const val BAR_BACKDROP_ALPHA = 0.92f

/**
 * A screen scaffold whose bars float over the content: the content fills the screen and gets the
 * bars' heights as padding, so lists scroll under the translucent bars.
 *
 * Each bar slot receives the [Modifier] that draws the bar backdrop; the bar applies it to its
 * outermost layout. The content is centred and capped at [LocalContentMaxWidth].
 */
@Composable
fun MaterialBarsScaffold(
    topBar: @Composable (Modifier) -> Unit,
    bottomBar: (@Composable (Modifier) -> Unit)? = null,
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val backdrop = MaterialTheme.colorScheme.surface.copy(alpha = BAR_BACKDROP_ALPHA)
    val maxWidth = LocalContentMaxWidth.current
    Scaffold(
        topBar = { topBar(Modifier.fillMaxWidth().background(backdrop)) },
        bottomBar = {
            if (bottomBar != null) {
                bottomBar(Modifier.fillMaxWidth().background(backdrop).navigationBarsPadding())
            }
        },
        snackbarHost = snackbarHost,
    ) { padding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Box(if (maxWidth.isSpecified) Modifier.widthIn(max = maxWidth) else Modifier) {
                content(padding)
            }
        }
    }
}
