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
     * Each value in this object is created once, when the object first loads, and then reused, so
     * every composition of a route receives the same lambda instance. This route ignores its back
     * stack entry.
     */
    internal val `lambda$532585380`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InventoryView()
    }

    /**
     * Unlike most routes here, the back stack entry is passed on to the screen instead of being
     * ignored.
     */
    internal val `lambda$_2080915635`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        SearchView(backStackEntry)
    }

    internal val `lambda$14919916`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BuildList()
    }

    internal val `lambda$2110755467`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFAConfigList()
    }

    internal val `lambda$_88376278`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuntingView()
    }

    internal val `lambda$2007459273`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsView()
    }

    internal val `lambda$_191672472`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MaterialList()
    }

    internal val `lambda$1904163079`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillList()
    }

    internal val `lambda$_294968666`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MotionValueBrowser()
    }

    internal val `lambda$1800866885`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillDetail()
    }

    internal val `lambda$129429431`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BuildDetail()
    }

    internal val `lambda$_2069702314`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFADetailView()
    }

    internal val `lambda$26133237`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFAGlossaryView()
    }

    /**
     * The back stack entry is passed to the editor, the same as the other editors and
     * MonsterPartPicker.
     */
    internal val `lambda$2121968788`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        ArtianWeaponEditor(backStackEntry)
    }

    internal val `lambda$_77162957`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArtianWeaponDetail()
    }

    /**
     * The back stack entry is passed to the editor rather than dropped.
     */
    internal val `lambda$2018672594`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        AppraisedCharmEditor(backStackEntry)
    }

    // Skill picker limited to weapon and equipment skills for appraised charms.
    internal val `lambda$_180459151`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillLevelPicker(
            allowedTypes = listOf(SkillType.Weapon, SkillType.Equipment),
            titleRes = R.string.appraised_charm_skills,
            seedKey = "picker_appraised_charm_skills_seed",
            resultKey = "picker_appraised_charm_skills"
        )
    }

    /**
     * The back stack entry is passed to the editor rather than dropped.
     */
    internal val `lambda$1915376400`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        EFAConfigEditor(backStackEntry)
    }

    internal val `lambda$_283755345`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TranscendentArmorList()
    }

    internal val `lambda$1812080206`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeaponList()
    }

    internal val `lambda$675822072`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArmorSetList()
    }

    internal val `lambda$_1523309673`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CharmList()
    }

    internal val `lambda$572525878`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DecorationList()
    }

    internal val `lambda$_1626605867`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArtianWeaponList()
    }

    internal val `lambda$469229684`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppraisedCharmList()
    }

    internal val `lambda$_1729902061`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SavedSearchList()
    }

    internal val `lambda$365933490`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BuildSearchPicker()
    }

    internal val `lambda$_1833198255`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoadoutList()
    }

    internal val `lambda$262637296`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoadoutDetail()
    }

    internal val `lambda$_1936494449`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFADetail()
    }

    internal val `lambda$1222214713`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SearchTutorial()
    }

    internal val `lambda$_976917032`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SetBonusDetail()
    }

    internal val `lambda$1118918519`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        GroupBonusDetail()
    }

    internal val `lambda$_1080213226`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArmorSetDetail()
    }

    internal val `lambda$1015622325`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeaponDetail()
    }

    internal val `lambda$_1183509420`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ImportShare()
    }

    internal val `lambda$912326131`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CraftDetailScreen()
    }

    internal val `lambda$_1286805614`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MaterialDetailScreen()
    }

    /**
     * Called with no arguments, so its skill types, title and keys all come from
     * SkillLevelPicker's defaults. The appraised-charm picker above overrides all four.
     */
    internal val `lambda$809029937`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillLevelPicker()
    }

    internal val `lambda$_1390101808`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SkillPresetPicker()
    }

    internal val `lambda$1768607354`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MonsterBrowser()
    }

    internal val `lambda$_430524391`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MonsterBrowserDetail()
    }

    /**
     * This is the only picker here that receives the back stack entry. The other pickers take no
     * arguments from the route.
     */
    internal val `lambda$1665311160`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        MonsterPartPicker(backStackEntry)
    }

    internal val `lambda$_533820585`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CustomHitzone()
    }

    internal val `lambda$1562014966`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PartPicker()
    }

    internal val `lambda$_637116779`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SharpnessPicker()
    }

    internal val `lambda$1458718772`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MotionValuePicker()
    }

    internal val `lambda$_740412973`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArtianBonusPicker()
    }

    internal val `lambda$1355422578`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeaponPicker()
    }

    internal val `lambda$_843709167`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArmorPicker()
    }

    internal val `lambda$_1979967301`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CharmPicker()
    }

    internal val `lambda$115868250`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EFAConfigPicker()
    }

    /**
     * The selected flag is ignored, so this item shows the same drawable whether or not it is
     * selected. Only the build item switches icons. A null contentDescription marks the icon as
     * decorative, so accessibility services do not announce it.
     */
    internal val `lambda$1081380272`: @Composable (Boolean) -> Unit = {
        Icon(painterResource(R.drawable.ic_armor_set_template), contentDescription = null)
    }

    /**
     * The selected flag is ignored here as well, so this item always shows the outlined search
     * icon.
     */
    internal val `lambda$_1563450225`: @Composable (Boolean) -> Unit = {
        Icon(Icons.Outlined.Search, contentDescription = null)
    }

    // Filled icon when the item is selected, outlined otherwise.
    internal val `lambda$86686574`: @Composable (Boolean) -> Unit = { selected ->
        Icon(if (selected) Icons.Filled.Build else Icons.Outlined.OutlinedBuild, contentDescription = null)
    }

    /**
     * The selected flag is ignored, so this item never switches between filled and outlined.
     */
    internal val `lambda$1736823373`: @Composable (Boolean) -> Unit = {
        Icon(Icons.Outlined.Functions, contentDescription = null)
    }

    /**
     * The selected flag is ignored, so this item never switches between filled and outlined.
     */
    internal val `lambda$_908007124`: @Composable (Boolean) -> Unit = {
        Icon(Icons.Outlined.GpsFixed, contentDescription = null)
    }
}
