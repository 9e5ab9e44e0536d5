package com.mivono.redgaugewilds.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [this] on the main thread into the returned list, from now on. */
internal fun <T> Flow<T>.collectedOnMain(): MutableList<T> {
    val seen = mutableListOf<T>()
    CoroutineScope(Dispatchers.Main.immediate).launch { collect { seen += it } }
    return seen
}

/** Empties the search session, which lives as long as the test JVM. */
internal fun clearSearchSession() {
    SearchSessionStore.update(emptyList(), emptyList(), null)
    SearchSessionStore.setExclusions(ExclusionState())
    SearchSessionStore.exclusionHandler = null
}
