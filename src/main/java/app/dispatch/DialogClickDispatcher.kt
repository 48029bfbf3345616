/*
 * Handles dialog button clicks for several screens through one listener, picking the action by
 * `kind` and casting target to what that kind expects. `which` is never read, so every button of a
 * dialog wired to a kind acts the same.
 */
package app.dispatch

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import app.gift.contact.BrireToSendFragment

// Shared dialog click listener; `kind` selects which action runs.
class DialogClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as CartActivity
                dialog.dismiss()
                val intent = Intent(activity, LogInActivity::class.java)
                // The invite-code extra is present, but its value is null.
                intent.putExtra("key_invite_code", null as String?)
                activity.startActivity(intent)
                // The cart is finished after the login screen starts, so it is no longer on the
                // back stack.
                activity.finish()
            }
            1 -> (target as LoginManager).logOut()
            2 -> {
                val activity = target as CheckoutActivity
                val viewModel = activity.viewModel
                // Clears the processing flag and zeroes the payment count before closing the
                // dialog.
                viewModel.state.isProcessing.set(false)
                viewModel.paymentState.count = 0
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as BrireToSendFragment
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // requireContext throws if the fragment is detached. The settings result returns
                // to the fragment's permissionLauncher callback, and this kind never dismisses the
                // dialog.
                intent.data = Uri.parse("package:" + fragment.requireContext().packageName)
                fragment.permissionLauncher.launch(intent)
            }
            4 -> {
                val activity: Activity = target as OrderExchangeActivity
                // Unlike kinds 5 and else, this kind finishes without calling dismiss first.
                activity.finish()
            }
            5 -> {
                val activity: Activity = target as ProductReportActivity
                dialog.dismiss()
                activity.finish()
            }
            6 -> {
                val result = target as JsResult?
                result?.confirm()
                dialog.dismiss()
            }
            else -> {
                // Every unlisted kind lands here and must carry a ShippingAddressListActivity.
                val activity: Activity = target as ShippingAddressListActivity
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
