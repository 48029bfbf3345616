/*
 * A recommendation card for a home section. It hands its shared fields to BaseItem and adds
 * section, product, shop, rank and column data. It tells its listener when it is released.
 */
package home.recommend2

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import home.mapper.SectionItem
import app.home.action.TemplateItem2
import app.home.action.UiAction
import jt0.BaseItem
import lifecycle.json.ItemSource

class RecommendItem(
    override val template: TemplateItem2,
    val sectionId: String,
    index: Int,
    cardId: String,
    productUuid: String,
    val sectionName: String,
    title: String,
    val productTitle: String,
    val thumbnailUrl: String,
    val sponsored: Boolean,
    val shopName: String,
    val rank: Int,
    val column: Int,
    private val logTag: String,
    private val listener: EntityEventListener,
) : BaseItem(
    index = index,
    productUuid = productUuid,
    title = title,
    subtitle = productTitle,
    // A recommendation card starts unselected and carries no badge text.
    selected = false,
    badge = null
), ItemSource, SectionItem {
    /**
     * Concatenated with no separator: index 3, cardId "c9" and productUuid "p1" give "3c9p1".
     */
    override val itemId: String = index.toString() + cardId + productUuid
    override val impressionKey: String = "home_recommend_impression_parent_bound_view"
    /**
     * Worked out on each read from MappingHelper's mapping of this item, as an enum ordinal.
     */
    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal

    override fun release() {
        // Release reports a StatusFailure carrying this card's index to the listener.
        listener.onEntityRemoved(UiAction.StatusAction.StatusFailure(index))
    }

}
