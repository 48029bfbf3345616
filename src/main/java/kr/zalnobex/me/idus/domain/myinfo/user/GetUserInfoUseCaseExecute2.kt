/*
 * Unwraps the value held by an Item and reports it to the callback as a Resource.Success of
 * UserInfoResponse.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.myinfo.user.UserInfoResponse
import resource.Resource

internal class GetUserInfoUseCaseExecute2(private val callback: (Resource<UserInfoResponse>) -> Unit) : (Item<UserInfoResponse>) -> Unit{
  override fun invoke(item: Item<UserInfoResponse>) {
    // Only item.value is forwarded, so the Item wrapper itself never reaches the caller.
    callback(Resource.Success(item.value))
  }
}
