package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import bu.DataState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 선물하기 상품 업데이트
 */
internal class HomeRecommendViewModelUpdateGiftBoxProduct1(private val viewModel: HomeRecommendViewModel) : Function1<DataState, Unit> {
    override fun invoke(item: DataState) {
        item.section?.let { category ->
            with(viewModel) {
                // The loading flag is set before the request; the response callback clears it. The
                // request is tied to compositeDisposable.
                giftBoxSection().loading.set(true)

                useCase.giftBox.execute(category.id, userKey(), compositeDisposable, HomeRecommendViewModelUpdateGiftBoxProduct2(this, category))
            }
        }
    }
}
