package adtracking;

import ad.tracking.AdRecommendationTracker;
import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new AdRecommendationTracker for each call, from the arguments passed to create.
 */
public final class AdRecommendationTrackerFactory implements AdRecommendationTracker.Factory {
    @Override
    public final AdRecommendationTracker create(String recommendationType, String baseProductUuid, String surveyCode, String modelId, LifecycleOwner savedStateHandle) {
        return new AdRecommendationTracker(recommendationType, baseProductUuid, surveyCode, modelId, savedStateHandle);
    }
}
