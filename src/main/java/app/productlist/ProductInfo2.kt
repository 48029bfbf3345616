/*
 * Holds one selectable product row: its ids, optional title and thumbnail, list position, whether
 * it can be picked, and the listener its events go to; selected is observable so that bound views
 * follow it.
 */
package app.productlist

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ProductInfo2(
    position: Int,
    productUuid: String,
    artistUuid: String,
    thumbnailUrl: String?,
    title: String?,
    eventNotifier: EntityEventListener,
    enabled: Boolean
) {
    val productUuid: String
    val artistUuid: String
    val title: String?
    val thumbnailUrl: String?

    val notifier: EntityEventListener
    val position: Int
    val selected: ObservableBoolean
    val enabled: Boolean

    init {
        this.productUuid = productUuid
        this.artistUuid = artistUuid
        this.title = title
        this.thumbnailUrl = thumbnailUrl
        this.position = position
        this.enabled = enabled
        this.notifier = eventNotifier
        // Every row starts unselected.
        selected = ObservableBoolean(false)
    }

}
