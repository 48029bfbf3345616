/*
 * Callable action that asks the search home view model to delete all recent keywords.
 */
package kr.zalnobex.me.idus.presentation.search.home.view

import kr.zalnobex.me.idus.v2.presentation.search.home.view.SearchHomeFragment

internal class DeleteAllRecentKeywordsAction(private val fragment: SearchHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.searchViewModel.deleteAllRecentKeywords()
    }
}
