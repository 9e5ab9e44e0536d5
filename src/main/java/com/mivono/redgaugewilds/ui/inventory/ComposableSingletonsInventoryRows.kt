/*
 * Holds two shared composable lambdas for inventory rows: a small 18 dp keep-off icon and a
 * full-size error-coloured background shown during swipe-to-dismiss. Both are top-level values, so
 * every call site reuses the same lambda instance.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R

/**
 * The content description is null, so screen readers treat this icon as decorative.
 */
val keepOffIcon: @Composable
() -> Unit = {
	Icon(
		painter = painterResource(R.drawable.keep_off_24px),
		contentDescription = null,
		modifier = Modifier.size(18.dp),
	)
}

// Background shown behind a row while it is swiped to dismiss.
val swipeToDeleteBackground: @Composable
/**
 * As a RowScope extension it fits a row slot; the Box fills that slot, and CenterEnd keeps the
 * icon 24 dp inside the trailing edge.
 */
RowScope.() -> Unit = {
	Box(
		Modifier
			.fillMaxSize()
			.background(MaterialTheme.colorScheme.errorContainer)
			.padding(horizontal = 24.dp),
		contentAlignment = Alignment.CenterEnd,
	) {
		// The onErrorContainer tint pairs with the errorContainer background, so the icon stays
		// readable in any colour scheme.
		Icon(
			imageVector = Icons.Outlined.Delete,
			contentDescription = stringResource(R.string.action_delete),
			modifier = Modifier.size(24.dp),
			tint = MaterialTheme.colorScheme.onErrorContainer,
		)
	}
}
