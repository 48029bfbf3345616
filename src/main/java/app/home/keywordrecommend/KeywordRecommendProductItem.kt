/*
 * Describes one keyword-recommend product cell. It reports the PRODUCT view type so that the
 * adapter can pick the matching holder. A click sends a KEYWORD_RECOMMEND_V2 template action to
 * the dispatcher.
 */
package app.home.keywordrecommend

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import home.mapper.ClickableItem
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend.item.product.KeywordRecommendListViewType
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

class KeywordRecommendProductItem(
    val keyword: String,
    val keywordChannel: KeywordChannel,
    val searchParams: BaseItem,
    val position: Int,
    val searchKeyword: String,
    val searchSource: String,
    val rank: Int,
    val dispatcher: EntityEventListener
): ViewTypedItem<KeywordRecommendListViewType>, ClickableItem {
    /**
     * The ordinal is later used to index KeywordRecommendListViewType.values() in the factory, so
     * the two must stay in step.
     */
    override val viewType: Int get() {
        return KeywordRecommendListViewType.PRODUCT.ordinal
    }

    /**
     * Fields are renamed on the way: position becomes the action's index, rank becomes its
     * position, searchKeyword its title and searchSource its subTitle.
     */
    override fun onClick() {
        dispatcher.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.KEYWORD_RECOMMEND_V2,
                product = searchParams,
                index = position,
                title = searchKeyword,
                subTitle = searchSource,
                position = rank
            )
        )
    }

}
