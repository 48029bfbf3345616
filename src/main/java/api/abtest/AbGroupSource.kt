/*
 * Contract for resolving a request into a map from A/B feature key to its assigned group.
 */
package api.abtest

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey
import kr.zalnobex.me.idus.api.model.abtest.AbGroup
import request.AbRequest

interface AbGroupSource {

    fun fetchAbGroups(request: AbRequest): Single<Map<AbFeatureKey, AbGroup>>
}
