/*
 * Renders the search help screen. A scaffold holds a top bar with a localized title and a back
 * action that pops the navigator. Its body is a single untitled section holding the tutorial text.
 * The private helper wraps that text in a Section as one padded item, so the screen has no state
 * of its own beyond the remembered back callback.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

/** Screen explaining how to use the search; the back action pops the navigator. */
@Composable
fun SearchTutorial() {
  // The controller comes from the LocalNavigator composition local, not from a parameter.
  val controller = LocalNavigator.current
  // The back lambda is remembered with controller as its key, so the top bar gets the same
  // callback across recompositions until the controller changes.
  MaterialBarsScaffold(
    topBar = { hazeModifier ->
      val title = stringResource(R.string.search_how_to_search)
      val back = remember<() -> Unit>(controller) { { controller.popBackStack() } }
      PebbleTopBar(
        title = title,
        modifier = hazeModifier,
        onBack = back,
        backContentDescription = stringResource(R.string.action_back),
      )
    },
  ) {
    // The section title is an empty string, so the tutorial body resource is its only text.
    TutorialSection(
      title = "",
      body = stringResource(R.string.search_tutorial_content),
    )
  }
}

/**
 * The body gets 16dp horizontal and 12dp vertical padding and uses the theme's bodyLarge style.
 */
@Composable private fun TutorialSection(title: String, body: String) =
  Section(
    title = title,
    content = { item { Text(body, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.bodyLarge) } },
  )
