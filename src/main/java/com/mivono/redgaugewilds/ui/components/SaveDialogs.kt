package com.mivono.redgaugewilds.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugewilds.R

/**
 * Asks for a name to save under. While the name is free, Save reports `onSave(false)`. When
 * [nameTaken], the dialog says so and offers Replace (`onSave(false)`, overwriting the item of that
 * name) and Save as (`onSave(true)`, keeping both). A blank name cannot be saved.
 */
@Composable
fun NamedSaveDialog(
    title: String,
    name: String,
    onNameChange: (String) -> Unit,
    nameTaken: Boolean,
    onDismiss: () -> Unit,
    onSave: (asCopy: Boolean) -> Unit,
) {
    val canSave = name.isNotBlank()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = onNameChange,
                label = { Text(stringResource(R.string.common_name)) },
                singleLine = true,
                isError = nameTaken,
                supportingText = if (nameTaken) {
                    { Text(stringResource(R.string.common_name_taken)) }
                } else null,
            )
        },
        confirmButton = {
            if (nameTaken) {
                TextButton(onClick = { onSave(true) }, enabled = canSave) { Text(stringResource(R.string.action_save_as)) }
                TextButton(onClick = { onSave(false) }, enabled = canSave) { Text(stringResource(R.string.action_replace)) }
            } else {
                TextButton(onClick = { onSave(false) }, enabled = canSave) { Text(stringResource(R.string.action_save)) }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
    )
}

/**
 * Asks for a build's new name. Rename is enabled for a non-blank name that no other build uses
 * ([isDuplicate] shows the name-taken message instead).
 */
@Composable
fun RenameBuildDialog(
    titleText: String,
    value: String,
    onValueChange: (String) -> Unit,
    isDuplicate: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(titleText) },
        text = {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                label = { Text(stringResource(R.string.common_name)) },
                singleLine = true,
                isError = isDuplicate,
                supportingText = if (isDuplicate) {
                    { Text(stringResource(R.string.common_name_taken)) }
                } else null,
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = value.isNotBlank() && !isDuplicate) {
                Text(stringResource(R.string.action_rename))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
    )
}
