/*
 * Finishes the given activity when invoked, so it can be passed wherever a no-argument callback is
 * expected.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.view

import android.app.Activity

internal class OrderCancelSelectionFinisher(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}
