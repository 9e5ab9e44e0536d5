package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType

/**
 * Screen shell for the Artian weapon editor. The top bar and snackbar are wired to the callbacks
 * here, and every edit callback is forwarded to the content. innerPadding keeps the content clear
 * of the scaffold bars.
 */
@Composable
fun ArtianWeaponEditorContent(
    snackbarState: SnackbarHostState,
    uiState: ArtianWeaponEditorUiState,
    onBack: () -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit,
    onSaveClick: () -> Unit,
    onBaseWeaponTypeChange: (WeaponType) -> Unit,
    onBaseRarityChange: (Int) -> Unit,
    onGogmaEnabledChange: (Boolean) -> Unit,
    onBasicStackChange: (ReinforcementBonus, Int) -> Unit,
    onForgedElementChange: (WeaponElement) -> Unit,
    onForgedElementValueChange: (Int) -> Unit,
    onGogmaFocusChange: (GogmaFocus) -> Unit,
    onGogmaSlotBonusChange: (Int, ReinforcementBonus) -> Unit,
    onGogmaSlotTierChange: (Int, ReinforcementTier) -> Unit,
    onBaseStackChange: (ReinforcementBonus, Int) -> Unit,
    gameDb: GameDatabase
) {
    // The inner call to ArtianWeaponEditorContent is not recursive. It passes modifier, which this
    // function lacks, and omits snackbarState, onBack and onSaveClick, so it resolves to another
    // overload. The save button is enabled only while canSave holds and no save is running, which
    // blocks a second save until isSaving clears.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.artian_editor_title),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(
                        onClick = onSaveClick,
                        enabled = uiState.canSave && !uiState.isSaving
                    ) {
                        Text(stringResource(R.string.action_save))
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) }
    ) { innerPadding ->
        ArtianWeaponEditorContent(
            uiState = uiState,
            gameDb = gameDb,
            onBaseWeaponTypeChange = onBaseWeaponTypeChange,
            onBaseRarityChange = onBaseRarityChange,
            onGogmaEnabledChange = onGogmaEnabledChange,
            onForgedElementChange = onForgedElementChange,
            onForgedElementValueChange = onForgedElementValueChange,
            onGogmaFocusChange = onGogmaFocusChange,
            onBaseStackChange = onBaseStackChange,
            onBasicStackChange = onBasicStackChange,
            onGogmaSlotBonusChange = onGogmaSlotBonusChange,
            onGogmaSlotTierChange = onGogmaSlotTierChange,
            onSetBonusClick = onSetBonusClick,
            onGroupBonusClick = onGroupBonusClick,
            modifier = Modifier.padding(innerPadding)
        )
    }
}
