/*
 * Keeps the motion-value browser's reusable composable lambdas: a weapon-type icon fixed at 20dp,
 * the MotionValueHeader and a row divider inset 16dp. Each is an internal var, so code in the
 * module may swap it.
 */
package com.mivono.redgaugewilds.ui.hunting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.MotionValueHeader
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon

internal object MotionValueBrowserComposableSingletons {
    internal var weaponTypeIcon: @Composable (WeaponType) -> Unit = { type -> WeaponTypeIcon(type = type, size = 20.dp) }

    /**
     * Takes LazyItemScope as receiver, so it can serve as the body of a lazy-list item.
     */
    internal var motionValueHeaderItem: @Composable LazyItemScope.() -> Unit = { MotionValueHeader() }

    internal var motionValueRowDivider: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(modifier = Modifier.padding(start = 16.dp)) }
}
