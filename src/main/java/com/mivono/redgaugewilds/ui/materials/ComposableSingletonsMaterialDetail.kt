/*
 * Holds one back-arrow icon composable, created once as an object property and reused by each
 * caller. It is labelled through the localized back-action string.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugewilds.R

internal object ComposableSingletonsMaterialDetailKt {
  // Back-arrow icon for the top app bar's navigation button
  val backArrowIcon: @Composable () -> Unit = {
        Icon(
          imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
          contentDescription = stringResource(R.string.action_back),
        )
  }
}
