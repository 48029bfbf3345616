package daltara

import android.app.Dialog
import android.content.Context
import android.view.View
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

/**
 * The guide link of the limited-coupon info dialog (UiEventObserver kind 22, CartEvent.NoticeEvent): opens the guide URL through
 * the app's link routing and closes the dialog it sits in.
 */
class GuideClickListener(
    private val context: Context,
    private val guideUrl: String?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DeepLinkHandler.openUri(context, guideUrl)
        dialog.dismiss()
    }
}
