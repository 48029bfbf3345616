/*
 * Stores the received keyword list as the view model's recentKeywords, then runs the callback, so
 * the callback already sees the new list.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelSaveRecentlyKeywordsAfter1(private val viewModel: HomeRecommendViewModel, private val callback: () -> Unit) : Function1<List<String>, Unit> {
    override fun invoke(list: List<String>) {
        this.viewModel.recentKeywords = list
        callback()
    }
}
