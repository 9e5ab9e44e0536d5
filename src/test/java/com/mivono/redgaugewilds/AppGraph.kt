package com.mivono.redgaugewilds

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.di.RepositoryModule
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.theme.RedGaugeWildsTheme
import org.robolectric.Shadows.shadowOf

/**
 * The app's singletons over the application context, built as DatabaseModule and RepositoryModule
 * build them, for tests that make a ViewModel the way its `_Factory` does. Close it after the test.
 */
class AppGraph(val context: Context = ApplicationProvider.getApplicationContext()) : AutoCloseable {
    val appDb = DatabaseModule.provideAppDatabase(context)
    val gameDb = DatabaseModule.provideGameDatabase(context)
    val preferences = RepositoryModule.provideSharedPreferences(context)
    val appPreferences = RepositoryModule.provideAppPreferencesRepository(preferences)
    val inventory = RepositoryModule.provideInventoryRepository(appDb.inventoryDao(), appDb.artianWeaponDao(), appDb.appraisedCharmDao(), gameDb)
    val artians = RepositoryModule.provideArtianWeaponRepository(appDb.artianWeaponDao(), gameDb)
    val appraisedCharms = RepositoryModule.provideAppraisedCharmRepository(appDb.appraisedCharmDao(), gameDb)
    val builds = RepositoryModule.provideBuildRepository(appDb.buildDao(), gameDb)
    val efaConfigs = RepositoryModule.provideEFAConfigRepository(appDb.efaConfigDao(), gameDb)
    val searches = RepositoryModule.provideSearchRepository(appDb.searchDao(), artians, appraisedCharms, gameDb)
    val favorites = RepositoryModule.provideFavoriteRepository(appDb.favoriteDao())
    val seeder = RepositoryModule.provideInventorySeeder(inventory, gameDb)
    val searchEngine = RepositoryModule.provideSearchEngine(gameDb)

    override fun close() = appDb.close()
}

/**
 * Shows [content] in a plain activity, inside the app's theme and a [LocalNavigator] as RootView
 * provides them. Drive it with a `createEmptyComposeRule()`.
 */
fun showScreen(content: @Composable () -> Unit): ActivityScenario<ComponentActivity> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    return ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
        activity.setContent {
            RedGaugeWildsTheme {
                CompositionLocalProvider(LocalNavigator provides rememberNavController(), content = content)
            }
        }
    }
}

/**
 * Runs the main looper (where ViewModel coroutines resume) until [condition] holds; fails after
 * [timeoutMs].
 */
fun awaitMain(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
