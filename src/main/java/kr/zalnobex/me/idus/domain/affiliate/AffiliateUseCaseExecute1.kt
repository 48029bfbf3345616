/*
 * Turns an error into a call on the stored callback, wrapping the Throwable in Resource.Error for
 * a Resource<Unit> listener.
 */
package kr.zalnobex.me.idus.domain.affiliate

import kotlin.jvm.internal.Lambda
import resource.Resource

internal class AffiliateUseCaseExecute1(
    val callback: (Resource<Unit>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
