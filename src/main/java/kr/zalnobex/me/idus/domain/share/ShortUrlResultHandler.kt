/*
 * Unwraps a short-URL response: a non-null item is sent as Resource.Success, while a null item is
 * handed to EmptyResultHelper with the same callback.
 */
package kr.zalnobex.me.idus.domain.share

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.share.ShortUrl
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class ShortUrlResultHandler(
    private val callback: (Resource<ShortUrl>) -> Unit
) : (LegacySingleModel<ShortUrl>) -> Unit {

    override fun invoke(it: LegacySingleModel<ShortUrl>) {
        val shortUrl = it.item
        if (shortUrl != null) {
            callback(Resource.Success(shortUrl))
        } else {
            EmptyResultHelper.onEmptyResult(callback)
        }
    }
}
