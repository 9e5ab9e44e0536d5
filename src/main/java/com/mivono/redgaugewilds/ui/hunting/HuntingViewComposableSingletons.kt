/*
 * Keeps the hunting screen's reusable composable lambdas: a top bar titled from the
 * material_hunting string and four identical dividers inset 56dp from the start. Each is an
 * internal var, so code in the module may swap it.
 */
package com.mivono.redgaugewilds.ui.hunting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R

internal object HuntingViewComposableSingletons {
    /**
     * The caller's modifier goes straight to PebbleTopBar, so any effect it carries applies to the
     * bar itself.
     */
    internal var huntingTopBar: @Composable (Modifier) -> Unit = { hazeModifier -> PebbleTopBar(title = stringResource(R.string.material_hunting), modifier = hazeModifier) }

    internal var dividerAfterMonstersRow: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(modifier = Modifier.padding(start = 56.dp)) }

    internal var dividerAfterMaterialsRow: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(modifier = Modifier.padding(start = 56.dp)) }

    internal var dividerAfterSkillsRow: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(modifier = Modifier.padding(start = 56.dp)) }

    internal var dividerAfterMotionValuesRow: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(modifier = Modifier.padding(start = 56.dp)) }
}
