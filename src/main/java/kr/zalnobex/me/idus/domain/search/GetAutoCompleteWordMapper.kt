/*
 * Maps a search word to an Observable of autocompletion items by calling getAutoCompletion on the
 * store's searchApis and converting that result with toObservable.
 */
package kr.zalnobex.me.idus.domain.search

import app.callbacks2.SearchQueryStore
import io.reactivex.Observable
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse

class GetAutoCompleteWordMapper(
    private val useCase: SearchQueryStore
) : (String) -> Observable<Items<AutoCompletionSearchResponse>> {

    /**
     * The word is passed through unchanged, with no trimming or blank check here.
     */
    override fun invoke(searchWord: String): Observable<Items<AutoCompletionSearchResponse>> {
        return useCase.searchApis.getAutoCompletion(searchWord).toObservable()
    }
}
