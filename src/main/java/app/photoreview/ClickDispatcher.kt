package app.photoreview

import android.view.View
import app.inappmessage.InAppMessageDialog
import androidx.navigation.fragment.NavHostFragment
import app.prilaren.OrderStateDialog
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity

/**
 * Click listener shared by several screens; [id] selects the action performed on [target].
 */
class ClickDispatcher(
    val id: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * The view argument is not used.
     */
    override fun onClick(view: View?) {
        when (id) {
            // Each branch casts target unchecked, so an id paired with the wrong target type
            // throws ClassCastException.
            // kind 0: app/photoreview/PhotoReviewDetailSheet's toolbar navigation listener dismisses the sheet itself.

            1 -> { NavHostFragment.findNavController(target as FindIdPasswordFragment).navigateUp() }

            2 -> { (target as OrderListActivity).search() }

            // 3: not handled (the Naver login SDK's own download-banner close).

            // 4: not handled; nothing builds it (the photo editor's CameraPreviewActivity sets its own click
            // lambdas in initViews).

            // The action callback runs before dismiss so it executes while the dialog is still
            // shown.
            5 -> {
                val dialog = target as InAppMessageDialog
                dialog.viewModel.onItemClick.invoke()
                dialog.dismiss()
            }
            else -> { (target as OrderStateDialog).dismiss() }
        }
    }
}
