package zalvoro

import app.event3.EntityEventListener
import app.home.action.ListImpressionData
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType

/**
 * One theme row of the gift occasion list (SyreNoViewType.THEME): the theme's product cards and its
 * "see all" tile in [items], shown in a horizontal list by ZalvoRoViewHolder (ProductItemBinding16
 * shows [title] and posts the theme click to [eventListener]). Built by the occasion page's result
 * handler (app.dispatch8.DispatchLambda kind 0) in its argument order: occasion, theme id, the theme
 * keyword (the theme's title, logged as theme_keyword), the checked target id, the theme's list
 * position, the rows, the title shown, the theme's impression logger with its product logs, the view
 * model.
 */
class ProductItem2(
    val occasionId: Long,
    val themeId: String,
    val keyword: String,
    val targetId: String?,
    val position: Int,
    val items: List<Any>,
    val title: String,
    val impressionHolder: ListImpressionData,
    val eventListener: EntityEventListener
) : ProductItem {
    override fun listViewType(): SyreNoViewType = SyreNoViewType.THEME

    override val viewType: Int get() = SyreNoViewType.THEME.ordinal
}
