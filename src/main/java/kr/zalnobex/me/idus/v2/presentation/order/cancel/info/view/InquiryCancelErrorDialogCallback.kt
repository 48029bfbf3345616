/*
 * A dialog callback that finishes the given activity when it is invoked.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.info.view

import android.app.Activity

internal class InquiryCancelErrorDialogCallback(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
