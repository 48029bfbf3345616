/*
 * For an item that has a section, sets the keyword group's loading flag and requests
 * recommendations for the chosen keyword together with recentKeywords.
 * HomeRecommendViewModelUpdateKeywordRecommend2 receives the result.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homeitem.HomeListItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 키워드 추천 선택된 키워드 상품 가져오기.
 */
internal class HomeRecommendViewModelUpdateKeywordRecommend1(private val viewModel: HomeRecommendViewModel, private val keyword: String) :
    Function1<HomeListItem, Unit> {
    override fun invoke(item: HomeListItem) {
        // Items without a section trigger no request, and the loading flag stays as it was.
        item.section?.let { category ->
            with(viewModel) {
                viewModel.keywordGroupItem?.loading?.set(true)
                useCase.keywordRecommendUseCase.fetchKeywordRecommendations(
                    category.sectionId,
                    recentKeywords,
                    keyword,
                    requestDisposables,
                    HomeRecommendViewModelUpdateKeywordRecommend2(this, category)
                )
            }
        }
    }
}
