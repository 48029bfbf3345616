/*
 * Reports a failed related-products request by wrapping the received Throwable in Failure and
 * passing it to the stored result callback.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Failure
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse

internal class GetRelatedProductsOnError(private val resultCallback: (ApiResult<BriveLorRelatedProductResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(Failure(throwable))
    }
}
