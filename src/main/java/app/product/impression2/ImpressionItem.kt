/*
 * Wraps one product's list position and uuid as a confirm-dialog item and impression source,
 * turning confirm, dismiss and release into events posted to the given EntityEventListener. A null
 * description or subtitle is read back as an empty string.
 */
package app.product.impression2

import androidx.databinding.ObservableBoolean
import actions.NavAction
import actions.ProductAction
import app.ui.dialog.ConfirmDialogItem
import app.event3.EntityEventListener
import lifecycle.json.ItemSource
import impression.ImpressionItem as ImpressionKeyItem

class ImpressionItem constructor(
    private val position: Int,
    private val productUuid: String,
    private val description: String?,
    private val title: String,
    private val subtitle: String?,
    private val eventBus: EntityEventListener,
    selected: Boolean
) : ConfirmDialogItem, ItemSource, ImpressionKeyItem {

    /**
     * Seeded from the constructor's selected flag; isEnabled hands out this same observable, so
     * bindings see later changes.
     */
    private val selected = ObservableBoolean(selected)

    override fun isEnabled(): ObservableBoolean = selected

    override fun getTitle(): String = title

    override val impressionKey: String get() = "my_information_impression_parent_bound_view"

    /**
     * Returns the fixed impression key, not the title.
     */
    override val title2: String get() = impressionKey

    override fun getDescription(): String = description.orEmpty()

    override fun getSubtitle(): String = subtitle.orEmpty()

    override fun onConfirm() {
        eventBus.onEntityUpdated(NavAction.UuidAction.ProductDetailAction(this))
    }

    /**
     * Dismiss sends the raw position and uuid, while confirm sends this whole item.
     */
    override fun onDismiss() {
        eventBus.onEntityUpdated(NavAction.UuidAction.UuidPositionAction(position, productUuid))
    }

    override fun release() {
        this.eventBus.onEntityRemoved(ProductAction.ProductAddAction(position, productUuid))
    }

}
