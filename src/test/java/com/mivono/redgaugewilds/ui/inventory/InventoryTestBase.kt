/*
 * Gives Robolectric Compose tests one AppGraph per test instance, with its game database and a
 * ViewModelStore, and closes both after each test. ViewModels are made through the store with a
 * generated factory, so they are kept and cleared as a screen's would be. Flow.await and the text
 * helpers poll rather than block: between checks they let the main looper and background work move
 * on, and they fail after ten seconds.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.mivono.redgaugewilds.AppGraph
import dagger.internal.Factory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** The app graph, ViewModels made as their `_Factory` makes them, and waits for Room's threads. */
abstract class InventoryTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val graph = AppGraph()
    protected val gameDb = graph.gameDb
    protected val store = ViewModelStore()

    @After
    fun close() {
        // The store is cleared before the graph closes, so each ViewModel's onCleared runs while
        // the databases it was given are still open.
        store.clear()
        graph.close()
    }

    /**
     * A repeated call with the same key and type returns the stored instance and does not call
     * factory.get() again; pass another key to get a fresh one.
     */
    protected inline fun <reified T : ViewModel> make(factory: Factory<T>, key: String = "vm"): T =
        ViewModelProvider(store, viewModelFactory { initializer { factory.get() } })[key, T::class.java]

    /** Runs the main looper until [until] holds for the flow's current value. */
    protected fun <S> Flow<S>.await(until: (S) -> Boolean): S {
        // Each pass reads the flow's current value, idles the main looper so posted callbacks run,
        // then sleeps 5 ms; once the deadline passes, check throws IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val value = runBlocking { first() }
            if (until(value)) return value
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    protected fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Checks once, with no waiting.
     */
    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}
