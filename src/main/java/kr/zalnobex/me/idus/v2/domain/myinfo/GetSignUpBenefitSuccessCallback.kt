/*
 * Passes any MainImages response straight to the wrapped callback as ApiResult.Success, without
 * inspecting its contents.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.MainImages

private class GetSignUpBenefitSuccessCallback(private val callback: (ApiResult<MainImages>) -> Unit) :
    (MainImages) -> Unit {
    override fun invoke(it: MainImages) {
        callback(ApiResult.Success(it))
    }
}
