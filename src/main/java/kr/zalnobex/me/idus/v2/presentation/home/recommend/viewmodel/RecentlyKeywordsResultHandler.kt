/*
 * Turns the recent-search-word result into at most eight strings for the callback, with null words
 * turned into empty strings. Any non-success result delivers an empty list instead.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.RecentlySearchWord

/**
 * 최신 검색어 콜백
 */
internal class RecentlyKeywordsResultHandler(
    private val onResult: (List<String>) -> Unit
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            val list = (result.value as List<RecentlySearchWord>)
                .take(8)
                .map { it.searchWord.orEmpty() }
            onResult.invoke(list)
        } else {
            onResult.invoke(emptyList())
        }
    }
}
