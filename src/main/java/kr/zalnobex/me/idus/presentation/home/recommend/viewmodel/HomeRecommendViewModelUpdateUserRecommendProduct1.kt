package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import bu.DataState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelUpdateUserRecommendProduct1(private val viewModel: HomeRecommendViewModel) :
    Function1<DataState, Unit> {
    override fun invoke(item: DataState) {
        // Items without a section are skipped. Unlike the other sections, no loading flag is set
        // before this request.
        item.section?.let { category ->
            with(viewModel) {
                // 로딩 UI 업데이트는 하지 않는다.
                useCase.userRecommend.execute(
                    sectionId = category.id,
                    compositeDisposable = compositeDisposable,
                    callback = HomeRecommendViewModelGetUserRecommendProduct1(viewModel, category, false)
                )
            }
        }
    }
}
