/*
 * Holds one prebuilt composable lambda per navigation destination and one per tab icon, for a root
 * view to plug into its navigation host and tab bar. Each destination lambda has the shape a
 * navigation-compose destination takes, an AnimatedContentScope receiver plus the
 * NavBackStackEntry, and simply calls one screen composable. Only a handful forward the back stack
 * entry; the rest ignore it and call their screen with no arguments. The icon lambdas take a
 * Boolean selected flag, which only the builds icon reads. Because every value is a property of an
 * object, each lambda is built once and the same instance is returned on every read, and nothing
 * here holds state.
 */
package com.mivono.redgaugewilds.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.outlined.Build as OutlinedBuild
import androidx.compose.material.icons.outlined.Functions
import androidx.compose.material.icons.outlined.GpsFixed
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavBackStackEntry

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditor
import com.mivono.redgaugewilds.ui.build.BuildDetail
import com.mivono.redgaugewilds.ui.build.BuildList
import com.mivono.redgaugewilds.ui.efa.CustomHitzone
import com.mivono.redgaugewilds.ui.efa.EFAConfigEditor
import com.mivono.redgaugewilds.ui.efa.EFAConfigList
import com.mivono.redgaugewilds.ui.efa.EFADetailView
import com.mivono.redgaugewilds.ui.efa.EFAGlossaryView
import com.mivono.redgaugewilds.ui.efa.MonsterPartPicker
import com.mivono.redgaugewilds.ui.efa.MotionValuePicker
import com.mivono.redgaugewilds.ui.efa.PartPicker
import com.mivono.redgaugewilds.ui.efa.SharpnessPicker
import com.mivono.redgaugewilds.ui.hunting.HuntingView
import com.mivono.redgaugewilds.ui.hunting.MotionValueBrowser
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmEditor
import com.mivono.redgaugewilds.ui.inventory.AppraisedCharmList
import com.mivono.redgaugewilds.ui.inventory.ArmorSetDetail
import com.mivono.redgaugewilds.ui.inventory.ArmorSetList
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetail
import com.mivono.redgaugewilds.ui.inventory.ArtianWeaponList
import com.mivono.redgaugewilds.ui.inventory.CharmList
import com.mivono.redgaugewilds.ui.inventory.DecorationList
import com.mivono.redgaugewilds.ui.inventory.InventoryView
import com.mivono.redgaugewilds.ui.inventory.TranscendentArmorList
import com.mivono.redgaugewilds.ui.inventory.WeaponDetail
import com.mivono.redgaugewilds.ui.inventory.WeaponList
import com.mivono.redgaugewilds.ui.materials.CraftDetailScreen
import com.mivono.redgaugewilds.ui.materials.MaterialDetailScreen
import com.mivono.redgaugewilds.ui.materials.MaterialList
import com.mivono.redgaugewilds.ui.monster.MonsterBrowser
import com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetail
import com.mivono.redgaugewilds.ui.picker.ArmorPicker
import com.mivono.redgaugewilds.ui.picker.ArtianBonusPicker
import com.mivono.redgaugewilds.ui.picker.CharmPicker
import com.mivono.redgaugewilds.ui.picker.SkillLevelPicker
import com.mivono.redgaugewilds.ui.picker.SkillPresetPicker
import com.mivono.redgaugewilds.ui.picker.WeaponPicker
import com.mivono.redgaugewilds.ui.search.BuildSearchPicker
import com.mivono.redgaugewilds.ui.search.EFAConfigPicker
import com.mivono.redgaugewilds.ui.search.EFADetail
import com.mivono.redgaugewilds.ui.search.LoadoutDetail
import com.mivono.redgaugewilds.ui.search.LoadoutList
import com.mivono.redgaugewilds.ui.search.SavedSearchList
import com.mivono.redgaugewilds.ui.search.SearchTutorial
import com.mivono.redgaugewilds.ui.search.SearchView
import com.mivono.redgaugewilds.ui.settings.SettingsView
import com.mivono.redgaugewilds.ui.share.ImportShare
import com.mivono.redgaugewilds.ui.skills.GroupBonusDetail
import com.mivono.redgaugewilds.ui.skills.SetBonusDetail
import com.mivono.redgaugewilds.ui.skills.SkillDetail
import com.mivono.redgaugewilds.ui.skills.SkillList

// Shared route contents and navigation icons used by the root view.
internal object ComposableSingletonsRootViewKt {
    /**
     * The AnimatedContentScope receiver is available to the body but InventoryView is called
     * without it, and the NavBackStackEntry argument goes unused, so the inventory screen gets
     * nothing from the route through this call.
     */
    internal val inventoryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InventoryView()
    }

    /**
     * One of five destinations that pass their NavBackStackEntry through, giving the screen access
     * to that entry, such as its arguments; the others are the Artian weapon editor, the appraised
     * charm editor, the EFA config editor and the monster part picker.
     */
    internal val searchScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        SearchView(backStackEntry)
    }

    internal val buildsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BuildList()
    }

    internal val efaConfigsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFAConfigList()
    }

    internal val huntingScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuntingView()
    }

    internal val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsView()
    }

    internal val materialsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MaterialList()
    }

    internal val skillsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillList()
    }

    internal val motionValuesScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MotionValueBrowser()
    }

    /**
     * Detail screens like this one receive no argument from the lambda, so which item they show is
     * not decided anywhere in this file.
     */
    internal val skillDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillDetail()
    }

    internal val buildDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BuildDetail()
    }

    /**
     * Calls EFADetailView from the efa package, a different composable from the EFADetail that
     * efaDetailScreen further down calls from the search package.
     */
    internal val buildEfaDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFADetailView()
    }

    internal val efaGlossaryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFAGlossaryView()
    }

    /**
     * Hands the entry to the editor, unlike artianWeaponDetailScreen just below, which calls its
     * screen with no arguments.
     */
    internal val artianWeaponEditorScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        ArtianWeaponEditor(backStackEntry)
    }

    internal val artianWeaponDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArtianWeaponDetail()
    }

    /**
     * Receives the entry like the Artian editor above, while appraisedCharmListScreen calls its
     * list with none.
     */
    internal val appraisedCharmEditorScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        AppraisedCharmEditor(backStackEntry)
    }

    // Skill picker limited to weapon and equipment skills for appraised charms.
    internal val appraisedCharmSkillPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillLevelPicker(
            allowedTypes = listOf(SkillType.Weapon, SkillType.Equipment),
            titleRes = R.string.appraised_charm_skills,
            seedKey = "picker_appraised_charm_skills_seed",
            resultKey = "picker_appraised_charm_skills"
        )
    }

    internal val efaConfigEditorScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        EFAConfigEditor(backStackEntry)
    }

    /**
     * These list destinations, from transcendent armor through appraised charms, all take the same
     * form: ignore the entry and call a list composable with no arguments.
     */
    internal val transcendentArmorListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TranscendentArmorList()
    }

    internal val weaponListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeaponList()
    }

    internal val armorSetListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArmorSetList()
    }

    internal val charmListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CharmList()
    }

    internal val decorationListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DecorationList()
    }

    internal val artianWeaponListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArtianWeaponList()
    }

    internal val appraisedCharmListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppraisedCharmList()
    }

    internal val savedSearchListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SavedSearchList()
    }

    /**
     * BuildSearchPicker comes from the search package, unlike the equipment pickers such as
     * weaponPickerScreen, which call composables from the picker package.
     */
    internal val buildSearchPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BuildSearchPicker()
    }

    internal val loadoutListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoadoutList()
    }

    internal val loadoutDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoadoutDetail()
    }

    internal val efaDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFADetail()
    }

    internal val searchTutorialScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SearchTutorial()
    }

    internal val setBonusDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SetBonusDetail()
    }

    internal val groupBonusDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        GroupBonusDetail()
    }

    internal val armorSetDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArmorSetDetail()
    }

    internal val weaponDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeaponDetail()
    }

    internal val importShareScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ImportShare()
    }

    internal val craftDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CraftDetailScreen()
    }

    internal val materialDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MaterialDetailScreen()
    }

    /**
     * Same SkillLevelPicker as appraisedCharmSkillPickerScreen, but called with every parameter at
     * its default, so the defaults for allowed types, title and both keys apply here instead of
     * the explicit values passed there.
     */
    internal val skillLevelPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillLevelPicker()
    }

    internal val skillPresetPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillPresetPicker()
    }

    internal val monsterBrowserScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MonsterBrowser()
    }

    internal val monsterBrowserDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MonsterBrowserDetail()
    }

    /**
     * Unlike partPickerScreen below, which calls PartPicker with nothing, the monster part picker
     * is given the back stack entry.
     */
    internal val monsterPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        MonsterPartPicker(backStackEntry)
    }

    internal val customHitzoneScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CustomHitzone()
    }

    internal val partPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PartPicker()
    }

    internal val sharpnessPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SharpnessPicker()
    }

    internal val motionValueMovePickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MotionValuePicker()
    }

    internal val artianBonusPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArtianBonusPicker()
    }

    internal val weaponPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeaponPicker()
    }

    internal val armorPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArmorPicker()
    }

    internal val charmPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CharmPicker()
    }

    /**
     * EFAConfigPicker comes from the search package, not from the efa package that supplies
     * EFAConfigList and EFAConfigEditor.
     */
    internal val efaConfigPickerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFAConfigPicker()
    }

    /**
     * Icon lambdas take the selected flag as their only parameter; this one ignores it and always
     * draws the same app drawable, and the null contentDescription makes the icon decorative to
     * accessibility services.
     */
    internal val inventoryTabIcon: @Composable (Boolean) -> Unit = {
        Icon(painterResource(R.drawable.ic_armor_set_template), contentDescription = null)
    }

    /**
     * Ignores the selected flag, so the search tab shows the same outlined icon whether or not it
     * is chosen.
     */
    internal val searchTabIcon: @Composable (Boolean) -> Unit = {
        Icon(Icons.Outlined.Search, contentDescription = null)
    }

    // Filled icon when the item is selected, outlined otherwise.
    internal val buildsTabIcon: @Composable (Boolean) -> Unit = { selected ->
        Icon(if (selected) Icons.Filled.Build else Icons.Outlined.OutlinedBuild, contentDescription = null)
    }

    /**
     * As with search, the flag is unused and the outlined variant shows in both states.
     */
    internal val efaTabIcon: @Composable (Boolean) -> Unit = {
        Icon(Icons.Outlined.Functions, contentDescription = null)
    }

    /**
     * The hunting tab also draws one icon for both states, which leaves buildsTabIcon as the only
     * tab whose icon changes on selection.
     */
    internal val huntingTabIcon: @Composable (Boolean) -> Unit = {
        Icon(Icons.Outlined.GpsFixed, contentDescription = null)
    }
}
