/*
 * Pairs a partition slot with groups of candidate ids.
 */
package com.mivono.redgaugewilds.engine.search

/**
 * Compared by value across both fields.
 */
data class CandidatePartitionPlan(
    val slot: PartitionSlot,
    val candidateIdGroups: List<List<String>>,
)
