/*
 * Builds the app's root UI: a navigation host holding every screen, inside a scaffold that shows a
 * bottom bar on narrow windows and a side rail from 840dp up. A destination-change listener works
 * out which of the five top-level tabs each back stack entry belongs to. It stores that tab in the
 * entry's saved state, so screens opened below a tab keep that tab highlighted. RootView also
 * pushes an incoming share URI once the graph is ready, and it provides the navigator and a
 * per-route maximum content width through composition locals. It also clears the inventory search
 * when the user leaves the inventory screens and overlays the update prompts, while tab clicks go
 * through selectTab, which keeps one saved stack per tab.
 */
package com.mivono.redgaugewilds.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.mivono.pebble.LocalContentMaxWidth
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.update.UpdateCheckFailedPrompt
import com.mivono.redgaugewilds.ui.update.UpdatePrompt
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.appraisedCharmEditorScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.appraisedCharmListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.appraisedCharmSkillPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.armorPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.armorSetDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.armorSetListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.artianBonusPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.artianWeaponDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.artianWeaponEditorScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.artianWeaponListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.buildDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.buildEfaDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.buildSearchPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.buildsScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.buildsTabIcon
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.charmListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.charmPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.craftDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.customHitzoneScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.decorationListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.efaConfigEditorScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.efaConfigPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.efaConfigsScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.efaDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.efaGlossaryScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.efaTabIcon
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.groupBonusDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.huntingScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.huntingTabIcon
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.importShareScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.inventoryScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.inventoryTabIcon
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.loadoutDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.loadoutListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.materialDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.materialsScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.monsterBrowserDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.monsterBrowserScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.monsterPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.motionValueMovePickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.motionValuesScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.partPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.savedSearchListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.searchScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.searchTabIcon
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.searchTutorialScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.setBonusDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.settingsScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.sharpnessPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.skillDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.skillLevelPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.skillPresetPickerScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.skillsScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.transcendentArmorListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.weaponDetailScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.weaponListScreen
import com.mivono.redgaugewilds.ui.ComposableSingletonsRootViewKt.weaponPickerScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Key under which each back stack entry's SavedStateHandle records the tab key it belongs to; read
 * back both for the entry itself and for entries pushed on top of it.
 */
private const val ORIGINATING_TAB_ROLE = "originating_tab_role"
/**
 * Lowest overall label size relative to the theme's labelMedium, applied in TabLabel whatever the
 * system font scale is.
 */
private const val TabLabelMinFontScale = 0.6f
/**
 * Highest overall label size relative to labelMedium; a system font scale above this is capped to
 * it in TabLabel.
 */
private const val TabLabelMaxFontScale = 1.3f

/**
 * Tab order here is the display order in both the bar and the rail. The key strings are what
 * selectedTabRole and stored ORIGINATING_TAB_ROLE values are compared against, so renaming one
 * means updating the "inventory" literals used as defaults and checks in RootView.
 */
internal val tabs = listOf(
    TabSpec("inventory", Route.Inventory, R.string.tab_inventory, { selected -> inventoryTabIcon(selected) }),
    TabSpec("search", Route.Search, R.string.tab_search, { selected -> searchTabIcon(selected) }),
    TabSpec("builds", Route.Builds, R.string.tab_builds, { selected -> buildsTabIcon(selected) }),
    TabSpec("efa", Route.EFAConfigs, R.string.tab_efa, { selected -> efaTabIcon(selected) }),
    TabSpec("hunting", Route.Hunting, R.string.material_hunting, { selected -> huntingTabIcon(selected) }),
)

/**
 * pendingShareUri, when non-null, is turned into an ImportShare navigation, after which
 * onShareUriConsumed is called so the caller can clear it; the update prompt view model comes from
 * Hilt unless one is passed in.
 */
@Composable
fun RootView(
    pendingShareUri: Uri? = null,
    onShareUriConsumed: () -> Unit = {},
    updatePromptViewModel: UpdatePromptViewModel = hiltViewModel(),
) {
    val navController = rememberNavController()
    val context = LocalContext.current
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Drives which tab item is lit; starts at "inventory" to match the start destination and is
    // written only by the listener below, so it follows the back stack rather than the last click.
    var selectedTabRole by remember(navController) { mutableStateOf("inventory") }

    // Tying the listener to navController and removing it on dispose stops an old controller from
    // writing into this state after it is replaced.
    DisposableEffect(navController) {
        // NavController also calls a newly added listener at once when it already has a current
        // destination, so the initial tab is set without waiting for a navigation.
        val listener = NavController.OnDestinationChangedListener { controller, destination, _ ->
            val entry = controller.currentBackStackEntry ?: return@OnDestinationChangedListener
            // A tab root always takes its own key; any other screen inherits one. Example:
            // Inventory → WeaponList finds no stored value, and since the previous entry is the
            // Inventory root it gets "inventory". WeaponList → WeaponDetail finds WeaponList is no
            // root, so it takes WeaponList's stored "inventory".
            val role = destination.rootTabRole() ?: run {
                // Prefer the role this entry already stored, then the previous entry's tab or stored role,
                // and fall back to the inventory tab.
                val inheritedRole = entry.savedStateHandle.get<String>(ORIGINATING_TAB_ROLE)
                // The entry's own stored value wins, so popping back to an entry, or restoring a
                // tab's saved stack, keeps the tab it was first opened under, even if a different
                // screen now sits below it.
                inheritedRole
                    ?: controller.previousBackStackEntry?.destination?.rootTabRole()
                    ?: controller.previousBackStackEntry?.savedStateHandle?.get<String>(ORIGINATING_TAB_ROLE)
                    ?: "inventory"
            }
            // Written on every change so that the next entry pushed on top can read it through
            // previousBackStackEntry.
            entry.savedStateHandle[ORIGINATING_TAB_ROLE] = role
            selectedTabRole = role
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // Click callbacks are not suspend functions, so snackbars are shown by launching into this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    // Collected with lifecycle awareness, so the prompts stop updating while the UI is below the
    // started state.
    val updatePromptState by updatePromptViewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource cannot be called inside the
    // onOpenDownload callback.
    val openUpdateFailedMessage = stringResource(R.string.settings_update_open_failed)

    // 分享导入：等 currentBackStackEntryFlow 首次发射（导航图就绪）后推入 ImportShare，
    // 传 uri 字串（不传 Uri 物件）。
    LaunchedEffect(pendingShareUri) {
        // A null URI does nothing; the effect restarts each time pendingShareUri changes,
        // cancelling a wait that has not finished yet.
        val uri = pendingShareUri ?: return@LaunchedEffect
        navController.currentBackStackEntryFlow.first()
        navController.navigate(Route.ImportShare(uri.toString()))
        // Runs only after navigate has been called, so the caller is told the URI was used only
        // once ImportShare has been requested; a cancelled effect never reports the old URI.
        onShareUriConsumed()
    }

    // 按当前目的地的 Route 类型查表，向叶子屏提供最大内容宽度。
    CompositionLocalProvider(
        LocalNavigator provides navController,
        LocalContentMaxWidth provides bodyContentMaxWidth(backStackEntry?.destination),
    ) {
        // The scaffold receives the tab state only for highlighting; the whole NavHost goes into
        // its content slot.
        RootScaffold(navController, selectedTabRole, snackbarHostState) {
            // Every Route type needs an entry here, because navigating to a route the graph does
            // not contain throws. Each entry hands its NavBackStackEntry to the screen function.
            NavHost(
                navController,
                startDestination = Route.Inventory,
                // 无过渡动画
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None },
            ) {
                // 背包
                composable<Route.Inventory> { inventoryScreen(it) }
                // 搜索
                composable<Route.Search> { searchScreen(it) }
                // 我的配装
                composable<Route.Builds> { buildsScreen(it) }
                // EFA 配置列表
                composable<Route.EFAConfigs> { efaConfigsScreen(it) }
                // 狩猎
                composable<Route.Hunting> { huntingScreen(it) }
                // 设置
                composable<Route.Settings> { settingsScreen(it) }
                // 材料图鉴
                composable<Route.Materials> { materialsScreen(it) }
                // 技能图鉴
                composable<Route.Skills> { skillsScreen(it) }
                // 动作值
                composable<Route.MotionValues> { motionValuesScreen(it) }
                // 技能详情
                composable<Route.SkillDetail> { skillDetailScreen(it) }
                // 配装详情
                composable<Route.BuildDetail> { buildDetailScreen(it) }
                // 配装 EFA 区
                composable<Route.BuildEFADetail> { buildEfaDetailScreen(it) }
                // EFA 术语图鉴
                composable<Route.EFAGlossary> { efaGlossaryScreen(it) }
                // 练装编辑器
                composable<Route.ArtianWeaponEditor> { artianWeaponEditorScreen(it) }
                // 练装详情
                composable<Route.ArtianWeaponDetail> { artianWeaponDetailScreen(it) }
                // 鉴定饰品编辑器
                composable<Route.AppraisedCharmEditor> { appraisedCharmEditorScreen(it) }
                composable<Route.AppraisedCharmSkillPicker> { appraisedCharmSkillPickerScreen(it) }
                // EFA 配置编辑
                composable<Route.EFAConfigEditor> { efaConfigEditorScreen(it) }
                // 全量总览列表
                composable<Route.TranscendentArmorList> { transcendentArmorListScreen(it) }
                // WeaponList, ArmorSetList, CharmList, DecorationList, ArtianWeaponList and
                // AppraisedCharmList, together with TranscendentArmorList above, are counted by
                // keepsInventorySearch as inside the inventory section.
                composable<Route.WeaponList> { weaponListScreen(it) }
                composable<Route.ArmorSetList> { armorSetListScreen(it) }
                composable<Route.CharmList> { charmListScreen(it) }
                composable<Route.DecorationList> { decorationListScreen(it) }
                composable<Route.ArtianWeaponList> { artianWeaponListScreen(it) }
                composable<Route.AppraisedCharmList> { appraisedCharmListScreen(it) }
                composable<Route.SavedSearchList> { savedSearchListScreen(it) }
                composable<Route.BuildSearchPicker> { buildSearchPickerScreen(it) }
                composable<Route.LoadoutList> { loadoutListScreen(it) }
                composable<Route.LoadoutDetail> { loadoutDetailScreen(it) }
                composable<Route.EFADetail> { efaDetailScreen(it) }
                // 搜索教程
                composable<Route.SearchTutorial> { searchTutorialScreen(it) }
                // 搜索目标详情页
                composable<Route.SetBonusDetail> { setBonusDetailScreen(it) }
                // ArmorSetDetail, CraftDetail and MaterialDetail also keep the inventory search
                // alive; WeaponDetail, SetBonusDetail and GroupBonusDetail do not, so opening one
                // of those clears it.
                composable<Route.GroupBonusDetail> { groupBonusDetailScreen(it) }
                composable<Route.ArmorSetDetail> { armorSetDetailScreen(it) }
                composable<Route.WeaponDetail> { weaponDetailScreen(it) }
                // Target of the share LaunchedEffect above; its route carries the URI as a string.
                composable<Route.ImportShare> { importShareScreen(it) }
                composable<Route.CraftDetail> { craftDetailScreen(it) }
                composable<Route.MaterialDetail> { materialDetailScreen(it) }
                composable<Route.SkillLevelPicker> { skillLevelPickerScreen(it) }
                composable<Route.SkillPresetPicker> { skillPresetPickerScreen(it) }
                composable<Route.MonsterBrowser> { monsterBrowserScreen(it) }
                composable<Route.MonsterBrowserDetail> { monsterBrowserDetailScreen(it) }
                composable<Route.MonsterPicker> { monsterPickerScreen(it) }
                composable<Route.CustomHitzone> { customHitzoneScreen(it) }
                composable<Route.PartPicker> { partPickerScreen(it) }
                composable<Route.SharpnessPicker> { sharpnessPickerScreen(it) }
                composable<Route.MotionValueMovePicker> { motionValueMovePickerScreen(it) }
                composable<Route.ArtianBonusPicker> { artianBonusPickerScreen(it) }
                composable<Route.WeaponPicker> { weaponPickerScreen(it) }
                composable<Route.ArmorPicker> { armorPickerScreen(it) }
                composable<Route.CharmPicker> { charmPickerScreen(it) }
                // EFA 配置选择器
                composable<Route.EFAConfigPicker> { efaConfigPickerScreen(it) }
            }
        }
        // 仍在背包链内时保留背包搜索，离开后清空。
        backStackEntry?.let { entry ->
            val inInventorySection = selectedTabRole == "inventory" &&
                entry.destination.keepsInventorySearch()
            // The inventory search counts as inside the section only while the inventory tab is
            // selected and the current screen is in the keepsInventorySearch set. For example,
            // CraftDetail reached from inventory keeps the search, while WeaponList reached under
            // the search tab clears it. The helper is composed only once a back stack entry
            // exists, since it looks up the Inventory entry.
            InventorySearchLifetime(navController, inInventorySection)
        }
        // 更新检查结果提示（发现新版 / 检查失败），浮于 NavHost 之上。
        updatePromptState.promptedRelease?.let { release ->
            UpdatePrompt(
                release = release,
                onDismiss = updatePromptViewModel::dismiss,
                onOpenDownload = {
                    updatePromptViewModel.dismiss()
                    val apkUrl = release.apkUrl
                    if (apkUrl == null) {
                        // 无下载链接时提示打开失败
                        scope.launch { snackbarHostState.showSnackbar(openUpdateFailedMessage) }
                    } else {
                        // dismiss has already run, so the prompt closes however the launch ends;
                        // only ActivityNotFoundException is caught here.
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, apkUrl.toUri()))
                        } catch (_: ActivityNotFoundException) {
                            // 无可打开链接的应用时给出反馈而不闪退
                            scope.launch { snackbarHostState.showSnackbar(openUpdateFailedMessage) }
                        }
                    }
                },
            )
        }
        // Composed independently of the release prompt, so if the state holds both a release and
        // an error, both appear; isChecking is passed so the dialog is told while a retry is
        // running.
        updatePromptState.error?.let { error ->
            UpdateCheckFailedPrompt(
                detail = error.message,
                isChecking = updatePromptState.isChecking,
                onDismiss = updatePromptViewModel::dismiss,
                onRetry = updatePromptViewModel::retry,
            )
        }
    }
}

/**
 * 根容器骨架：窄窗口用底部导航栏，容器 Dp 宽度 ≥ 840dp 时用侧栏导航。
 *
 * [snackbarState] 挂在 [Scaffold] 上；contentWindowInsets 传 `WindowInsets(0, 0, 0, 0)`，
 * 内容区 padding 后再 consumeWindowInsets。
 */
@Composable
fun RootScaffold(
    navController: NavHostController,
    selectedTabRole: String,
    snackbarState: SnackbarHostState,
    content: @Composable () -> Unit,
) {
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    // The window's container width is converted from pixels to dp with the current density. A
    // 2400px width at density 2.75 is about 873dp and gets the rail, while 1080px at 2.75 is about
    // 393dp and gets the bottom bar.
    val wide = with(density) { windowInfo.containerSize.width.toDp() >= 840.dp }
    // With zero content insets, innerPadding carries only the bottom bar's space, which is then
    // consumed so screens below do not pad for it again.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { if (!wide) AppBottomBar(navController, selectedTabRole) },
        snackbarHost = { SnackbarHost(snackbarState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Row(
            modifier = Modifier.padding(innerPadding).fillMaxSize().consumeWindowInsets(innerPadding),
        ) {
            // The rail and divider come first in the Row so they sit at the start edge, ahead of
            // the content.
            if (wide) {
                AppNavigationRail(navController, selectedTabRole)
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
            }
            // weight(1f) gives the content all width left after the rail and divider, or the whole
            // width when there is no rail.
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) { content() }
        }
    }
}

/**
 * Draws nothing; it only ties the inventory search state's lifetime to whether the user is inside
 * the inventory section.
 */
@Composable
private fun InventorySearchLifetime(
    navController: NavHostController,
    inInventorySection: Boolean,
) {
    // 以背包目的地的返回栈入口为作用域，取得同一个背包搜索 ViewModel。
    val backStackEntry = remember(navController) {
        // Looked up once per controller; getBackStackEntry throws if no Inventory entry exists, so
        // this depends on selectTab never popping the start destination itself.
        navController.getBackStackEntry<Route.Inventory>()
    }
    // Using the Inventory entry as the owner makes the instance live as long as that entry, not as
    // long as whatever screen is on top.
    val inventorySearchViewModel: InventorySearchViewModel = hiltViewModel(backStackEntry)
    // Keyed on the boolean, so clear runs once each time the section is left, not on every
    // navigation; entering the section does nothing.
    LaunchedEffect(inInventorySection) {
        if (!inInventorySection) {
            inventorySearchViewModel.clear()
        }
    }
}

/**
 * Returns the key of the first tab whose route class matches this destination, or null for screens
 * that are not tab roots; matching is by class, so route arguments play no part.
 */
private fun NavDestination.rootTabRole(): String? =
    tabs.firstOrNull { hasRoute(it.route::class) }?.key

/**
 * Destinations that keep the inventory search when reached under the inventory tab; a screen added
 * to the inventory flow must also be listed here, or its search is cleared on entry.
 */
private fun NavDestination.keepsInventorySearch(): Boolean =
    hasRoute<Route.Inventory>() ||
        hasRoute<Route.WeaponList>() ||
        hasRoute<Route.ArmorSetList>() ||
        hasRoute<Route.CharmList>() ||
        hasRoute<Route.DecorationList>() ||
        hasRoute<Route.ArtianWeaponList>() ||
        hasRoute<Route.TranscendentArmorList>() ||
        hasRoute<Route.AppraisedCharmList>() ||
        hasRoute<Route.ArmorSetDetail>() ||
        hasRoute<Route.ArtianWeaponDetail>() ||
        hasRoute<Route.ArtianWeaponEditor>() ||
        hasRoute<Route.ArtianBonusPicker>() ||
        hasRoute<Route.AppraisedCharmEditor>() ||
        hasRoute<Route.AppraisedCharmSkillPicker>() ||
        hasRoute<Route.CraftDetail>() ||
        hasRoute<Route.MaterialDetail>()

/**
 * 底栏/侧栏共用标签：单行，按字体缩放自动调整字号，总比例钳在 [0.6,1.3]。
 */
@Composable
private fun TabLabel(text: String) {
    // Auto-size bounds are in sp, which the system multiplies by fontScale again, so each bound is
    // divided by fontScale to fix the final size relative to base. If base is 12sp at fontScale
    // 2.0, the max is 7.8sp and renders like 15.6 (1.3×). At 1.0 the max is 12sp, so labels never
    // grow past base; at 0.85 the max follows the smaller font scale.
    val base = MaterialTheme.typography.labelMedium
    Text(
        text = text,
        style = base,
        autoSize = TextAutoSize.StepBased(
            minFontSize = base.fontSize * (TabLabelMinFontScale / LocalDensity.current.fontScale),
            maxFontSize = base.fontSize * (minOf(LocalDensity.current.fontScale, TabLabelMaxFontScale) / LocalDensity.current.fontScale),
            stepSize = 0.5.sp,
        ),
        softWrap = false,
        maxLines = 1,
    )
}

@Composable
private fun AppBottomBar(navController: NavHostController, selectedTabRole: String) {
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        // One item per tab in list order; selection compares keys with selectedTabRole rather than
        // checking the current destination, so a nested screen keeps its tab lit.
        tabs.forEach { spec ->
            val selected = selectedTabRole == spec.key
            NavigationBarItem(
                selected = selected,
                onClick = { selectTab(navController, spec) },
                icon = { spec.icon(selected) },
                label = { TabLabel(stringResource(spec.labelRes)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}

@Composable
private fun AppNavigationRail(navController: NavHostController, selectedTabRole: String) {
    // 侧栏宽度以 96dp 为基，随字体缩放加宽，缩放比例钳在 [1, 1.5]。
    val railFontScale = LocalDensity.current.fontScale
    // Examples: fontScale 0.85 gives 96dp, 1.3 gives 124.8dp, and 2.0 is capped at 144dp.
    val railWidth = 96.dp * railFontScale.coerceIn(1f, 1.5f)
    NavigationRail(
        modifier = Modifier.width(railWidth).fillMaxHeight(),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        tabs.forEach { spec ->
            val selected = selectedTabRole == spec.key
            // Same items and colours as the bottom bar except the indicator, which uses
            // surfaceContainer against the rail's surface background.
            NavigationRailItem(
                selected = selected,
                onClick = { selectTab(navController, spec) },
                icon = { spec.icon(selected) },
                label = { TabLabel(stringResource(spec.labelRes)) },
                colors = NavigationRailItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.surfaceContainer,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}

/**
 * Switching tabs pops everything above the start destination and saves it under that destination
 * so it can be brought back later. launchSingleTop stops a second copy of the tab root from being
 * pushed, and restoreState brings back the target tab's saved stack. Restored entries still carry
 * their stored tab keys, so the listener highlights the right tab again.
 */
internal fun selectTab(navController: NavHostController, tab: TabSpec) {
    navController.navigate(tab.route) {
        // Not inclusive, so the Inventory start entry always stays at the bottom of the stack,
        // which InventorySearchLifetime relies on.
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * 阅读向（720dp）与详情向（960dp）路由集合；未列入集合的路由不限制内容宽度。
 */
private val readingRoutes: Set<kotlin.reflect.KClass<out Route>> = setOf(
    Route.Inventory::class,
    Route.Hunting::class,
    Route.Settings::class,
    Route.EFAConfigEditor::class,
    Route.ArtianWeaponEditor::class,
    Route.AppraisedCharmEditor::class,
    Route.SearchTutorial::class,
    Route.EFAGlossary::class,
    Route.MotionValues::class,
    Route.CustomHitzone::class,
    Route.SharpnessPicker::class,
    Route.MotionValueMovePicker::class,
)

/**
 * Routes capped at 960dp; readingRoutes above holds the 720dp ones.
 */
private val detailRoutes: Set<kotlin.reflect.KClass<out Route>> = setOf(
    Route.BuildDetail::class,
    Route.BuildEFADetail::class,
    Route.LoadoutDetail::class,
    Route.EFADetail::class,
    Route.ArmorSetDetail::class,
    Route.WeaponDetail::class,
    Route.MonsterBrowserDetail::class,
    Route.SkillDetail::class,
    Route.SetBonusDetail::class,
    Route.GroupBonusDetail::class,
    Route.MaterialDetail::class,
    Route.CraftDetail::class,
    Route.ArtianWeaponDetail::class,
    Route.ImportShare::class,
    Route.PartPicker::class,
)

/**
 * The reading set is checked before the detail set, so a route placed in both would get 720dp.
 */
private fun bodyContentMaxWidth(destination: NavDestination?): Dp = when {
    // 尚无目的地时不限宽
    destination == null -> Dp.Unspecified
    // hasRoute matches by class, so every instance of a listed route gets the same width whatever
    // its arguments.
    readingRoutes.any { destination.hasRoute(it) } -> 720.dp
    detailRoutes.any { destination.hasRoute(it) } -> 960.dp
    else -> Dp.Unspecified
}

/**
 * 按路由类型查最大内容宽度，与 [bodyContentMaxWidth] 使用同一组集合。
 */
fun routeContentMaxWidth(route: kotlin.reflect.KClass<out Route>): Dp = when {
    // Checks the sets in the same order as bodyContentMaxWidth, so both give the same width for a
    // route; this one needs only the route class, not a NavDestination.
    route in readingRoutes -> 720.dp
    route in detailRoutes -> 960.dp
    else -> Dp.Unspecified
}
