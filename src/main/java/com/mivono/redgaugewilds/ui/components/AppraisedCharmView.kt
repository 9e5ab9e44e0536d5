/*
 * Renders an appraised charm as a vertical column: an optional header with icon, title and exclude
 * toggle, then one row per skill level, then its slots. If slotDecorations is given, each slot
 * gets its own row with the decoration at the same index, or the bare slot icon if there is none.
 * Otherwise all slot icons share one row. The caller owns exclusion: isExcluded is only shown, and
 * onToggleExcluded goes straight to ExcludeButton.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.Decoration

// 鉴定护石项的简洁显示：可选标题行 + 技能行 + 插槽行。
@Composable
fun AppraisedCharmView(
    charm: AppraisedCharm,
    modifier: Modifier = Modifier,
    slotDecorations: List<Decoration>? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
) {
    // spacedBy(4.dp) puts the same gap between the header, every skill row and the slot rows.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // 标题行：护石图标 + 标题 + 排除按钮（仅 onToggleExcluded 非 null 时显示）
        if (onToggleExcluded != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppraisedCharmIcon(size = 24.dp)
                // weight(1f) lets the title take the leftover width, which pushes ExcludeButton to
                // the end of the row.
                Text(
                    text = stringResource(R.string.appraised_charm_editor_title),
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.weight(1f),
                )
                // Because this sits inside the null check, onToggleExcluded is smart-cast to a
                // non-null lambda here.
                ExcludeButton(isExcluded = isExcluded, onToggle = onToggleExcluded)
            }
        }

        // 技能行
        for (level in charm.skills) {
            SkillLevelView(level)
        }

        // 插槽行
        val slots = charm.slots
        // A charm with no slots shows nothing below its skills, even when slotDecorations is not
        // empty.
        if (slots.isNotEmpty()) {
            if (slotDecorations != null) {
                // 逐个插槽垂直排列："图标 + 名字" 一对一紧贴
                slots.forEachIndexed { index, slot ->
                    val decoration = slotDecorations.getOrNull(index)
                    // Decorations match slots by position. With three slots and two decorations,
                    // getOrNull(2) returns null, so the third row shows only that slot's icon.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (decoration != null) {
                            // This shows the decoration's own slotLevel and type, not the slot's.
                            DecorationIcon(slotLevel = decoration.slotLevel, type = decoration.type)
                            Text(
                                text = decoration.localizedName,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        } else {
                            DecorationIcon(slotLevel = slot.level, type = slot.type)
                        }
                    }
                }
            } else {
                // 骨架行：纯图标
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    for (slot in slots) {
                        DecorationIcon(slotLevel = slot.level, type = slot.type)
                    }
                }
            }
        }
    }
}
