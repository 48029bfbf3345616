/*
 * Used as a Throwable handler, it reports each error to the category product list callback as
 * ApiResult.Failure holding that throwable.
 */
package kr.zalnobex.me.idus.v2.domain.category

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse

internal class GetCategoryProductListUseCaseExecute1(private val callback: (ApiResult<CategoryProductListResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
