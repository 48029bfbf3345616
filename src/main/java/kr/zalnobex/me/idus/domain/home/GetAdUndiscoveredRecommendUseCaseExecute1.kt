/*
 * Implements (Throwable) -> Unit by wrapping each error in Resource.Error for the undiscovered
 * recommendation callback.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import resource.Resource

class GetAdUndiscoveredRecommendUseCaseExecute1(private val callback: (Resource<HomeUndiscoveredResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
