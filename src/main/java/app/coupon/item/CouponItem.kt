package app.coupon.item

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.coupon.Coupon

/**
 * One coupon of the exhibition (showroom) detail's coupon row: the server's [coupon] and whether it can
 * still be downloaded ([downloadable] starts from the coupon's is_askable and turns false once it was
 * downloaded). [eventNotifier] is the screen's view model.
 */
class CouponItem(
    val coupon: Coupon,
    downloadable: Boolean,
    val eventNotifier: EntityEventListener
) {
    val downloadable = ObservableBoolean(downloadable)
}
