/*
 * Converts any Throwable into Resource.Error and delivers it to a callback expecting
 * UserInfoResponse results, with no logging or retry.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.myinfo.user.UserInfoResponse
import resource.Resource

internal class GetUserInfoUseCaseExecute1(private val callback: (Resource<UserInfoResponse>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }

}
