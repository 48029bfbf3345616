package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homeitem.HomeListItem
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * 카테고리 베스트 상품 업데이트
 */
internal class HomeRecommendViewModelUpdateMireTecProduct1(private val viewModel: HomeRecommendViewModel) :
    Function1<HomeListItem, Unit> {
    override fun invoke(item: HomeListItem) {
        // Items with no section are skipped; otherwise category best is requested again for that
        // section, with the default (initial) flag of getMireTec.
        item.section?.let { category ->

            viewModel.getMireTec(category)
        }
    }
}
