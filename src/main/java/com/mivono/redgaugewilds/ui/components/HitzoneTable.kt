package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.MonsterHitzone

/**
 * A monster's parts, one row each: the part name above its hitzone values. A tap picks the part;
 * the part named [selectedPartName] is marked with a check.
 */
@Composable
fun HitzoneTable(
    hitzones: List<MonsterHitzone>,
    physicalHitzoneThreshold: Int,
    elementHitzoneThreshold: Int,
    selectedPartName: String?,
    onPartClick: (MonsterHitzone) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        hitzones.forEachIndexed { index, part ->
            if (index > 0) HorizontalDivider(Modifier.padding(start = 16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onPartClick(part) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(part.localizedPartName, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                    if (part.partName == selectedPartName) {
                        Icon(Icons.Rounded.Check, contentDescription = null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                    }
                }
                HitzoneGridView(
                    sever = part.sever,
                    blunt = part.blunt,
                    shot = part.shot,
                    fire = part.fire,
                    water = part.water,
                    ice = part.ice,
                    thunder = part.thunder,
                    dragon = part.dragon,
                    stun = part.stun,
                    physicalThreshold = physicalHitzoneThreshold,
                    elementThreshold = elementHitzoneThreshold,
                )
            }
        }
    }
}
