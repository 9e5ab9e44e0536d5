package com.mivono.redgaugewilds

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.data.update.AppUpdateRepositoryImpl
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import updatefeed.UpdateFeedServer

/**
 * The host's part of the start, run by `mvn -B -o test -Dtest=StartApp`: Robolectric creates
 * RedGaugeWildsApp from the manifest, the release feed stand-in runs, and MainActivity starts
 * through the manifest's launcher intent. Saves a picture of the first screen to
 * target/screenshots/start.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        UpdateFeedServer(versionName = "1.0.0", notes = emptyList(), apkUrl = null).use { feed ->
            launchApp(compose, feed.url).use { scenario ->
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(picture))
                    val file = File(System.getProperty("screenshot.dir") ?: "target/screenshots", "start.png")
                    file.parentFile!!.mkdirs()
                    file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Picture of the first screen: $file")
                }
                println("Texts on the first screen:")
                screenTexts(compose).forEach { println("  $it") }
            }
        }
    }
}

/** Points the app's release feed setting at [url]. */
fun useUpdateFeed(url: String) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        .metaData.putString(AppUpdateRepositoryImpl.FEED_URL_KEY, url)
}

/**
 * Points the feed setting at [feedUrl], starts MainActivity as the launcher does (or with
 * [intent]) and waits until its first screen is drawn and the start-up update check has answered.
 */
fun launchApp(compose: ComposeTestRule, feedUrl: String, intent: Intent? = null): ActivityScenario<MainActivity> {
    useUpdateFeed(feedUrl)
    val context = ApplicationProvider.getApplicationContext<Context>()
    val scenario = ActivityScenario.launch<MainActivity>(intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    awaitUpdateCheck(compose, scenario)
    return scenario
}

/** Waits until the update check of RootView's UpdatePromptViewModel has answered. */
fun awaitUpdateCheck(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>) {
    lateinit var viewModel: UpdatePromptViewModel
    compose.waitForIdle()
    scenario.onActivity { viewModel = ViewModelProvider(it)[UpdatePromptViewModel::class.java] }
    awaitMain { !viewModel.uiState.value.isChecking }
}

/** Every text and icon description on screen, dialogs included, in drawing order. */
fun screenTexts(compose: ComposeTestRule): List<String> {
    fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) +
            node.children.flatMap(::collect)
    return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::collect)
}
