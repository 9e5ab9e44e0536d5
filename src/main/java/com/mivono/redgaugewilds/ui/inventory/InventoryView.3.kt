package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Undo
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * Inventory search bar with an overflow menu. The caller owns the menu's open flag and the about
 * flag, so both keep their values when this bar is recomposed or rebuilt.
 */
@Composable
private fun InventoryTopBar(
    topBarKey: Int,
    query: String,
    onQueryChange: (String) -> Unit,
    onExitSelection: () -> Unit,
    onDeleteSelections: () -> Unit,
    navController: NavHostController,
    menuExpandedState: MutableState<Boolean>,
    showAbout: MutableState<Boolean>,
    hazeModifier: Modifier,
) {
    // The menu's expanded flag is owned by the caller
    var menuExpanded by menuExpandedState

    // Changing topBarKey discards SearchTopBar's remembered state, such as a typed or expanded
    // search field, and builds it fresh. The menu flag is read from the caller's state outside
    // this block, so it is not reset by a key change.
    key(topBarKey) {
        SearchTopBar(
            title = stringResource(R.string.tab_inventory),
            query = query,
            onQueryChange = onQueryChange,
            modifier = hazeModifier,
            searchPlaceholder = stringResource(R.string.inventory_search_placeholder),
            searchContentDescription = stringResource(R.string.action_search),
            clearContentDescription = stringResource(R.string.action_clear_search),
            cancelLabel = stringResource(R.string.action_cancel),
            containerColor = Color.Transparent,
            hazeEnabled = true,
            actions = {
                IconButton(onClick = { menuExpanded = true }) {
                    // This button shows only an icon, so it needs a content description. Menu item
                    // icons pass null because the text beside them already labels them.
                    Icon(
                        imageVector = Icons.Rounded.MoreVert,
                        contentDescription = stringResource(R.string.cd_more),
                    )
                }
                PebbleDropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                ) {
                    // Every item clears menuExpanded before its action; the flag lives in caller
                    // state and nothing else closes the menu after a click.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.settings_github)) },
                        onClick = {
                            menuExpanded = false
                            showAbout.value = true
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Rounded.Code,
                                contentDescription = null,
                            )
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.batch_restore)) },
                        onClick = {
                            menuExpanded = false
                            onExitSelection()
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Rounded.Undo,
                                contentDescription = null,
                            )
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.batch_delete)) },
                        onClick = {
                            menuExpanded = false
                            onDeleteSelections()
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Rounded.Delete,
                                contentDescription = null,
                            )
                        },
                    )
                    // The menu is closed before navigating, so it is not still open when this
                    // screen shows again.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.settings_title)) },
                        onClick = {
                            menuExpanded = false
                            navController.navigate(Route.Settings)
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Rounded.Settings,
                                contentDescription = null,
                            )
                        },
                    )
                }
            },
        )
    }
}

/**
 * Hosts snackbars for the given state; the caller shows messages through hostState.
 */
@Composable
private fun InventorySnackbarHost(
    hostState: SnackbarHostState,
) {
    SnackbarHost(
        hostState = hostState,
    )
}
