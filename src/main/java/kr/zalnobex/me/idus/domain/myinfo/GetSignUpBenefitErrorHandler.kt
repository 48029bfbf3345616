/*
 * Forwards any failure of the sign-up benefit request to the callback as Resource.Error of
 * MainImages.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.main.MainImages
import resource.Resource

class GetSignUpBenefitErrorHandler(
    private val callback: (Resource<MainImages>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
