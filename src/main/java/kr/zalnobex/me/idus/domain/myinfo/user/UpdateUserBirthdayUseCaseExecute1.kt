/*
 * Turns any Throwable into Resource.Error for a callback typed to UserBirthdayResponse results,
 * passing the exception through unchanged.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import resource.Resource

internal class UpdateUserBirthdayUseCaseExecute1(private val callback: (Resource<UserBirthdayResponse>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }

}
