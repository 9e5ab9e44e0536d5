/*
 * Holds two reusable composable lambdas as vals on a singleton object: an add icon whose
 * accessibility text is the create action, and a charm icon drawn at 36 dp. Every read returns the
 * same lambda instance.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AppraisedCharmIcon

internal object `ComposableSingletons$AppraisedCharmListKt` {
    internal val createCharmIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.action_create))
    }

    internal val appraisedCharmIcon: @Composable () -> Unit = {
        AppraisedCharmIcon(size = 36.dp)
    }
}
