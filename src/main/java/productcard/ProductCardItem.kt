package productcard

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.home.action.TemplateItem2
import home.mapper.SectionItem

/**
 * A product card of the home discovery feed: the product with its shop, its thumbnail with an
 * optional tag badge (text and colours), the scheme the card opens, and its index in the whole
 * feed (pages continue the numbering). The bindings read the fields directly.
 */
class ProductCardItem(
    override val template: TemplateItem2,
    @JvmField val contentType: String?,
    @JvmField val index: Int,
    @JvmField val contentId: String,
    @JvmField val productUuid: String,
    @JvmField val shopName: String,
    @JvmField val name: String,
    @JvmField val thumbnailUrl: String,
    @JvmField val shopImageUrl: String,
    @JvmField val tagVisible: Boolean,
    @JvmField val tagText: String,
    @JvmField val tagTextColor: Int,
    @JvmField val tagBackgroundColor: Int,
    @JvmField val appScheme: String,
    @JvmField val eventLogger: EntityEventListener
) : SectionItem {
    /** Whether the product is in the user's favourites; toggled by the card's heart. */
    @JvmField
    val favorite = ObservableBoolean(false)

    override val itemId: String = contentId + productUuid

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
