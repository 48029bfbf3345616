/*
 * Forwards a Throwable from the category home shortcut request to the callback as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.category.home

import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse

internal class GetCategoryHomeShortcutListUseCaseExecute1(private val callback: (ApiResult<ShortCutResponse>) -> Unit):
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
