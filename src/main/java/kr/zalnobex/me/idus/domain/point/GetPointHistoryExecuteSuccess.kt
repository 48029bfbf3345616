/*
 * Passes a point-history page to the stored callback as Resource.Success when it has entries,
 * mirroring the card-list success handler.
 */
package kr.zalnobex.me.idus.domain.point

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory
import resource.Resource

internal class GetPointHistoryExecuteSuccess(
    private val onResult: (Resource<ItemsNumber<PointHistory>>) -> Unit
) : (ItemsNumber<PointHistory>) -> Unit {
    override fun invoke(data: ItemsNumber<PointHistory>) {
        // A null or empty items list goes through EmptyResultHelper, the same path
        // GetPointHistoryExecuteError takes for code 8515.
        if (data.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(onResult)
        } else {
            onResult.invoke(Resource.Success(data))
        }
    }
}
