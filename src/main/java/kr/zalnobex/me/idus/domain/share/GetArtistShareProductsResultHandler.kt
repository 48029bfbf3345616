/*
 * Turns a LegacySingleModel response into a Resource for the callback: a present item becomes
 * Resource.Success, and a null item takes a separate empty-result path.
 */
package kr.zalnobex.me.idus.domain.share

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.share.ArtistShareProducts
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetArtistShareProductsResultHandler(
    private val callback: (Resource<ArtistShareProducts>) -> Unit
) : (LegacySingleModel<ArtistShareProducts>) -> Unit {

    override fun invoke(it: LegacySingleModel<ArtistShareProducts>) {
        val artistShareProducts = it.item
        if (artistShareProducts != null) {
            callback(Resource.Success(artistShareProducts))
        } else {
            // A null item is not reported as success; the same callback is handed to
            // EmptyResultHelper for the empty case.
            EmptyResultHelper.onEmptyResult(callback)
        }
    }
}
