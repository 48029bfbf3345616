/*
 * Defines a function object that, when invoked, finishes the given activity.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.view

import android.app.Activity

private class LoadUrlWithPostData1(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
