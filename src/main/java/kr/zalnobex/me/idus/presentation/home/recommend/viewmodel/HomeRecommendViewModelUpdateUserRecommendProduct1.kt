/*
 * For an item with a section, reloads that section's user recommendations under requestDisposables
 * and passes false to HomeRecommendViewModelGetUserRecommendProduct1. Items without a section are
 * ignored, and no loading flag is set.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.feed.home.executeLoad
import homeitem.HomeListItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelUpdateUserRecommendProduct1(private val viewModel: HomeRecommendViewModel) :
    Function1<HomeListItem, Unit> {
    override fun invoke(item: HomeListItem) {
        item.section?.let { category ->
            with(viewModel) {
                // 로딩 UI 업데이트는 하지 않는다.
                useCase.getUserRecommend.executeLoad(
                    category.sectionId,
                    requestDisposables,
                    HomeRecommendViewModelGetUserRecommendProduct1(viewModel, category, false)
                )
            }
        }
    }
}
