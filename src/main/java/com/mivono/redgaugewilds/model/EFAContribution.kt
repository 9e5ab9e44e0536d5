package com.mivono.redgaugewilds.model

/**
 * One source's share of an EFA term: a base value, a flat addition or a multiplier, taken at
 * [uptime] (1.0 is always on).
 */
data class EFAContribution(val label: String, val kind: Kind, val uptime: Double) {
    sealed interface Kind {
        data class Base(val value: Double) : Kind
        data class Flat(val value: Double) : Kind
        data class Multiplier(val value: Double) : Kind
    }
}
