package com.mivono.redgaugewilds.ui

import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel

@Suppress("FunctionName")
private class DismissUpdatePromptRef2(private val receiver: UpdatePromptViewModel) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
