package com.mivono.redgaugewilds

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepositoryImpl
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepositoryImpl
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepositoryImpl
import com.mivono.redgaugewilds.data.repository.BuildRepositoryImpl
import com.mivono.redgaugewilds.data.repository.EFAConfigRepositoryImpl
import com.mivono.redgaugewilds.data.repository.FavoriteRepositoryImpl
import com.mivono.redgaugewilds.data.repository.InventoryRepositoryImpl
import com.mivono.redgaugewilds.data.repository.SearchRepositoryImpl
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.engine.InventorySeeder
import com.mivono.redgaugewilds.engine.search.IlpSearchEngine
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
    val preferences = context.getSharedPreferences("redgaugewilds_preferences", Context.MODE_PRIVATE)
    val appPreferences = AppPreferencesRepositoryImpl(preferences)
    val inventory = InventoryRepositoryImpl(appDb.inventoryDao(), appDb.artianWeaponDao(), appDb.appraisedCharmDao(), gameDb)
    val artians = ArtianWeaponRepositoryImpl(appDb.artianWeaponDao(), gameDb)
    val appraisedCharms = AppraisedCharmRepositoryImpl(appDb.appraisedCharmDao(), gameDb)
    val builds = BuildRepositoryImpl(appDb.buildDao(), gameDb)
    val efaConfigs = EFAConfigRepositoryImpl(appDb.efaConfigDao(), gameDb)
    val searches = SearchRepositoryImpl(appDb.searchDao(), artians, appraisedCharms, gameDb)
    val favorites = FavoriteRepositoryImpl(appDb.favoriteDao())
    val seeder = InventorySeeder(inventory, gameDb)
    val searchEngine = IlpSearchEngine(gameDb)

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
