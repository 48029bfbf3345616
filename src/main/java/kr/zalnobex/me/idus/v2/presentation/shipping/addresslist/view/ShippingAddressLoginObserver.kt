/*
 * On any login state change, dismisses the open login dialog and reruns the activity's login
 * check, ignoring the Boolean value itself.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view

import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity

internal class ShippingAddressLoginObserver(
    private val activity: ShippingAddressListActivity
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        activity.run {
            loginDialog?.dismiss()
            checkLogin()
        }
    }
}
