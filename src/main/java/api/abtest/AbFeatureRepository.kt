/*
 * Fetches A/B feature info by passing the request's user id, log token and feature keys to the
 * API.
 */
package api.abtest

import api2.AbTestApi
import request.AbRequest

internal class AbFeatureRepository(
    private val service: AbTestApi
) : AbFeatureSource {

    override fun fetchFeatureInfo(request: AbRequest) = with(request) {
        service.getAbFeatures(
            userId = userId,
            logToken = logToken,
            keys = featureKeys
        )
    }
}
