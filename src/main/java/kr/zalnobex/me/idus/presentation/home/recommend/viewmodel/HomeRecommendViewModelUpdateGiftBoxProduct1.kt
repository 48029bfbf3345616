package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homeitem.HomeListItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 선물하기 상품 업데이트
 */
internal class HomeRecommendViewModelUpdateGiftBoxProduct1(private val viewModel: HomeRecommendViewModel) : Function1<HomeListItem, Unit> {
    override fun invoke(item: HomeListItem) {
        item.section?.let { category ->
            with(viewModel) {
                // The loading flag is set before the request; the response callback clears it. The
                // request is tied to requestDisposables.
                giftBoxGroupItem.loading.set(true)

                useCase.getGiftBoxUseCase.execute(category.sectionId, getSelectedGiftKeyword(), requestDisposables, HomeRecommendViewModelUpdateGiftBoxProduct2(this, category))
            }
        }
    }
}
