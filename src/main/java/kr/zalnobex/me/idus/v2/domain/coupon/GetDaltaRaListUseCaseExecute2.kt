/*
 * Checks an Items<DaltaRa> result before passing it on, and reports success only when it holds at
 * least one DaltaRa.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import resultcallback.error
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRa

internal class GetDaltaRaListUseCaseExecute2(
	private val callback: (ApiResult<Items<DaltaRa>>) -> Unit
) : (Items<DaltaRa>) -> Unit {
	override fun invoke(itemNumber: Items<DaltaRa>) {
		// A null or empty items list goes to callback.error(). Otherwise the whole Items wrapper,
		// not just its list, is sent as Success.
		if (itemNumber.items.isNullOrEmpty()) callback.error()
		else callback(ApiResult.Success(itemNumber))
	}
}
