/*
 * Describes one keyword-recommendation section of the home feed. Its id and template come from
 * channelInfo, its view type is derived by MappingHelper, and construction seeds the observable
 * state that the keyword view holder binds.
 */
package home.recommend.keyword

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import search.keyword.SearchKeywordItem

class KeywordRecommendGroupItem(
    val channelInfo: TemplateItem2,
    var keywordTitle: String,
    val keywordChannel: KeywordChannel,
    val headerItem: UnitHeaderViewModel?,
    val keywordList: List<SearchKeywordItem>,
    var selectedKeywords: ArrayList<Any>,
    var itemHandler: ListImpressionData,
    val position: Int,
    val keywordListTitle: String,
    val channelName: String,
    val trackingInfo: EntityEventListener
) : SectionItem {
    override val template = channelInfo
    override val itemId = channelInfo.templateId.toString()
    /**
     * Computed on each read rather than stored.
     */
    override val viewType get() = MappingHelper.toHomeRecommendViewType(this).ordinal

    /**
     * Filled once from selectedKeywords at construction; reassigning selectedKeywords later does
     * not refresh this list.
     */
    val keywordItems = ObservableArrayList<Any>()
    val expanded = ObservableBoolean(false)
    /**
     * Starts from the keywordTitle value; later assignments to the keywordTitle var do not reach
     * this field.
     */
    val keywordTitleField = ObservableField(keywordTitle)

    init {
        keywordItems.clear()
        keywordItems.addAll(selectedKeywords)
        // Writes this section's title and channel into each SearchKeywordItem, so those shared
        // objects carry this section's values from then on.
        keywordList.forEach {
            it.recentQuery = keywordTitle
            it.channel = keywordChannel
        }
    }
}
