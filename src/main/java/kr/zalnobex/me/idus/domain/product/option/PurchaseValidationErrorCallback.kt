package kr.zalnobex.me.idus.domain.product.option

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import resource.Resource

/**
 * 구매 가능 여부 조회 API 에러 응답 콜백
 * 상태코드 400이면 원본 에러를 전달하고, 그 외에는 EmptyResultHelper로 처리
 */
class PurchaseValidationErrorCallback(val callback: (Resource<Unit>) -> Unit) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    // The safe cast yields null for any other error type, which sends those errors to the
    // empty-result branch.
    val exception = throwable as? NewInternalServerException
    // Only a 400 status passes the original error to the caller. Every other status or error type
    // is reported through EmptyResultHelper.
    if (exception != null && exception.errorCode == 400) {
      callback(Resource.Error(throwable))
    } else {
      EmptyResultHelper.sendEmptyResult(callback)
    }
  }
}
