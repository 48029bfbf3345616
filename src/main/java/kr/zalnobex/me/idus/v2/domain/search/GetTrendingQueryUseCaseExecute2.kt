/*
 * Delivers a received trending-query response to the callback. A non-empty list becomes
 * ApiResult.Success, and a null or empty list goes to ErrorHandler.handleEmpty with the same
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.search

import f0.ErrorHandler

import kotlin.jvm.internal.Lambda

import result.ApiResult

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.search.TrendingQueryResponse

internal class GetTrendingQueryUseCaseExecute2(
    private val callback: (ApiResult<List<TrendingQueryResponse>>) -> Unit
) : Lambda<Unit>(1), Function1<Items<TrendingQueryResponse>, Unit> {
    
    override fun invoke(items: Items<TrendingQueryResponse>) {
        val list = items.items
        // A null list and an empty list both take this branch, so Success is only sent with at
        // least one entry.
        if (list.isNullOrEmpty()) {
            ErrorHandler.handleEmpty(callback)
        } else {
            // list is non-null here, so orEmpty returns it unchanged.
            callback(ApiResult.Success(list.orEmpty()))
        }
    }
}
