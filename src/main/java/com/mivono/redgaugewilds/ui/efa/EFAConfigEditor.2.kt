package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Toggle
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.HitzoneGridView
import com.mivono.redgaugewilds.ui.components.WeaponTypePicker

/**
 * Shows the chosen monster target and its hitzone values. The thresholds are passed to the grid
 * unchanged.
 */
@Composable
private fun MonsterHitzoneSection(
    target: HitzoneTarget,
    targetDisplayName: String?,
    physicalThreshold: Int,
    elementThreshold: Int,
    onMonsterClick: () -> Unit
) {
    Section(stringResource(R.string.efa_monster_hitzone), role = SectionItemRole.Form) {
        item {
            NavigationValueRow(
                title = stringResource(R.string.efa_monster),
                value = when {
                    targetDisplayName == null -> stringResource(R.string.common_not_set)
                    // A blank name is shown as "custom". A null name is shown as "not set", so the
                    // null check has to come first.
                    targetDisplayName.isBlank() -> stringResource(R.string.common_custom)
                    else -> targetDisplayName
                },
                onClick = onMonsterClick,
            )
        }
        item {
            // The grid is not a standard row, so it takes the item content padding from the
            // composition local to line up with the other items.
            HitzoneGridView(
                sever = target.hitzones.sever,
                blunt = target.hitzones.blunt,
                shot = target.hitzones.shot,
                fire = target.hitzones.fire,
                water = target.hitzones.water,
                ice = target.hitzones.ice,
                thunder = target.hitzones.thunder,
                dragon = target.hitzones.dragon,
                stun = target.hitzones.stun,
                physicalThreshold = physicalThreshold,
                elementThreshold = elementThreshold,
                modifier = Modifier.padding(LocalItemContentPadding.current),
            )
        }
    }
}

@Composable
private fun WeaponSection(
    state: EFAConfigEditorUiState,
    motionValueLocalizedName: String,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onWeaponStateChange: (String) -> Unit,
    weaponStateLabel: String,
    onSharpnessClick: () -> Unit,
    onMotionValueClick: () -> Unit,
) {
    Section(stringResource(R.string.inventory_weapon), role = SectionItemRole.Form) {
        item {
            WeaponTypePicker(
                label = stringResource(R.string.inventory_weapon_type),
                selected = state.weaponType,
                typeDisplayNames = state.typeDisplayNames,
                onSelected = onWeaponTypeChange,
            )
        }
        // With exactly two states, the second entry becomes the toggle's "on" state. With zero or
        // one state, no state control is shown at all.
        if (state.weaponStates.size == 2) {
            item {
                val activeState = state.weaponStates[1]
                // Switching the toggle off selects the "none" state
                Toggle(
                    activeState.localizedName,
                    state.weaponStateId == activeState.id,
                    { checked ->
                        onWeaponStateChange(if (checked) activeState.id else "none")
                    },
                )
            }
        } else if (state.weaponStates.size > 2) {
            item {
                // If the stored id matches no listed state, the picker shows the first state's
                // name. first() cannot throw here because this branch needs more than two states.
                val selectedName = state.weaponStates
                    .firstOrNull { it.id == state.weaponStateId }
                    ?.localizedName
                    ?: state.weaponStates.first().localizedName
                Picker(
                    title = weaponStateLabel,
                    value = selectedName,
                    options = state.weaponStates,
                    optionLabel = { it.localizedName },
                    onSelected = { state -> onWeaponStateChange(state.id) },
                )
            }
        }
        // The sharpness row appears only for weapon types that have sharpness.
        if (state.weaponType.hasSharpness) {
            item {
                NavigationValueRow(
                    title = stringResource(R.string.efa_sharpness),
                    value = sharpnessSummary(state.sharpnessMode),
                    onClick = onSharpnessClick,
                )
            }
        }
        item {
            NavigationValueRow(
                title = stringResource(R.string.efa_motion_value),
                value = motionValueSummary(state.motionValue, motionValueLocalizedName),
                onClick = onMotionValueClick,
            )
        }
    }
}
