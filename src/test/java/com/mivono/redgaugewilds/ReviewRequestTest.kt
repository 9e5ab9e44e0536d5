package com.mivono.redgaugewilds

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest {

    private val week = ReviewRequest.MINIMUM_MILLIS_BETWEEN_REQUESTS

    @Test
    fun asksOnEveryFifthSaveAtMostOnceAWeek() {
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("review_test", Context.MODE_PRIVATE)
        fun saves(count: Int, now: Long) = (1..count).map { ReviewRequest.recordBuildSave(preferences, now) }

        // never asked before: the 5th save asks
        assertEquals(listOf(false, false, false, false, true), saves(5, now = 1_000L))
        // the 10th save one millisecond short of a week does not ask, and stamps no date
        assertEquals(listOf(false, false, false, false, false), saves(5, now = 1_000L + week - 1))
        // the 15th save a full week after the last request asks again
        assertEquals(listOf(false, false, false, false, true), saves(5, now = 1_000L + week))
        assertEquals(15, preferences.getInt(ReviewRequest.SAVE_COUNT_KEY, 0))
        assertEquals(1_000L + week, preferences.getLong(ReviewRequest.LAST_REQUEST_DATE_KEY, 0L))
    }
}
