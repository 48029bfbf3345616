/*
 * Routes a view click by an int fixed at construction and casts target to the type that branch
 * expects, so a mismatched pair throws ClassCastException only when clicked. The branches dismiss
 * the cart activity's dialog, cancel a device-auth dialog by reflection, forward to a list row,
 * open a friends popup menu, or dismiss a review sort sheet.
 */
package app.dispatch

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.menu.ActionMenuItemClickListener
import app.message2.ItemAdapter
import com.facebook.login.DeviceAuthDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.common.review.sort.ReviewSortBottomSheet

/** Click listener shared by several screens; [action] selects how [target] handles the click. */
class ActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any action outside 0 to 3, negatives included, reaches the else branch.
        when (action) {
            /** [kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity] */
            0 -> {
                (target as CartActivity).apply {
                    dialogBuilder?.dismiss()
                    // Nulling the field after dismiss makes a repeated click a no-op through the
                    // safe call.
                    dialogBuilder = null
                }
            }
            /** [com.facebook.login.DeviceAuthDialog] */
            1 -> {
                // The dialog's cancel button runs its protected onCancel step.
                val step = DeviceAuthDialog::class.java.getDeclaredMethod("onCancel")
                // The method is not public, so access checks are lifted before invoke.
                step.isAccessible = true
                step.invoke(target as DeviceAuthDialog)
            }
            /** [app.message2.ItemAdapter.ItemViewHolder] */
            2 -> {
                (target as ItemAdapter.ItemViewHolder).onItemClick()
            }
            /** [kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity] */
            3 -> {
                (target as AnniversaryFriendsActivity).apply {
                    val popupMenu = PopupMenu(
                        this,
                        v
                    )
                    popupMenu.setOnMenuItemClickListener(
                        ActionMenuItemClickListener(1, this)
                    )
                    popupMenu.menuInflater.inflate(
                        R.menu.friends_navigation, popupMenu.menu
                    )
                    // If isUserBlockedBy is true, the management entry stays listed but is
                    // disabled; findItem can return null, hence the safe call.
                    if (viewModel.profileInfo.elementNotifier.isUserBlockedBy) {
                        popupMenu.menu.findItem(R.id.menu_friends_management)
                            ?.isEnabled = false
                    }
                    popupMenu.show()
                }
            }
            /** [kr.zalnobex.me.idus.presentation.common.review.sort.ReviewSortBottomSheet] */
            else -> (target as ReviewSortBottomSheet).dismiss()
        }
    }
}
