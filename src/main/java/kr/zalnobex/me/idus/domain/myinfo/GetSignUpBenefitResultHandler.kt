/*
 * Passes the MainImages reply straight to the callback as Resource.Success, with no empty check.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.main.MainImages
import resource.Resource

class GetSignUpBenefitResultHandler(
    private val callback: (Resource<MainImages>) -> Unit,
) : (MainImages) -> Unit {

    override fun invoke(model: MainImages) {
        callback(Resource.Success(model))
    }

}
