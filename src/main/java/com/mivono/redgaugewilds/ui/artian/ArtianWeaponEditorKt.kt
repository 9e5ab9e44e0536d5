/*
 * Draws a one-line label for a weapon element, with an icon slot followed by the given display
 * name.
 */
package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.ui.components.AppAssetIcon
import com.mivono.redgaugewilds.ui.components.iconResOrNull

@Composable
fun ElementLabel(
  element: WeaponElement,
  displayName: String,
  color: Color = MaterialTheme.colorScheme.onSurface,
) {
  // The icon and the spacer are both 20dp, and the 8dp gap follows either one, so the name always
  // starts 28dp from the row's start edge.
  Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    // A null result picks the spacer branch below.
    val icon = element.iconResOrNull()
    if (icon != null) {
      AppAssetIcon(resId = icon, size = 20.dp)
    } else {
      // Keeps the name aligned when the element has no icon.
      Spacer(Modifier.size(20.dp))
    }
    // Long names are cut to one line and end with an ellipsis; the colour defaults to the theme's
    // onSurface.
    Text(displayName, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis)
  }
}
