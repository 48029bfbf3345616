/*
 * Turns a received Throwable into Resource.Error and reports it through the Unit-typed callback.
 */
package kr.zalnobex.me.idus.domain.configuration

import resource.Resource

internal class GetOrderKeyUseCaseExecute1(private val callback: (Resource<Unit>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
