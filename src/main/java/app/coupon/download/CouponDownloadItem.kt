/*
 * Marks items for the downloadable coupon list by their view type.
 */
package app.coupon.download

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.v2.presentation.common.coupon.download.view.DownloadableCouponViewType

interface CouponDownloadItem :
    ViewTypedItem<DownloadableCouponViewType>
