/*
 * Opens the shipping address list in a view-only setup: not selectable, with no preselected
 * address and no change to an order's address. It also passes a route model built from
 * ShippingAddressRoute.scheme.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.collect.DialogUtils
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.scheme.Scheme

class ShippingAddressListHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.SHIPPING_ADDRESS_LIST

    override fun handle(context: Context, scheme: SchemeLink) {
        val address = DialogUtils.toRouteModel(ShippingAddressRoute.scheme)
        Intent(
            context,
            ShippingAddressListActivity::class.java
        ).apply {
            putExtra("is_selectable", false)
            // The cast to String? picks the String overload of putExtra, so the extra is stored
            // with a null value; a bare null would match several putExtra overloads.
            putExtra("pre_selected_address_id", null as String?)
            putExtra("is_change_order_address", false)
            putExtra("shipping_address_route", address)
        }
            .run(context::startActivity)
    }
}
