package com.mivono.redgaugewilds.data.update

/**
 * The app's own version and the latest release that the update feed announces.
 */
interface AppUpdateRepository {
    /** The installed version name (the manifest's versionName). */
    val currentVersionName: String

    /**
     * Reads the feed. Throws when the feed can't be reached or read, so callers show the failure.
     */
    suspend fun latestRelease(): AppRelease
}
