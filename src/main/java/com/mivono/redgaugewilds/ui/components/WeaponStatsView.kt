/*
 * Lays out a weapon's stats as icon-and-value chips in a FlowRow that wraps onto more rows. Attack
 * is always shown; element, affinity and defense appear only when present. Each chip gets a
 * localized label for its spoken description.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.Weapon

import java.text.NumberFormat

@Composable
fun WeaponStatsView(
    weapon: Weapon,
    modifier: Modifier = Modifier,
    gameDb: GameDatabase? = null,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        WeaponStatView(
            iconRes = R.drawable.ic_attack,
            value = weapon.attack.toString(),
            label = stringResource(R.string.artian_attack),
        )

        // The element chip appears only when iconResOrNull yields an icon. Its label falls back to
        // a generic string when gameDb is null or displayName returns null.
        weapon.element.iconResOrNull()?.let { iconRes ->
            WeaponStatView(
                iconRes = iconRes,
                value = weapon.elementValue.toString(),
                label = gameDb?.displayName(weapon.element) ?: stringResource(R.string.artian_element_value),
            )
        }

        // Only zero affinity is hidden, so negatives still show. Affinity is held as whole
        // percent: 25 becomes 0.25 and formats as "25%" in an English locale.
        if (weapon.affinity != 0) {
            WeaponStatView(
                iconRes = R.drawable.ic_affinity,
                value = NumberFormat.getPercentInstance().format(weapon.affinity / 100.0),
                label = stringResource(R.string.efa_affinity),
            )
        }

        // A defense bonus of zero is omitted; any other value, including negatives, shows as a
        // plain integer.
        if (weapon.defenseBonus != 0) {
            WeaponStatView(
                iconRes = R.drawable.ic_defense,
                value = weapon.defenseBonus.toString(),
                label = stringResource(R.string.sort_defense),
            )
        }
    }
}
