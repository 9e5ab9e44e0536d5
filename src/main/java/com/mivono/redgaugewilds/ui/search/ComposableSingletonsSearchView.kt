package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DriveFileRenameOutline
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.SaveAs
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.LabeledContent
import com.mivono.redgaugewilds.R

/**
 * Each member is a val in an object, so every lambda is created once on first access to the object
 * and the same instance is reused wherever it is passed.
 */
object `ComposableSingletons$SearchViewKt` {
    internal val `lambda$1875928889`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.MoreHoriz, contentDescription = stringResource(R.string.action_more_options)) }

    internal val `lambda$1761248905`: @Composable () -> Unit = { Text(text = stringResource(R.string.action_new_search)) }

    /**
     * A null contentDescription makes accessibility services skip the icon, so any spoken label
     * has to come from the neighbouring text.
     */
    internal val `lambda$-1333134746`: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Outlined.NoteAdd, contentDescription = null) }

    internal val `lambda$-1945115598`: @Composable () -> Unit = { Text(text = stringResource(R.string.action_save)) }

    internal val `lambda$764531919`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Save, contentDescription = null) }

    internal val `lambda$-1420309487`: @Composable () -> Unit = { Text(text = stringResource(R.string.action_save_as)) }

    internal val `lambda$1289338030`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.SaveAs, contentDescription = null) }

    internal val `lambda$-895503376`: @Composable () -> Unit = { Text(text = stringResource(R.string.action_rename)) }

    internal val `lambda$1814144141`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.DriveFileRenameOutline, contentDescription = null) }

    internal val `lambda$-370697265`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_saved_searches)) }

    internal val `lambda$-1956017044`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.FolderOpen, contentDescription = null) }

    internal val `lambda$154108846`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_new_search_from_build)) }

    internal val `lambda$-1431210933`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Build, contentDescription = null) }

    internal val `lambda$678914957`: @Composable () -> Unit = { Text(text = stringResource(R.string.action_share)) }

    internal val `lambda$-906404822`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Share, contentDescription = null) }

    internal val `lambda$1203721068`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_how_to_search)) }

    internal val `lambda$-381598711`: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = null) }

    internal val `lambda$707156563`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Info, contentDescription = stringResource(R.string.efa_config_about), modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }

    /**
     * The description joins two resources with ": " in a fixed order, e.g. "Edit" + ": " + the
     * target-skills label, so translations cannot reorder the parts.
     */
    internal val `lambda$-370475748`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Edit, contentDescription = stringResource(R.string.action_edit) + ": " + stringResource(R.string.search_target_skills)) }

    internal val `lambda$-778585522`: @Composable () -> Unit = { LabeledContent(label = stringResource(R.string.common_none), value = "") }

    internal val `lambda$-2014424517`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Refresh, contentDescription = stringResource(R.string.action_reset) + ": " + stringResource(R.string.search_resistances)) }

    internal val `lambda$1876144070`: @Composable () -> Unit = { SectionHeaderText(text = stringResource(R.string.search_empty_slots_optional)) }

    /**
     * The three footers below share this padding, color and bodySmall style; change all of them
     * together to keep the sections aligned.
     */
    internal val `lambda$1791334599`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_empty_slots_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

    internal val `lambda$232195301`: @Composable () -> Unit = { SectionHeaderText(text = stringResource(R.string.search_manual_locks_optional)) }

    internal val `lambda$147385830`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_manual_locks_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

    internal val `lambda$-2097468956`: @Composable () -> Unit = { SectionHeaderText(text = stringResource(R.string.search_exclusions)) }

    internal val `lambda$-633830939`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_exclusions_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

    internal val `lambda$574455978`: @Composable () -> Unit = { Text(text = stringResource(R.string.efa_config_compares)) }

    /**
     * The RowScope receiver matches the content slot type of Material3 buttons, so these lambdas
     * can be handed to a button directly; the plain () -> Unit ones cannot.
     */
    internal val `lambda$-1774348238`: @Composable RowScope.() -> Unit = { Text(text = stringResource(android.R.string.ok)) }

    internal val `lambda$-1832284028`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_start_new_search_title)) }

    internal val `lambda$422008163`: @Composable () -> Unit = { Text(text = stringResource(R.string.search_start_new_search_message)) }

    internal val `lambda$-1921013013`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.action_start)) }

    internal val `lambda$-1707395927`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.action_cancel)) }

    /**
     * This lambda matches the one declared earlier but is a separate instance; editing one leaves
     * the other unchanged.
     */
    internal val `lambda$2077010701`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Info, contentDescription = stringResource(R.string.efa_config_about), modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }

    internal val `lambda$1894421449`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Edit, contentDescription = stringResource(R.string.action_edit) + ": " + stringResource(R.string.search_target_skills)) }

    internal val `lambda$-631492878`: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Refresh, contentDescription = stringResource(R.string.action_reset) + ": " + stringResource(R.string.search_resistances)) }

    /**
     * This lambda draws nothing, so a slot given it stays empty.
     */
    internal val `lambda$1647890220`: @Composable () -> Unit = {  }

    internal val `lambda$-1579747721`: @Composable () -> Unit = { Text(text = stringResource(R.string.common_none)) }

    /**
     * Modifier order matters here: background is applied before padding, so the error color fills
     * the whole row while only the icon is inset. With horizontal = 24.dp and CenterEnd, the
     * icon's right edge sits 24dp from the row's trailing edge.
     */
    internal val `lambda$-744522157`: @Composable RowScope.() -> Unit = { Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer).padding(horizontal = 24.dp), contentAlignment = Alignment.CenterEnd) { Icon(imageVector = Icons.Outlined.Delete, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onErrorContainer) } }

    /**
     * Unlike the decorative icons above, this one has a description because it is tinted with the
     * error color and may be the only cue for the delete action.
     */
    internal val `lambda$-1856593775`: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.RemoveCircle, contentDescription = stringResource(R.string.action_delete), tint = MaterialTheme.colorScheme.error) }
}
