package com.mivono.redgaugewilds.ui.inventory

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.NavigationRow
import com.mivono.redgaugewilds.model.BackupSummary

// Confirm button of the first dialog: hides the dialog, then runs the action.
@Composable
private fun FirstDialogConfirmButton(function: () -> Unit, state: MutableState<Boolean>) {
    TextButton(
        {
            // The dialog is hidden before the action runs, so it stays closed even if the action
            // throws, and an action that reopens it is not undone by this hide.
            setFirstDialogVisible(state, false)
            function()
        },
        content = ComposableSingletonsInventoryViewKt.lambda_861308415App
    )
}

// Dismiss button of the first dialog: only hides the dialog.
@Composable
private fun FirstDialogDismissButton(state: MutableState<Boolean>) {
    TextButton(
        {
            setFirstDialogVisible(state, false)
        },
        content = ComposableSingletonsInventoryViewKt.lambda_971073795App
    )
}

// Confirm button of the second dialog: hides the dialog, then runs the action.
@Composable
private fun SecondDialogConfirmButton(function: () -> Unit, state: MutableState<Boolean>) {
    TextButton(
        {
            // Same order as the first dialog: hiding first keeps it closed if the action throws
            // and lets the action reopen it.
            setSecondDialogVisible(state, false)
            function()
        },
        content = ComposableSingletonsInventoryViewKt.lambda_1441703446App
    )
}

// Dismiss button of the second dialog: only hides the dialog.
@Composable
private fun SecondDialogDismissButton(state: MutableState<Boolean>) {
    TextButton(
        {
            setSecondDialogVisible(state, false)
        },
        content = ComposableSingletonsInventoryViewKt.lambda_1458990996App
    )
}

/**
 * One inventory entry: the label, then the count as trailing text. The leading slot stays empty
 * when neither icon argument is given.
 */
@Composable
private fun InventoryRow(
    label: String,
    count: Int,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int? = null,
    iconContent: (@Composable () -> Unit)? = null
) {
    NavigationRow(
        label,
        onClick,
        trailingText = count.toString(),
        leadingIcon = {
            // Custom content wins over the drawable resource.
            if (iconContent != null) {
                iconContent()
            } else if (iconRes != null) {
                // Color.Unspecified applies no tint, so the drawable keeps its own colors. The
                // null description marks the icon as decorative, since the row's label already
                // names it.
                Icon(
                    painterResource(iconRes),
                    null,
                    Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
        }
    )
}

// Readers for the states collected from the view models.
private fun armorSetListValue(state: State<ArmorSetListUiState>): ArmorSetListUiState = state.value

private fun weaponListValue(state: State<WeaponListUiState>): WeaponListUiState = state.value

private fun charmListValue(state: State<CharmListUiState>): CharmListUiState = state.value

private fun decorationListValue(
    state: State<DecorationListUiState>
): DecorationListUiState = state.value

private fun artianWeaponListValue(
    state: State<ArtianWeaponListUiState>
): ArtianWeaponListUiState = state.value

private fun transcendentArmorListValue(
    state: State<TranscendentArmorListUiState>
): TranscendentArmorListUiState = state.value

private fun appraisedCharmListValue(
    state: State<AppraisedCharmListUiState>
): AppraisedCharmListUiState = state.value

private fun inventorySearchValue(state: State<InventorySearchUiState>): InventorySearchUiState = state.value

private fun backupSummaryValue(state: State<BackupSummary>): BackupSummary = state.value
