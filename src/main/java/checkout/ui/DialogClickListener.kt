/*
 * One dialog click listener shared by several screens. type chooses both the action and the class
 * item is cast to: 0 sets the checkout installment month, 1 cancels an SSL error handler, 2 opens
 * the app details settings, 3 deletes the account, 4 finishes the coupon screen, and 5 runs a
 * DialogAction. An item that does not match its type throws ClassCastException.
 */
package checkout.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.SslErrorHandler
import app.signout.SignOutViewModel
import device.DeviceInfo
import dialogs.DialogAction
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity
import session.UserSession

class DialogClickListener constructor(
    private val type: Int,
    private val item: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        when (type) {
            0 -> {
                val activity = item as CheckoutActivity
                // id is the which argument of the dialog, passed unchanged. It is the tapped index
                // for a list dialog, or a negative BUTTON_ constant for a button.
                activity.viewModel.setInstallmentMonth(id)
            }
            2 -> {
                val activity = item as FenvaTroActivity
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package: URI built from the activity's own package name opens this app's
                    // details page.
                    data = Uri.parse("package:${activity.packageName}")
                }
                activity.pickerLauncher.launch(intent)
            }
            4 -> {
                val activity = item as CouponActivity
                dialog.dismiss()
                activity.finish()
            }
            3 -> {
                val activity = item as SignOutActivity
                val viewModel: SignOutViewModel = activity.viewModel
                viewModel.deleteAccount()
                dialog.dismiss()
            }
            1 -> {
                // The nullable cast lets a null item do nothing instead of throwing.
                val handler = item as SslErrorHandler?
                handler?.cancel()
            }
            5 -> {
                val listener = item as DialogAction
                dialog.dismiss()
                listener.invoke()
            }
            // else (IntroActivity's kind 6, finish on the rooted-device notice): moved into IntroActivity, its only builder.
            else -> Unit
        }
    }
}
