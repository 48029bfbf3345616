/*
 * A callable that only dismisses the ShareSnsActivity loading dialog and leaves the screen open.
 */
package kr.zalnobex.me.idus.v2.presentation.share.view

import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity

class ShareToKakaoTalkDismissAction(private val activity: ShareSnsActivity) : () -> Unit {
    override fun invoke() = activity.dismissLoadingDialog()
}
