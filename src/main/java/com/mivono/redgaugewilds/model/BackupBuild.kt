/*
 * Holds one saved build as a serializable record in which only the name is required; every
 * equipment slot, snapshot, transcendent flag and config id defaults to null, and decorations
 * default to an empty list.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * Every field except name has a default, so decoding still succeeds when those keys are missing,
 * and each missing field takes its default.
 */
@Serializable
data class BackupBuild(
    val name: String,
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
    val efaConfigId: String? = null
)
