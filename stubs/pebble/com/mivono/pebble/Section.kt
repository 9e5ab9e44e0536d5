// Stand-in for the maker's own Compose UI library (package com.mivono.pebble), which no
// registry serves. Written from the app's call sites only, on top of Material 3.
package com.mivono.pebble

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The padding a row inside a [Section] puts around its content. */
val LocalItemContentPadding = compositionLocalOf { PaddingValues(horizontal = 16.dp, vertical = 12.dp) }

/** How the rows of a [Section] are laid out: [Form] rows are controls and get a touch-size height. */
enum class SectionItemRole { Plain, Form }

/** Receives the rows of a [Section]; it is not composable, each [item] adds one row. */
interface SectionScope {
    fun item(content: @Composable () -> Unit)
}

private class SectionItems : SectionScope {
    val rows = mutableListOf<@Composable () -> Unit>()
    override fun item(content: @Composable () -> Unit) {
        rows += content
    }
}

/** The inset of a section's card from the screen edges. */
private val SectionInset = PaddingValues(horizontal = 16.dp)

/** A grouped card of rows with an optional [title] above and [footer] text below. */
@Composable
fun Section(
    title: String? = null,
    footer: String? = null,
    role: SectionItemRole = SectionItemRole.Plain,
    contentPadding: PaddingValues = SectionInset,
    content: SectionScope.() -> Unit,
) {
    Section(
        header = { if (!title.isNullOrEmpty()) SectionText(title, header = true) },
        footer = footer?.let { text -> { SectionText(text, header = false) } },
        role = role,
        contentPadding = contentPadding,
        content = content,
    )
}

/** A grouped card of rows below a custom [header] (and [subheader]), with an optional [footer]. */
@Composable
fun Section(
    header: @Composable () -> Unit,
    subheader: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    role: SectionItemRole = SectionItemRole.Plain,
    contentPadding: PaddingValues = SectionInset,
    content: SectionScope.() -> Unit,
) {
    val rows = SectionItems().apply(content).rows
    Column(Modifier.fillMaxWidth()) {
        header()
        subheader?.invoke()
        if (rows.isNotEmpty()) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(contentPadding),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceContainer,
            ) {
                Column {
                    rows.forEachIndexed { index, row ->
                        if (index > 0) HorizontalDivider(Modifier.padding(start = 16.dp))
                        val minHeight = if (role == SectionItemRole.Form) 48.dp else 0.dp
                        Box(Modifier.fillMaxWidth().heightIn(min = minHeight), contentAlignment = Alignment.CenterStart) {
                            row()
                        }
                    }
                }
            }
        }
        footer?.invoke()
    }
}

@Composable
private fun SectionText(text: String, header: Boolean) {
    Text(
        text = text,
        style = if (header) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = if (header) 0.dp else 4.dp, bottom = if (header) 4.dp else 0.dp),
    )
}

/** A row with [label] on the left and [value] on the right. */
@Composable
fun LabeledContent(label: String, value: String, modifier: Modifier = Modifier) {
    LabeledContent(label, modifier) {
        Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.End)
    }
}

/** A row with [label] on the left and custom [content] on the right. */
@Composable
fun LabeledContent(label: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        content()
    }
}

/** The chevron that marks a row as leading to another screen. */
@Composable
fun DisclosureIndicator() {
    Icon(
        Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** A tappable row leading to another screen, with an optional icon and trailing text. */
@Composable
fun NavigationRow(
    label: String,
    onClick: () -> Unit,
    trailingText: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.invoke()
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        if (trailingText != null) {
            Text(trailingText, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        DisclosureIndicator()
    }
}

/** A plain list row: its [content] laid out in a row with [contentPaddings] around it. */
@Composable
fun ListRow(
    modifier: Modifier = Modifier,
    contentPaddings: PaddingValues = LocalItemContentPadding.current,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(contentPaddings),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
