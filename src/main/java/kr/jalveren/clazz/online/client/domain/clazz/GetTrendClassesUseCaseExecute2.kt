/*
 * Collects each wrapper's lecture into a list and passes it to the callback as Success, or passes
 * Empty when the list is empty. The list is empty when items is null, when it has no elements, or
 * when every lecture is null.
 */
package kr.jalveren.clazz.online.client.domain.clazz

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.api.model.ClazzWrapper
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

internal class GetTrendClassesUseCaseExecute2(private val callback: (ApiResponse<List<Clazz>>) -> Unit) :
    Function1<Items<ClazzWrapper>, Unit> {
    override fun invoke(i: Items<ClazzWrapper>) {
        // Wrappers without a class are skipped
        val list = i.items?.mapNotNull { it.lecture } ?: emptyList()
        callback(if (list.isEmpty()) {
            ApiResponse.Empty()
        } else {
            ApiResponse.Success(list)
        })
    }
}
