package app.observer

import android.view.View
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import app.similar.products.SimilarProductBottomSheet
import app.inappmessage.InAppMessageDialog

/**
 * One listener serves many screens; kind selects the branch and the type target must have (the
 * short message's click, once the fallback branch, now stands in ShortMessage.onMessageClick).
 */
class ViewClickListener(
        val kind: Int,
        val target: Any
) : View.OnClickListener{
    override fun onClick(view: View) {
        when(kind) {
            // kind 0 dropped: the product detail recommendation sheet's close (dismiss); nothing builds it.
            1 -> {
                val messageRoomList = target as MessageRoomListActivity
                messageRoomList.setEditMode(true)
                messageRoomList.settingPopup?.dismiss()
            }
            // kind 2 dropped: OrderListActivity's view model holds no searchState/isClearTextVisible in any version; nothing builds it.
            // kind 3 dropped: the Naver login SDK's own DownloadBanner click (com.navercorp.nid, in no version); nothing builds it.
            // kind 4 dropped: CameraPreviewActivity.n is in no version (the photo editor's own shrunk click); nothing builds it.
            // kind 5 dropped: anniversary.mission.AnniversaryMissionDialog is in no version; nothing builds it.
            // kind 6 dropped: media3-ui PlayerControlView's own toggle click (shrunk c_2 internals), merged in by R8.
            // kind 7 dropped: click.ClickHandler is in no version; nothing builds it.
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
            // else (kind 10, the in-app short message's click) moved: its body is ShortMessage.onMessageClick.
            else -> Unit
        }
    }
}
