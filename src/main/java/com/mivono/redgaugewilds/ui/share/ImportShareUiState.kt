package com.mivono.redgaugewilds.ui.share

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ExportBuild
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.WeaponType
import java.util.UUID

/**
 * The shared link being imported. [parsed] stays null while loading and for a link that is refused
 * (another host, no payload, or one that does not decode); [error] then holds what went wrong, if
 * anything was thrown. [foreignGameName] names the game a link belongs to when it is not this
 * one's; the links this app reads carry no game name, so nothing sets it yet.
 */
data class ImportShareUiState(
    val isLoading: Boolean = true,
    val parsed: Parsed? = null,
    val foreignGameName: String? = null,
    val error: AppError? = null,
    val suggestedName: String = "",
    val isSaving: Boolean = false,
    /** Names already taken, to flag a clash in the save dialog. */
    val buildNames: Map<String, UUID> = emptyMap(),
    val searchNames: Map<String, UUID> = emptyMap(),
    val maxSharpnessTotal: Int = 0,
    val weaponTypeDisplayNames: Map<WeaponType, String> = emptyMap(),
) {
    /** What the link carries, resolved against the game database, with the payload it came from. */
    sealed interface Parsed {
        data class Build(val loadout: Loadout, val export: ExportBuild) : Parsed
        data class Search(val search: com.mivono.redgaugewilds.model.Search, val export: ExportSearch) : Parsed
    }
}
