package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * Always sends the request as a refresh, so the keyword handler receives isRefresh = true from
 * this path.
 */
internal class GetKeywordRecommendAction(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState
) : () -> Unit {
    override fun invoke() {
        viewModel.useCase.getKeywordRecommend.execute(
            section.sectionId,
            viewModel.excludeKeywords,
            null,
            viewModel.disposables,
            KeywordRecommendResultHandler(viewModel, section, true)
        )
    }
}
