/*
 * Wraps an UpdatePromptViewModel as a no-argument function that calls its checkForUpdates.
 */
package com.mivono.redgaugewilds.ui

import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel

@Suppress("FunctionName")
private class CheckForUpdatesRef(private val receiver: UpdatePromptViewModel) : () -> Unit {
    override fun invoke() {
        receiver.checkForUpdates()
    }
}
