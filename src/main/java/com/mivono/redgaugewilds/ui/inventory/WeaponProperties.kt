package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.WeaponSpecials

/**
 * Pure translation of a weapon's special fields into ordered display rows.
 */

/** Phial term key: "paralyze" resolves as "paralysis", spaces become underscores. */
private fun phialName(type: String, term: (String) -> String): String {
    val key = if (type == "paralyze") "paralysis" else type.replace(" ", "_")
    return term("phial:$key")
}

/**
 * The Bowgun shot-family display order. [weaponProperties] groups the ammo by
 * family and sorts each family by level.
 */
val bowgunShotFamilies =
    listOf("normal", "pierce", "spread", "sticky", "cluster", "slicing", "wyvern", "exhaust")

/**
 * Ammo whose family is in neither list is never rendered.
 */
val bowgunStatusFamilies =
    listOf("poison", "paralysis", "sleep", "fire", "water", "ice", "thunder", "dragon")

/** Flaming/Freeze render under their parent family headers. */
fun ammoFamily(type: String): String = when (type) {
    "flaming" -> "fire"
    "freeze" -> "ice"
    else -> type
}

/**
 * Per-weapon special stats rendered as labelled rows, in this order: Gunlance
 * Shelling, Switch Axe / Charge Blade phial, Insect Glaive kinsect, Hunting Horn
 * notes + echo effects, Bow Coatings, Bowgun special ammo + shot/Status families.
 * Empty or "none" values are simply omitted.
 */
fun weaponProperties(
    specials: WeaponSpecials?,
    labels: WeaponPropertyLabels,
    format: WeaponPropertyFormat,
): List<WeaponProperty> {
    // No specials means no rows, not an error.
    if (specials == null) return emptyList()
    // Destructured by position, so this must follow WeaponPropertyFormat's field order; joinList
    // is its list.
    val (term, level, capacity, joinList) = format
    val out = mutableListOf<WeaponProperty>()
    specials.gunlance?.let { g ->
        out += WeaponProperty(
            labels.shelling,
            "${term("shelling:${g.shellingType}")} ${level(g.shellingLevel)}",
        )
    }
    // The value shows only when positive: a value of 0 renders the bare phial name.
    specials.switchAxe?.let { a ->
        val value =
            if (a.phialValue > 0) "${phialName(a.phialType, term)} ${a.phialValue}"
            else phialName(a.phialType, term)
        out += WeaponProperty(labels.phial, value)
    }
    // Shares labels.phial with Switch Axe, so a weapon carrying both gets two phial rows.
    specials.chargeBlade?.let { c -> out += WeaponProperty(labels.phial, phialName(c.phialType, term)) }
    specials.insectGlaive?.let { ig -> out += WeaponProperty(labels.kinsect, level(ig.kinsectLevel)) }
    specials.huntingHorn?.let { hh ->
        if (hh.notes.isNotEmpty()) {
            out += WeaponProperty(labels.notes, joinList.join(hh.notes.map { term("horn_note:$it") }))
        }
        // Blank and "none" both mean no echo effect, so no row is added.
        hh.echoWave.takeIf { it.isNotEmpty() && it != "none" }
            ?.let { out += WeaponProperty(labels.echoWave, term("echo_wave:$it")) }
        hh.echoBubble.takeIf { it.isNotEmpty() && it != "none" }
            ?.let { out += WeaponProperty(labels.echoBubble, term("echo_bubble:$it")) }
    }
    specials.bow?.coatings?.takeIf { it.isNotEmpty() }?.let {
        out += WeaponProperty(labels.coatings, joinList.join(it.map { c -> term("coating:$c") }))
    }
    specials.bowgun?.let { bg ->
        if (bg.specialAmmo.isNotEmpty() && bg.specialAmmo != "none") {
            out += WeaponProperty(labels.specialAmmo, term("special_ammo:${bg.specialAmmo}"))
        }
        // Flaming groups under fire and freeze under ice; sortedBy is stable, so equal levels keep
        // input order.
        val families = bg.ammo.groupBy { ammoFamily(it.type) }
        for (family in bowgunShotFamilies + bowgunStatusFamilies) {
            for (n in families[family].orEmpty().sortedBy { it.level }) {
                val label = term("ammo:$family").let {
                    // Level 2 reads as the family term plus " 2"; level 0 shows the term alone.
                    if (n.level > 0) "$it ${n.level}" else it
                }
                val detail =
                    capacity(n.capacity) + (if (n.rapid) " · ${term("weapon_specials:rapid_fire")}" else "")
                out += WeaponProperty(label, detail)
            }
        }
    }
    return out
}
