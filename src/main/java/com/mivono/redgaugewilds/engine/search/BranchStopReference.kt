package com.mivono.redgaugewilds.engine.search

import kotlin.coroutines.CoroutineContext

/** Wraps the [CoroutineContext]-based stop check as a no-argument callback. */
internal class BranchStopReference(
    private val searchContext: CoroutineContext,
    private val shouldStop: () -> Boolean,
) : () -> Boolean {
    /**
     * Re-checked on every call; this wrapper never caches the answer.
     */
    override fun invoke(): Boolean = searchContext.isSearchStopped(shouldStop)
}
