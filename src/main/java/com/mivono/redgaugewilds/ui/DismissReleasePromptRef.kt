/*
 * Turns UpdatePromptViewModel.dismiss into a no-argument callback; each invoke calls dismiss on
 * the held receiver.
 */
package com.mivono.redgaugewilds.ui

import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel

@Suppress("FunctionName")
private class DismissReleasePromptRef(private val receiver: UpdatePromptViewModel) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
