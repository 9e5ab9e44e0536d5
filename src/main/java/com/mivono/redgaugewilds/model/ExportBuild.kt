package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * A shareable build. A catalog weapon or charm goes by name; an Artian weapon or appraised charm
 * goes as an encoded snapshot instead. A transcendent flag is null when its armor slot is empty.
 */
@Serializable
data class ExportBuild(
    val buildName: String? = null,
    val catalogWeaponName: String? = null,
    val artianSnapshot: String? = null,
    val helmName: String? = null,
    val chestName: String? = null,
    val armName: String? = null,
    val waistName: String? = null,
    val legName: String? = null,
    val charmName: String? = null,
    val appraisedCharmSnapshot: String? = null,
    val decorations: List<CompactDecoration> = emptyList(),
    val helmTranscendent: Boolean? = null,
    val chestTranscendent: Boolean? = null,
    val armTranscendent: Boolean? = null,
    val waistTranscendent: Boolean? = null,
    val legTranscendent: Boolean? = null,
)
