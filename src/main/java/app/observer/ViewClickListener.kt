package app.observer

import android.view.View
import androidx.databinding.ObservableBoolean
import com.navercorp.nid.oauth.view.DownloadBanner
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import kr.zalnobex.me.idus.presentation.push.inappmessaging.MessageClickType
import kr.zalnobex.me.idus.presentation.push.inappmessaging.display.view.shortmessage.ShortMessage
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity
import app.similar.products.SimilarProductBottomSheet
import app.inappmessage.InAppMessageDialog
import click.ClickHandler
import anniversary.mission.AnniversaryMissionDialog
import utils.ListUtils
import uistate.UiEvent

/**
 * One listener serves many screens; kind selects the branch and the type target must have, and any
 * unlisted kind falls to the ShortMessage branch.
 */
class ViewClickListener(
        val kind: Int,
        val target: Any
) : View.OnClickListener{
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val bottomSheet = target as RecommendBottomSheet
                bottomSheet.dismiss()
            }
            1 -> {
                val messageRoomList = target as MessageRoomListActivity
                messageRoomList.setEditMode(true)
                messageRoomList.settingPopup?.dismiss()
            }
            2 -> {
                val orderListActivity = target as OrderListActivity
                // Focus is cleared before the clear-text flag is reset so the field and the icon
                // state agree.
                OrderListActivity.clearSearchFocus(orderListActivity)
                (orderListActivity.viewModel.searchState.isClearTextVisible as ObservableBoolean).set(false)
            }
            3 -> {
                val banner = target as DownloadBanner
                banner.a()
            }
            4 -> {
                CameraPreviewActivity.n(target as CameraPreviewActivity, view)
            }
            5 -> {
                val dialog = target as AnniversaryMissionDialog
                val eventHandler = dialog.eventHandler
                // The click is logged before the event is sent and the dialog dismissed, so it is
                // recorded even if the handler closes the screen.
                logEvent(
                    pageName = PageName.anniversary_list,
                    section = Section.anniversary_add,
                    eventName = EventName.CLICK,
                    objectName = "user"
                )
                eventHandler.onEvent(UiEvent.AddClick)
                dialog.dismiss()
            }
            // kind 6 dropped: media3-ui PlayerControlView's own toggle click (shrunk c_2 internals), merged in by R8.
            7 -> {
                (target as ClickHandler).handleClick()
            }
            8 -> {
                val bottomSheetFragment = target as SimilarProductBottomSheet
                bottomSheetFragment.dismiss()
            }
            9 -> {
                (target as InAppMessageDialog).run {
                    // Tracking comes before dismiss while the dialog state is still available.
                    this.trackCloseClick()
                    this.dismiss()
                }
            }
            else -> {
                val message = target as ShortMessage
                val inAppMessage = message.inAppMessage
                // The click is tracked, then the link opened, then the message closed; closing
                // first could drop the activity used for the link.
                ListUtils.trackClick(inAppMessage, MessageClickType.ALL)
                DeepLinkHandler.openUri(message.activity, inAppMessage.scheme)
                message.dismiss(false)
            }
        }
    }
}
