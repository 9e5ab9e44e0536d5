/*
 * Checks the skill screens over the game data in AppGraph: the list's filters, a skill's detail
 * page with its sources, and the set and group bonus pages. Most view models are made by their
 * generated factories and shown alone with showScreen. One test launches the whole app on a wide
 * window to follow the path from a skill card to its set bonus. Preferences and favorites live in
 * the graph, so a second SkillListViewModel made from the same graph shows what the first one
 * stored.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.launchApp
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.showScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import updatefeed.UpdateFeedServer

/** The skill list's filters, a skill's sources and the bonus pages, over the game data. */
@RunWith(RobolectricTestRunner::class)
class SkillsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = AppGraph()

    @After
    fun close() = graph.close()

    /**
     * Each call makes a new view model over the same graph; the second call, at the weapon check,
     * reads back what the first one saved.
     */
    private fun skillList() =
        SkillListViewModel_Factory.newInstance(graph.context, graph.gameDb, graph.favorites, graph.appPreferences)

    @Test
    fun skillListFiltersGroupsByWeaponTypeAndRemembersIt() {
        val model = skillList()
        showScreen { SkillList(model) }
        compose.onNodeWithText("Cinder Blessing").assertExists()
        // The weapon type keeps its recommended skills, under their categories.
        compose.onNodeWithText("Weapon").performClick()
        compose.onNodeWithText("Long Sword").performClick()
        compose.onNodeWithText("Core attack").assertExists()
        compose.onNodeWithText("Weak Spot Hunter").assertExists()
        compose.onNodeWithText("Cinder Blessing").assertDoesNotExist()
        // The choice is stored asynchronously under the key long_sword, so it is polled before a
        // fresh model reads it back as WeaponType.LongSword.
        awaitMain { graph.appPreferences.skillListWeaponType() == "long_sword" }
        assertEquals(WeaponType.LongSword, skillList().uiState.value.weaponTypeFilter)

        // Favorites are toggled on the model directly; the Favorites chip then narrows the list to
        // Keen Eye.
        model.onFavoriteToggle("Keen Eye")
        awaitMain { "Keen Eye" in model.uiState.value.favoriteNames }
        compose.onNodeWithText("Favorites").performClick()
        compose.onNodeWithText("Keen Eye").assertExists()
        compose.onNodeWithText("Raw Might").assertDoesNotExist()

        // Levels are decoration slot levels; set skills have none, so the level filter lapses for them.
        compose.runOnIdle {
            // The filters change inside runOnIdle, once Compose is idle: favorites-only and the
            // weapon type are cleared before the level filter is set to 1.
            model.onShowFavoritesOnlyChange(false)
            model.onWeaponTypeFilterChange(null)
            model.onLevelFilterChange(1)
        }
        // With no weapon type the list forms a single group, and at level 1 it holds these four
        // skills in this order.
        assertEquals(
            listOf("Element Crit", "Keen Eye", "Flame Attunement", "Thick Skin"),
            model.uiState.value.skillGroups.single().items.map { it.name },
        )
        // Choosing set skills makes effectiveLevelFilter null even though level 1 is still set, so
        // both set skills show.
        model.onTypeFilterChange(SkillType.Set)
        assertNull(model.uiState.value.effectiveLevelFilter)
        assertEquals(listOf("Cinder Blessing", "Thorn Ward"), model.uiState.value.filteredSkills.map { it.name })
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun onAWideWindowASkillCardOpensTheSkillAndLeadsOnToItsSetBonus() {
        // The feed reports the installed 1.0.0 with no link, so no update prompt gets in the way.
        UpdateFeedServer("1.0.0", emptyList(), null).use { feed ->
            launchApp(compose, feed.url).use {
                // Restricting to selectable nodes picks the navigation item labelled Hunting over
                // any other text with that label.
                compose.onNode(hasText("Hunting") and isSelectable()).performClick()
                compose.onNodeWithText("Skills").performClick()
                compose.onNodeWithText("Cinder Blessing").performClick()
                compose.onNodeWithText("Cinder Pact").performClick()
                // The Cinder Pact page is reached from the skill card and shows its requirement of
                // 4 pieces.
                compose.onNodeWithText("4 pieces").assertExists()
            }
        }
    }

    @Test
    fun skillPageListsItsSourcesAndTogglesFavorite() {
        // The skill's name comes in through SavedStateHandle under "name", as a navigation
        // argument would.
        val model = SkillDetailViewModel_Factory.newInstance(
            SavedStateHandle(mapOf("name" to "Keen Eye")), graph.context, graph.gameDb, graph.favorites,
        )
        showScreen { SkillDetail(model) }
        compose.onNodeWithText("Affinity +20%.").assertExists()
        // Sources cover a charm, a decoration with its slot level in brackets, and an armor piece.
        compose.onNodeWithText("Keen Charm II").assertExists()
        compose.onNodeWithText("Keen Jewel [1]").assertExists()
        compose.onNodeWithText("Thorn Helm").assertExists()
        // The favorite button swaps its content description once the stored favorite reaches
        // uiState.
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        awaitMain { model.uiState.value.isFavorited }
        compose.onNodeWithContentDescription("Remove from favorites").assertExists()
    }

    @Test
    fun bonusPagesShowRequirementsAndArmorSets() {
        val setModel = SetBonusDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("name" to "Cinder Pact")), graph.gameDb)
        showScreen { SetBonusDetail(setModel) }
        compose.onNodeWithText("4 pieces").assertExists()
        compose.onNodeWithText("Cinder").assertExists()
        // Looked up by the key Hunters Bond, the group's title reads Hunter's Bond, and its armor
        // sets come in the order Cinder, Thorn.
        val groupModel = GroupBonusDetailViewModel_Factory.newInstance(SavedStateHandle(mapOf("name" to "Hunters Bond")), graph.gameDb)
        assertEquals("Hunter's Bond", groupModel.title)
        assertEquals(listOf("Cinder", "Thorn"), groupModel.armorSets.map { it.name })
    }
}
