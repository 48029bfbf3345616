package banner.viewmodel

import androidx.databinding.ObservableInt
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import app.home.action.TemplateItem2
import home.mapper.SectionItem
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler

/**
 * The banner row of the home feed: the template's banners in response order, the handler that
 * scrolls them automatically, and the listener that receives banner clicks.
 */
class BannerViewModel(
    override val template: TemplateItem2,
    val items: List<Any>,
    val autoScrollHandler: BannerAutoScrollHandler,
    val eventListener: EntityEventListener
) : SectionItem {
    /** One banner row per template, so the template id identifies the row. */
    override val itemId: String = template.templateId.toString()

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal

    /** The page the banner pager shows, which the row's page indicator observes. */
    @JvmField val currentPage = ObservableInt(0)
}
