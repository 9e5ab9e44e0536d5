/*
 * Holds the search screen's menu and dialog visibility flags plus the save and rename name texts,
 * each in Compose mutable state, so composables reading them recompose on change.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Constructor arguments only seed initial values; later changes are made through the properties.
 */
internal class SearchDialogs(
    menuOpen: Boolean = false,
    showSaveSearchDialog: Boolean = false,
    saveSearchName: String = "",
    showRenameSearchDialog: Boolean = false,
    renameSearchName: String = "",
    showEfaConfigHelp: Boolean = false,
    showBuildSearchConfirm: Boolean = false
) {
    var menuOpen by mutableStateOf(menuOpen)
    var showSaveSearchDialog by mutableStateOf(showSaveSearchDialog)
    var saveSearchName by mutableStateOf(saveSearchName)
    var showRenameSearchDialog by mutableStateOf(showRenameSearchDialog)
    var renameSearchName by mutableStateOf(renameSearchName)
    var showEfaConfigHelp by mutableStateOf(showEfaConfigHelp)
    var showBuildSearchConfirm by mutableStateOf(showBuildSearchConfirm)
}
