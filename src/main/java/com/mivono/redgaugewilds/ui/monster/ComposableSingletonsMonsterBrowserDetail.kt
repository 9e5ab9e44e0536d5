/*
 * Keeps one shared back-arrow icon composable as an object property. Unlike the materials
 * versions, it passes a null content description, so accessibility services treat the icon as
 * decorative.
 */
package com.mivono.redgaugewilds.ui.monster

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMonsterBrowserDetailKt {
  // Back-arrow icon for the top app bar's navigation button
  val backArrowIcon: @Composable () -> Unit = {
        Icon(
          imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
          contentDescription = null,
        )
  }
}
