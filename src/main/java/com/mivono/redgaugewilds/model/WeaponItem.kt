/*
 * Wraps a weapon either as a plain catalog entry or as an Artian build so both can be listed
 * alike. Every stat getter forwards to weapon, which Artian takes from resolved. The id tells the
 * cases apart: base items use the weapon name, and Artian items use an "artian:" UUID form or,
 * without an Artian record, a snapshot form. artianIdFromSyntheticName turns the UUID form back
 * into a UUID.
 */
package com.mivono.redgaugewilds.model

import java.util.UUID

sealed interface WeaponItem {

    val weapon: Weapon
    val artianWeapon: ArtianWeapon?
    val id: String
    val isArtian: Boolean

    val name get() = weapon.name
    val localizedName get() = weapon.localizedName
    val type get() = weapon.type
    val rarity get() = weapon.rarity
    val element get() = weapon.element
    val elementValue get() = weapon.elementValue
    val attack get() = weapon.attack
    val displayAttack get() = weapon.displayAttack
    val affinity get() = weapon.affinity
    val sharpness get() = weapon.sharpness
    val handicraft get() = weapon.handicraft
    val slots get() = weapon.slots
    val skills get() = weapon.skills

    data class Base(override val weapon: Weapon) : WeaponItem {
        override val artianWeapon: ArtianWeapon? get() = null
        override val id get() = weapon.name
        override val isArtian: Boolean get() = false
    }

    data class Artian(
        override val artianWeapon: ArtianWeapon?,
        val resolved: Weapon,
    ) : WeaponItem {
        override val weapon get() = resolved
        /**
         * A record with id X gives "artian:X"; a null record with resolved name "Blade" gives
         * "artian-snapshot:Blade".
         */
        override val id get() = artianWeapon?.let { "artian:${it.id}" } ?: "artian-snapshot:${resolved.name}"
        override val isArtian: Boolean get() = true
    }

    companion object {
        /**
         * Snapshot ids do not start with "artian:", so they yield null, as do malformed UUIDs,
         * whose parse exception runCatching absorbs.
         */
        fun artianIdFromSyntheticName(name: String): UUID? =
            if (name.startsWith("artian:")) runCatching { UUID.fromString(name.removePrefix("artian:")) }.getOrNull() else null
    }
}
