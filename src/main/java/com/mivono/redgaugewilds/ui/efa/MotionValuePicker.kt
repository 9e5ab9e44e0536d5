/*
 * Lets the user choose a motion value, either by tapping one of the moves the view model lists for
 * its weapon type or by typing a custom whole number. The starting selection comes from the
 * previous back stack entry's saved state handle, where it is read and later written as JSON.
 * Every change goes back under the "picker_motion_value" key. Typed custom values are stored on
 * each keystroke while the screen stays open, whereas tapping a move stores it and pops back at
 * once. MotionValuePickerContent holds no state and only renders the values and callbacks passed
 * to it.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.PlainTextFieldAppearance
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.ui.components.MotionValueRow
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun MotionValuePicker(
    viewModel: MotionValuePickerViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    val weaponType = viewModel.weaponType
    // Having no keys, this is read and decoded once while the screen stays in composition. A
    // missing key, a missing previous entry or text that fails to decode all yield null, so the
    // screen starts with nothing selected.
    val savedSelection = remember {
        // Prefer the seed handed over by the caller, falling back to a previously stored result.
        navigator.previousBackStackEntry?.savedStateHandle
            ?.let { handle ->
                handle.get<String>("picker_motion_value_seed") ?: handle.get<String>("picker_motion_value")
            }
            ?.let { encodedSelection ->
                runCatching {
                    shareJson.decodeFromString(MotionValueSelection.serializer(), encodedSelection)
                }.getOrNull()
            }
    }
    // The key is the remembered value above, which stays the same, so this state is in effect
    // created only once.
    val selectedState = remember(savedSelection) { mutableStateOf(savedSelection) }
    val customValueState = remember(savedSelection) {
        // Only a Custom seed fills in the text field. A Move seed or null leaves it empty.
        mutableStateOf((savedSelection as? MotionValueSelection.Custom)?.value?.toString().orEmpty())
    }
    // This runs on first composition and after every text change. Text that does not parse, such
    // as an empty field, leaves the selection and stored result as they were. For example,
    // clearing "120" keeps Custom(120) stored. A parsable value replaces any selected move with
    // Custom, and with a Custom seed the first run writes that same value back.
    LaunchedEffect(customValueState.value) {
        customValueState.value.toIntOrNull()?.let { value ->
            selectedState.setResult(navigator, MotionValueSelection.Custom(value))
        }
    }
    MotionValuePickerContent(
        moves = viewModel.moves(weaponType),
        selected = selectedState.value,
        customValue = customValueState.value,
        onCustomValueChange = { customValueState.value = it },
        onBack = { navigator.popBackStack() },
        onMoveClick = { move ->
            selectedState.setResult(
                navigator = navigator,
                selection =
                    MotionValueSelection.Move(
                        move.name,
                        move.motionValue,
                    ),
            )
            navigator.popBackStack()
        },
    )
}

/**
 * Updates the on-screen selection and stores the JSON-encoded selection for the previous screen.
 * If there is no previous entry, only the local state changes.
 */
private fun MutableState<MotionValueSelection?>.setResult(
    navigator: NavHostController,
    selection: MotionValueSelection,
) {
    value = selection
    val encoded = shareJson.encodeToString(MotionValueSelection.serializer(), selection)
    navigator.previousBackStackEntry?.savedStateHandle?.set(
        key = "picker_motion_value",
        value = encoded,
    )
}

@Composable
fun MotionValuePickerContent(
    moves: List<MotionValue>,
    selected: MotionValueSelection?,
    customValue: String,
    onCustomValueChange: (String) -> Unit,
    onBack: () -> Unit,
    onMoveClick: (MotionValue) -> Unit,
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                stringResource(R.string.efa_motion_value),
                hazeModifier,
                onBack,
                stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                top = contentPadding.calculateTopPadding(),
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The custom row sits in its own form section above the list of moves.
            item {
                Section(role = SectionItemRole.Form) {
                    item {
                        // The check mark needs both a Custom selection and text that parses. After
                        // the field is cleared, the selection is still Custom but the text is "",
                        // so no check is shown.
                        CustomMotionValueRow(
                            value = customValue,
                            selected = selected is MotionValueSelection.Custom &&
                                customValue.toIntOrNull() != null,
                            onValueChange = { value ->
                                onCustomValueChange(value.filter(Char::isDigit).take(4))
                            },
                        )
                    }
                }
            }
            item {
                Section(
                    contentPadding = PaddingValues(0.dp),
                    header = { Text(text = stringResource(R.string.efa_motion_values)) },
                ) {
                    // Each move becomes its own item inside the section rather than a lazy item of
                    // the outer list.
                    moves.forEach { move ->
                        item {
                            MotionValueRow(
                                motionValue = move,
                                selected = (selected as? MotionValueSelection.Move)?.name == move.name,
                                onClick = { onMoveClick(move) },
                            )
                        }
                    }
                }
            }
            item {
                // The list's bottom padding is a fixed 16dp instead of the scaffold's, so this
                // spacer keeps the last row clear of the navigation bar.
                Spacer(Modifier.navigationBarsPadding())
            }
        }
    }
}

@Composable
private fun CustomMotionValueRow(
    value: String,
    selected: Boolean,
    onValueChange: (String) -> Unit,
) {
    val title = stringResource(R.string.common_custom)
    // Used only to drop focus, and with it the keyboard, when the Done action fires.
    val focusManager = LocalFocusManager.current
    LabeledContent(
        label = title,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The number keyboard still permits other characters on some keyboards, which is why
            // the caller filters the text as well.
            PlainTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.semantics { contentDescription = title },
                contentPadding = PaddingValues(0.dp),
                placeholder = "100",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                appearance = PlainTextFieldAppearance.InlineValue(4),
            )
            // The check icon has no content description, so it is decorative for accessibility
            // services, and the field itself is labelled with the title.
            if (selected) {
                Icon(Icons.Outlined.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
