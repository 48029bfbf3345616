/*
 * Forwards a failed favorite-info request to the callback, wrapping the throwable in
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.product.detail

import resource.Resource

internal class GetProductFavoriteInfoUseCaseExecute1(
    private val callback: (Resource<Boolean>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback.invoke(Resource.Error(e))
    }
}
