package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import Di.Action
import bu.HomeSectionItem
import kotlin.jvm.internal.Lambda
import kv.HomeRecommendAction
import ru.SelectableSectionItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * Applies a tab selection to a section item; items that are not selectable are ignored.
 */
internal class HomeRecommendViewModelHandleSelectEvent4(
    private val action: Action,
    private val viewModel: HomeRecommendViewModel
) : Lambda<Unit>(1), Function1<HomeSectionItem, Unit> {
    override fun invoke(item: HomeSectionItem): Unit {
        (item as? SelectableSectionItem)?.run {
            // The action must be a Tab selection, otherwise the cast throws.
            select((action as HomeRecommendAction.Select.Tab).index)
            viewModel.notifySectionChanged(section)
        }
    }
}
