/*
 * Holds one timed product section for a home list. It keeps the section's template, position, end
 * time, badges, image items and impression status, and derives the values the bound layout reads:
 * an id from the template id, a formatted time text, whether any badge exists, and a view type
 * taken from the enum MappingHelper returns for this item.
 */
package app.bradaro

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableField
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import app.model.DateFormatter
import app.showroom2.ShowroomTemplateItem
import home.mapper.SectionItem

class BradaRoProductItem(
    val product: TemplateItem2,
    val position: Int,
    val title: String,
    val endTime: Long,
    val badges: List<BadgeItem>,
    val images: ArrayList<ShowroomTemplateItem>,
    val status: ListImpressionData,
    @JvmField val eventLogger: EntityEventListener
) : SectionItem {
    override val template: TemplateItem2 get() = product
    override val itemId: String = product.templateId.toString()
    /**
     * Starts equal to endTime. The text field below is formatted from it only once, at
     * construction, so later writes to this field don't change the text by themselves.
     */
    var remainingTime = endTime
    val remainingTimeText: ObservableField<String> =
        ObservableField<String>(DateFormatter.format(remainingTime, false))
    val showBadgeDivide = badges.isNotEmpty()

    override val viewType: Int
        get() = MappingHelper.toHomeRecommendViewType(this).ordinal

}
