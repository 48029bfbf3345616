/*
 * Wraps any Throwable it receives in Resource.Error and hands it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.comment

import resource.Resource

internal class WriteCommentUseCaseExecute1(private val callback: (Resource<Unit>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
