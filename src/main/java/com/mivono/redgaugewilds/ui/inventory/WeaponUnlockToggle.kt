/*
 * Forwards a String key to onWeaponUnlockToggle on the bound WeaponListViewModel; the receiver
 * must be that type because invoke casts it.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class WeaponUnlockToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  WeaponListViewModel::class.java,
  "onWeaponUnlockToggle",
  "onWeaponUnlockToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as WeaponListViewModel).onWeaponUnlockToggle(key)
  }
}
