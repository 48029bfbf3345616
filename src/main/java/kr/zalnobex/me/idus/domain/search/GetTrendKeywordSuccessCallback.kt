/*
 * Reports the TrendKeywordResponse held in the Item's value as Resource.Success, without any check
 * for empty content or a separate empty path.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordResponse
import resource.Resource

internal class GetTrendKeywordSuccessCallback(
    private val callback: (Resource<TrendKeywordResponse>) -> Unit
) : (Item<TrendKeywordResponse>) -> Unit {
    override fun invoke(item: Item<TrendKeywordResponse>) {
        callback(Resource.Success(item.value))
    }
}
