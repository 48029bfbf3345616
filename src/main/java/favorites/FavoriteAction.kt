/*
 * Lists the states of a favorite flow: initial, loading, an artist favorited or unfavorited by
 * uuid, and a coupon cleared, shown or hidden.
 */
package favorites

import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import base.BaseState

abstract class FavoriteAction : BaseState() {
    object Initial : FavoriteAction()

    object Loading : FavoriteAction()

    abstract class FavoriteChange : FavoriteAction() {
        class Unfavorited(val uuid: String, val favorite: Boolean) : FavoriteChange()

        class Favorited(val uuid: String, val favorite: Boolean) : FavoriteChange()
    }

    abstract class CouponChange : FavoriteAction() {
        class CouponCleared : CouponChange()

        /**
         * Unlike in the favorite changes, uuid and coupon may be null here.
         */
        class CouponShown(val uuid: String?, val favorite: Boolean, val coupon: FavoriteArtistCouponItem?) : CouponChange()

        class CouponHidden(val uuid: String?, val favorite: Boolean) : CouponChange()
    }
}
