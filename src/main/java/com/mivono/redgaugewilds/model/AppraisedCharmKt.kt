/*
 * Builds an AppraisedCharm with its skills reordered by skillLevelDisplayComparator, while id,
 * slots and creation time pass through unchanged.
 */
@file:JvmName("AppraisedCharmKt")

package com.mivono.redgaugewilds.model

import java.time.Instant
import java.util.UUID

fun appraisedCharm(
    id: UUID,
    skills: List<SkillLevel>,
    equipmentSlots: List<Int>,
    weaponSlot: Int?,
    createTime: Instant,
): AppraisedCharm = AppraisedCharm(
    id = id,
    skills = skills.sortedWith(skillLevelDisplayComparator),
    equipmentSlots = equipmentSlots,
    weaponSlot = weaponSlot,
    createTime = createTime,
)
