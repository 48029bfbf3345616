/*
 * Adapts a Result consumer into an AddressResponse handler, wrapping each response in
 * Result.Success and passing it on unchanged.
 */
package kr.zalnobex.me.idus.domain.address

import kotlin.Function1
import kr.zalnobex.me.idus.v2.api.model.address.AddressResponse
import app.util.Result2 as Result

internal class GetAddressUseCaseSuccessCallback(
    val callback: (Result<AddressResponse>) -> Unit
) : Function1<AddressResponse, Unit> {
    override fun invoke(it: AddressResponse) {
        callback(Result.Success(it))
    }
}
