/*
 * Lets Room load a charm together with every skill and slot row whose charm_id equals its id, as
 * two lists.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Embedded
import androidx.room.Relation

data class AppraisedCharmWithChildren(
    @Embedded val charm: AppraisedCharmEntity,
    @Relation(parentColumn = "id", entityColumn = "charm_id")
    val skills: List<AppraisedCharmSkillEntity>,
    @Relation(parentColumn = "id", entityColumn = "charm_id")
    val slots: List<AppraisedCharmSlotEntity>
)
