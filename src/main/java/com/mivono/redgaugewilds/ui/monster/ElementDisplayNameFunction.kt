/*
 * Wraps the view model's element lookup as a function value, passing each element to
 * elementDisplayName and returning that name unchanged.
 */
package com.mivono.redgaugewilds.ui.monster

import com.mivono.redgaugewilds.model.WeaponElement

internal class ElementDisplayNameFunction(
    private val viewModel: MonsterBrowserViewModel,
) : (WeaponElement) -> String {
    override fun invoke(element: WeaponElement): String = viewModel.elementDisplayName(element)
}
