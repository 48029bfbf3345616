package addresslist

import androidx.databinding.ObservableBoolean
import app.dispatch6.ArtistApiHolderB
import app.dispatch6.ArtistApiHolderE
import app.order.list.ProductApiHolder
import app.wiring2.WishlistController
import coupon4.CouponApisHolderE
import coupon4.CouponApisHolderN

class ComponentPair {
    val primary: Any?
    var secondary: Any? = null

    // The (PendingResultRegistry, ResultHandler) constructor and unregister were play-services' pending-result registry.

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

    // The (getRealTimeDiscoveryList, updateFavorite) constructor dropped: built by nothing (its loader waits on red screens).

    constructor(getCouponInfo: CouponApisHolderE, sendCoupon: CouponApisHolderN) {
        primary = getCouponInfo
        secondary = sendCoupon
    }

    // The WorkDatabase_Impl / RoomDatabase constructors and getDependentWorkIds were WorkManager's and Room's own.

    // A pair of flags. modes 12 and 13 (compose-ui's MutableVector of layout nodes / of references with their
    // queue) were compose's own and were dropped.
    constructor(i: Int) {
        when (i) {
            else -> {
                primary = ObservableBoolean(false)
                secondary = ObservableBoolean(false)
            }
        }
    }

    // ProcessMessage (firebase-messaging Rpc "google.messenger" retry continuation), getDependentWorkIds
    // (WorkManager's DependencyDao) and the companion visitNodes (compose-ui LayoutNode on-positioned walk) were library
    // code merged in by R8; dropped.
}
