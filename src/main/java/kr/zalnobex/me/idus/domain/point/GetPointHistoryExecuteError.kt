/*
 * Routes a point-history failure either to the empty-result path or to Resource.Error, depending
 * on the server error code.
 */
package kr.zalnobex.me.idus.domain.point

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory
import resource.Resource

internal class GetPointHistoryExecuteError(
    private val onResult: (Resource<ItemsNumber<PointHistory>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only a server error whose code parses to 8515 counts as an empty history
        val configCodeCheck = (throwable as? NewInternalServerException)?.let {
            // A missing or non-numeric strCode becomes 0, and a throwable that is not a
            // NewInternalServerException leaves the value null, so neither matches 8515.
            it.error?.strCode?.toIntOrNull() ?: 0
        }

        // For example, strCode "8515" parses to 8515 and reports empty, while "abc" gives 0 and
        // reports the error.
        if (configCodeCheck == 8515) {
            EmptyResultHelper.notifyEmpty(onResult)
        } else {
            onResult(Resource.Error(throwable))
        }
    }
}
