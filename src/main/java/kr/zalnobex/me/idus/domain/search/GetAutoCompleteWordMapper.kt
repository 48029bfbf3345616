package kr.zalnobex.me.idus.domain.search

import io.reactivex.Observable
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse

/**
 * Turns a search word into a stream of completion items for use in an Rx chain.
 */
class GetAutoCompleteWordMapper(
    private val useCase: GetAutoCompleteWordUseCase
) : (String) -> Observable<Items<List<AutoCompletionSearchResponse>>> {

    override fun invoke(searchWord: String): Observable<Items<List<AutoCompletionSearchResponse>>> {
        // The repository result is converted with toObservable so it can join Observable
        // operators.
        return useCase.repository.getAutoCompleteWord(searchWord).toObservable()
    }
}
