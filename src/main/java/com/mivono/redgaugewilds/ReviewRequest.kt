package com.mivono.redgaugewilds

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Decides when to request a store review. A request fires on every [SAVE_COUNT_INTERVAL]-th
 * successful build save, but at most once per [MINIMUM_MILLIS_BETWEEN_REQUESTS] window (one week).
 * So a heavy saver triggers a prompt every 5 saves; a light saver rides the one-week window and
 * prompts on whichever 5th save lands more than a week after the last request.
 *
 * [shouldRequest] is pure logic; [recordBuildSave] reads/writes a preferences handle and defaults to
 * [bypassesInterval] for skipping the interval check.
 */
object ReviewRequest {

    const val SAVE_COUNT_INTERVAL = 5
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The final 1000L makes the last multiplication
     * Long.
     */
    const val MINIMUM_MILLIS_BETWEEN_REQUESTS: Long = 7 * 24 * 60 * 60 * 1000L // 1 week

    const val SAVE_COUNT_KEY = "reviewRequestSaveCount"
    const val LAST_REQUEST_DATE_KEY = "reviewRequestLastDate"

    /** When true, a request fires on every interval-th save, bypassing the one-week window. */
    val bypassesInterval: Boolean = false

    /**
     * Whether a build save should request a review. Fires on every [SAVE_COUNT_INTERVAL]-th save;
     * unless [bypassInterval] is set, additionally requires at least [MINIMUM_MILLIS_BETWEEN_REQUESTS]
     * since the previous request (one-week window). No request has ever been made → prompt immediately.
     */
    fun shouldRequest(
        saveCount: Int,
        lastRequestDateMillis: Long?,
        nowMillis: Long,
        bypassInterval: Boolean,
    ): Boolean {
        // Saves 5, 10, 15 and so on qualify. Zero or negative counts never do.
        if (saveCount <= 0 || saveCount % SAVE_COUNT_INTERVAL != 0) return false
        if (bypassInterval) return true
        val lastRequestDateMillis = lastRequestDateMillis ?: return true
        // Example: last request at 0 and now at 604,800,000 is exactly one week, so it prompts.
        // One millisecond earlier it does not.
        return nowMillis - lastRequestDateMillis >= MINIMUM_MILLIS_BETWEEN_REQUESTS
    }

    /**
     * Records that a build was successfully saved and returns whether the caller should now show the
     * review prompt. Increments and persists the save count and — only when the returned value is
     * `true` — stamps the last-request date.
     */
    fun recordBuildSave(
        preferences: SharedPreferences,
        nowMillis: Long = System.currentTimeMillis(),
        bypassInterval: Boolean = ReviewRequest.bypassesInterval,
    ): Boolean {
        // The first save yields a count of 1. The count is persisted whether or not a prompt
        // fires.
        val saveCount = preferences.getInt(SAVE_COUNT_KEY, 0) + 1
        // The contains check keeps "never requested" (null) apart from a stored 0.
        val lastRequestDateMillis =
            if (preferences.contains(LAST_REQUEST_DATE_KEY)) preferences.getLong(LAST_REQUEST_DATE_KEY, 0L)
            else null

        val shouldRequest = shouldRequest(saveCount, lastRequestDateMillis, nowMillis, bypassInterval)

        preferences.edit {
            putInt(SAVE_COUNT_KEY, saveCount)
            // The date is stamped only when prompting, so the one-week window counts from the last
            // prompt, not the last save.
            if (shouldRequest) putLong(LAST_REQUEST_DATE_KEY, nowMillis)
        }
        return shouldRequest
    }
}
