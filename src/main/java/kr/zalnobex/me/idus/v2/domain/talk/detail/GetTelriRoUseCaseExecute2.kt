/*
 * Unwraps the single TelriRo from a successful Item response and reports it as ApiResult.Success,
 * with no check for empty data.
 */
package kr.zalnobex.me.idus.v2.domain.talk.detail

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import result.ApiResult

internal class GetTelriRoUseCaseExecute2(private val callback: (ApiResult<TelriRo>) -> Unit) :
    (Item<TelriRo>) -> Unit {
    override fun invoke(response: Item<TelriRo>) {
        callback.invoke(ApiResult.Success(response.item))
    }
}
