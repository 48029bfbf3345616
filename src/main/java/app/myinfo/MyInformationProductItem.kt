/*
 * Adapts one product in the my-information list to the ConfirmDialogItem and ItemSource
 * interfaces. Each callback reports to the shared EntityEventListener. Confirm sends a
 * ViewDataAction wrapping this item, and dismiss sends a ProductViewAction with the product's ids,
 * position, ad type and label. Release sends a ProductCountAction with the position and uuid.
 */
package app.myinfo

import actions.NavAction
import actions.ProductAction
import androidx.databinding.ObservableBoolean
import app.ui.dialog.ConfirmDialogItem
import app.event3.EntityEventListener
import lifecycle.json.ItemSource

class MyInformationProductItem(
    val position: Int,
    val productId: String?,
    val productUuid: String,
    val imageUrl: String?,
    private val title: String,
    val adType: String?,
    val label: String?,
    val handler: EntityEventListener,
    checked: Boolean,
) : ConfirmDialogItem, ItemSource {

    /**
     * Seeded from checked; isEnabled returns this observable itself, so a later set call reaches
     * whatever observes it.
     */
    private val enabled = ObservableBoolean(checked)

    override fun isEnabled() = enabled

    override fun getTitle() = title

    /**
     * Returns productUuid; the ad type is passed only in the dismiss action.
     */
    override fun getSubtitle() = productUuid

    /**
     * A null imageUrl yields an empty string instead of null.
     */
    override fun getDescription() = imageUrl ?: ""

    override fun onConfirm() =
        handler.onEntityUpdated(NavAction.ViewAction.ViewDataAction(this))

    override fun onDismiss() =
        handler.onEntityUpdated(NavAction.ViewAction.ProductViewAction(productUuid, position, productId, adType, label))

    override fun release() {
        handler.onEntityRemoved(ProductAction.ProductCountAction(position, productUuid))
    }

    override val impressionKey get() =
        Companion.impressionKey

    companion object {
        const val impressionKey = "my_information_impression_parent_bound_view"
    }

}
