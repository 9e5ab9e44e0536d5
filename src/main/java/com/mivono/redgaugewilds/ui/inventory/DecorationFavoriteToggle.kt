/*
 * Exposes DecorationListViewModel.onFavoriteToggle as a one-argument String function bound to a
 * receiver, which must be that view model because invoke casts it.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DecorationFavoriteToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  DecorationListViewModel::class.java,
  "onFavoriteToggle",
  "onFavoriteToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as DecorationListViewModel).onFavoriteToggle(key)
  }
}
