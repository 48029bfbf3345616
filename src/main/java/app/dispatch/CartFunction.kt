/*
 * Runs one of two deferred cart-screen actions chosen by kind: 0 builds the cart log service from
 * the activity's list type and product UUID, and any other kind starts SMS phone verification.
 */
package app.dispatch

import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity

class CartFunction(val activity: CartActivity, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (this.kind) {
        0 -> {
            activity.cartLogServiceFactory.create(activity.cartListType, activity.productUuid.orEmpty(), activity)
        }
        else -> {
            SmsAuthActivity.SmsAuthLauncher.start(activity.resultLauncher, activity, "PhoneCertify")
            Unit
        }
    }
}
