/*
 * Shows the detail screen for one weapon in a game inventory. WeaponDetail connects a Hilt view
 * model to the stateless WeaponDetailContent. It collects the view model's UI state with lifecycle
 * awareness, and it sends one-off error events to a snackbar. WeaponDetailContent builds the top
 * bar, which has a favorite action, and passes the state on to WeaponDetailBody. The body shows
 * the unlocked toggle, a materials row and the weapon sections, with a list overlay for the case
 * where there is no weapon. User actions flow back up as callbacks, which either change the view
 * model or navigate to craft and skill routes.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.ListRow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.Toggle
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.R

@Composable
fun WeaponDetail(viewModel: WeaponDetailViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the view model, so collection restarts only when a different view model instance
    // arrives. showSnackbar suspends until the snackbar is dismissed, so queued events are shown
    // one after another.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is WeaponDetailEvent.ShowError ->
                    snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }
    // The bound reference gameDb::term lets the stateless UI look up terms without holding the
    // view model.
    WeaponDetailContent(
        uiState = state,
        term = viewModel.gameDb::term,
        onBack = { navController.popBackStack() },
        onFavoriteChange = viewModel::onFavoriteChange,
        onUnlockedChange = viewModel::onUnlockedChange,
        onMaterialsClick = { weaponName ->
            navController.navigate(Route.CraftDetail("weapon", weaponName))
        },
        onSkillClick = { skillName ->
            navController.navigate(Route.SkillDetail(skillName))
        },
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Takes only state and callbacks, so it can be rendered without Hilt or navigation. The snackbar
 * host state defaults to a fresh remembered instance when the caller does not supply one.
 */
@Composable
fun WeaponDetailContent(
    uiState: WeaponDetailUiState,
    term: (String) -> String,
    onBack: () -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    onUnlockedChange: (Boolean) -> Unit,
    onMaterialsClick: (String) -> Unit,
    onSkillClick: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = uiState.weapon?.localizedName ?: stringResource(R.string.inventory_weapon),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    if (uiState.weapon != null) {
                        // The favorite action appears only once a weapon exists.
                        FavoriteButton(
                            isFavorite = uiState.isFavorite,
                            onClick = remember(onFavoriteChange, uiState) {
                                { onFavoriteChange(!uiState.isFavorite) }
                            },
                        )
                    }
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        WeaponDetailBody(
            state = uiState,
            term = term,
            contentPadding = innerPadding,
            onUnlockedChange = onUnlockedChange,
            onMaterialsClick = onMaterialsClick,
            onSkillClick = onSkillClick,
        )
    }
}

@Composable
private fun WeaponDetailBody(
    state: WeaponDetailUiState,
    term: (String) -> String,
    contentPadding: PaddingValues,
    onUnlockedChange: (Boolean) -> Unit,
    onMaterialsClick: (String) -> Unit,
    onSkillClick: (String) -> Unit,
) {
    val weapon = state.weapon
    Box(modifier = Modifier.fillMaxSize()) {
        // The column is built only for a non-null weapon, which lets the nested calls use weapon
        // without null checks.
        if (weapon != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Spacer(Modifier.size(8.dp))

                Section {
                    item {
                        Toggle(
                            label = stringResource(R.string.inventory_filter_unlocked),
                            checked = state.isUnlocked,
                            onCheckedChange = onUnlockedChange,
                        )
                    }
                    item {
                        // Keyed on the weapon, so the callback always sends the current weapon's
                        // name.
                        MaterialsRow(onClick = remember(onMaterialsClick, weapon) {
                            { onMaterialsClick(weapon.name) }
                        })
                    }
                }

                WeaponSections(
                    weapon = weapon,
                    typeName = state.typeName,
                    elementName = state.elementName,
                    maxSharpnessTotal = state.maxSharpnessTotal,
                    term = term,
                    onSkillClick = onSkillClick,
                )

                Spacer(Modifier.size(16.dp))
            }
        }
        // Drawn after the column inside the Box, so it sits on top. It is marked empty exactly
        // when weapon is null, and it also receives the loaded flag.
        ListOverlay(
            isEmpty = weapon == null,
            isLoaded = state.isLoaded,
            emptyMessage = stringResource(R.string.weapon_not_found),
        )
    }
}

@Composable
private fun MaterialsRow(
    onClick: () -> Unit,
) {
    // The clickable modifier gives the row button semantics for accessibility services.
    ListRow(
        modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
    ) {
        Text(text = stringResource(R.string.editor_materials))
    }
}
