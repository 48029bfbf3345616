/*
 * A callable that dismisses the activity's loading dialog and then finishes it, closing the share
 * screen at once.
 */
package kr.zalnobex.me.idus.v2.presentation.share.view

import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity

class ShareToKakaoTalkDismissAndFinishAction(private val activity: ShareSnsActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            dismissLoadingDialog()
            finish()
        }
    }
}
