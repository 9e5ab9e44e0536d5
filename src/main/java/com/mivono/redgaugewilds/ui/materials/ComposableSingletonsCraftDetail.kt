/*
 * Keeps one shared back-arrow icon composable as an object property, so every caller reuses the
 * same lambda instance. Its accessibility label comes from a localized string resource.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugewilds.R

internal object ComposableSingletonsCraftDetailKt {
  // Back-arrow icon for the top app bar's navigation button
  val backArrowIcon: @Composable () -> Unit = {
        Icon(
          imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
          contentDescription = stringResource(R.string.action_back),
        )
  }
}
