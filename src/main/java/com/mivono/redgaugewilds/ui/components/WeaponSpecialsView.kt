/*
 * Turns a weapon's type-specific stats into label and value rows and draws them as a column.
 * WeaponSpecialsView passes the specials and the database's term lookup to weaponPropertyRows.
 * That function resolves the localized labels and formatters, then hands everything to
 * weaponProperties, which builds the rows. Both functions read resources through composition
 * locals, so they can only be called during composition.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponSpecials
import com.mivono.redgaugewilds.ui.inventory.WeaponProperty
import com.mivono.redgaugewilds.ui.inventory.WeaponPropertyFormat
import com.mivono.redgaugewilds.ui.inventory.WeaponPropertyLabels
import com.mivono.redgaugewilds.ui.inventory.weaponProperties

/**
 * A weapon's type-specific stats (shelling, phial, kinsect, notes, coatings, ammo), one
 * "label: value" line each, with names looked up as terms in [database]. Draws nothing for a weapon
 * without them.
 */
@Composable
fun WeaponSpecialsView(weapon: Weapon, database: GameDatabase, modifier: Modifier = Modifier) {
    // The bound reference hands each term lookup to the database, so rows show the database's
    // wording for shells, phials and the rest.
    val properties = weaponPropertyRows(weapon.specials, database::term)
    // Returning before the Column means an empty result emits nothing at all, so the caller's
    // modifier is not applied to an empty box.
    if (properties.isEmpty()) return
    Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        for (property in properties) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The label is muted in onSurfaceVariant so the value beside it, in onSurface,
                // reads as the main text.
                Text(property.label, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(property.value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

/** The special stats of [specials] as label and value rows, with terms named by [term]. */
@Composable
fun weaponPropertyRows(specials: WeaponSpecials?, term: (String) -> String): List<WeaponProperty> {
    // The level and capacity lambdas are plain functions called after composition, where
    // stringResource is unavailable, so they format through this captured context instead.
    val context = LocalContext.current
    val labels = WeaponPropertyLabels(
        shelling = stringResource(R.string.weapon_shelling),
        phial = stringResource(R.string.weapon_phial),
        kinsect = stringResource(R.string.weapon_kinsect),
        notes = stringResource(R.string.weapon_notes),
        echoWave = stringResource(R.string.weapon_echo_wave),
        echoBubble = stringResource(R.string.weapon_echo_bubble),
        coatings = stringResource(R.string.weapon_coatings),
        specialAmmo = stringResource(R.string.weapon_special_ammo),
    )
    // level and capacity insert their argument into a format string, so a level of 2 is rendered
    // through R.string.level_short with 2 as its argument.
    val format = WeaponPropertyFormat(
        term = term,
        level = { context.getString(R.string.level_short, it) },
        capacity = { context.getString(R.string.times_count, it) },
        list = rememberDisplayList(),
    )
    // A null specials is passed through unchanged, and the caller above treats an empty list as
    // nothing to draw.
    return weaponProperties(specials, labels, format)
}
