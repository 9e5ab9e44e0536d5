/*
 * Wraps WeaponListViewModel.onWeaponFavoriteToggle as a one-argument function on a String key,
 * bound to the receiver given at construction.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class WeaponFavoriteToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  WeaponListViewModel::class.java,
  "onWeaponFavoriteToggle",
  "onWeaponFavoriteToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as WeaponListViewModel).onWeaponFavoriteToggle(key)
  }
}
