/*
 * Does the same forwarding as the other element wrapper: each element goes to the view model's
 * elementDisplayName, and that name is returned.
 */
package com.mivono.redgaugewilds.ui.monster

import com.mivono.redgaugewilds.model.WeaponElement

internal class NestedElementDisplayNameFunction(
    private val viewModel: MonsterBrowserViewModel,
) : (WeaponElement) -> String {
    override fun invoke(element: WeaponElement): String = viewModel.elementDisplayName(element)
}
