/*
 * Drives the whole app under Robolectric to check the manual update check in Settings. A local
 * feed server reports version 1.2.0 with two notes and a download link, and launchApp points the
 * app at that feed. The test walks from the start screen through the overflow menu into Settings.
 * Before the check only the installed 1.0.0 shows, with no release notes. After it, the newer
 * version, its notes and a download button appear, and tapping that button must start a view
 * intent for the feed's link.
 */
package com.mivono.redgaugewilds.ui.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.launchApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import updatefeed.UpdateFeedServer

/** The update check in Settings (Inventory's menu): the installed version, a check against the feed, the download. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsChecksTheFeedAndOpensTheDownload() {
        UpdateFeedServer("1.2.0", listOf("New armor sets", "Faster search"), "https://downloads.example/app-1.2.0.apk").use { feed ->
            launchApp(compose, feed.url).use {
                // The launch check against the same feed already runs at start, so Later is tapped
                // first to clear the way to the menu.
                compose.onNodeWithText("Later").performClick()
                compose.onNodeWithContentDescription("More options").performClick()
                compose.onNodeWithText("Settings").performClick()
                compose.onNodeWithText("1.0.0").assertExists()
                compose.onNodeWithText("What's new").assertDoesNotExist()

                compose.onNodeWithText("Check for updates").performClick()
                // The check finishes asynchronously, so the test polls for up to 10 000 ms.
                // onAllNodesWithText returns a possibly empty list instead of failing, which keeps
                // the wait condition from throwing.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("1.2.0").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("What's new").assertExists()
                compose.onNodeWithText("Faster search").assertExists()
                compose.onNodeWithContentDescription("Download update").performClick()
                // Robolectric records started activities instead of opening them;
                // nextStartedActivity hands back the intent the download button sent.
                val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals("https://downloads.example/app-1.2.0.apk", opened.dataString)
            }
        }
    }
}
