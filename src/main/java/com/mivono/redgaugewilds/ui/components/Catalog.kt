package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.mivono.pebble.LocalContentMaxWidth
import com.mivono.redgaugewilds.R

/**
 * Column widths and card thresholds of the catalog screens: from the `CardsAt` width on, a catalog
 * lays its items out as cards in columns of (at least) the `Column` width; below it, as a list.
 */
object CatalogMetrics {
    val skillColumn: Dp = 320.dp
    val skillCardsAt: Dp = 600.dp
    val armorColumn: Dp = 360.dp
    val armorCardsAt: Dp = 600.dp
    val weaponColumn: Dp = 360.dp
    val weaponCardsAt: Dp = 600.dp
    val charmColumn: Dp = 320.dp
    val charmCardsAt: Dp = 600.dp
    val decorationColumn: Dp = 320.dp
    val decorationCardsAt: Dp = 600.dp
}

/** Space between cards and around the card grid. */
private val CardSpacing = 12.dp

/**
 * Whether a catalog laid out at the current width shows cards, i.e. the window (capped at
 * [LocalContentMaxWidth]) is at least [cardsAt] wide.
 */
@Composable
fun catalogUsesCards(cardsAt: Dp): Boolean {
    val windowWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
    val maxWidth = LocalContentMaxWidth.current
    val width = if (maxWidth.isSpecified && maxWidth < windowWidth) maxWidth else windowWidth
    return width >= cardsAt
}

/** A grid of cards in as many columns of at least [columns] width as fit. */
@Composable
fun CatalogColumns(
    columns: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(columns),
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(CardSpacing),
        verticalArrangement = Arrangement.spacedBy(CardSpacing),
        content = content,
    )
}

/** One item of a card grid; tappable when [onClick] is given. */
@Composable
fun CatalogCard(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
    val inner = @Composable { Box(Modifier.fillMaxWidth().padding(12.dp)) { content() } }
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier.fillMaxWidth(), colors = colors) { inner() }
    } else {
        Card(modifier = modifier.fillMaxWidth(), colors = colors) { inner() }
    }
}

/**
 * A catalog of [items] that is a list on narrow widths and a grid of cards from [cardsAt] on
 * ([columns] is the least column width). [row] draws one item and is told whether it sits in a
 * card. [onItemClick] gives the tap action of an item (null: not tappable as a whole);
 * [onDelete], when given, lets an item be swiped away to delete it. [header] comes first, across
 * the whole width.
 */
@Composable
fun <T> AdaptiveCatalog(
    items: List<T>,
    columns: Dp,
    cardsAt: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    key: ((T) -> Any)? = null,
    onItemClick: ((T) -> (() -> Unit)?)? = null,
    onDelete: ((T) -> Unit)? = null,
    header: (@Composable (isCard: Boolean) -> Unit)? = null,
    row: @Composable (item: T, isCard: Boolean) -> Unit,
) {
    BoxWithConstraints(modifier) {
        if (maxWidth >= cardsAt) {
            CatalogColumns(
                columns = columns,
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding.plusCardSpacing(),
            ) {
                if (header != null) item(span = { GridItemSpan(maxLineSpan) }) { header(true) }
                items(items, key = key) { item ->
                    Deletable(item, onDelete) {
                        CatalogCard(onClick = onItemClick?.invoke(item)) { row(item, true) }
                    }
                }
            }
        } else {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
                if (header != null) item { header(false) }
                items(items, key = key) { item ->
                    Deletable(item, onDelete) {
                        val click = onItemClick?.invoke(item)
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surface)
                                .then(if (click != null) Modifier.clickable(onClick = click) else Modifier),
                        ) { row(item, false) }
                    }
                    HorizontalDivider(Modifier.padding(start = 16.dp))
                }
            }
        }
    }
}

/** Wraps [content] so that a swipe towards the start deletes [item]; unchanged without [onDelete]. */
@Composable
private fun <T> Deletable(item: T, onDelete: ((T) -> Unit)?, content: @Composable () -> Unit) {
    if (onDelete == null) {
        content()
        return
    }
    val state = rememberSwipeToDismissBoxState()
    SwipeToDismissBox(
        state = state,
        enableDismissFromStartToEnd = false,
        onDismiss = { value -> if (value == SwipeToDismissBoxValue.EndToStart) onDelete(item) },
        backgroundContent = {
            Box(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer).padding(horizontal = 24.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Icon(Icons.Outlined.Delete, stringResource(R.string.action_delete), tint = MaterialTheme.colorScheme.onErrorContainer)
            }
        },
    ) { content() }
}

/** The same padding with [CardSpacing] more on every side, so cards keep clear of the edges. */
@Composable
private fun PaddingValues.plusCardSpacing(): PaddingValues {
    val direction = LocalLayoutDirection.current
    return PaddingValues(
        start = calculateStartPadding(direction) + CardSpacing,
        top = calculateTopPadding() + CardSpacing,
        end = calculateEndPadding(direction) + CardSpacing,
        bottom = calculateBottomPadding() + CardSpacing,
    )
}
