/*
 * Holds composable lambdas used as slot content in the skill list's overflow menu and weapon
 * columns. Because they are vals on an object, each is created once and the same instance is
 * passed on every call and recomposition. Callers pass them where a composable lambda parameter is
 * expected.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.FormatListNumbered
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon

/**
 * Composable lambdas used by the skill list.
 */
@Suppress("ClassName", "PropertyName")
object SkillListComposables {

    /**
     * Overflow trigger icon; its content description comes from string resources so screen readers
     * announce the action.
     */
    val moreOptionsIcon: @Composable () -> Unit = {
                            Icon(
                                Icons.Default.MoreVert,
                                contentDescription = stringResource(R.string.action_more_options),
                            )
                        }

    val showLevelsMenuText: @Composable () -> Unit = {
                                    Text(stringResource(R.string.skills_display_levels))
                                }

    /**
     * A null contentDescription marks the icon as decorative, leaving the adjacent menu text to
     * name the action.
     */
    val showLevelsMenuIcon: @Composable () -> Unit = {
                            Icon(imageVector = Icons.Outlined.FormatListNumbered, contentDescription = null)
                        }

    /**
     * Draws nothing for a null argument and a 20 dp weapon icon otherwise, so callers need no null
     * check of their own.
     */
    val optionalWeaponTypeIcon: @Composable (WeaponType?) -> Unit = { wt ->
                                    if (wt != null) {
                                        WeaponTypeIcon(wt, size = 20.dp)
                                    }
                                }
}
