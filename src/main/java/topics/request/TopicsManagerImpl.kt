package topics.request

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

/**
 * TopicsManagerImpl implements Topics API functions for external use.
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
internal class TopicsManagerImpl(topicsManager: TopicsManager) :
    TopicsManagerImplCommon(topicsManager) {
    // Builds the platform request, carrying over whether the observation is recorded.
    override fun s(
        request: TopicsRequest
    ): GetTopicsRequest {
        // Both request fields are copied into the platform request. With shouldRecordObservation
        // false, the platform is asked not to record this call as an observation.
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
