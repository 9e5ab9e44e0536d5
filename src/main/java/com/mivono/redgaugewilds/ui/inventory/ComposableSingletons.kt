/*
 * Supplies parameterless composables that each render one localized string resource or one icon
 * for the inventory screen's search hint, overflow menu, lock and unlock dialogs and backup import
 * flow. None takes arguments, so what each shows changes only with locale or theme. Functions
 * declared on RowScope can be called only inside a Row-scoped content lambda, the receiver
 * Material3 buttons give their content. Several pairs, such as the lock-all menu text and its
 * confirm text, render the same resource under separate names.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.SaveAlt
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AppraisedCharmIcon
import com.mivono.redgaugewilds.ui.components.ArtianWeaponIcon
import com.mivono.redgaugewilds.ui.components.TranscendentArmorIcon

// Fixed content pieces (texts and icons) used by the inventory screen's buttons, menus and dialogs.
// They capture nothing, so each can be shared as a single instance.

@Composable
internal fun InventorySearchUsesHint() {
    // The padding below chains onto this plain Modifier, insetting the hint 32dp on both sides and
    // 4dp from the top with no bottom gap; color and style come from the current Material theme.
    val baseModifier = Modifier
    val text = stringResource(R.string.inventory_search_uses_unlocked)
    Text(
        text = text,
        modifier = baseModifier.padding(start = 32.dp, top = 4.dp, end = 32.dp, bottom = 0.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
internal fun MoreOptionsIcon() {
    // This icon keeps a localized content description so screen readers can announce it, while the
    // menu icons further down pass null.
    Icon(Icons.Outlined.MoreHoriz, stringResource(R.string.action_more_options))
}

@Composable
internal fun LockAllMenuText() {
    Text(stringResource(R.string.action_lock_all))
}

/**
 * Shows the same action_lock_all string as LockAllMenuText, but the RowScope receiver means it
 * compiles only inside a Row-scoped lambda.
 */
@Composable
internal fun RowScope.LockAllConfirmText() {
    Text(stringResource(R.string.action_lock_all))
}

@Composable
internal fun RowScope.LockAllCancelText() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
internal fun LockAllTitle() {
    Text(stringResource(R.string.inventory_lock_all_title))
}

@Composable
internal fun LockAllMessage() {
    Text(stringResource(R.string.inventory_lock_all_message))
}

@Composable
internal fun RowScope.UnlockAllButtonText() {
    Text(stringResource(R.string.action_unlock_all))
}

/**
 * Same string as UnlockAllButtonText; both require a RowScope receiver.
 */
@Composable
internal fun RowScope.UnlockAllConfirmText() {
    Text(stringResource(R.string.action_unlock_all))
}

@Composable
internal fun RowScope.UnlockAllCancelText() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
internal fun UnlockAllTitle() {
    Text(stringResource(R.string.inventory_unlock_all_title))
}

@Composable
internal fun UnlockAllMessage() {
    Text(stringResource(R.string.inventory_unlock_all_message))
}

@Composable
internal fun LockAllMenuIcon() {
    // A null content description marks the icon as decorative, so accessibility services skip it.
    Icon(Icons.Outlined.Lock, null)
}

@Composable
internal fun SmallArtianWeaponIcon() {
    // Draws the shared weapon icon at 24dp, the default size of a Material Icon, so it lines up
    // with the icons here that take no explicit size.
    ArtianWeaponIcon(size = 24.dp)
}

@Composable
internal fun SmallTranscendentArmorIcon() {
    TranscendentArmorIcon(size = 24.dp)
}

@Composable
internal fun SmallAppraisedCharmIcon() {
    AppraisedCharmIcon(size = 24.dp)
}

@Composable
internal fun SettingsMenuText() {
    Text(stringResource(R.string.common_settings))
}

@Composable
internal fun SettingsMenuIcon() {
    Icon(Icons.Outlined.Settings, null)
}

@Composable
internal fun ExportMenuText() {
    Text(stringResource(R.string.backup_export))
}

@Composable
internal fun ExportMenuIcon() {
    Icon(Icons.Outlined.SaveAlt, null)
}

@Composable
internal fun ImportMenuText() {
    Text(stringResource(R.string.backup_import))
}

@Composable
internal fun ImportMenuIcon() {
    Icon(Icons.Outlined.FileOpen, null)
}

@Composable
internal fun ImportDialogTitle() {
    Text(stringResource(R.string.backup_import_title))
}

@Composable
internal fun RowScope.ImportMergeText() {
    Text(stringResource(R.string.action_merge))
}

@Composable
internal fun RowScope.ImportReplaceText() {
    Text(stringResource(R.string.action_replace))
}

/**
 * Reads action_cancel, the same resource as the cancel texts of the lock-all and unlock-all
 * dialogs.
 */
@Composable
internal fun RowScope.ImportCancelText() {
    Text(stringResource(R.string.action_cancel))
}
