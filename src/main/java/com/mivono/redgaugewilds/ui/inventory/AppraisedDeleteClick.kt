/*
 * Click handler that, when invoked, passes the bound charm's id to the supplied delete callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppraisedCharm
import java.util.UUID

internal class AppraisedDeleteClick(
    private val onAppraisedDelete: (UUID) -> Unit,
    private val charm: AppraisedCharm
) : () -> Unit {

    override fun invoke() {
        onAppraisedDelete(charm.id)
    }
}
