/*
 * Turns a purchase-validation error into one callback outcome, choosing between a failure result
 * and ErrorHandler.handle by the error's status.
 */
package kr.zalnobex.me.idus.v2.domain.product.option

import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import result.ApiResult
import handler.ErrorHandler

class GetProductPurchaseValidationUseCaseExecute1(
    val callback: (ApiResult<Unit>) -> Unit)
 : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    // Only a server error with status 400 is reported as a failure
    val isBadRequest = (throwable as? NewInternalServerException)?.error?.status == 400
    when {
      isBadRequest -> callback(ApiResult.Failure(throwable))
      else -> ErrorHandler.handle(callback)
    }
  }
}
