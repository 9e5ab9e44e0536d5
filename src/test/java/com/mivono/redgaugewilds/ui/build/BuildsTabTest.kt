/*
 * Drives the Builds tab's list, detail and EFA-detail screens over their real ViewModels. Each
 * test seeds builds and EFA configs through the repositories of one AppGraph and builds each
 * ViewModel from its Factory inside a shared ViewModelStore. It then waits on uiState, shows the
 * composable, and checks what it renders and what it writes back to storage. Room answers off the
 * main thread, so every wait pumps the main looper through await, settle or compose.waitUntil.
 * Expected EFA values are recomputed with EFACalculator on the same gameDb rather than fixed as
 * numbers.
 */
package com.mivono.redgaugewilds.ui.build

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.mivono.redgaugewilds.AppGraph
import com.mivono.redgaugewilds.awaitMain
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.data.share.toLoadout
import com.mivono.redgaugewilds.engine.EFACalculator
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.showScreen
import com.mivono.redgaugewilds.ui.efa.EFADetailView
import com.mivono.redgaugewilds.ui.search.collectedOnMain
import dagger.internal.Factory
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Builds tab's screens over their real ViewModels, built as their `_Factory` builds them. */
@RunWith(RobolectricTestRunner::class)
class BuildsTabTest {
    /**
     * The rule starts no activity of its own: showScreen puts the screen up, and the rule is used
     * only to find nodes and wait on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit makes a new instance for each test, so every test gets its own graph and no data
     * carries over.
     */
    private val graph = AppGraph()
    private val gameDb = graph.gameDb
    /**
     * Holds every ViewModel made by make, so clearing it in close clears them all, before the
     * graph they read from is closed.
     */
    private val store = ViewModelStore()

    @After
    fun close() {
        store.clear()
        graph.close()
    }

    /**
     * The provider keys by class, so a second call with the same T returns the instance already in
     * store instead of calling the Factory again.
     */
    private inline fun <reified T : ViewModel> make(factory: Factory<T>): T =
        ViewModelProvider(store, viewModelFactory { initializer { factory.get() } })[T::class.java]

    /**
     * Navigation arguments as the detail ViewModels are given them: the build id, as a string,
     * under the key "id".
     */
    private fun idArgs(build: Build) = SavedStateHandle(mapOf("id" to build.id.toString()))

    /** Runs the main looper until [until] holds for the state (Room answers on its own threads). */
    private fun <S> StateFlow<S>.await(until: (S) -> Boolean): S {
        // Returns the value read after the wait, which is the state that satisfied until unless
        // another emission landed in between.
        awaitMain { until(value) }
        return value
    }

    /** Gives a refused call the time it would have taken to reach the database. */
    private fun settle() = repeat(40) {
        // Idling runs queued main-thread work, and the sleep lets Room's threads post theirs; 40
        // rounds of 5 ms give roughly 200 ms in which a wrongly accepted call would have shown up.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }

    /**
     * EFAConfig's arguments in order are id, name, weapon type, weapon state, target, sharpness,
     * motion value, skill uptimes and item bonuses; here the state is "none", sharpness is Peak
     * with no tier, and the last three are empty.
     */
    private fun config(name: String, type: WeaponType, hitzones: Hitzones) =
        EFAConfig(UUID.randomUUID(), name, type, "none", HitzoneTarget(hitzones = hitzones), SharpnessMode.Peak(null), null, listOf(), listOf())

    /**
     * The !! makes a test fail at once if the game data has no armor piece of that name.
     */
    private fun armor(name: String) = ArmorItem.Base(gameDb.armor(name)!!)

    /**
     * A getter, so each read builds a new Loadout: the Cinder Axe, the helm as Transcendent armor,
     * the other three Cinder pieces, a charm, and one Might Jewel 2 on the helm at index 0.
     */
    private val fireAxe
        get() = Loadout(
            weapon = WeaponItem.Base(gameDb.weapon("Cinder Axe")!!),
            helm = ArmorItem.Transcendent(TranscendentArmor(gameDb.armor("Cinder Helm")!!)),
            chest = armor("Cinder Mail"), waist = armor("Cinder Coil"), leg = armor("Cinder Greaves"),
            charm = CharmItem.Base(gameDb.charm("Might Charm I")!!),
            decorationAssignments = listOf(DecorationAssignment(gameDb.decoration("Might Jewel 2")!!, EquipmentType.Helm, 0)),
        )

    @Test
    fun buildListSearchesFiltersFavouritesDeletesAndRatesEachBuildByItsConfig() = runBlocking {
        // Only the Fire Axe build points at a config; the Gear Axe build has none, so only one
        // rating is expected.
        val head = config("Head", WeaponType.SwitchAxe, Hitzones(sever = 70, fire = 20))
        graph.efaConfigs.save(head)
        val fire = Build(UUID.randomUUID(), "Fire Axe", fireAxe, efaConfigId = head.id)
        val plain = Build(UUID.randomUUID(), "Plain", Loadout(weapon = WeaponItem.Base(gameDb.weapon("Gear Axe")!!)))
        graph.builds.save(fire)
        graph.builds.save(plain)
        // Each dependency is passed as a lambda, read when the Factory builds the ViewModel.
        val vm = make(BuildListViewModel_Factory.create({ graph.context }, { graph.builds }, { graph.efaConfigs }, { gameDb }))
        // Events are gathered into this list on the main thread from here on, so the whole list
        // can be compared later.
        val events = vm.events.collectedOnMain()

        val state = vm.uiState.await { !it.isLoading }
        assertEquals(listOf("Fire Axe", "Plain"), state.filteredBuilds.map { it.name })
        // only the build with a config is rated, under that config
        val expected = EFACalculator.calculate(state.builds.first().loadout, head, gameDb)!!.efa
        assertEquals(setOf(fire.id), state.efaResults.keys)
        assertEquals(expected, state.efaResults.getValue(fire.id).efa, 1e-9)
        // The query " PLA " still finds "Plain", so matching is expected to trim and ignore case.
        vm.onSearchQueryChange(" PLA ")
        assertEquals(listOf("Plain"), vm.uiState.value.filteredBuilds.map { it.name })
        // A click only emits a navigation event; the list then holds exactly that one event.
        vm.onBuildClick(plain.id)
        assertEquals(listOf(BuildListEvent.NavigateToBuild(plain.id)), events)

        showScreen { BuildList(viewModel = vm) }.use {
            // the screen pushes its own (empty) query on start
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Fire Axe").fetchSemanticsNodes().isNotEmpty() }
            // The rating is shown rounded to a whole number, as "%.0f" formats it: a value of
            // 312.6 would read 313.
            compose.onNodeWithText("%.0f".format(expected)).assertExists()
            // The toggle goes through the ViewModel to the repository, so the wait below watches
            // the reloaded builds rather than a local flag.
            compose.onNodeWithContentDescription("Add to favorites: Plain").performClick()
            vm.uiState.await { s -> s.builds.single { it.id == plain.id }.isFavorite }
            // With favourites only, Fire Axe must leave the screen and Plain alone stays in
            // filteredBuilds.
            vm.onShowFavoritesOnly(true)
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Fire Axe").fetchSemanticsNodes().isEmpty() }
            assertEquals(listOf("Plain"), vm.uiState.value.filteredBuilds.map { it.name })
        }
        // Read back from the repository, showing that the favourite was stored and not only held
        // in uiState.
        assertTrue(graph.builds.findById(plain.id)!!.isFavorite)
        // Deletion shows up through the repository's flow: the state drops to one build and
        // findById returns null.
        vm.onDeleteBuild(fire.id)
        vm.uiState.await { it.builds.size == 1 }
        assertNull(graph.builds.findById(fire.id))
    }

    @Test
    fun buildDetailRenamesRefusingBlankOrTakenNamesAndSharesALinkThatDecodesToTheSameBuild() = runBlocking {
        // An Artian weapon and an appraised charm replace the base ones, and an Edge Jewel 1 goes
        // on the charm, so the shared link has to carry both kinds of item and a charm decoration.
        val artian = ArtianWeapon(UUID.randomUUID(), WeaponType.GreatSword, 8, WeaponElement.Fire, 360, ArtianConfig.Base(listOf()), Instant.EPOCH)
        val appraised = AppraisedCharm(UUID.randomUUID(), listOf(SkillLevel(gameDb.skill("Raw Might")!!, 1)), listOf(2), 1, Instant.EPOCH)
        val loadout = fireAxe.copy(
            weapon = WeaponItem.Artian(artian, resolveArtianWeapon(artian, gameDb)!!),
            charm = CharmItem.Appraised(appraised),
            decorationAssignments = fireAxe.decorationAssignments +
                DecorationAssignment(gameDb.decoration("Edge Jewel 1")!!, EquipmentType.Charm, 0),
        )
        val build = Build(UUID.randomUUID(), "Cinder", loadout)
        graph.builds.save(build)
        // A second build whose name must appear in otherBuildNames and be refused on rename.
        graph.builds.save(Build(UUID.randomUUID(), "Plain", Loadout()))
        val vm = make(BuildDetailViewModel_Factory.create({ graph.context }, { idArgs(build) }, { graph.builds }, { graph.efaConfigs }, { gameDb }))
        val events = vm.events.collectedOnMain()

        // otherBuildNames leaves out the build being shown, so only "Plain" is in it.
        assertEquals(setOf("Plain"), vm.uiState.await { it.build != null }.otherBuildNames)
        // Saved as "Blaze", without the spaces.
        vm.onRename(" Blaze ")
        vm.uiState.await { it.build?.name == "Blaze" }
        // A taken name and a blank one are both refused with no event; settle gives them time to
        // reach the database, then the stored names are still Blaze and Plain.
        vm.onRename("Plain")
        vm.onRename("  ")
        settle()
        assertEquals(listOf("Blaze", "Plain"), graph.builds.observeBuilds().first().map { it.name })
        assertEquals(listOf<BuildDetailEvent>(), events)

        showScreen { BuildDetail(viewModel = vm) }.use {
            // BuildContentView: the equipment with its decorations, and the active bonuses
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Cinder Greaves").fetchSemanticsNodes().isNotEmpty() }
            listOf("Edge Jewel [1]", "Might Jewel [2]", "Set bonuses", "Group bonuses", "4 pieces").forEach {
                compose.onAllNodesWithText(it).fetchSemanticsNodes().also { nodes -> assertTrue(it, nodes.isNotEmpty()) }
            }
            compose.onNodeWithContentDescription("Share").performClick()
        }
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The share starts a chooser whose wrapped EXTRA_INTENT carries the text; the link is the
        // last line of that text.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // envelopeFrom parses the link back, and !! fails the test if it cannot.
        val shared = ShareLink.envelopeFrom(Uri.parse(text.lines().last()))!!
        assertEquals("Blaze", shared.title)
        val stored = vm.uiState.value.build!!.loadout
        // The decoded build is rebuilt against gameDb and its bonus skills activated, so both
        // loadouts are compared in the same form.
        val opened = shared.build!!.toLoadout(gameDb).withActivatedBonusSkills()
        // Decorations are compared as a set so their order plays no part, and the appraised charm
        // has createTime forced to EPOCH so the time plays no part either.
        fun Loadout.key() = listOf(
            weapon?.weapon, armorPieces, decorationAssignments.toSet(),
            (charm as CharmItem.Appraised).appraisedCharm.copy(createTime = Instant.EPOCH),
        )
        assertEquals(stored.key(), opened.key())

        // Deleted behind the ViewModel's back: its build turns null and exactly one Deleted event
        // is emitted.
        graph.builds.delete(build.id)
        vm.uiState.await { it.build == null }
        assertEquals(listOf<BuildDetailEvent>(BuildDetailEvent.Deleted), events)
    }

    @Test
    fun buildEFADetailFollowsTheChosenConfigAndSavesItOnTheBuild() = runBlocking {
        // Head and Tail suit the Switch Axe build but differ in hitzones, so their EFAs differ;
        // Cleaver is for the Great Sword and must not be offered.
        val head = config("Head", WeaponType.SwitchAxe, Hitzones(sever = 70, fire = 20))
        val tail = config("Tail", WeaponType.SwitchAxe, Hitzones(sever = 45, fire = 30))
        val cleaver = config("Cleaver", WeaponType.GreatSword, Hitzones(sever = 70))
        listOf(head, tail, cleaver).forEach { graph.efaConfigs.save(it) }
        val build = Build(UUID.randomUUID(), "Fire Axe", fireAxe, efaConfigId = head.id)
        graph.builds.save(build)
        val vm = make(BuildEFADetailViewModel_Factory.create({ graph.context }, { idArgs(build) }, { graph.builds }, { graph.efaConfigs }, { gameDb }))

        val loaded = vm.uiState.await { it.result != null }
        // The reference EFA for a config, computed on the loadout the ViewModel loaded.
        fun efa(config: EFAConfig) = EFACalculator.calculate(loaded.build!!.loadout, config, gameDb)!!.efa
        assertEquals(efa(head), loaded.result!!.efa, 1e-9)
        // Choosing a config both recomputes the result and stores the config id on the build.
        vm.onConfigSelected(tail.id)
        assertEquals(efa(tail), vm.uiState.await { it.selectedConfigId == tail.id }.result!!.efa, 1e-9)
        assertEquals(tail.id, graph.builds.findById(build.id)!!.efaConfigId)
        // If both configs gave the same EFA, the switch checked above would prove nothing.
        assertTrue(efa(tail) != efa(head))

        showScreen { EFADetailView(model = vm) }.use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Tail").fetchSemanticsNodes().isNotEmpty() }
            // EFAResultDetail: the fire axe's element terms are broken down too
            assertTrue(compose.onAllNodesWithText("True element").fetchSemanticsNodes().isNotEmpty())
            // Tapping the shown config name opens the choices, here Head and Tail.
            compose.onNodeWithText("Tail").performClick()
            // only the configs for the build's weapon type are offered
            assertTrue(compose.onAllNodesWithText("Cleaver").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Head").performClick()
            vm.uiState.await { it.selectedConfigId == head.id }
            compose.onNodeWithText("Head").performClick()
            // None clears the selection: the result turns null and the build's stored efaConfigId
            // is cleared too.
            compose.onNodeWithText("None").performClick()
            vm.uiState.await { it.selectedConfigId == null && it.result == null }
        }
        assertNull(graph.builds.findById(build.id)!!.efaConfigId)
    }

    @Test
    fun contentViewExcludesItemsOnlyWhenEditable() {
        // Acts as a toggle: add returns false when the target is already present, and then it is
        // removed instead.
        val excluded = mutableSetOf<ExclusionTarget>()
        val exclusion = BuildExclusion({ if (!excluded.add(it)) excluded.remove(it) }, { it in excluded })
        showScreen { BuildContentView(loadout = fireAxe, maxSharpnessTotal = 400, gameDb = gameDb, exclusion = exclusion) }.use {
            val toggles = compose.onAllNodesWithContentDescription("Exclude from search")
            toggles.fetchSemanticsNodes().also { assertEquals(6, it.size) } // weapon, four armor pieces, charm
            // The first toggle belongs to the weapon, so one click adds Weapon("Cinder Axe").
            toggles[0].performClick()
            assertEquals(setOf(ExclusionTarget.Weapon("Cinder Axe")), excluded)
        }
        showScreen { BuildContentView(loadout = fireAxe, maxSharpnessTotal = 400, gameDb = gameDb, editable = false, exclusion = exclusion) }.use {
            // Waits for the content to be drawn, so the missing toggles below are not merely an
            // empty screen.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Cinder Mail").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodesWithContentDescription("Exclude from search").fetchSemanticsNodes().isEmpty())
        }
    }
}
