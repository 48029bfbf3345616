/*
 * Converts a point-dashboard fetch failure into Resource.Error for the stored callback, pairing
 * with the result type of GetPointExecuteSuccess.
 */
package kr.zalnobex.me.idus.domain.point

import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import resource.Resource

internal class GetPointExecuteError(
    private val onResult: (Resource<PointDashBoard>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult(Resource.Error(throwable))
    }
}
