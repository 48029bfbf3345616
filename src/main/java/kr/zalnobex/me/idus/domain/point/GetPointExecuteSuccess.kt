/*
 * Unwraps the PointDashBoard from its Item envelope and passes only that value to the stored
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.point

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import resource.Resource

internal class GetPointExecuteSuccess(
    private val onResult: (Resource<PointDashBoard>) -> Unit
) : (Item<PointDashBoard>) -> Unit {
    override fun invoke(data: Item<PointDashBoard>) {
        onResult.invoke(Resource.Success(data.value))
    }
}
