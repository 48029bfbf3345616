package kr.zalnobex.me.idus.v2.domain.checkout

import result.ApiResult

/** Order Parameter를 Database에 Insert 하는 과정중 에러가 발생할 때 처리기 */
class InsertDbOrderParamsErrorHandler(private val callback: (ApiResult<Unit>) -> Unit) :
    (Throwable) -> Unit {
    /**
     * The insert returns no data, so only a failure carries a payload; the throwable goes through
     * unwrapped.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
