/*
 * Wraps the returned UserBirthdayResponse in Resource.Success and forwards it as is;
 * UpdateUserBirthdayUseCaseExecute1 reports failures on the same callback type.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import resource.Resource

internal class UpdateUserBirthdayUseCaseExecute2(private val callback: (Resource<UserBirthdayResponse>) -> Unit) : (UserBirthdayResponse) -> Unit{
    override fun invoke(response: UserBirthdayResponse) {
        callback(Resource.Success(response))
    }

}
