/*
 * Adapts a Result consumer into a Throwable handler by wrapping each error in Result.Failure
 * before forwarding it.
 */
package kr.zalnobex.me.idus.domain.address

import kotlin.Function1
import kr.zalnobex.me.idus.v2.api.model.address.AddressResponse
import app.util.Result2 as Result

internal class GetAddressUseCaseFailureCallback(
    val callback: (Result<AddressResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Result.Failure(it))
    }
}
