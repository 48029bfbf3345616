/*
 * Holds one bundle's cart data, a selection flag, and a lazily built timer that is given this
 * model.
 */
package kr.zalnobex.me.idus.presentation.cart.main.item.bundle

import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import event.EventNotifier

class BundleInfoViewModel(
    val bundleId: String?,
    val maxOrderCount: Long,
    val selectable: Boolean,
    val title: CharSequence?,
    badges: List<BadgeItem>,
    val soldOut: Boolean,
    val visible: Boolean,
    val salePrice: Long,
    val originalPrice: Long,
    val freeShipping: Boolean,
    val description: CharSequence?,
    val bundleProductIds: List<Long>,
    val shippingInfo: EventNotifier?,
) {
    val badges = badges
    /**
     * Because it is lazy, BundleTimer is built only on the first read of timer.value, after the
     * constructor has finished.
     */
    val timer = lazy { BundleTimer(this) }
    /**
     * Starts false and serves as the observable selection state for binding.
     */
    val selected = ObservableBoolean()
}
