/*
 * Holds the key, badge info, texts and optional listener for one list row; its view type is the
 * ordinal of viewTypeOf(this).
 */
package app.list.item2

import app.badge2.BadgeItem
import app.coupon.download.CouponDownloadItem
import app.event3.EntityEventListener
import viewtype.viewTypeOf

class ListItemModel(
    val key: String,
    val info: BadgeItem,
    val title: CharSequence,
    val subtitle: CharSequence,
    val description: CharSequence,
    val label: String,
    val actionLabel: String,
    val image: @JvmSuppressWildcards EntityEventListener?,
) : CouponDownloadItem {
    override val viewType: Int
        get() = viewTypeOf(this).ordinal
}
