/*
 * Wraps any Throwable in Resource.Error and passes it to the stored Resource<Unit> callback.
 */
package kr.zalnobex.me.idus.domain.favorite

import resource.Resource

internal class UpdateFavoriteErrorCallback constructor(
    private val callback: (Resource<Unit>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
