package contentcard

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import app.home.action.TemplateItem2
import home.mapper.SectionItem

/**
 * A content (article) card of the home discovery feed: the content's id and uuid, its subtitle and
 * decorated title, its thumbnail, the scheme the card opens, and its index in the whole feed
 * (pages continue the numbering).
 */
class ContentCardItem(
    override val template: TemplateItem2,
    val contentType: String?,
    val index: Int,
    val contentId: String,
    val contentUuid: String,
    val subTitle: String,
    val contentTitle: CharSequence,
    val thumbnailUrl: String,
    val appScheme: String,
    val eventListener: EntityEventListener
) : SectionItem {
    override val itemId: String = contentId + contentUuid

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
