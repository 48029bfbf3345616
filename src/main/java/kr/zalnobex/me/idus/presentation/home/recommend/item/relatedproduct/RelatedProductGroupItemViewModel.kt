/*
 * Represents one related-product section row. It exposes session as its template and takes its
 * view type from the ordinal of the enum that MappingHelper returns. A more click on the header
 * goes to callback as a pair of the item id and the header scheme.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper

import app.delegate.ShopInfo
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.HomeAction
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class RelatedProductGroupItemViewModel(
    val session: TemplateItem2,
    val title: String,
    val moreVm: UnitHeaderViewModel?,
    val item: ShopInfo,
    val data: ArrayList<*>,
    val impression: ListImpressionData,
    val pos: Int,
    val source: String,
    val sectionTitle: String,
    val callback: EntityEventListener,
) : SectionItem {
    override val template: TemplateItem2 get() {
        return session
    }

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal

    init {
        // Hooked up at construction, so more clicks work as soon as the row exists; when moreVm is
        // null, nothing is registered.
        moreVm?.onMoreClick = ::clickRecentlyProduct
    }

    override val itemId: String = item.id

    fun clickRecentlyProduct() {
        // If moreVm or its scheme is null, an empty string is sent as the scheme.
        callback.onEntityUpdated(HomeAction.PairAction(item.id, moreVm?.scheme.orEmpty()))
    }
}
