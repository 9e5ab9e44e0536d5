package com.mivono.redgaugewilds.ui.search

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (where ViewModel coroutines resume) until [condition] holds; fails after
 * [timeoutMs].
 */
internal fun awaitMain(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Collects [this] on the main thread into the returned list, from now on. */
internal fun <T> Flow<T>.collectedOnMain(): List<T> {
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
