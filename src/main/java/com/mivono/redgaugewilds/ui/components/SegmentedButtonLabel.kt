/*
 * Lays out a one-line button label centered horizontally, with an optional suffix kept beside the
 * main text.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun SegmentedButtonLabel(text: String, modifier: Modifier = Modifier, suffix: String? = null) {
    // 后缀用独立的 Text 显示，主文本过长时只截断主文本。
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight with fill set to false lets the main text shrink, so the suffix keeps its
        // room, but it never stretches past its natural width, so the pair stays centered as a
        // group.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A null suffix adds nothing; a present one is not ellipsized.
        suffix?.let { Text(text = it, maxLines = 1) }
    }
}
