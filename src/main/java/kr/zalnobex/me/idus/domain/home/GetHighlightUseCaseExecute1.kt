/*
 * Implements (Throwable) -> Unit by wrapping each error in Resource.Error for the home highlight
 * callback.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import resource.Resource

class GetHighlightUseCaseExecute1(private val callback: (Resource<HomeHighlightResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
