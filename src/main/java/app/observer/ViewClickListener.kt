package app.observer

import android.view.View
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import app.similar.products.SimilarProductBottomSheet
import app.inappmessage.InAppMessageDialog

/**
 * One listener serves many screens; kind selects the branch and the type target must have (the
 * short message's click is ShortMessage.onMessageClick).
 */
class ViewClickListener(
        val kind: Int,
        val target: Any
) : View.OnClickListener{
    override fun onClick(view: View) {
        when(kind) {
            // kind 0: not handled; nothing builds it (the product detail recommendation sheet's close).
            1 -> {
                val messageRoomList = target as MessageRoomListActivity
                messageRoomList.setEditMode(true)
                messageRoomList.settingPopup?.dismiss()
            }
            // kind 2: not handled; nothing builds it (OrderListActivity's search clear).
            // kind 3: not handled (the Naver login SDK's own DownloadBanner click).
            // kind 4: not handled (the photo editor's own CameraPreviewActivity click).
            // kind 5: not handled; nothing builds it (an AnniversaryMissionDialog click).
            // kind 6: not handled (media3-ui PlayerControlView's own toggle click, merged in by R8).
            // kind 7: not handled; nothing builds it (a click.ClickHandler).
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
            // kind 10 (the in-app short message's click) is ShortMessage.onMessageClick.
            else -> Unit
        }
    }
}
