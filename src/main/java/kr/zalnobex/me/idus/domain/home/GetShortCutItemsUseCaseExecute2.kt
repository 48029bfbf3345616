package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import resource.Resource

// Passes a non-empty short-cut response on as success, otherwise reports an empty result.
internal class ShortCutItemsSuccessCallback(
  private val callback: Function1<Resource<ShortCutResponse>, Unit>
) : Function1<ShortCutResponse, Unit> {

  /**
   * A null shortCuts list is treated the same as an empty one and never reaches the success path.
   */
  override fun invoke(response: ShortCutResponse) {
    when {
      response.items.isNullOrEmpty().not() -> callback.invoke(Resource.Success(response))
      else -> EmptyResultHelper.notifyEmpty(callback)
    }
    return Unit
  }
}
