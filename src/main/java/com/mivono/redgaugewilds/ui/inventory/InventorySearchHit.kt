/*
 * Models each row of the inventory search results as one case of a sealed interface. Rows are
 * either a group Header or a hit that wraps a single model object. Every case exposes listKey,
 * which names its kind and which item it holds. Because the interface is sealed, a `when` over the
 * rows can cover every case without an else branch.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.Weapon

sealed interface InventorySearchHit {
    /**
     * Each hit builds its key from a kind prefix and the item's name or id, so items of different
     * kinds that share a name still get distinct keys.
     */
    val listKey: String

    data class Header(
        val id: String,
        val label: String,
    ) : InventorySearchHit {
        /**
         * A header returns its id unchanged, with no kind prefix, so its id should not match any
         * prefixed hit key.
         */
        override val listKey: String
            get() = id
    }

    data class WeaponHit(
        val weapon: Weapon,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "weapon:${weapon.name}"
    }

    data class ArmorSetHit(
        val set: ArmorSet,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "armor:${set.name}"
    }

    data class CharmHit(
        val charm: Charm,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "charm:${charm.name}"
    }

    data class DecorationHit(
        val decoration: Decoration,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "decoration:${decoration.name}"
    }

    data class ArtianHit(
        val entry: IndexedArtian,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "artian:${entry.artian.id}"
    }

    data class TranscendentHit(
        val armor: Armor,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "transcendent:${armor.name}"
    }

    /**
     * Holds a single armor piece together with the set it belongs to; the key uses only the
     * piece's name.
     */
    data class ArmorPieceHit(
        val armor: Armor,
        val set: ArmorSet,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "armor-piece:${armor.name}"
    }

    data class AppraisedHit(
        val charm: AppraisedCharm,
    ) : InventorySearchHit {
        override val listKey: String
            get() = "appraised:${charm.id}"
    }
}
