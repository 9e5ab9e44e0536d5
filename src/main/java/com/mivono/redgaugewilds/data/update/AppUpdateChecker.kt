package com.mivono.redgaugewilds.data.update

import javax.inject.Inject

/**
 * Decides whether the feed's latest release should be offered: only one newer than the installed
 * version is.
 */
class AppUpdateChecker @Inject constructor(
    private val repository: AppUpdateRepository,
) {
    /**
     * Returns the newer release, or null when the installed version is the latest. Throws when the
     * feed can't be read.
     */
    suspend fun newerRelease(): AppRelease? =
        repository.latestRelease().takeIf { it.isNewerThan(repository.currentVersionName) }
}
