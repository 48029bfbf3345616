/*
 * Turns a recent-keyword resource into strings for the given callback, which is invoked exactly
 * once per response.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import resource.Resource

internal class RecentlyKeywordsCallback(
    val callback: (List<String>) -> Unit
) : (Resource<List<RecentKeyword>>) -> Unit {

    override fun invoke(response: Resource<List<RecentKeyword>>) {
        if (response is Resource.Success) {
            // Only the eight most recent keywords are shown
            val keywords = response.data.take(8).map { it.keyword ?: "" }
            callback(keywords)
        } else {
            callback(emptyList())
        }
    }
}
