/*
 * Describes one bundle row of the order-cancel selection list: its products, badges and message,
 * plus a `selected` flag the row can bind to. Equality, hash code and text form are written by
 * hand over the five constructor values.
 */
package app.artist.bundle

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import order.cancel.selection.OrderCancelSelectionItem
import kr.zalnobex.me.idus.presentation.order.cancel.selection.item.OrderCancelSelectionViewType
import product.ProductModel

class BundleCheckItemViewModel(
    val bundleUuid: String,
    val badge: List<BadgeItem>?,
    val bundleMessage: SpannableStringBuilder,
    val products: List<ProductModel>,
    val eventNotifier: EntityEventListener
) : OrderCancelSelectionItem {

    /**
     * The bundle uuid doubles as the list item id, so two rows for the same bundle share an id
     * even when their contents differ.
     */
    override val id: String = bundleUuid
    /**
     * Not part of equals or hashCode, so checking or unchecking a row never changes whether two
     * instances compare equal.
     */
    val selected = ObservableBoolean(false)

    /**
     * A bundle check row of the cancel selection list (BundleCheckViewHolder).
     */
    override val viewType: Int
        get() = OrderCancelSelectionViewType.BUNDLE_CHECK.ordinal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleCheckItemViewModel) return false

        // Compares all five constructor values; the badge list may be null on either side, and
        // `==` treats two nulls as equal.
        return bundleUuid == other.bundleUuid &&
            badge == other.badge &&
            bundleMessage == other.bundleMessage &&
            products == other.products &&
            eventNotifier == other.eventNotifier
    }

    override fun hashCode(): Int {
        var result = bundleUuid.hashCode()
        // Combines each field with the usual 31 multiplier; a null badge list adds 0, which
        // matches equals treating two nulls as equal.
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + bundleMessage.hashCode()
        result = 31 * result + products.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("BundleCheckItemViewModel(")
            append("bundleUuid=$bundleUuid, ")
            append("badge=$badge, ")
            append("bundleMessage=")
            append(bundleMessage)
            append(", products=")
            append(products)
            append(", eventNotifier=")
            append(eventNotifier)
            append(")")
        }
    }
}
