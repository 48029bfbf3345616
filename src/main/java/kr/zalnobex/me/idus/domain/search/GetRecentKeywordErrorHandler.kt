/*
 * Converts any Throwable into Resource.Error and forwards it to the recent keyword callback.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import resource.Resource

class GetRecentKeywordErrorHandler(
    private val callback: (Resource<List<RecentKeyword>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
