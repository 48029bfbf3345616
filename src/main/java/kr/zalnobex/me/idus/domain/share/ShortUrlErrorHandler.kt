/*
 * Reports a failed short-URL request by wrapping the Throwable in Resource.Error and passing it to
 * the callback.
 */
package kr.zalnobex.me.idus.domain.share

import kr.zalnobex.me.idus.api.model.share.ShortUrl
import resource.Resource

internal class ShortUrlErrorHandler(
    private val callback: (Resource<ShortUrl>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
