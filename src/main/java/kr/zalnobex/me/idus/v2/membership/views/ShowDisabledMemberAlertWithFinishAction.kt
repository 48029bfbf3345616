/*
 * An action that, when invoked, finishes the given activity.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.app.Activity

private class ShowDisabledMemberAlertWithFinishAction(private val activity: Activity) : () -> Unit {
	override fun invoke() {
		activity.finish()
	}
}
