/*
 * Provides fixed composable content for the search screen: menu entry labels and icons, dialog
 * titles and messages, button labels, section headers and footers, empty-state hints and a delete
 * background. Each value is a lambda created once with the object and reused, and callers pass it
 * into a slot parameter instead of building a new lambda inline. Strings are looked up through
 * stringResource each time a lambda composes, so the text follows the current configuration.
 * Lambdas typed with a RowScope receiver fit row-scoped slots such as button content; the rest
 * take no receiver.
 */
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

object `ComposableSingletons$SearchViewKt` {
    /**
     * Unlike the menu icons below, this icon has its own content description; the menu icons pass
     * null because their paired text lambda already gives the entry its label, so the icon counts
     * as decorative.
     */
    internal val moreOptionsIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.MoreHoriz, contentDescription = stringResource(R.string.action_more_options)) }

    internal val newSearchMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.action_new_search)) }

    internal val newSearchMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Outlined.NoteAdd, contentDescription = null) }

    internal val saveMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.action_save)) }

    internal val saveMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Save, contentDescription = null) }

    internal val saveAsMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.action_save_as)) }

    internal val saveAsMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.SaveAs, contentDescription = null) }

    internal val renameMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.action_rename)) }

    internal val renameMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.DriveFileRenameOutline, contentDescription = null) }

    internal val savedSearchesMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.search_saved_searches)) }

    internal val savedSearchesMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.FolderOpen, contentDescription = null) }

    internal val newSearchFromBuildMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.search_new_search_from_build)) }

    internal val newSearchFromBuildMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Build, contentDescription = null) }

    internal val shareMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.action_share)) }

    internal val shareMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Share, contentDescription = null) }

    internal val howToSearchMenuText: @Composable () -> Unit = { Text(text = stringResource(R.string.search_how_to_search)) }

    internal val howToSearchMenuIcon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = null) }

    /**
     * Drawn at 20dp with the primary color so it sits inline as a small info marker; its
     * description comes from efa_config_about.
     */
    internal val efaConfigHelpIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Info, contentDescription = stringResource(R.string.efa_config_about), modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }

    internal val editTargetSkillsIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Edit, contentDescription = stringResource(R.string.action_edit) + ": " + stringResource(R.string.search_target_skills)) }

    /**
     * Uses LabeledContent with the common_none resource as its label and an empty string as its
     * value.
     */
    internal val emptyTargetSkillsHint: @Composable () -> Unit = { LabeledContent(label = stringResource(R.string.common_none), value = "") }

    /**
     * Same join pattern as the edit icon, pairing the reset resource with the resistances
     * resource.
     */
    internal val resetResistancesIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Refresh, contentDescription = stringResource(R.string.action_reset) + ": " + stringResource(R.string.search_resistances)) }

    /**
     * SectionHeaderText comes from elsewhere in this package; the empty-slots, manual-locks and
     * exclusions headers all go through it.
     */
    internal val emptySlotsHeader: @Composable () -> Unit = { SectionHeaderText(text = stringResource(R.string.search_empty_slots_optional)) }

    /**
     * Footers use 32dp side insets, 4dp top spacing, onSurfaceVariant color and bodySmall, which
     * sets them apart from the section body; the manual-locks and exclusions footers repeat these
     * values.
     */
    internal val emptySlotsFooter: @Composable () -> Unit = { Text(text = stringResource(R.string.search_empty_slots_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

    internal val manualLocksHeader: @Composable () -> Unit = { SectionHeaderText(text = stringResource(R.string.search_manual_locks_optional)) }

    internal val manualLocksFooter: @Composable () -> Unit = { Text(text = stringResource(R.string.search_manual_locks_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

    internal val exclusionsHeader: @Composable () -> Unit = { SectionHeaderText(text = stringResource(R.string.search_exclusions)) }

    internal val exclusionsFooter: @Composable () -> Unit = { Text(text = stringResource(R.string.search_exclusions_footer), modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

    internal val efaConfigHelpText: @Composable () -> Unit = { Text(text = stringResource(R.string.efa_config_compares)) }

    /**
     * The RowScope receiver matches the content parameter of Material 3 buttons, so this label can
     * go straight into one; the start and cancel labels use the same type.
     */
    internal val okButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(android.R.string.ok)) }

    internal val startNewSearchTitle: @Composable () -> Unit = { Text(text = stringResource(R.string.search_start_new_search_title)) }

    internal val startNewSearchMessage: @Composable () -> Unit = { Text(text = stringResource(R.string.search_start_new_search_message)) }

    internal val startButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.action_start)) }

    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.action_cancel)) }

    /**
     * Renders exactly like efaConfigHelpIcon; the two are separate values, so a change to one has
     * to be made to the other to keep both call sites alike.
     */
    internal val efaConfigHelpIconCopy: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Info, contentDescription = stringResource(R.string.efa_config_about), modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }

    /**
     * Identical to editTargetSkillsIcon, including the joined description.
     */
    internal val editTargetSkillsIconCopy: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Edit, contentDescription = stringResource(R.string.action_edit) + ": " + stringResource(R.string.search_target_skills)) }

    /**
     * Identical to resetResistancesIcon, including the joined description.
     */
    internal val resetResistancesIconCopy: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.Refresh, contentDescription = stringResource(R.string.action_reset) + ": " + stringResource(R.string.search_resistances)) }

    /**
     * Composes nothing, for slots that require a lambda but should show no content.
     */
    internal val emptyContent: @Composable () -> Unit = {  }

    /**
     * Plain text version of the "none" hint, unlike emptyTargetSkillsHint, which goes through
     * LabeledContent.
     */
    internal val emptyExclusionsHint: @Composable () -> Unit = { Text(text = stringResource(R.string.common_none)) }

    /**
     * The Box fills the space it is given with errorContainer, and the delete icon sits at the
     * end, 24dp in from the edge, tinted onErrorContainer for contrast. The RowScope receiver
     * matches row-scoped background slots such as the one in Material 3 swipe-to-dismiss.
     */
    internal val swipeToDeleteBackground: @Composable RowScope.() -> Unit = { Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer).padding(horizontal = 24.dp), contentAlignment = Alignment.CenterEnd) { Icon(imageVector = Icons.Outlined.Delete, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onErrorContainer) } }

    /**
     * Filled icon tinted with the error color and described by action_delete; it has no size
     * modifier, so it uses the Icon default size.
     */
    internal val removeExclusionIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.RemoveCircle, contentDescription = stringResource(R.string.action_delete), tint = MaterialTheme.colorScheme.error) }
}
