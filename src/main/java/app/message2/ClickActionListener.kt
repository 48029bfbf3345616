/*
 * Dispatches a click by action code to one of several behaviours, casting target to the type each
 * branch needs. The codes cover opening an artist's product tab from a coupon message, dismissing
 * dialogs, scrolling a home feed back to its top and answering a confirm popup. Codes without a
 * branch, including USER_INFO_DIALOG_DISMISS, 5 and 6, fall into else, which treats target as a
 * shipping-address activity and opens login.
 */
package app.message2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import app.collect.DialogUtils
import brireto.BrireToDialog
import kr.zalnobex.me.idus.legacy.data.api.data.info.IDusCouponClientListData
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import app.daltara.CouponDialog
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView
import app.model.RecyclerViewScrollUtils

/** Runs the click behaviour selected by [action] on [target]. */
class ClickActionListener(
    @JvmField val action: Int,
    @JvmField val target: Any?
) : View.OnClickListener {

    /**
     * These are named codes for the action values, while codes 7 and 8 are matched as bare
     * literals further down.
     */
    private companion object {
        const val COUPON_ITEM_CLICK = 0
        const val GIFT_POINT_DIALOG_DISMISS = 1
        const val SCROLL_TO_TOP = 2
        const val USER_INFO_DIALOG_DISMISS = 3
        const val SHARE_DIALOG_CONFIRM = 4
    }

    override fun onClick(v: View) {
        when (action) {
            COUPON_ITEM_CLICK -> {
                val viewHolder = target as MessageListAdapter.CouponViewHolder
                val item = viewHolder.adapter.getItem(viewHolder.adapterPosition) as MessageItem?
                if (item != null && item.content != null && item.content.contentInfo != null) {
                    val contentInfo: IDusCouponClientListData = item.content.contentInfo
                    // Only coupons whose issue_user_type is non-zero navigate, so a click on a
                    // type 0 coupon does nothing.
                    if (contentInfo.issue_user_type != 0) {
                        // Opens the issuing user's ArtistMainActivity on its PRODUCT tab, using
                        // the clicked view's context.
                        ArtistMainActivity.start(
                            v.context, contentInfo.user_uuid, ArtistMainTabs.PRODUCT, false, null, null, null, null
                        )
                    }
                }
            }

            GIFT_POINT_DIALOG_DISMISS -> {
                val dialog = target as BrireToDialog
                dialog.dismiss()
            }

            SCROLL_TO_TOP -> {
                val fragment = target as HomeRecommendFragment
                val recyclerView: RecyclerView = fragment.binding.rvHome
                // Scrolls smoothly rather than jumping, with target position 0, the first item of
                // rvHome.
                RecyclerViewScrollUtils.smoothScrollToPositionWithOffset(recyclerView, 0, 3)
            }

            // USER_INFO_DIALOG_DISMISS (3) has no branch: EventDispatcher2 kind 10's close-button listener handles it.

            SHARE_DIALOG_CONFIRM -> {
                val shareDialog = target as ConfirmPopupView
                // answer(true) gives the popup a positive answer, as opposed to false.
                shareDialog.answer(true)
            }

            // Kind 5 (no branch): media3 PlayerControlView's own settings-menu header click (shrunk
            // PlayerControlView.g_2 / this$0 fields), merged in by R8.
            // Kind 6 (no branch): a search bar clear; nothing builds ClickActionListener(6).
            7 -> {
                val dialog = target as CouponDialog
                dialog.dismiss()
            }

            8 -> {
                val dialog = target as DialogFragment // birthday.UpdateBirthdayDialogFragment: only dismissed
                // The dialog is dismissed through DialogUtils.dismissSafely rather than by calling
                // dismiss() directly.
                DialogUtils.dismissSafely(dialog) // the same dismiss as campaign/ui/DispatchingAction's
            }

            else -> {
                // else also catches codes 3, 5, 6 and any unknown value, and each of them throws
                // ClassCastException unless target is a ShippingAddressListActivity.
                val activity = target as ShippingAddressListActivity
                val intent = Intent(activity, LogInActivity::class.java)
                // The invite-code extra is put with a null value, so the key exists in the extras
                // but carries no code.
                intent.putExtra("key_invite_code", null as String?)
                activity.startActivity(intent)
            }
        }
    }
}
