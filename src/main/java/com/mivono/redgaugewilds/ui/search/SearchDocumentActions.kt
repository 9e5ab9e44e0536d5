/*
 * Enabled flags for the save, save-as and rename actions, as computed by documentActions.
 */
package com.mivono.redgaugewilds.ui.search

internal data class SearchDocumentActions(
    val canSave: Boolean,
    val canSaveAs: Boolean,
    val canRename: Boolean
)
