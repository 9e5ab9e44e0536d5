/*
 * Presents CharmListViewModel.onCharmFavoriteToggle as a function of one String key, bound to the
 * receiver passed in, which invoke casts back to that view model.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CharmFavoriteToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  CharmListViewModel::class.java,
  "onCharmFavoriteToggle",
  "onCharmFavoriteToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as CharmListViewModel).onCharmFavoriteToggle(key)
  }
}
