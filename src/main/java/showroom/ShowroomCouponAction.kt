package showroom

import app.coupon8.CouponItem2
import app.result5.UiEvent

/**
 * The clicks of the showroom coupon bottom sheet that the coupon logger (app.selvaria.CouponLogger)
 * logs: download all, a showroom chosen (its showroom id is logged) and a coupon chosen (its coupon
 * id is logged). The item types hold only what the logger reads.
 */
sealed class ShowroomCouponAction : UiEvent() {

    object DownloadAll : ShowroomCouponAction()

    class ShowroomSelected(val item: Item) : ShowroomCouponAction() {
        /** A showroom row of the sheet. */
        interface Item {
            val showroom: Showroom
        }

        interface Showroom {
            val showroomId: Int
        }
    }

    class CouponSelected(val item: CouponItem2) : ShowroomCouponAction()
}
