/*
 * Tests the update check the app runs at launch, each time against a local feed server that serves
 * one release with notes and an optional download link. launchApp starts the app pointed at the
 * feed's URL. A newer release raises a dialog whose download button starts a view intent and
 * closes the dialog. The installed version raises nothing, and an unreachable feed shows a failure
 * that Retry can recover from. AppRelease.isNewerThan is also checked directly for numeric,
 * part-by-part comparison.
 */
package com.mivono.redgaugewilds.ui.update

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.awaitUpdateCheck
import com.mivono.redgaugewilds.data.update.AppRelease
import com.mivono.redgaugewilds.launchApp
import com.mivono.redgaugewilds.useUpdateFeed
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import updatefeed.UpdateFeedServer

/** The update check at start against the release feed stand-in (installed version 1.0.0). */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewerReleaseIsOfferedAndItsDownloadOpens() {
        // 1.10.0 counts as newer than the installed 1.0.0 only because the parts compare as
        // numbers.
        UpdateFeedServer("1.10.0", listOf("Faster search"), "https://downloads.example/app-1.10.0.apk").use { feed ->
            launchApp(compose, feed.url).use {
                compose.onNodeWithText("Version 1.10.0 is available.").assertExists()
                compose.onNodeWithText("• Faster search").assertExists()
                compose.onNodeWithText("Download update").performClick()
                // Tapping download also closes the dialog.
                compose.onNodeWithText("Update available").assertDoesNotExist()
                val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals("https://downloads.example/app-1.10.0.apk", opened.dataString)
            }
        }
    }

    @Test
    fun theInstalledVersionIsOfferedNothing() {
        UpdateFeedServer("1.0.0", listOf("Nothing new"), null).use { feed ->
            launchApp(compose, feed.url).use {
                compose.onNodeWithText("Update available").assertDoesNotExist()
                compose.onNodeWithText("Couldn't check for updates").assertDoesNotExist()
            }
        }
        // versions compare by number, part by part
        assertTrue(AppRelease("1.10.0").isNewerThan("1.9.2"))
        // A shorter version is not newer than the same version with a trailing .0.
        assertFalse(AppRelease("1.0").isNewerThan("1.0.0"))
        assertFalse(AppRelease("0.9.9").isNewerThan("1.0.0"))
    }

    @Test
    fun anUnreachableFeedShowsTheFailureAndRetryWorks() {
        UpdateFeedServer("1.1.0", emptyList(), null).use { feed ->
            val closedPort = ServerSocket(0).use { it.localPort }
            // The feed URL keeps its path, but its port is swapped for the closed one, so the
            // launch check fails.
            launchApp(compose, feed.url.replace(Regex(":\\d+/"), ":$closedPort/")).use { scenario ->
                compose.onNodeWithText("Couldn't check for updates").assertExists()
                compose.onNodeWithText("Update available").assertDoesNotExist()

                // Points the app back at the live feed before Retry; awaitUpdateCheck then waits
                // for the retried check to finish.
                useUpdateFeed(feed.url)
                compose.onNodeWithText("Retry").performClick()
                awaitUpdateCheck(compose, scenario)
                compose.onNodeWithText("Couldn't check for updates").assertDoesNotExist()
                compose.onNodeWithText("Version 1.1.0 is available.").assertExists()
            }
        }
    }
}
