/*
 * Adapts the view model's species lookup into a function value that forwards each species string
 * to displayNameForSpecies and returns its result.
 */
package com.mivono.redgaugewilds.ui.monster

internal class DisplayNameForSpeciesFunction(
    private val viewModel: MonsterBrowserViewModel,
) : (String) -> String {
    override fun invoke(species: String): String = viewModel.displayNameForSpecies(species)
}
