/*
 * Carries one checkout row's display text, the two point validators and the order context that the
 * point input holder reads. CallbackHub.checkoutViewType supplies its name as itemId and its
 * ordinal as viewType.
 */
package app.checkout.point

import android.text.SpannedString
import app.bridge.CallbackHub
import app.visibility2.ArtistFeedBundle
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.SelectedCoupon
import discount.DiscountItem

class PointItemModel(
    val title: String,
    val pointType: ArtistFeedBundle,
    val isEnabled: Boolean,
    val description: String,
    val hint: SpannedString,
    val label: String,
    val isCouponApplied: Boolean,
    val message: String,
    val idusPoint: PointInputValidator,
    val brireTo: PointInputValidator,
    val selectedCoupon: SelectedCoupon,
    val orderInfo: OrderInfoResponse,
    val pointCallbacks: EntityEventListener
) : DiscountItem {
    /**
     * Computed once, when the item is constructed.
     */
    override val itemId = CallbackHub.checkoutViewType(this).name

    /**
     * Computed again on every read.
     */
    override val viewType get() = CallbackHub.checkoutViewType(this).ordinal

    /** The gift card point input (the checkout screen's name for [brireTo]). */
    val dorveZo: PointInputValidator get() = brireTo
}
