/*
 * Row kinds in the coupon list: a header row and coupon rows.
 */
package kr.zalnobex.me.idus.v2.presentation.common.coupon.download.view

enum class DownloadableCouponViewType {
    HEADER,
    ITEM
}
