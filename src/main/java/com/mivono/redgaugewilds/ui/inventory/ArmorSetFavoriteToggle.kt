/*
 * Turns ArmorSetListViewModel.onArmorSetFavoriteToggle into a one-argument function value bound to
 * a given receiver; invoke casts that receiver and passes the key through.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ArmorSetFavoriteToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  ArmorSetListViewModel::class.java,
  "onArmorSetFavoriteToggle",
  "onArmorSetFavoriteToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as ArmorSetListViewModel).onArmorSetFavoriteToggle(key)
  }
}
