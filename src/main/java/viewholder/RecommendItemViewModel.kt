/*
 * Holds one recommend section item. It carries its template, an optional banner header, the list
 * items, and the impression tracker that the view holder attaches to its RecyclerView.
 */
package viewholder

import androidx.camera.extensions.internal.sessionprocessor.toHomeRecommendViewType
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import home.mapper.SectionItem
import home.recommend.group.AdUndiscoveredRecommendItem

class RecommendItemViewModel(
    override val template: TemplateItem,
    val banner: UnitHeaderViewModel?,
    val items: List<AdUndiscoveredRecommendItem>,
    val tracker: RecyclerImpressionTracker,
    itemId: String
) : SectionItem {
    /**
     * This is computed on every read as the ordinal of toHomeRecommendViewType().
     */
    override val viewType: Int
        get() = toHomeRecommendViewType().ordinal

    // The id is taken from the template; the passed itemId is not used.
    override val itemId: String = template.templateId.toString()
}
