/*
 * Wraps any Throwable in Resource.Error and passes it to the callback supplied at construction.
 */
package kr.zalnobex.me.idus.domain.sponsor

import resource.Resource

class InsertSponsorOrderErrorCallback(private val callback: (Resource<Unit>) -> Unit) :
        Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
