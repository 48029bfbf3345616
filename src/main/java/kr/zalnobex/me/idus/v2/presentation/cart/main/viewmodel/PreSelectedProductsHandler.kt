/*
 * Turns an API result into the list of pre-selected product UUIDs and passes it to the callback.
 * Any non-success result gives an empty list, so the callback runs in every case.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import preselect.PreSelectedResponse
import result.ApiResult

class PreSelectedProductsHandler(private val callback: (List<String>) -> Unit) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        val uuids = response.let {
            when (it) {
                is ApiResult.Success<*> -> {
                    (it.data as PreSelectedResponse).uuids
                }
                else -> emptyList()
            }
        }
        callback.invoke(uuids)
    }
}
