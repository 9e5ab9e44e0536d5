package com.mivono.redgaugewilds.ui.inventory

/** LazyColumn 项的 key 选择器，委托给 [armorSetListKey]。 */
internal object ArmorSetListKeySelector : (ArmorSetListEntry) -> String {
    /**
     * Being an object, the same selector instance is passed on every recomposition.
     */
    override fun invoke(entry: ArmorSetListEntry): String = armorSetListKey(entry)
}
