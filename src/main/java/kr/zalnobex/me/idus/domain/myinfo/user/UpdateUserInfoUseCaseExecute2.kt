/*
 * Extracts a SignInResponse from a LegacySingleModel, stores it in the user session and reports
 * success, while a null item yields Resource.Error instead.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource
import user.session.UserSession as UserInfoManager

internal class UpdateUserInfoUseCaseExecute2(private val callback: (Resource<SignInResponse>) -> Unit) : (LegacySingleModel<*>) -> Unit{
    override fun invoke(data: LegacySingleModel<*>) {
        // Store the returned user before reporting success
        (data.item as SignInResponse?)?.let {
            UserInfoManager.update(it)
            callback(Resource.Success(it))
        } ?: callback(Resource.Error(Exception("User Info is Empty from API")))
    }
}
