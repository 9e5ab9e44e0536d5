/*
 * Binds ArmorSetListViewModel.onArmorFavoriteToggle to one view model instance and exposes it as a
 * function of a String key, forwarding each call unchanged.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ArmorFavoriteToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  ArmorSetListViewModel::class.java,
  "onArmorFavoriteToggle",
  "onArmorFavoriteToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as ArmorSetListViewModel).onArmorFavoriteToggle(key)
  }
}
