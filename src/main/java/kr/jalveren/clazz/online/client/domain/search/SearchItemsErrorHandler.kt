/*
 * Wraps any throwable in ApiResponse.Error and passes it to the search callback, whose response
 * type carries ItemsNumber of Clazz on success.
 */
package kr.jalveren.clazz.online.client.domain.search

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import api.ApiResponse

internal class SearchItemsErrorHandler(
    private val callback: (ApiResponse<ItemsNumber<Clazz>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResponse.Error(
                throwable
            )
        )
    }
}
