/*
 * Delivers a received autocomplete response to the callback. A non-empty item list becomes
 * ApiResult.Success, and a null or empty list is passed, with the same callback, to
 * ErrorHandler.handleEmpty.
 */
package kr.zalnobex.me.idus.v2.domain.search

import f0.ErrorHandler

import kotlin.jvm.internal.Lambda

import result.ApiResult

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.search.AutoCompletationSearchResponse

internal class GetAutoCompleteWordUseCaseExecute3(
    private val callback: (ApiResult<List<AutoCompletationSearchResponse>>) -> Unit
) : Lambda<Unit>(1), Function1<Items<AutoCompletationSearchResponse>, Unit> {
    
    override fun invoke(items: Items<AutoCompletationSearchResponse>) {
        val list = items.items
        // A null list and a list with zero entries both take this branch, so items = [] never
        // reaches Success.
        if (list.isNullOrEmpty()) {
            ErrorHandler.handleEmpty(callback)
        } else {
            // list is non-null here, so orEmpty returns it unchanged.
            callback(ApiResult.Success(list.orEmpty()))
        }
    }
}
