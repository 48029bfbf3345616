package app.exhibition.detail.coupon

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The coupon row of the exhibition detail (EXHIBITION_DETAIL_COUPON). The coupons themselves and
 * their download state live in the header's coupon data, which the row's layout binds; binding
 * here applies the layout's pending bindings (BaseViewHolder.onBind).
 */
class ExhibitionDetailCouponViewHolder(view: View) : BaseViewHolder(view)
