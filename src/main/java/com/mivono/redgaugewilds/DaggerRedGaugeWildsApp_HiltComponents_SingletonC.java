/*
 * Builds and wires the app's dependency graph for Hilt. A root container is created from an
 * application-context module and holds the process-wide objects: two databases, DAOs,
 * repositories, shared preferences, a backup service, a search engine, an inventory seeder and
 * update-checking objects. From that root, chained builders create child containers for
 * retained-activity, activity, fragment, view, view-with-fragment, service and view-model scopes,
 * and each child keeps references to its ancestors. Root objects are created lazily through
 * integer-keyed switching providers wrapped in DoubleCheck, so each is built once on first request
 * and then shared. The view-model container maps 51 view-model class names to providers that
 * construct a fresh view model from root dependencies and the screen's SavedStateHandle.
 */
package com.mivono.redgaugewilds;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.mivono.redgaugewilds.data.backup.BackupService;
import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao;
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao;
import com.mivono.redgaugewilds.data.local.dao.BuildDao;
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao;
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao;
import com.mivono.redgaugewilds.data.local.dao.InventoryDao;
import com.mivono.redgaugewilds.data.local.dao.SearchDao;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;
import com.mivono.redgaugewilds.data.repository.BuildRepository;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;
import com.mivono.redgaugewilds.data.repository.SearchRepository;
import com.mivono.redgaugewilds.data.update.AppUpdateChecker;
import com.mivono.redgaugewilds.data.update.AppUpdateRepository;
import com.mivono.redgaugewilds.data.update.AppUpdateRepositoryImpl;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideAppraisedCharmDaoFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideArtianWeaponDaoFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideBuildDaoFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideEFAConfigDaoFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideFavoriteDaoFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideGameDatabaseFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideInventoryDaoFactory;
import com.mivono.redgaugewilds.di.DatabaseModule_ProvideSearchDaoFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideAppPreferencesRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideAppUpdateRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideAppraisedCharmRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideArtianWeaponRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideBuildRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideEFAConfigRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideFavoriteRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideInventoryRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideInventorySeederFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideSearchEngineFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideSearchRepositoryFactory;
import com.mivono.redgaugewilds.di.RepositoryModule_ProvideSharedPreferencesFactory;
import com.mivono.redgaugewilds.engine.InventorySeeder;
import com.mivono.redgaugewilds.engine.SearchEngine;
import com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel;
import com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.build.BuildDetailViewModel;
import com.mivono.redgaugewilds.ui.build.BuildDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.build.BuildDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.build.BuildDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel;
import com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.build.BuildListViewModel;
import com.mivono.redgaugewilds.ui.build.BuildListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.build.BuildListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.build.BuildListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel;
import com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.EFAConfigListViewModel;
import com.mivono.redgaugewilds.ui.efa.EFAConfigListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.EFAConfigListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.EFAConfigListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.EFAGlossaryViewModel;
import com.mivono.redgaugewilds.ui.efa.EFAGlossaryViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.EFAGlossaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.EFAGlossaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.MonsterPartPickerViewModel;
import com.mivono.redgaugewilds.ui.efa.MonsterPartPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.MonsterPartPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.MonsterPartPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.MotionValuePickerViewModel;
import com.mivono.redgaugewilds.ui.efa.MotionValuePickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.MotionValuePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.MotionValuePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.PartPickerRouteViewModel;
import com.mivono.redgaugewilds.ui.efa.PartPickerRouteViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.PartPickerRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.PartPickerRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.SharpnessPickerViewModel;
import com.mivono.redgaugewilds.ui.efa.SharpnessPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.SharpnessPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.efa.SharpnessPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.hunting.MotionValueBrowserViewModel;
import com.mivono.redgaugewilds.ui.hunting.MotionValueBrowserViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.hunting.MotionValueBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.hunting.MotionValueBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmEditorViewModel;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmEditorViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmListViewModel;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponListViewModel;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.BackupViewModel;
import com.mivono.redgaugewilds.ui.inventory.BackupViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.BackupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.BackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.CharmListViewModel;
import com.mivono.redgaugewilds.ui.inventory.CharmListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.CharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.CharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.DecorationListViewModel;
import com.mivono.redgaugewilds.ui.inventory.DecorationListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.DecorationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.DecorationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.InventoryActionsViewModel;
import com.mivono.redgaugewilds.ui.inventory.InventoryActionsViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.InventoryActionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.InventoryActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel;
import com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel;
import com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.WeaponDetailViewModel;
import com.mivono.redgaugewilds.ui.inventory.WeaponDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.WeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.WeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.WeaponListViewModel;
import com.mivono.redgaugewilds.ui.inventory.WeaponListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.WeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.inventory.WeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.materials.CraftDetailViewModel;
import com.mivono.redgaugewilds.ui.materials.CraftDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.materials.CraftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.materials.CraftDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.materials.MaterialDetailViewModel;
import com.mivono.redgaugewilds.ui.materials.MaterialDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.materials.MaterialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.materials.MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.materials.MaterialListViewModel;
import com.mivono.redgaugewilds.ui.materials.MaterialListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.materials.MaterialListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.materials.MaterialListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetailViewModel;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserViewModel;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.ArmorPickerViewModel;
import com.mivono.redgaugewilds.ui.picker.ArmorPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.ArmorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.ArmorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPickerViewModel;
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.CharmPickerViewModel;
import com.mivono.redgaugewilds.ui.picker.CharmPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.CharmPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.CharmPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel;
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel;
import com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel;
import com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.BuildSearchPickerViewModel;
import com.mivono.redgaugewilds.ui.search.BuildSearchPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.BuildSearchPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.BuildSearchPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.EFAConfigPickerViewModel;
import com.mivono.redgaugewilds.ui.search.EFAConfigPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.EFAConfigPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.EFAConfigPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.EFADetailViewModel;
import com.mivono.redgaugewilds.ui.search.EFADetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.EFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.EFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.LoadoutDetailViewModel;
import com.mivono.redgaugewilds.ui.search.LoadoutDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.LoadoutDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.LoadoutDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.LoadoutListViewModel;
import com.mivono.redgaugewilds.ui.search.LoadoutListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.LoadoutListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.LoadoutListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.SavedSearchListViewModel;
import com.mivono.redgaugewilds.ui.search.SavedSearchListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.SavedSearchListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.SavedSearchListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.SearchViewModel;
import com.mivono.redgaugewilds.ui.search.SearchViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.settings.SettingsViewModel;
import com.mivono.redgaugewilds.ui.settings.SettingsViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.share.ImportShareViewModel;
import com.mivono.redgaugewilds.ui.share.ImportShareViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.share.ImportShareViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.share.ImportShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.GroupBonusDetailViewModel;
import com.mivono.redgaugewilds.ui.skills.GroupBonusDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.GroupBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.GroupBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.SetBonusDetailViewModel;
import com.mivono.redgaugewilds.ui.skills.SetBonusDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.SetBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.SetBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.SkillDetailViewModel;
import com.mivono.redgaugewilds.ui.skills.SkillDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.SkillDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.SkillDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.SkillListViewModel;
import com.mivono.redgaugewilds.ui.skills.SkillListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.SkillListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.skills.SkillListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel;
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked and rawtypes suppressions cover the `(T)` casts inside the switching providers and
 * the raw `(Provider)` casts used when the view-model provider map is filled.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation"
})
public final class DaggerRedGaugeWildsApp_HiltComponents_SingletonC {
  // The constructor is private, so the class is never instantiated and its only entry point is the
  // static builder() method.
  private DaggerRedGaugeWildsApp_HiltComponents_SingletonC() {
  }

  // Each call returns a new, empty builder, and one application context module must be supplied
  // before build() succeeds.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single required input of the root container; a builder keeps whatever module was
  // set last, and build() may be called again to make another independent root with its own lazily
  // created singletons.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks this field, so
     * leaving it unset fails at build time rather than later during injection.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects a null module immediately through Dagger's Preconditions.checkNotNull, which throws
     * NullPointerException, so a null can never reach the root container; returning this allows
     * chained calls.
     */
    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Creates the root container once the module has been supplied; creation only installs lazy
     * providers, so no database or repository is opened here.
     */
    public RedGaugeWildsApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called, turning a missing setup step into an immediate, descriptive failure.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Creates a view-with-fragment container underneath a specific fragment container, carrying
  // along all three ancestor containers so lookups can reach fragment, activity, retained-activity
  // and root scopes.
  private static final class ViewWithFragmentCBuilder implements RedGaugeWildsApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The only mutable input; it is null until view(...) supplies it, and build() refuses to
     * proceed without it.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected here with NullPointerException instead of being stored and
      // discovered later.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.ViewWithFragmentC build() {
      // Enforces the order set view, then build; calling build first throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // The view-with-fragment container itself; it stores its ancestors and the received view
  // parameter but exposes no bindings of its own beyond what it inherits through them.
  private static final class ViewWithFragmentCImpl extends RedGaugeWildsApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-reference kept in the same form as the other containers, so code that passes the
     * current container around can use a field instead of `this`.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builds fragment containers for one activity; the activity and retained-activity containers it
  // passes down are the ones that created this builder, so every fragment of the activity shares
  // them.
  private static final class FragmentCBuilder implements RedGaugeWildsApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are rejected immediately; the builder remembers the latest non-null
      // fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.FragmentC build() {
      // Requires fragment(...) to have been called; otherwise build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment-scope container; it holds its ancestors, forwards view-model factory requests to the
  // activity and can create view-with-fragment child builders.
  private static final class FragmentCImpl extends RedGaugeWildsApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity container, so fragment-hosted view models are created from
     * the same key set and the same retained-activity component as the activity's own view models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call gives a fresh builder bound to this fragment container and its ancestors; the view
     * must still be set on it before build().
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Creates view containers that sit directly under an activity, with no fragment in between,
  // keeping the root, retained-activity and activity containers as ancestors.
  private static final class ViewCBuilder implements RedGaugeWildsApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.ViewC build() {
      // Fails with IllegalStateException when build() runs before view(...) has supplied a
      // non-null view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // View-scope container that only stores its ancestors; it adds no bindings beyond those
  // reachable through them.
  private static final class ViewCImpl extends RedGaugeWildsApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builds activity containers under one retained-activity container, so the retained objects of
  // that container outlive each activity instance created from it.
  private static final class ActivityCBuilder implements RedGaugeWildsApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // The activity is null-checked on entry, so a null never reaches ActivityCImpl.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.ActivityC build() {
      // Requires a prior activity(...) call; otherwise build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity-scope container; it supplies the view-model key set and factory, and builders for
  // fragment and view children.
  private static final class ActivityCImpl extends RedGaugeWildsApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so injecting MainActivity through this container sets no fields on it.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Builds a new factory on every call, pairing the current key map with a new view-model
     * container builder tied to the shared retained-activity component. Each view model that
     * factory creates therefore gets its own ViewModelCImpl, while singletons stay shared through
     * the root.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns the set of view-model classes that this container can build, as a map keyed by
     * class, with Boolean values supplied by each view model's key module.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The map is sized for 51 entries and receives exactly 51 puts, one per view model, matching
      // the 51 providers in ViewModelCImpl. Keys are class-name strings that LazyClassKeyMap
      // resolves to classes only when looked up, so adding a view model means adding a put here
      // and a matching put in getHiltViewModelMap, or lookups for it fail.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(51).put(AppraisedCharmEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppraisedCharmEditorViewModel_HiltModules.KeyModule.provide()).put(AppraisedCharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppraisedCharmListViewModel_HiltModules.KeyModule.provide()).put(ArmorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArmorPickerViewModel_HiltModules.KeyModule.provide()).put(ArmorSetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArmorSetDetailViewModel_HiltModules.KeyModule.provide()).put(ArmorSetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArmorSetListViewModel_HiltModules.KeyModule.provide()).put(ArtianBonusPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArtianBonusPickerViewModel_HiltModules.KeyModule.provide()).put(ArtianWeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArtianWeaponDetailViewModel_HiltModules.KeyModule.provide()).put(ArtianWeaponEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArtianWeaponEditorViewModel_HiltModules.KeyModule.provide()).put(ArtianWeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArtianWeaponListViewModel_HiltModules.KeyModule.provide()).put(BackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BackupViewModel_HiltModules.KeyModule.provide()).put(BuildDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildDetailViewModel_HiltModules.KeyModule.provide()).put(BuildEFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildEFADetailViewModel_HiltModules.KeyModule.provide()).put(BuildListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildListViewModel_HiltModules.KeyModule.provide()).put(BuildSearchPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildSearchPickerViewModel_HiltModules.KeyModule.provide()).put(CharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CharmListViewModel_HiltModules.KeyModule.provide()).put(CharmPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CharmPickerViewModel_HiltModules.KeyModule.provide()).put(CraftDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CraftDetailViewModel_HiltModules.KeyModule.provide()).put(DecorationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DecorationListViewModel_HiltModules.KeyModule.provide()).put(EFAConfigEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAConfigEditorViewModel_HiltModules.KeyModule.provide()).put(EFAConfigListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAConfigListViewModel_HiltModules.KeyModule.provide()).put(EFAConfigPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAConfigPickerViewModel_HiltModules.KeyModule.provide()).put(EFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFADetailViewModel_HiltModules.KeyModule.provide()).put(EFAGlossaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAGlossaryViewModel_HiltModules.KeyModule.provide()).put(GroupBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GroupBonusDetailViewModel_HiltModules.KeyModule.provide()).put(ImportShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImportShareViewModel_HiltModules.KeyModule.provide()).put(InventoryActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InventoryActionsViewModel_HiltModules.KeyModule.provide()).put(InventorySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InventorySearchViewModel_HiltModules.KeyModule.provide()).put(LoadoutDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoadoutDetailViewModel_HiltModules.KeyModule.provide()).put(LoadoutListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoadoutListViewModel_HiltModules.KeyModule.provide()).put(MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MaterialDetailViewModel_HiltModules.KeyModule.provide()).put(MaterialListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MaterialListViewModel_HiltModules.KeyModule.provide()).put(MonsterBrowserDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MonsterBrowserDetailViewModel_HiltModules.KeyModule.provide()).put(MonsterBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MonsterBrowserViewModel_HiltModules.KeyModule.provide()).put(MonsterPartPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MonsterPartPickerViewModel_HiltModules.KeyModule.provide()).put(MotionValueBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MotionValueBrowserViewModel_HiltModules.KeyModule.provide()).put(MotionValuePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MotionValuePickerViewModel_HiltModules.KeyModule.provide()).put(PartPickerRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PartPickerRouteViewModel_HiltModules.KeyModule.provide()).put(SavedSearchListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SavedSearchListViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(SetBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetBonusDetailViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SharpnessPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SharpnessPickerViewModel_HiltModules.KeyModule.provide()).put(SkillDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillDetailViewModel_HiltModules.KeyModule.provide()).put(SkillLevelPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillLevelPickerViewModel_HiltModules.KeyModule.provide()).put(SkillListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillListViewModel_HiltModules.KeyModule.provide()).put(SkillPresetPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillPresetPickerViewModel_HiltModules.KeyModule.provide()).put(TranscendentArmorListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TranscendentArmorListViewModel_HiltModules.KeyModule.provide()).put(UpdatePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdatePromptViewModel_HiltModules.KeyModule.provide()).put(WeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeaponDetailViewModel_HiltModules.KeyModule.provide()).put(WeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeaponListViewModel_HiltModules.KeyModule.provide()).put(WeaponPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeaponPickerViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a fresh view-model container builder; the caller must still supply a
     * SavedStateHandle and a ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each fragment gets its own builder that is bound to this activity container, so fragments
     * never reach another activity's container.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Same pattern as for fragments, but for views attached straight to the activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Collects the two per-view-model inputs, the saved-state handle and the lifecycle; the root and
  // retained-activity containers come from the activity container that created this builder.
  private static final class ViewModelCBuilder implements RedGaugeWildsApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Holds the handle that will be injected into every view model constructed by the resulting
     * container; null until savedStateHandle(...) is called.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Must be set before build(); it is passed to the container's initialize methods, where the
     * shown provider setup does not read it.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.ViewModelC build() {
      // Both checks run before construction, so a container can only exist with both inputs
      // present; whichever input is missing first is the one reported in the
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // One container per view-model request: it fixes a single SavedStateHandle and installs
  // providers that construct view models on demand from root-scope dependencies.
  private static final class ViewModelCImpl extends RedGaugeWildsApp_HiltComponents.ViewModelC {
    /**
     * Shared by every view model built from this container, so two view models requested from the
     * same container would see the same handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of these provider fields is an unmemoized switching provider, so every get() constructs
     * a new view model instance; none is wrapped in DoubleCheck, unlike the root-scope providers.
     */
    private Provider<AppraisedCharmEditorViewModel> appraisedCharmEditorViewModelProvider;

    private Provider<AppraisedCharmListViewModel> appraisedCharmListViewModelProvider;

    private Provider<ArmorPickerViewModel> armorPickerViewModelProvider;

    private Provider<ArmorSetDetailViewModel> armorSetDetailViewModelProvider;

    private Provider<ArmorSetListViewModel> armorSetListViewModelProvider;

    private Provider<ArtianBonusPickerViewModel> artianBonusPickerViewModelProvider;

    private Provider<ArtianWeaponDetailViewModel> artianWeaponDetailViewModelProvider;

    private Provider<ArtianWeaponEditorViewModel> artianWeaponEditorViewModelProvider;

    private Provider<ArtianWeaponListViewModel> artianWeaponListViewModelProvider;

    private Provider<BackupViewModel> backupViewModelProvider;

    private Provider<BuildDetailViewModel> buildDetailViewModelProvider;

    private Provider<BuildEFADetailViewModel> buildEFADetailViewModelProvider;

    private Provider<BuildListViewModel> buildListViewModelProvider;

    private Provider<BuildSearchPickerViewModel> buildSearchPickerViewModelProvider;

    private Provider<CharmListViewModel> charmListViewModelProvider;

    private Provider<CharmPickerViewModel> charmPickerViewModelProvider;

    private Provider<CraftDetailViewModel> craftDetailViewModelProvider;

    private Provider<DecorationListViewModel> decorationListViewModelProvider;

    private Provider<EFAConfigEditorViewModel> eFAConfigEditorViewModelProvider;

    private Provider<EFAConfigListViewModel> eFAConfigListViewModelProvider;

    private Provider<EFAConfigPickerViewModel> eFAConfigPickerViewModelProvider;

    private Provider<EFADetailViewModel> eFADetailViewModelProvider;

    private Provider<EFAGlossaryViewModel> eFAGlossaryViewModelProvider;

    private Provider<GroupBonusDetailViewModel> groupBonusDetailViewModelProvider;

    private Provider<ImportShareViewModel> importShareViewModelProvider;

    private Provider<InventoryActionsViewModel> inventoryActionsViewModelProvider;

    private Provider<InventorySearchViewModel> inventorySearchViewModelProvider;

    private Provider<LoadoutDetailViewModel> loadoutDetailViewModelProvider;

    private Provider<LoadoutListViewModel> loadoutListViewModelProvider;

    private Provider<MaterialDetailViewModel> materialDetailViewModelProvider;

    private Provider<MaterialListViewModel> materialListViewModelProvider;

    private Provider<MonsterBrowserDetailViewModel> monsterBrowserDetailViewModelProvider;

    private Provider<MonsterBrowserViewModel> monsterBrowserViewModelProvider;

    private Provider<MonsterPartPickerViewModel> monsterPartPickerViewModelProvider;

    private Provider<MotionValueBrowserViewModel> motionValueBrowserViewModelProvider;

    private Provider<MotionValuePickerViewModel> motionValuePickerViewModelProvider;

    private Provider<PartPickerRouteViewModel> partPickerRouteViewModelProvider;

    private Provider<SavedSearchListViewModel> savedSearchListViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SetBonusDetailViewModel> setBonusDetailViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SharpnessPickerViewModel> sharpnessPickerViewModelProvider;

    private Provider<SkillDetailViewModel> skillDetailViewModelProvider;

    private Provider<SkillLevelPickerViewModel> skillLevelPickerViewModelProvider;

    private Provider<SkillListViewModel> skillListViewModelProvider;

    private Provider<SkillPresetPickerViewModel> skillPresetPickerViewModelProvider;

    private Provider<TranscendentArmorListViewModel> transcendentArmorListViewModelProvider;

    private Provider<UpdatePromptViewModel> updatePromptViewModelProvider;

    private Provider<WeaponDetailViewModel> weaponDetailViewModelProvider;

    private Provider<WeaponListViewModel> weaponListViewModelProvider;

    private Provider<WeaponPickerViewModel> weaponPickerViewModelProvider;

    /**
     * The order of assignment matters: the handle and the parent references are stored before the
     * initialize calls, because the switching providers read them later through viewModelCImpl and
     * singletonCImpl.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The three initialize calls run one after another and together assign all 51 provider
      // fields; no provider is invoked during construction, so the order among these calls does
      // not affect object creation.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns providers for ids 0 through 24; each id is the case number that
     * SwitchingProvider.get() uses to pick the constructor, so an id here must match the
     * comment-labelled case below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appraisedCharmEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appraisedCharmListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.armorPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.armorSetDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.armorSetListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.artianBonusPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.artianWeaponDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.artianWeaponEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.artianWeaponListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.backupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.buildDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.buildEFADetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.buildListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.buildSearchPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.charmListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.charmPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.craftDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.decorationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.eFAConfigEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.eFAConfigListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.eFAConfigPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.eFADetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.eFAGlossaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.groupBonusDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.importShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues with ids 25 through 49, following the same pairing of field and case number.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.inventoryActionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.inventorySearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.loadoutDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.loadoutListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.materialDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.materialListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.monsterBrowserDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.monsterBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.monsterPartPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.motionValueBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.motionValuePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.partPickerRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.savedSearchListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.setBonusDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.sharpnessPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.skillDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.skillLevelPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.skillListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.skillPresetPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.transcendentArmorListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.updatePromptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.weaponDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.weaponListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    /**
     * Assigns the last provider, id 50, the weapon picker case; both parameters are accepted and
     * left unread, as in the other two initialize methods.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.weaponPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
    }

    /**
     * Builds a lookup from view-model class to provider for the view-model factory; the entries
     * line up one-to-one with getViewModelKeys in ActivityCImpl.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each put casts the typed provider to a raw Provider so it fits the `Provider<ViewModel>`
      // value type. With 51 puts into a map sized 51, a class missing from this list cannot be
      // created through the map even if it appears in the key set.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(51).put(AppraisedCharmEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appraisedCharmEditorViewModelProvider)).put(AppraisedCharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appraisedCharmListViewModelProvider)).put(ArmorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) armorPickerViewModelProvider)).put(ArmorSetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) armorSetDetailViewModelProvider)).put(ArmorSetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) armorSetListViewModelProvider)).put(ArtianBonusPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) artianBonusPickerViewModelProvider)).put(ArtianWeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) artianWeaponDetailViewModelProvider)).put(ArtianWeaponEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) artianWeaponEditorViewModelProvider)).put(ArtianWeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) artianWeaponListViewModelProvider)).put(BackupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) backupViewModelProvider)).put(BuildDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buildDetailViewModelProvider)).put(BuildEFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buildEFADetailViewModelProvider)).put(BuildListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buildListViewModelProvider)).put(BuildSearchPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buildSearchPickerViewModelProvider)).put(CharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) charmListViewModelProvider)).put(CharmPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) charmPickerViewModelProvider)).put(CraftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) craftDetailViewModelProvider)).put(DecorationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) decorationListViewModelProvider)).put(EFAConfigEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eFAConfigEditorViewModelProvider)).put(EFAConfigListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eFAConfigListViewModelProvider)).put(EFAConfigPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eFAConfigPickerViewModelProvider)).put(EFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eFADetailViewModelProvider)).put(EFAGlossaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eFAGlossaryViewModelProvider)).put(GroupBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) groupBonusDetailViewModelProvider)).put(ImportShareViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) importShareViewModelProvider)).put(InventoryActionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inventoryActionsViewModelProvider)).put(InventorySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inventorySearchViewModelProvider)).put(LoadoutDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loadoutDetailViewModelProvider)).put(LoadoutListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loadoutListViewModelProvider)).put(MaterialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) materialDetailViewModelProvider)).put(MaterialListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) materialListViewModelProvider)).put(MonsterBrowserDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) monsterBrowserDetailViewModelProvider)).put(MonsterBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) monsterBrowserViewModelProvider)).put(MonsterPartPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) monsterPartPickerViewModelProvider)).put(MotionValueBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) motionValueBrowserViewModelProvider)).put(MotionValuePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) motionValuePickerViewModelProvider)).put(PartPickerRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) partPickerRouteViewModelProvider)).put(SavedSearchListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) savedSearchListViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(SetBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setBonusDetailViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SharpnessPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sharpnessPickerViewModelProvider)).put(SkillDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) skillDetailViewModelProvider)).put(SkillLevelPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) skillLevelPickerViewModelProvider)).put(SkillListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) skillListViewModelProvider)).put(SkillPresetPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) skillPresetPickerViewModelProvider)).put(TranscendentArmorListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) transcendentArmorListViewModelProvider)).put(UpdatePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updatePromptViewModelProvider)).put(WeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weaponDetailViewModelProvider)).put(WeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weaponListViewModelProvider)).put(WeaponPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weaponPickerViewModelProvider)).build());
    }

    /**
     * No view model here takes assisted-injection arguments, so the assisted map is always empty
     * and every view model comes from getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * A single provider class that serves all 51 view models, using an integer to choose the
     * constructor. For example, the provider stored with id 38 runs case 38, which builds a
     * SearchViewModel from eight root dependencies.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; only values 0 to 50 have a case, and any other value reaches the
       * default branch and throws.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The unchecked `(T)` cast is correct only because each id is paired, in the initialize
       * methods, with a field whose type argument matches the class built by that case.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every root dependency is read through singletonCImpl's memoized providers, so view
        // models share one database and one repository of each kind, while the view model object
        // itself is new on each call.
        switch (id) {
          case 0: // AppraisedCharmEditorViewModel
          // The first time any view model asks for AppraisedCharmRepository, its provider creates
          // it from the appraised-charm DAO and GameDatabase. Later calls return that same
          // instance.
          return (T) new AppraisedCharmEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppraisedCharmRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 1: // AppraisedCharmListViewModel
          return (T) new AppraisedCharmListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppraisedCharmRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 2: // ArmorPickerViewModel
          // View models that read navigation arguments receive viewModelCImpl.savedStateHandle,
          // the handle fixed when this container was built; constructor argument order differs
          // between view models and must match each class's constructor.
          return (T) new ArmorPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 3: // ArmorSetDetailViewModel
          // Here the handle is the first argument, ahead of the context, whereas the armor picker
          // above takes the context first, so copying an argument list from one case to another
          // can produce a type mismatch.
          return (T) new ArmorSetDetailViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 4: // ArmorSetListViewModel
          return (T) new ArmorSetListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 5: // ArtianBonusPickerViewModel
          return (T) new ArtianBonusPickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 6: // ArtianWeaponDetailViewModel
          return (T) new ArtianWeaponDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideArtianWeaponRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // ArtianWeaponEditorViewModel
          return (T) new ArtianWeaponEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideArtianWeaponRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // ArtianWeaponListViewModel
          return (T) new ArtianWeaponListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideArtianWeaponRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 9: // BackupViewModel
          // BackupService is a root singleton built from AppDatabase and seven DAOs, so every
          // backup view model operates on the same database instance as the repositories.
          return (T) new BackupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.backupServiceProvider.get());

          case 10: // BuildDetailViewModel
          return (T) new BuildDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 11: // BuildEFADetailViewModel
          return (T) new BuildEFADetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 12: // BuildListViewModel
          return (T) new BuildListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 13: // BuildSearchPickerViewModel
          return (T) new BuildSearchPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBuildRepositoryProvider.get());

          case 14: // CharmListViewModel
          return (T) new CharmListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 15: // CharmPickerViewModel
          return (T) new CharmPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 16: // CraftDetailViewModel
          return (T) new CraftDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 17: // DecorationListViewModel
          return (T) new DecorationListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 18: // EFAConfigEditorViewModel
          return (T) new EFAConfigEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 19: // EFAConfigListViewModel
          return (T) new EFAConfigListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 20: // EFAConfigPickerViewModel
          return (T) new EFAConfigPickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideEFAConfigRepositoryProvider.get());

          case 21: // EFADetailViewModel
          return (T) new EFADetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 22: // EFAGlossaryViewModel
          return (T) new EFAGlossaryViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 23: // GroupBonusDetailViewModel
          return (T) new GroupBonusDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 24: // ImportShareViewModel
          // Import needs the database plus the build, search and preferences repositories;
          // constructing it triggers lazy creation of any of those repositories not yet built.
          return (T) new ImportShareViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 25: // InventoryActionsViewModel
          // The seeder comes from the root scope and wraps the shared InventoryRepository and
          // GameDatabase, so seeding writes go through the same repository that the list screens
          // read.
          return (T) new InventoryActionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventorySeederProvider.get());

          case 26: // InventorySearchViewModel
          return (T) new InventorySearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideArtianWeaponRepositoryProvider.get(), singletonCImpl.provideAppraisedCharmRepositoryProvider.get(), singletonCImpl.provideInventoryRepositoryProvider.get());

          case 27: // LoadoutDetailViewModel
          // This case receives the raw SharedPreferences instance, while other view models receive
          // AppPreferencesRepository, which is itself built from that same memoized
          // SharedPreferences.
          return (T) new LoadoutDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 28: // LoadoutListViewModel
          return (T) new LoadoutListViewModel(singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 29: // MaterialDetailViewModel
          return (T) new MaterialDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 30: // MaterialListViewModel
          return (T) new MaterialListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 31: // MonsterBrowserDetailViewModel
          // Depends only on the saved-state handle and needs no database.
          return (T) new MonsterBrowserDetailViewModel(viewModelCImpl.savedStateHandle);

          case 32: // MonsterBrowserViewModel
          return (T) new MonsterBrowserViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 33: // MonsterPartPickerViewModel
          return (T) new MonsterPartPickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 34: // MotionValueBrowserViewModel
          return (T) new MotionValueBrowserViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 35: // MotionValuePickerViewModel
          return (T) new MotionValuePickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 36: // PartPickerRouteViewModel
          // Like case 31, this one is built from the handle alone.
          return (T) new PartPickerRouteViewModel(viewModelCImpl.savedStateHandle);

          case 37: // SavedSearchListViewModel
          return (T) new SavedSearchListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSearchRepositoryProvider.get());

          case 38: // SearchViewModel
          // The widest constructor in this switch: the first call can cascade into creating
          // InventoryRepository, SearchRepository, BuildRepository, EFAConfigRepository,
          // AppPreferencesRepository, SearchEngine and both databases, each once, after which
          // later SearchViewModel instances reuse them.
          return (T) new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.provideSearchEngineProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 39: // SetBonusDetailViewModel
          return (T) new SetBonusDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 40: // SettingsViewModel
          return (T) new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppUpdateRepositoryProvider.get());

          case 41: // SharpnessPickerViewModel
          return (T) new SharpnessPickerViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 42: // SkillDetailViewModel
          return (T) new SkillDetailViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 43: // SkillLevelPickerViewModel
          return (T) new SkillLevelPickerViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 44: // SkillListViewModel
          return (T) new SkillListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 45: // SkillPresetPickerViewModel
          return (T) new SkillPresetPickerViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 46: // TranscendentArmorListViewModel
          return (T) new TranscendentArmorListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 47: // UpdatePromptViewModel
          // UpdatePromptViewModel takes AppUpdateChecker, and SettingsViewModel in case 40 takes
          // AppUpdateRepository; both end up backed by the one memoized AppUpdateRepositoryImpl.
          return (T) new UpdatePromptViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appUpdateCheckerProvider.get());

          case 48: // WeaponDetailViewModel
          return (T) new WeaponDetailViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 49: // WeaponListViewModel
          return (T) new WeaponListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 50: // WeaponPickerViewModel
          return (T) new WeaponPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          // Reached only if a provider was built with an id outside 0 to 50; the AssertionError
          // carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds retained-activity containers directly under the root; a SavedStateHandleHolder is
  // required before build().
  private static final class ActivityRetainedCBuilder implements RedGaugeWildsApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called; the setter
      // above already rejected null with NullPointerException.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Container that is meant to outlive individual activity instances; it owns one
  // ActivityRetainedLifecycle and hands out activity builders that share it.
  private static final class ActivityRetainedCImpl extends RedGaugeWildsApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned in initialize and wrapped in DoubleCheck, so all calls to
     * getActivityRetainedLifecycle on this container return the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 selects the only case in this container's SwitchingProvider; DoubleCheck memoizes it
      // with double-checked locking, so concurrent first calls still produce one lifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through the factory in case 0; later calls return the
     * cached object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-to-case scheme as the other switching providers, but with a single binding; it holds
     * the container references only to match the constructor shape.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Obtains the lifecycle from Hilt's own lifecycle-module factory instead of constructing
          // it here.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds service containers directly under the root, so services reach singletons but no
  // activity-scoped objects.
  private static final class ServiceCBuilder implements RedGaugeWildsApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public RedGaugeWildsApp_HiltComponents.ServiceC build() {
      // Requires a prior service(...) call; otherwise build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service-scope container that stores only the root reference and offers no bindings of its own.
  private static final class ServiceCImpl extends RedGaugeWildsApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root container for the whole process. It owns all shared singletons, creates them lazily on
  // first request and is the ancestor of every other container in this class.
  private static final class SingletonCImpl extends RedGaugeWildsApp_HiltComponents.SingletonC {
    /**
     * Source of the application Context; every case that needs a Context calls
     * ApplicationContextModule_ProvideContextFactory.provideContext on this module instead of
     * storing a Context field.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Shared by all seven DAO methods below; because the provider is memoized, every DAO comes
     * from one AppDatabase instance.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Read by most repositories and view models; because it is memoized, GameDatabase is opened at
     * most once per root container.
     */
    private Provider<GameDatabase> provideGameDatabaseProvider;

    private Provider<AppraisedCharmRepository> provideAppraisedCharmRepositoryProvider;

    private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

    private Provider<InventoryRepository> provideInventoryRepositoryProvider;

    private Provider<ArtianWeaponRepository> provideArtianWeaponRepositoryProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<AppPreferencesRepository> provideAppPreferencesRepositoryProvider;

    private Provider<BackupService> backupServiceProvider;

    private Provider<BuildRepository> provideBuildRepositoryProvider;

    private Provider<EFAConfigRepository> provideEFAConfigRepositoryProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    private Provider<InventorySeeder> provideInventorySeederProvider;

    private Provider<SearchEngine> provideSearchEngineProvider;

    /**
     * The concrete update repository is kept as its own singleton so that the AppUpdateRepository
     * binding in case 14 can wrap it without creating a second instance.
     */
    private Provider<AppUpdateRepositoryImpl> appUpdateRepositoryImplProvider;

    /**
     * Built from appUpdateRepositoryImplProvider, so the interface binding and the checker in case
     * 16 share the implementation created in case 15.
     */
    private Provider<AppUpdateRepository> provideAppUpdateRepositoryProvider;

    private Provider<AppUpdateChecker> appUpdateCheckerProvider;

    /**
     * The module must be stored before initialize runs, because switching-provider cases read
     * singletonCImpl.applicationContextModule when they first execute.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * These DAO accessors are plain methods with no caching at this level: each call fetches the
     * memoized AppDatabase and asks the DAO factory again, so repositories that need a DAO call
     * them at construction time.
     */
    private AppraisedCharmDao appraisedCharmDao() {
      return DatabaseModule_ProvideAppraisedCharmDaoFactory.provideAppraisedCharmDao(provideAppDatabaseProvider.get());
    }

    private FavoriteDao favoriteDao() {
      return DatabaseModule_ProvideFavoriteDaoFactory.provideFavoriteDao(provideAppDatabaseProvider.get());
    }

    private InventoryDao inventoryDao() {
      return DatabaseModule_ProvideInventoryDaoFactory.provideInventoryDao(provideAppDatabaseProvider.get());
    }

    private ArtianWeaponDao artianWeaponDao() {
      return DatabaseModule_ProvideArtianWeaponDaoFactory.provideArtianWeaponDao(provideAppDatabaseProvider.get());
    }

    private BuildDao buildDao() {
      return DatabaseModule_ProvideBuildDaoFactory.provideBuildDao(provideAppDatabaseProvider.get());
    }

    private EFAConfigDao eFAConfigDao() {
      return DatabaseModule_ProvideEFAConfigDaoFactory.provideEFAConfigDao(provideAppDatabaseProvider.get());
    }

    private SearchDao searchDao() {
      return DatabaseModule_ProvideSearchDaoFactory.provideSearchDao(provideAppDatabaseProvider.get());
    }

    /**
     * Installs every root provider without creating any object, so field assignment order here
     * does not dictate creation order. Creation happens later on get(), and by then all fields are
     * set, which prevents null reads when one provider's case calls another provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The integer passed to each SwitchingProvider is its case number, not its position in this
      // list; for example AppDatabase is id 1 even though it is assigned first.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 1));
      this.provideGameDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<GameDatabase>(singletonCImpl, 2));
      // The appraised-charm repository uses id 0. On its first get(), case 0 calls
      // appraisedCharmDao(), which triggers AppDatabase creation through id 1, and then reads
      // GameDatabase through id 2.
      this.provideAppraisedCharmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppraisedCharmRepository>(singletonCImpl, 0));
      this.provideFavoriteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteRepository>(singletonCImpl, 3));
      this.provideInventoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InventoryRepository>(singletonCImpl, 4));
      this.provideArtianWeaponRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArtianWeaponRepository>(singletonCImpl, 5));
      // SharedPreferences (id 7) is assigned before AppPreferencesRepository (id 6), but because
      // both are lazy, case 6 works regardless of order as long as both fields are set before
      // first use.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 7));
      this.provideAppPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferencesRepository>(singletonCImpl, 6));
      this.backupServiceProvider = DoubleCheck.provider(new SwitchingProvider<BackupService>(singletonCImpl, 8));
      this.provideBuildRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BuildRepository>(singletonCImpl, 9));
      this.provideEFAConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EFAConfigRepository>(singletonCImpl, 10));
      this.provideSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonCImpl, 11));
      this.provideInventorySeederProvider = DoubleCheck.provider(new SwitchingProvider<InventorySeeder>(singletonCImpl, 12));
      this.provideSearchEngineProvider = DoubleCheck.provider(new SwitchingProvider<SearchEngine>(singletonCImpl, 13));
      // The implementation (id 15) and the interface binding (id 14) are separate memoized
      // providers; case 14 pulls case 15, so asking for either first still results in one
      // AppUpdateRepositoryImpl.
      this.appUpdateRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateRepositoryImpl>(singletonCImpl, 15));
      this.provideAppUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateRepository>(singletonCImpl, 14));
      this.appUpdateCheckerProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateChecker>(singletonCImpl, 16));
    }

    /**
     * The body is empty, so injecting the application object through this method sets nothing on
     * it.
     */
    @Override
    public void injectRedGaugeWildsApp(RedGaugeWildsApp redGaugeWildsApp) {
    }

    /**
     * Always returns an empty set, so this binding carries no values to anything that reads it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call creates a fresh retained-activity builder bound to this root; the holder must then
     * be set before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call creates a fresh service builder bound to this root; the service must then be set
     * before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Root-scope switching provider that maps ids 0 to 16 to factory calls or constructors; each
     * instance is wrapped in DoubleCheck in initialize, so its get() body runs at most once per id
     * per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases read other root dependencies only through memoized providers or DAO accessors, so
        // nested creation such as InventorySeeder to InventoryRepository to DAOs to AppDatabase
        // happens lazily and each object is built once.
        switch (id) {
          case 0: // AppraisedCharmRepository
          // Needs both the user-data DAO and the game database; requesting this repository first
          // therefore opens both databases.
          return (T) RepositoryModule_ProvideAppraisedCharmRepositoryFactory.provideAppraisedCharmRepository(singletonCImpl.appraisedCharmDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 1: // AppDatabase
          // AppDatabase and GameDatabase (case 2) are built independently from the application
          // context; neither depends on the other.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // GameDatabase
          return (T) DatabaseModule_ProvideGameDatabaseFactory.provideGameDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // FavoriteRepository
          return (T) RepositoryModule_ProvideFavoriteRepositoryFactory.provideFavoriteRepository(singletonCImpl.favoriteDao());

          case 4: // InventoryRepository
          // The inventory repository takes three DAOs plus the game database. Each DAO accessor
          // call fetches the already memoized AppDatabase, so only the first of these calls can
          // trigger database creation.
          return (T) RepositoryModule_ProvideInventoryRepositoryFactory.provideInventoryRepository(singletonCImpl.inventoryDao(), singletonCImpl.artianWeaponDao(), singletonCImpl.appraisedCharmDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 5: // ArtianWeaponRepository
          return (T) RepositoryModule_ProvideArtianWeaponRepositoryFactory.provideArtianWeaponRepository(singletonCImpl.artianWeaponDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 6: // AppPreferencesRepository
          return (T) RepositoryModule_ProvideAppPreferencesRepositoryFactory.provideAppPreferencesRepository(singletonCImpl.provideSharedPreferencesProvider.get());

          case 7: // android.content.SharedPreferences
          return (T) RepositoryModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // BackupService
          // Built with a direct constructor call rather than a module factory; it receives
          // AppDatabase itself along with seven DAOs, all from that one memoized database.
          return (T) new BackupService(singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.inventoryDao(), singletonCImpl.favoriteDao(), singletonCImpl.artianWeaponDao(), singletonCImpl.appraisedCharmDao(), singletonCImpl.buildDao(), singletonCImpl.eFAConfigDao(), singletonCImpl.searchDao());

          case 9: // BuildRepository
          return (T) RepositoryModule_ProvideBuildRepositoryFactory.provideBuildRepository(singletonCImpl.buildDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 10: // EFAConfigRepository
          return (T) RepositoryModule_ProvideEFAConfigRepositoryFactory.provideEFAConfigRepository(singletonCImpl.eFAConfigDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 11: // SearchRepository
          // SearchRepository reuses the memoized ArtianWeaponRepository and
          // AppraisedCharmRepository, so search results and the inventory screens read through the
          // same repository instances.
          return (T) RepositoryModule_ProvideSearchRepositoryFactory.provideSearchRepository(singletonCImpl.searchDao(), singletonCImpl.provideArtianWeaponRepositoryProvider.get(), singletonCImpl.provideAppraisedCharmRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 12: // InventorySeeder
          return (T) RepositoryModule_ProvideInventorySeederFactory.provideInventorySeeder(singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 13: // SearchEngine
          return (T) RepositoryModule_ProvideSearchEngineFactory.provideSearchEngine(singletonCImpl.provideGameDatabaseProvider.get());

          case 14: // AppUpdateRepository
          // Resolves the interface by handing over the memoized implementation from case 15, so
          // constructing it never creates a second implementation.
          return (T) RepositoryModule_ProvideAppUpdateRepositoryFactory.provideAppUpdateRepository(singletonCImpl.appUpdateRepositoryImplProvider.get());

          case 15: // AppUpdateRepositoryImpl
          return (T) new AppUpdateRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // AppUpdateChecker
          // The checker is built over the interface binding from case 14, so it and
          // SettingsViewModel share the same underlying repository.
          return (T) new AppUpdateChecker(singletonCImpl.provideAppUpdateRepositoryProvider.get());

          // Reached only for an id outside 0 to 16; every id assigned in initialize has a matching
          // case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
