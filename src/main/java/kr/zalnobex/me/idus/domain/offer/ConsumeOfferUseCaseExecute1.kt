/*
 * Adapts a failure into a Resource.Error and passes it to the supplied callback.
 */
package kr.zalnobex.me.idus.domain.offer

import resource.Resource

internal class ConsumeOfferUseCaseExecute1(
    private val callback: (Resource<Unit>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
