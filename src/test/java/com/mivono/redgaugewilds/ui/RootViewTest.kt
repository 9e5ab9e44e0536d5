/*
 * Drives the whole app through Compose UI tests under Robolectric, each run against a local update
 * feed server started with version "1.0.0". The tests check the start tab and that each tab opens
 * its screen. They also check that wide windows place the tabs in a side rail at the left edge.
 * Two tests send a share link as a VIEW intent to MainActivity: a build link opens the import
 * screen, and saving a search import and choosing "Adjust in Search" switches to the Search tab.
 * That screen must survive a trip to the other tabs.
 */
package com.mivono.redgaugewilds.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.MainActivity
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.launchApp
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.ExportBuild
import com.mivono.redgaugewilds.model.ExportFile
import com.mivono.redgaugewilds.model.ExportSearch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import updatefeed.UpdateFeedServer

/** The start, the five tabs, the side rail on wide windows and a shared link arriving. */
@RunWith(RobolectricTestRunner::class)
class RootViewTest {
    /**
     * An empty rule, because launchApp starts the activity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches only the selectable tab item, not the screen title with the same text.
     */
    private fun tab(label: String) = compose.onNode(hasText(label) and isSelectable())

    @Test
    fun startsOnInventoryAndEachTabOpensItsScreen() {
        // use closes the feed server, and the launched app, when the block ends, even if an
        // assertion fails.
        UpdateFeedServer("1.0.0", emptyList(), null).use { feed ->
            launchApp(compose, feed.url).use {
                tab("Inventory").assertIsSelected()
                compose.onNodeWithText("Weapons").assertExists()
                // each tab's screen is titled with the tab's label: beside the tab, the label shows
                // only while its screen is open
                for (label in listOf("Search", "Builds", "EFA", "Hunting", "Inventory")) {
                    // Before the click only the tab itself carries the label.
                    compose.onAllNodesWithText(label).assertCountEquals(1)
                    tab(label).performClick()
                    tab(label).assertIsSelected()
                    // After the click the screen title adds at least one more node with the label.
                    assertTrue(label, compose.onAllNodesWithText(label).fetchSemanticsNodes().size > 1)
                }
            }
        }
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun wideWindowsSwitchTabsFromTheSideRail() {
        UpdateFeedServer("1.0.0", emptyList(), null).use { feed ->
            launchApp(compose, feed.url).use {
                val root = compose.onRoot().getUnclippedBoundsInRoot()
                val hunting = tab("Hunting").getUnclippedBoundsInRoot()
                // The item's right edge is under 150dp and its bottom is more than 100dp above the
                // root's bottom, so it is a left rail rather than a bottom bar.
                assertTrue("rail item at the left edge: $hunting", hunting.right < 150.dp && hunting.bottom < root.bottom - 100.dp)
                tab("Hunting").performClick()
                tab("Hunting").assertIsSelected()
            }
        }
    }

    @Test
    fun aSharedBuildLinkOpensImportShare() {
        val link = ShareLink.url(ExportFile.buildFile(ExportBuild(catalogWeaponName = "Cinder Axe", helmName = "Cinder Helm"), "Cinder"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An explicit VIEW intent to MainActivity carrying the share link, as a link opened from
        // outside would arrive.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, MainActivity::class.java)
        UpdateFeedServer("1.0.0", emptyList(), null).use { feed ->
            launchApp(compose, feed.url, intent).use {
                compose.onNodeWithText("Import build").assertExists()
                // substring = true because the weapon name appears inside longer text on the
                // import screen.
                compose.onNodeWithText("Cinder Axe", substring = true).assertExists()
            }
        }
    }

    @Test
    fun adjustInSearchSwitchesToTheSearchTabAndLeavesInventoryItsOwnStack() {
        val link = ShareLink.url(ExportFile.searchFile(ExportSearch("switch_axe", listOf(CompactSkillLevel("Raw Might", 2))), "Axe"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, MainActivity::class.java)
        UpdateFeedServer("1.0.0", emptyList(), null).use { feed ->
            launchApp(compose, feed.url, intent).use {
                // The first Save opens a dialog; the second click targets the Save inside that
                // dialog.
                compose.onNodeWithText("Save").performClick()
                compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
                // Saving runs asynchronously, so the test waits up to 10 seconds for the follow-up
                // button.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Adjust in Search").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Adjust in Search").performClick()
                tab("Search").assertIsSelected()
                // The search opened from the link carries its Raw Might target into the Search
                // tab.
                compose.onNodeWithText("Raw Might", substring = true).assertExists()
                tab("EFA").performClick()
                tab("Inventory").performClick()
                tab("Inventory").assertIsSelected()
                compose.onNodeWithText("Weapons").assertExists()
                // Returning to Search after visiting other tabs must still show the imported
                // target, so each tab keeps its own stack.
                tab("Search").performClick()
                compose.onNodeWithText("Raw Might", substring = true).assertExists()
            }
        }
    }
}
