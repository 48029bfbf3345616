package app.photoreview

import android.view.View
import app.inappmessage.InAppMessageDialog
import app.navigation.findNavigator
import app.prilaren.OrderStateDialog
import com.navercorp.nid.oauth.view.DownloadBanner
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity

/**
 * Click listener shared by several screens; [id] selects the action performed on [target].
 */
class ClickDispatcher(
    val id: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * The view argument is forwarded only for id 4; other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (id) {
            // Each branch casts target unchecked, so an id paired with the wrong target type
            // throws ClassCastException.
            0 -> { (target as PhotoReviewDetailSheet).dismiss() }

            1 -> { findNavigator(target as FindIdPasswordFragment).navigateBack() }

            2 -> { (target as OrderListActivity).search() }

            3 -> { (target as DownloadBanner).visibility = View.GONE }

            4 -> { CameraPreviewActivity.l(target as CameraPreviewActivity, view) }

            // The action callback runs before dismiss so it executes while the dialog is still
            // shown.
            5 -> {
                val dialog = target as InAppMessageDialog
                dialog.onActionClick()
                dialog.dismiss()
            }
            else -> { (target as OrderStateDialog).dismiss() }
        }
    }
}
