/*
 * Contract for loading A/B feature info for a request, delivered once as a Single of items.
 */
package api.abtest

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureInfo
import kr.zalnobex.me.idus.api.model.base.Items
import request.AbRequest

interface AbFeatureSource {

    fun fetchFeatureInfo(request: AbRequest): Single<Items<AbFeatureInfo>>
}
