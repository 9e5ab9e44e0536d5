package com.mivono.redgaugewilds.ui.efa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.Monster
import com.mivono.redgaugewilds.model.MonsterHitzone
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Game data for the monster and part pickers of the EFA editor. The monster name of the part
 * picker comes from [PartPickerRouteViewModel], so the handle is not read here.
 */
@HiltViewModel
class MonsterPartPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /** Every monster, in the game database's order. */
    val monsters: List<Monster> = gameDb.allMonsters()

    val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
    val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()

    /** Null for a name the game database does not know. */
    fun monster(name: String): Monster? = gameDb.monster(name)

    fun hitzones(monsterName: String): List<MonsterHitzone> = gameDb.monsterHitzones(monsterName)
}
