/*
 * Adapts a failed anniversary detail request into the result callback by wrapping its Throwable in
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.anniversary

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import resource.Resource

internal class GetAnniversaryDetailUseCaseExecute1(
    val callback: (Resource<AnniversaryDetailResponse>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
