/*
 * Runs the motion value browser on the real game data and checks that changing the weapon type
 * swaps the listed moves; also checks that the Hunting screen's Guides row starts an activity for
 * the guides page in the language picked from the default locale.
 */
package com.mivono.redgaugewilds.ui.hunting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.data.game.LocalizationStore
import com.mivono.redgaugewilds.showScreen
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Motion values per weapon type, and the guides page opened from Hunting. */
@RunWith(RobolectricTestRunner::class)
class HuntingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    @Test
    fun motionValuesFollowTheChosenWeaponType() {
        showScreen { MotionValueBrowser(MotionValueBrowserViewModel_Factory.newInstance(graph.gameDb)) }
        compose.onNodeWithText("Motion value").assertExists()
        // Great Sword is the starting type, so its Overhead Slash is listed at first.
        compose.onNodeWithText("Overhead Slash").assertExists()
        // Tapping the current type opens the choice of types; after Long Sword, its moves replace
        // the Great Sword's.
        compose.onNodeWithText("Great Sword").performClick()
        compose.onNodeWithText("Long Sword").performClick()
        compose.onNodeWithText("Spirit Slash").assertExists()
        compose.onNodeWithText("Overhead Slash").assertDoesNotExist()
    }

    @Test
    fun guidesRowOpensTheGuidesPage() {
        val scenario = showScreen { HuntingView() }
        compose.onNodeWithText("Guides").performClick()
        scenario.onActivity { activity ->
            val language = LocalizationStore.pickLanguage(Locale.getDefault())
            assertEquals("https://guides.example/$language/guides/", shadowOf(activity).nextStartedActivity.dataString)
        }
    }
}
