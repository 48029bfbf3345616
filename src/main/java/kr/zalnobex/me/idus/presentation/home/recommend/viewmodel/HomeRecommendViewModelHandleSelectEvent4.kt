/*
 * Applies a tab selection to a section item when it is of the selectable gateway type, then
 * refreshes that item in the view model; any other item is left untouched.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import action.Action
import home.HomeEvent
import homeitem.HomeListItem
import kotlin.jvm.internal.Lambda
import selvaza.SelvaZaGatewayItem as SelectableSectionItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelHandleSelectEvent4(
    private val action: Action,
    private val viewModel: HomeRecommendViewModel
) : Lambda<Unit>(1), Function1<HomeListItem, Unit> {
    override fun invoke(item: HomeListItem): Unit {
        (item as? SelectableSectionItem)?.run {
            // The action must be a gift survey tab selection, otherwise the cast throws.
            select((action as HomeEvent.SelvaZa.SelvaZaSelect).index)
            // Hands back the same item after select has changed it.
            viewModel.updateItem(this)
        }
    }
}
