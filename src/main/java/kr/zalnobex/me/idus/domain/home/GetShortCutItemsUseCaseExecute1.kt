package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import resource.Resource

// Forwards a failed short-cut request to the callback as an error result.
internal class ShortCutItemsErrorCallback(
  private val callback: Function1<Resource<ShortCutResponse>, Unit>
) : Function1<Throwable, Unit> {

  /**
   * Wraps the throwable unchanged, so the caller sees the original error.
   */
  override fun invoke(error: Throwable) {
    val failure: Resource.Error<ShortCutResponse> = Resource.Error(error)
    callback.invoke(failure)
    return Unit
  }
}
