/*
 * Reports any failure in loading the review list to the callback as Resource.Error, keeping the
 * original Throwable.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ReviewResponse
import resource.Resource

internal class GetLanbeTecListOnError(
    private val callback: (Resource<Items<ReviewResponse>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
