/*
 * Result callback that accepts any ApiResult and discards it unchanged.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import apiresult.ApiResult

internal object ConsumeOfferHandler : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {}
}
