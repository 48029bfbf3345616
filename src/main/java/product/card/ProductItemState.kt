/*
 * Holds one product's display data together with UI state: a lazily built text summary, an
 * expanded flag that starts false, and a lazily created timer tied to that flag.
 */
package product.card

import androidx.databinding.ObservableBoolean

import app.badge2.BadgeItem
import app.event3.EntityEventListener

class ProductItemState(
    val productId: String?,
    val price: Long,
    val isDiscounted: Boolean,
    val label: CharSequence?,
    val badges: List<BadgeItem>,
    val isGift: Boolean,
    val isNew: Boolean,
    val originalPrice: Long,
    val discountPrice: Long,
    val isSelectable: Boolean,
    val description: CharSequence?,
    val bundleProductIds: List<Long>,
    val status: EntityEventListener?
) {
    /**
     * This is a Lazy, read through value; a null label gives an empty string.
     */
    val summary = lazy { label?.toString().orEmpty() }
    val isExpanded = ObservableBoolean(false)
    /**
     * The timer is made on first access and holds this state, so its finish acts on this
     * isExpanded.
     */
    val highlightTimer = lazy { ShowDelayTimer(this) }
}
