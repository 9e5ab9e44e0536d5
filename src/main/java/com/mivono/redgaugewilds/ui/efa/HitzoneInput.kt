package com.mivono.redgaugewilds.ui.efa

import androidx.annotation.StringRes
import com.mivono.redgaugewilds.R

/** The nine values typed on the custom hitzone screen; declaration order is the row order. */
enum class HitzoneInput(@StringRes val labelRes: Int) {
    Sever(R.string.hitzone_sever),
    Blunt(R.string.hitzone_blunt),
    Shot(R.string.hitzone_shot),
    Fire(R.string.hitzone_fire),
    Water(R.string.hitzone_water),
    Ice(R.string.hitzone_ice),
    Thunder(R.string.hitzone_thunder),
    Dragon(R.string.hitzone_dragon),
    Stun(R.string.hitzone_stun),
}
