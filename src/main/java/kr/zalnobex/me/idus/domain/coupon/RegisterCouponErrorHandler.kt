/*
 * Turns a coupon-registration failure into a callback result, singling out one server exception
 * type.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import resource.Resource

internal class RegisterCouponErrorHandler(
  private val callback: (Resource<Int>) -> Unit
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    // The safe cast gives null for any Throwable that isn't a NewInternalServerException, so those
    // errors fall through to Resource.Error.
    val exceptionType = (e as? NewInternalServerException)?.exceptionType
    if (exceptionType == ExceptionType.CouponIssuanceIdentityVerificationRequiredException) {
      // Identity verification is required: reported as a success carrying code 1001
      callback(Resource.Success(1001))
    } else {
      // Every other exception type, and a null type, is passed on with the original throwable.
      callback(Resource.Error(e))
    }
  }
}
