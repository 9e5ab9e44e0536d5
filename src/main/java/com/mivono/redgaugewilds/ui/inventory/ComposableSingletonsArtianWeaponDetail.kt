/*
 * Private composable that draws the outlined edit icon, with the edit action string as its content
 * description so screen readers can announce it.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugewilds.R

@Composable
private fun editIcon() {
    Icon(
        Icons.Outlined.Edit,
        contentDescription = stringResource(R.string.action_edit),
    )
}
