package com.mivono.redgaugewilds.ui.settings

/**
 * One-shot events for the settings screen.
 */
sealed interface SettingsEvent {
    /** Open the release download at [url] (in the browser). */
    data class OpenDownload(val url: String) : SettingsEvent
}
