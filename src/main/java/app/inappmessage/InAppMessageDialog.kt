/*
 * Shows an in-app popup message in a transparent, full-width dialog. The layout binding is
 * inflated during construction and given the InAppPopupMessageViewModel. The close icon logs a
 * close click before cancelling. The text close control runs the view model's onItemClick callback
 * and then cancels. The half image's aspect ratio depends on whether the message has a button
 * layout.
 */
package app.inappmessage

import analytics.logEvent
import android.app.Dialog
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.LayoutInAppMessageDialogBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.model.setThrottledClickListener

class InAppMessageDialog(context: Context, val viewModel: InAppPopupMessageViewModel) : Dialog(
    context,
    R.style.DialogTheme_Transparent_FullWidth
) {
    init {
        layoutInflater
            .let { inflater ->
                LayoutInAppMessageDialogBinding.inflate(inflater)
            }.apply {
                setContentView(this.root)
                this.viewModel = this@InAppMessageDialog.viewModel
                ivClose.setThrottledClickListener {
                    trackCloseClick()
                    cancel()
                }
                tvClose.setThrottledClickListener {
                    this@InAppMessageDialog.viewModel.onItemClick.invoke()
                    cancel()
                }
                (ivHalfImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Ratio is width to height: 4:3 with a button layout, otherwise square. For
                    // example, with buttons a 400px-wide image would be 300px tall.
                    this.dimensionRatio = if (this@InAppMessageDialog.viewModel.hasButtonLayout) "4:3"
                    else "1:1"
                }.also {
                    // Assigning layoutParams back makes the view request a new layout so the
                    // changed ratio takes effect.
                    ivHalfImage.layoutParams = it
                }
            }
    }

    /**
     * Logs a CLICK on object "close" for the in_app_message page, carrying the message type's
     * name, its scheme as the deeplink URI and its crm id.
     */
    fun trackCloseClick() = with(viewModel.message) {
        logEvent(
            pageName = PageName.in_app_message,
            eventName = EventName.CLICK,
            objectName = "close",
            stringProps = mapOf(
                PropertyKey.in_app_msg_screen_type to type.name,
                PropertyKey.deeplink_uri to scheme,
                PropertyKey.crm_id to crmId
            )
        )
    }
}
