/*
 * Declares the app's dependency graph as Dagger components joined by builder modules. Each builder
 * module names one subcomponent and binds its Builder to the matching Hilt builder type, which is
 * how a parent hands out child components. SingletonC installs the retained and service builders,
 * ActivityRetainedC the activity and ViewModel builders, ActivityC the fragment and view builders,
 * and FragmentC the view-with-fragment builder. Each screen ViewModel adds a KeyModule to
 * ActivityRetainedC and a BindsModule to ViewModelC. Entry points are interfaces the components
 * implement; RedGaugeWildsApp_GeneratedInjector on SingletonC and MainActivity_GeneratedInjector
 * on ActivityC are the ones the application and activity base classes cast to.
 */
package com.mivono.redgaugewilds;

import com.mivono.redgaugewilds.di.DatabaseModule;
import com.mivono.redgaugewilds.di.RepositoryModule;
import com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.build.BuildDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.build.BuildListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.EFAConfigListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.EFAGlossaryViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.MonsterPartPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.MotionValuePickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.PartPickerRouteViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.efa.SharpnessPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.hunting.MotionValueBrowserViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmEditorViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.BackupViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.CharmListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.DecorationListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.InventoryActionsViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.WeaponDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.inventory.WeaponListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.materials.CraftDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.materials.MaterialDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.materials.MaterialListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.ArmorPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.CharmPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.BuildSearchPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.EFAConfigPickerViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.EFADetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.LoadoutDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.LoadoutListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.SavedSearchListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.search.SearchViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.settings.SettingsViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.share.ImportShareViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.GroupBonusDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.SetBonusDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.SkillDetailViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.skills.SkillListViewModel_HiltModules;
import com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The component tree of the app: SingletonC at the root, then the retained, activity, view model,
 * fragment, view and service components, each with its builder. DaggerRedGaugeWildsApp_HiltComponents_SingletonC
 * implements every abstract member listed here.
 */
public final class RedGaugeWildsApp_HiltComponents {
  /**
   * The class only groups the nested component and module types and is never instantiated.
   */
  private RedGaugeWildsApp_HiltComponents() {
  }

  /**
   * Listing ServiceC in subcomponents makes its builder available wherever this module is
   * installed, which is SingletonC, so service components are children of the singleton graph.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so every retained component sees the singleton bindings, including
   * the database and repository ones.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the retained-builder entry point that SingletonC implements; that entry point is
     * where the chain from the application component to the activity component starts.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is a child of the retained component and can
   * use its scoped bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
     * which returns this builder type; the ActivityComponentManager that Hilt_MainActivity creates
     * builds ActivityC through it.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child, so ViewModel code cannot be given activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory obtains a fresh ViewModelC through this builder for each ViewModel it
     * creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, giving views attached directly to the activity a component below the
   * activity's.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * Same aliasing as the other builder modules, for views attached to the activity.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * Same aliasing, for fragment components.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view inside a fragment gets a component below the fragment's,
   * while ViewC sits directly under the activity.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Same aliasing, for views inside fragments.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements RedGaugeWildsApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The KeyModule list here and the BindsModule list in ViewModelC name the same screens in the
   * same order, so a new ViewModel needs an entry in both. The lifecycle and saved-state modules
   * give this component its retained lifecycle and saved-state bindings.
   */
  @Subcomponent(
      modules = {
          ArtianWeaponEditorViewModel_HiltModules.KeyModule.class,
          BuildDetailViewModel_HiltModules.KeyModule.class,
          BuildEFADetailViewModel_HiltModules.KeyModule.class,
          BuildListViewModel_HiltModules.KeyModule.class,
          EFAConfigEditorViewModel_HiltModules.KeyModule.class,
          EFAConfigListViewModel_HiltModules.KeyModule.class,
          EFAGlossaryViewModel_HiltModules.KeyModule.class,
          MonsterPartPickerViewModel_HiltModules.KeyModule.class,
          MotionValuePickerViewModel_HiltModules.KeyModule.class,
          PartPickerRouteViewModel_HiltModules.KeyModule.class,
          SharpnessPickerViewModel_HiltModules.KeyModule.class,
          MotionValueBrowserViewModel_HiltModules.KeyModule.class,
          AppraisedCharmEditorViewModel_HiltModules.KeyModule.class,
          AppraisedCharmListViewModel_HiltModules.KeyModule.class,
          ArmorSetDetailViewModel_HiltModules.KeyModule.class,
          ArmorSetListViewModel_HiltModules.KeyModule.class,
          ArtianWeaponDetailViewModel_HiltModules.KeyModule.class,
          ArtianWeaponListViewModel_HiltModules.KeyModule.class,
          BackupViewModel_HiltModules.KeyModule.class,
          CharmListViewModel_HiltModules.KeyModule.class,
          DecorationListViewModel_HiltModules.KeyModule.class,
          InventoryActionsViewModel_HiltModules.KeyModule.class,
          InventorySearchViewModel_HiltModules.KeyModule.class,
          TranscendentArmorListViewModel_HiltModules.KeyModule.class,
          WeaponDetailViewModel_HiltModules.KeyModule.class,
          WeaponListViewModel_HiltModules.KeyModule.class,
          CraftDetailViewModel_HiltModules.KeyModule.class,
          MaterialDetailViewModel_HiltModules.KeyModule.class,
          MaterialListViewModel_HiltModules.KeyModule.class,
          MonsterBrowserDetailViewModel_HiltModules.KeyModule.class,
          MonsterBrowserViewModel_HiltModules.KeyModule.class,
          ArmorPickerViewModel_HiltModules.KeyModule.class,
          ArtianBonusPickerViewModel_HiltModules.KeyModule.class,
          CharmPickerViewModel_HiltModules.KeyModule.class,
          SkillLevelPickerViewModel_HiltModules.KeyModule.class,
          SkillPresetPickerViewModel_HiltModules.KeyModule.class,
          WeaponPickerViewModel_HiltModules.KeyModule.class,
          BuildSearchPickerViewModel_HiltModules.KeyModule.class,
          EFAConfigPickerViewModel_HiltModules.KeyModule.class,
          EFADetailViewModel_HiltModules.KeyModule.class,
          LoadoutDetailViewModel_HiltModules.KeyModule.class,
          LoadoutListViewModel_HiltModules.KeyModule.class,
          SavedSearchListViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ImportShareViewModel_HiltModules.KeyModule.class,
          GroupBonusDetailViewModel_HiltModules.KeyModule.class,
          SetBonusDetailViewModel_HiltModules.KeyModule.class,
          SkillDetailViewModel_HiltModules.KeyModule.class,
          SkillListViewModel_HiltModules.KeyModule.class,
          UpdatePromptViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Handed out as ActivityRetainedComponentBuilder through ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Because this component implements MainActivity_GeneratedInjector, the cast in
   * Hilt_MainActivity.inject succeeds on the object returned by generatedComponent(). Implementing
   * DefaultViewModelFactories.ActivityEntryPoint is what lets getActivityFactory, called from
   * Hilt_MainActivity, reach this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Handed out as ActivityComponentBuilder through ActivityCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ArtianWeaponEditorViewModel_HiltModules.BindsModule.class,
          BuildDetailViewModel_HiltModules.BindsModule.class,
          BuildEFADetailViewModel_HiltModules.BindsModule.class,
          BuildListViewModel_HiltModules.BindsModule.class,
          EFAConfigEditorViewModel_HiltModules.BindsModule.class,
          EFAConfigListViewModel_HiltModules.BindsModule.class,
          EFAGlossaryViewModel_HiltModules.BindsModule.class,
          MonsterPartPickerViewModel_HiltModules.BindsModule.class,
          MotionValuePickerViewModel_HiltModules.BindsModule.class,
          PartPickerRouteViewModel_HiltModules.BindsModule.class,
          SharpnessPickerViewModel_HiltModules.BindsModule.class,
          MotionValueBrowserViewModel_HiltModules.BindsModule.class,
          AppraisedCharmEditorViewModel_HiltModules.BindsModule.class,
          AppraisedCharmListViewModel_HiltModules.BindsModule.class,
          ArmorSetDetailViewModel_HiltModules.BindsModule.class,
          ArmorSetListViewModel_HiltModules.BindsModule.class,
          ArtianWeaponDetailViewModel_HiltModules.BindsModule.class,
          ArtianWeaponListViewModel_HiltModules.BindsModule.class,
          BackupViewModel_HiltModules.BindsModule.class,
          CharmListViewModel_HiltModules.BindsModule.class,
          DecorationListViewModel_HiltModules.BindsModule.class,
          InventoryActionsViewModel_HiltModules.BindsModule.class,
          InventorySearchViewModel_HiltModules.BindsModule.class,
          TranscendentArmorListViewModel_HiltModules.BindsModule.class,
          WeaponDetailViewModel_HiltModules.BindsModule.class,
          WeaponListViewModel_HiltModules.BindsModule.class,
          CraftDetailViewModel_HiltModules.BindsModule.class,
          MaterialDetailViewModel_HiltModules.BindsModule.class,
          MaterialListViewModel_HiltModules.BindsModule.class,
          MonsterBrowserDetailViewModel_HiltModules.BindsModule.class,
          MonsterBrowserViewModel_HiltModules.BindsModule.class,
          ArmorPickerViewModel_HiltModules.BindsModule.class,
          ArtianBonusPickerViewModel_HiltModules.BindsModule.class,
          CharmPickerViewModel_HiltModules.BindsModule.class,
          SkillLevelPickerViewModel_HiltModules.BindsModule.class,
          SkillPresetPickerViewModel_HiltModules.BindsModule.class,
          WeaponPickerViewModel_HiltModules.BindsModule.class,
          BuildSearchPickerViewModel_HiltModules.BindsModule.class,
          EFAConfigPickerViewModel_HiltModules.BindsModule.class,
          EFADetailViewModel_HiltModules.BindsModule.class,
          LoadoutDetailViewModel_HiltModules.BindsModule.class,
          LoadoutListViewModel_HiltModules.BindsModule.class,
          SavedSearchListViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ImportShareViewModel_HiltModules.BindsModule.class,
          GroupBonusDetailViewModel_HiltModules.BindsModule.class,
          SetBonusDetailViewModel_HiltModules.BindsModule.class,
          SkillDetailViewModel_HiltModules.BindsModule.class,
          SkillListViewModel_HiltModules.BindsModule.class,
          UpdatePromptViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Handed out as ViewModelComponentBuilder through ViewModelCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Handed out as ViewComponentBuilder through ViewCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * DefaultViewModelFactories.FragmentEntryPoint lets fragment ViewModel factories be built the
   * same way the activity's is.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Handed out as FragmentComponentBuilder through FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * No modules of its own; it gets the fragment, activity, retained and singleton bindings through
   * its parent chain.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Handed out as ViewWithFragmentComponentBuilder through ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
