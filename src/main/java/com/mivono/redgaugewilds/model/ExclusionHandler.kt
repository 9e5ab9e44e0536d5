package com.mivono.redgaugewilds.model

/**
 * Set by the running search session; the result screens call it to exclude an item, or to take
 * an excluded one back.
 */
fun interface ExclusionHandler {
    fun toggle(target: ExclusionTarget)
}
