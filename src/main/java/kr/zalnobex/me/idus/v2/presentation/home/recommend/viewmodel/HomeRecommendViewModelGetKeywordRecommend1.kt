/*
 * Stores the received keywords on the view model before asking it to load the keyword
 * recommendation for the same template, with true as the second argument.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import ab0.RecommendTemplate
import kr.zalnobex.me.idus.v2.api.model.main.Keyword

internal class HomeRecommendViewModelGetKeywordRecommend1(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel
) : (List<Keyword>) -> Unit {

    override fun invoke(keywords: List<Keyword>) {
        model.keywords = keywords
        model.loadKeywordRecommendFromUseCase(template, true)
    }
}
