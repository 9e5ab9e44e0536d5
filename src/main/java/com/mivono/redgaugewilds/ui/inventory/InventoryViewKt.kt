package com.mivono.redgaugewilds.ui.inventory

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Content of the inventory screen: reads the current list states and shows the search results.
@Composable
fun InventoryViewContent(
    innerPadding: PaddingValues,
    inventoryDestinations: List<InventoryDestination>,
    isSearchActive: Boolean,
    weaponListViewModel: WeaponListViewModel,
    armorSetListViewModel: ArmorSetListViewModel,
    charmListViewModel: CharmListViewModel,
    decorationListViewModel: DecorationListViewModel,
    artianWeaponListViewModel: ArtianWeaponListViewModel,
    transcendentArmorListViewModel: TranscendentArmorListViewModel,
    appraisedCharmListViewModel: AppraisedCharmListViewModel,
    inventorySearchUiState: State<InventorySearchUiState>,
    weaponListUiState: State<WeaponListUiState>,
    armorSetListUiState: State<ArmorSetListUiState>,
    charmListUiState: State<CharmListUiState>,
    decorationListUiState: State<DecorationListUiState>,
    artianWeaponListUiState: State<ArtianWeaponListUiState>,
    transcendentArmorListUiState: State<TranscendentArmorListUiState>,
    appraisedCharmListUiState: State<AppraisedCharmListUiState>
) {
    // Reading each State's value here subscribes this composable, so a change to the search query
    // or to any of the lists recomposes it.
    val appliedKeyword = inventorySearchUiState.value.appliedQuery
    // Game data comes only from the weapon list view model and is shared by every result section.
    val db = weaponListViewModel.gameDb
    val weaponList = weaponListUiState.value
    val armorSetList = armorSetListUiState.value
    val charmList = charmListUiState.value
    val decorationList = decorationListUiState.value
    val artianWeaponList = artianWeaponListUiState.value
    val transcendentArmorList = transcendentArmorListUiState.value
    val appraisedCharmList = appraisedCharmListUiState.value
    val onDeleteWeapon = weaponListViewModel::deleteWeapon
    val onUpdateWeaponPlan = weaponListViewModel::updateWeapon
    val onDeleteArmorSet = armorSetListViewModel::deleteArmorSet
    val onUpdateArmorSetPlan = armorSetListViewModel::updateArmorSet
    // Artian piece callbacks come from the armor set view model, not the transcendent armor one.
    val onDeleteArtianPiece = armorSetListViewModel::deleteArtianPiece
    val onUpdateArtianPiecePlan = armorSetListViewModel::updateArtianPiece
    val onDeleteCharm = charmListViewModel::deleteCharm
    val onUpdateCharmPlan = charmListViewModel::updateCharm
    val onDeleteDecoration = decorationListViewModel::deleteDecoration
    val onUpdateDecorationPlan = decorationListViewModel::updateDecoration
    val onDeleteArtianWeapon = artianWeaponListViewModel::deleteArtianWeapon
    val onUpdateArtianWeaponPlan = artianWeaponListViewModel::updateArtianWeapon
    val onDeleteTranscendentArmor = transcendentArmorListViewModel::deleteTranscendentArmor
    val onUpdateTranscendentArmorPlan = transcendentArmorListViewModel::updateTranscendentArmor
    val onDeleteAppraisedCharm = appraisedCharmListViewModel::deleteAppraisedCharm
    val onUpdateAppraisedCharmPlan = appraisedCharmListViewModel::updateAppraisedCharm

    // Arguments are positional and many callbacks share a type, so their order must match the
    // parameters of InventorySearchResults exactly, or a swap compiles silently.
    InventorySearchResults(
        innerPadding,
        inventoryDestinations,
        isSearchActive,
        appliedKeyword,
        db,
        weaponList,
        armorSetList,
        charmList,
        decorationList,
        artianWeaponList,
        transcendentArmorList,
        appraisedCharmList,
        onDeleteWeapon,
        onUpdateWeaponPlan,
        onDeleteArmorSet,
        onUpdateArmorSetPlan,
        onDeleteArtianPiece,
        onUpdateArtianPiecePlan,
        onDeleteCharm,
        onUpdateCharmPlan,
        onDeleteDecoration,
        onUpdateDecorationPlan,
        onDeleteArtianWeapon,
        onUpdateArtianWeaponPlan,
        onDeleteTranscendentArmor,
        onUpdateTranscendentArmorPlan,
        onDeleteAppraisedCharm,
        onUpdateAppraisedCharmPlan
    )
}

/**
 * The extension is always appended: "backup" becomes "backup.redgaugewilds", so a fileName that
 * already ends in the extension gets it twice.
 */
private fun onInventoryImportClick(importExportLauncher: ManagedActivityResultLauncher<String, *>, fileName: String) {
    importExportLauncher.launch("$fileName.redgaugewilds")
}
