/*
 * Pairs an ArtianWeapon with a Weapon that may be null.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Weapon

data class IndexedArtian(val artian: ArtianWeapon, val resolved: Weapon?)
