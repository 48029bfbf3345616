package couponmodel

import app.event3.EntityEventListener
import couponentity.CouponEntity

/**
 * The product detail's coupon download sheet (presentation.common.coupon.download.view.DownloadableCouponBottomSheet).
 * [items] are the rows the sheet lists - the product's coupon rows (couponitem.ProductDetailCouponItem, whose own
 * listener is the product detail view model); [listener] is the product detail view model, which handles the sheet's clicks (CouponEntity) and sends
 * the download requests. [dismissAction] is the sheet's dismiss, set while its view exists; [state] tells the sheet
 * when to close.
 */
class DownloadableCouponViewModel(
    val items: List<Any>,
    val listener: EntityEventListener
) {
    var dismissAction: (() -> Unit)? = null

    val state = DownloadableCouponState()

    /** The close button: closes the sheet. */
    fun onCloseClick() {
        dismissAction?.invoke()
    }

    /**
     * "Download all": the product detail view model requests every coupon of the product (CouponEntity.DownloadAllClick)
     * and marks the rows downloaded; the sheet then closes, its work done.
     */
    fun onDownloadAllClick() {
        listener.onEntityUpdated(CouponEntity.DownloadAllClick())
        state.isDismissible = false
    }
}
