/*
 * Holds two untyped values, filled from any two objects, from one of three typed pairings, or with
 * two new false ObservableBoolean flags; callers must cast each value back to the type they passed
 * in.
 */
package addresslist

import androidx.databinding.ObservableBoolean
import app.dispatch6.ArtistApiHolderB
import app.dispatch6.ArtistApiHolderE
import app.order.list.ProductApiHolder
import app.wiring2.WishlistController
import coupon4.CouponApisHolderE
import coupon4.CouponApisHolderN

class ComponentPair {
    /**
     * Fixed once a constructor runs, while secondary can still be reassigned afterwards.
     */
    val primary: Any?
    var secondary: Any? = null

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    constructor(getAddressList: ArtistApiHolderE, deleteAddress: ArtistApiHolderB) {
        primary = getAddressList
        secondary = deleteAddress
    }

    constructor(getFrequentlyPurchasedProductUseCase: ProductApiHolder, updateFavorite: WishlistController) {
        primary = getFrequentlyPurchasedProductUseCase
        secondary = updateFavorite
    }

    constructor(getCouponInfo: CouponApisHolderE, sendCoupon: CouponApisHolderN) {
        primary = getCouponInfo
        secondary = sendCoupon
    }

    // A pair of flags.
    constructor(i: Int) {
        // The when has only an else branch, so every value of i, zero or negative included, gives
        // the same two false flags.
        when (i) {
            else -> {
                primary = ObservableBoolean(false)
                secondary = ObservableBoolean(false)
            }
        }
    }
}
