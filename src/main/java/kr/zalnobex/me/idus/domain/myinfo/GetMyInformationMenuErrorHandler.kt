/*
 * Forwards any failure of the my-information menu request to the callback as Resource.Error of
 * UserResponse.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.myinfo.user.UserResponse
import resource.Resource

class GetMyInformationMenuErrorHandler(
    private val callback: (Resource<UserResponse>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
