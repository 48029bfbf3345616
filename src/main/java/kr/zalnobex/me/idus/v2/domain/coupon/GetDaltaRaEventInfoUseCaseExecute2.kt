/*
 * Takes the DaltaRaEventInfo out of its Item wrapper and passes it to the callback as
 * ApiResult.Success, without checking its contents.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaEventInfo

internal class GetDaltaRaEventInfoUseCaseExecute2(
	private val callback: (ApiResult<DaltaRaEventInfo>) -> Unit
) : (Item<DaltaRaEventInfo>) -> Unit {
	override fun invoke(item: Item<DaltaRaEventInfo>) =
		callback(ApiResult.Success(item.item))
}
