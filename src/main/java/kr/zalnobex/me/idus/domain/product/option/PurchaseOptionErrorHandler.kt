package kr.zalnobex.me.idus.domain.product.option

import io.reactivex.Single

// 에러가 나면 항상 대체 Single로 이어감
private class PurchaseOptionErrorHandler<T>(val singleObj: Single<T>) : (Throwable) -> Single<T> {
  /**
   * The thrown error is ignored, and the same fallback Single is returned every time.
   */
  override fun invoke(exception: Throwable): Single<T> {
    return singleObj
  }
}
