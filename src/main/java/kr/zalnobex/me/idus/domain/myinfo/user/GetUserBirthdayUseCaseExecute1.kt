/*
 * Turns any Throwable into Resource.Error for a callback that expects UserBirthdayResponse
 * results, passing the exception through unchanged.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import resource.Resource

internal class GetUserBirthdayUseCaseExecute1(private val callback: (Resource<UserBirthdayResponse>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
