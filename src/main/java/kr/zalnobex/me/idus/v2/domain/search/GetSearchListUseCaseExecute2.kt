/*
 * Passes a received search result to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.search

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.search.SearchResult

internal class GetSearchListUseCaseExecute2(
    private val callback: (ApiResult<SearchResult>) -> Unit
) : Lambda<Unit>(1), Function1<Item<SearchResult>, Unit> {
    
    override fun invoke(item: Item<SearchResult>) {
        // Only the inner item is forwarded; the Item wrapper itself is dropped.
        callback(ApiResult.Success(item.item))
    }
}
