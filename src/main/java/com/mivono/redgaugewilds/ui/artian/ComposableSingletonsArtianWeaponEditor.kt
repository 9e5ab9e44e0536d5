/*
 * Holds one shared composable lambda that renders the localized save label inside a button's row,
 * reused by every caller.
 */
package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugewilds.R

object ComposableSingletonsArtianWeaponEditor {
    // Content of the save TextButton
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_save))
    }
}
