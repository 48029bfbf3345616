/*
 * Passes search results to the callback unchanged as ApiResponse.Success; unlike the filter result
 * handler, it makes no empty check, so zero results still arrive as Success.
 */
package kr.jalveren.clazz.online.client.domain.search

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import api.ApiResponse

internal class SearchItemsSuccessHandler(
    private val callback: (ApiResponse<ItemsNumber<Clazz>>) -> Unit
) : (ItemsNumber<Clazz>) -> Unit {

    override fun invoke(items: ItemsNumber<Clazz>) {
        callback.invoke(
            ApiResponse.Success(
                items
            )
        )
    }
}
