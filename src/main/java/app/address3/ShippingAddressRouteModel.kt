/*
 * Parcelable bundle of an address-screen route with a checkout id and checkout route, either of
 * which may be null.
 */
package app.address3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute

@Parcelize
data class ShippingAddressRouteModel (
    val addressRoute: ShippingAddressRoute,
    val checkoutId: String?,
    val checkoutRoute: String?,
) : Parcelable
