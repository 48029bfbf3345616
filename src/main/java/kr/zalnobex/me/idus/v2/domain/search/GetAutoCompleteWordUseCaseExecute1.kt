/*
 * Turns each incoming keyword into an Observable of autocomplete results, using the query
 * currently held by AutoCompleteState and the api it exposes.
 */
package kr.zalnobex.me.idus.v2.domain.search

import io.reactivex.Observable

import kotlin.jvm.internal.Lambda

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.search.AutoCompletationSearchResponse

internal class GetAutoCompleteWordUseCaseExecute1(
    private val state: AutoCompleteState
) : Lambda<Observable<Items<AutoCompletationSearchResponse>>>(1), Function1<String, Observable<Items<AutoCompletationSearchResponse>>> {
    
    // The emitted keyword is ignored; the latest query held by the state is searched instead.
    override fun invoke(keyword: String): Observable<Items<AutoCompletationSearchResponse>> {
        // The held query can be null, so orEmpty below turns it into an empty string and the
        // request is still made.
        val queryString: String? = state.query.value
        val complete = state.api.getAutoCompleteWords(queryString.orEmpty())
        // getAutoCompleteWords' result is converted with toObservable so the caller always gets an
        // Observable.
        return complete.toObservable()
    }
    
}
