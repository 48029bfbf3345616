/*
 * Starts a keyword recommendation fetch for one home section, passing the section id, the view
 * model's recent keywords and its disposables, and sends the result to a handler built with
 * isRefresh set to true.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homesection.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class GetKeywordRecommendAction(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState
) : () -> Unit {
    override fun invoke() {
        viewModel.useCase.keywordRecommendUseCase.fetchKeywordRecommendations(
            section.sectionId,
            viewModel.recentKeywords,
            null,
            viewModel.disposables,
            KeywordRecommendResultHandler(viewModel, section, true)
        )
    }
}
