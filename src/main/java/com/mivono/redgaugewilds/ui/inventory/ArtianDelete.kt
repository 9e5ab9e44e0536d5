/*
 * Lets a caller pass a UUID to onArtianDelete on the bound ArtianWeaponListViewModel through a
 * plain one-argument function value, forwarding the id unchanged.
 */
package com.mivono.redgaugewilds.ui.inventory

import java.util.UUID
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ArtianDelete(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  ArtianWeaponListViewModel::class.java,
  "onArtianDelete",
  "onArtianDelete(Ljava/util/UUID;)V",
  0,
), Function1<UUID, Any?> {
  override fun invoke(id: UUID) {
    (receiver as ArtianWeaponListViewModel).onArtianDelete(id)
  }
}
