package kr.zalnobex.me.idus.v2.membership.views

/**
 * Holds the activity it was built for and only finishes it when invoked.
 */
private class ShowDisabledMemberAlertWithFinishAction(private val activity: MemberShipActivity) : () -> Unit {
	override fun invoke() {
		activity.finish()
	}
}
