package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.ui.theme.transcendentColor

/** Effective attack: the raw damage icon with the element icon in its corner. */
@Composable
fun EFAIcon(modifier: Modifier = Modifier, size: Dp = 20.dp) {
    Box(modifier.size(size)) {
        AppAssetIcon(R.drawable.ic_attack, size = size)
        AppAssetIcon(
            R.drawable.ic_element_attack,
            modifier = Modifier.align(Alignment.BottomEnd),
            size = size * 0.5f,
        )
    }
}

/** Effective raw: the raw damage icon. */
@Composable
fun EFRIcon(modifier: Modifier = Modifier, size: Dp = 20.dp) {
    AppAssetIcon(R.drawable.ic_attack, modifier, size)
}

/** Effective element: the element damage icon. */
@Composable
fun EFEIcon(modifier: Modifier = Modifier, size: Dp = 20.dp) {
    AppAssetIcon(R.drawable.ic_element_attack, modifier, size)
}

/** The armor icon with the transcendent marker. */
@Composable
fun TranscendentArmorIcon(modifier: Modifier = Modifier, size: Dp = 24.dp) {
    MarkedIcon(R.drawable.ic_armor_set, modifier, size)
}

/** The charm icon with the marker of an appraised (user-entered) charm. */
@Composable
fun AppraisedCharmIcon(modifier: Modifier = Modifier, size: Dp = 24.dp) {
    MarkedIcon(R.drawable.ic_charm, modifier, size)
}

@Composable
private fun MarkedIcon(iconRes: Int, modifier: Modifier, size: Dp) {
    Box(modifier.size(size)) {
        AppAssetIcon(iconRes, size = size)
        TranscendentTriangle(
            modifier = Modifier.align(Alignment.BottomEnd).offset(size * 0.08f, size * 0.08f),
            size = size * 0.26f,
            color = transcendentColor(),
        )
    }
}

/** The icon of a skill's type: set and group bonuses, weapon skills and equipment skills. */
@Composable
fun SkillTypeIcon(type: SkillType, modifier: Modifier = Modifier, size: Dp = 20.dp) {
    val iconRes = when (type) {
        SkillType.Set -> R.drawable.ic_armor_set
        SkillType.Group -> R.drawable.ic_armor_set_template
        SkillType.Weapon -> R.drawable.ic_great_sword
        SkillType.Equipment -> R.drawable.ic_helm
    }
    AppAssetIcon(iconRes, modifier, size)
}
