package com.mivono.redgaugewilds.engine.search

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.isActive

/** Wraps the [CoroutineContext]-based stop check as a no-argument callback. */
internal class SearchStopReference(
    private val searchContext: CoroutineContext,
    private val shouldStop: () -> Boolean,
) : () -> Boolean {
    /**
     * Re-checked on every call; this wrapper never caches the answer.
     */
    override fun invoke(): Boolean = searchContext.isSearchStopped(shouldStop)
}

/** The search stops when its coroutine is no longer active or the caller asks for it. */
internal fun CoroutineContext.isSearchStopped(shouldStop: () -> Boolean): Boolean = !isActive || shouldStop()
