package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import bu.DataState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 카테고리 베스트 상품 업데이트
 */
internal class HomeRecommendViewModelUpdateMireTecProduct1(private val viewModel: HomeRecommendViewModel) :
    Function1<DataState, Unit> {
    override fun invoke(item: DataState) {
        // Items with no section are skipped; otherwise category best is requested for that section
        // with 4 as the second argument.
        item.section?.let { category ->

            viewModel.requestMireTec(category, 4)
        }
    }
}
