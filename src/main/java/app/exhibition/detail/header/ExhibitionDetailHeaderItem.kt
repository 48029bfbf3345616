package app.exhibition.detail.header

import androidx.databinding.ObservableBoolean
import app.exhibition.ExhibitionDetailItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * The coupon part of the exhibition detail's header (EXHIBITION_DETAIL_COUPON, shown by
 * ExhibitionDetailCouponViewHolder): the showroom's downloadable coupons in [couponData].
 */
class ExhibitionDetailHeaderItem(val couponData: CouponData?) : ExhibitionDetailItem {
    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewType.EXHIBITION_DETAIL_COUPON

    override val viewType: Int
        get() = getViewType().ordinal

    /**
     * The coupons of the row ([coupon], each an app.coupon.item.CouponItem) and whether "download all"
     * is enabled ([downloadAll]: while at least one coupon can still be downloaded).
     */
    class CouponData(val coupon: List<Any>, val downloadAll: ObservableBoolean)
}
