/*
 * Composable helpers that map material categories and source kinds to localized string resources.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.MaterialSourceKind

@Composable
fun materialCategoryLabel(category: String): String =
    stringResource(R.string.material_category_misc)

/**
 * The when is an expression with no else, so it must cover every MaterialSourceKind. Any new kind
 * needs a string resource mapped here before this compiles.
 */
@Composable
fun materialSourceLabel(source: MaterialSourceKind): String =
    stringResource(
        when (source) {
            MaterialSourceKind.Monster -> R.string.material_source_monster
            MaterialSourceKind.Quest -> R.string.material_source_quest
            MaterialSourceKind.Combination -> R.string.material_combination
        },
    )
