package app.bridge

import coupon3.CouponItem2
import kr.zalnobex.me.idus.v2.presentation.common.coupon.download.view.DownloadableCouponViewType

/**
 * Row kind of a downloadable coupon: every coupon is shown with the coupon item row.
 */
fun couponItemType(item: CouponItem2): DownloadableCouponViewType = DownloadableCouponViewType.ITEM
