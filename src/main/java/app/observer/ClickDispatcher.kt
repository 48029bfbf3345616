/*
 * Maps a view click to one fixed action, picked by the integer kind given at construction, and
 * runs it against a target object of that kind's expected type. Each branch first casts target, so
 * the caller must pair each kind with the matching type, or the click throws ClassCastException.
 * The actions dismiss dialogs and tooltips, hide the keyboard, reset a collapsing list, or open
 * the login screen.
 */
package app.observer

import android.content.Intent
import android.view.View
import app.bindings.AppBarUtils
import app.binding2.CollapsingListBinding
import app.util3.hideKeyboard
import android.app.Dialog
import kr.zalnobex.me.idus.presentation.cart.main.minorder.precheck.PreCheckMinOrderBottomSheetDialog
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import app.prilaren.OrderStateDialog
import androidx.fragment.app.DialogFragment
import app.model.smoothScrollToTop

/**
 * Click listener whose action, chosen by [kind], runs against [target].
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view argument is ignored; only kind and target decide the result.
        when (kind) {
            9 -> {
                (target as PreCheckMinOrderBottomSheetDialog)
                    .run {
                        dismiss()
                    }
            }
            0 -> {
                (target as DialogFragment) // app.photoreview.PhotoReviewDetailSheet (a BottomSheetDialogFragment): only dismiss()
                    .run {
                        dismiss()
                    }
            }
            1 -> {
                (target as InputShippingAddressActivity)
                    .run {
                        binding.container.run {
                            hideKeyboard()
                        }
                    }
            }
            2 -> {
                (target as UserInfoActivity)
                    .run {
                        // The safe call skips dismissal when no dialog is held.
                        dialog?.dismiss()
                        // Clearing the field after dismissing means a repeated click finds null
                        // and does nothing.
                        dialog = null
                    }
            }
            3 -> {
                (target as CollapsingListBinding)
                    .run {
                        appBar.run {
                            // Expanding the app bar together with scrolling the list back to its
                            // start brings the whole header and the first item into view.
                            AppBarUtils.expand(this)
                        }
                        listView.run {
                            smoothScrollToTop()
                        }
                    }
            }
            4 -> {
                (target as Dialog) // checkout.coupon.CouponSelectorBottomSheet (a BottomSheetDialog): only dismiss()
                    .run {
                        dismiss()
                    }
            }
            5 -> {
                (target as SearchActivity)
                    .run {
                        tooltipBalloon.dismiss()
                    }
            }
            // kind 6 (no branch; nothing builds it): an info bottom sheet.
            7 -> {
                (target as CouponActivity)
                    .run {
                        this.run {
                            startActivity(Intent(this, LogInActivity::class.java).apply {
                                // The invite-code extra is put with an explicit null String, so
                                // the key exists in the Intent but holds no value.
                                putExtra("key_invite_code", null as String?)
                            })
                        }
                    }
            }
            // kind 8 (no branch; nothing builds it): a tooltip host.
            else -> {
                (target as OrderStateDialog)
                    .run {
                        // Any kind without its own branch, such as 6 or 8, lands here, so its
                        // target must be an OrderStateDialog.
                        dismiss()
                    }
            }
        }
    }

}
