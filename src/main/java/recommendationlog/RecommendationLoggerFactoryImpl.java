package recommendationlog;

import androidx.lifecycle.LifecycleOwner;

import app.recommendation.log.RecommendationLogger;
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType;

/**
 * Assisted factory of the recommendation list logger: every argument comes from the caller; the
 * context argument is not passed on (the logger takes none).
 */
public final class RecommendationLoggerFactoryImpl implements RecommendationLogger.Factory {
    @Override
    public final RecommendationLogger create(LifecycleOwner owner, String baseProductUuid, RecommendationType recommendationType,
            String modelType, String isSurvey, String categoryShopId, String unitLogDetail, String context) {
        return new RecommendationLogger(owner, baseProductUuid, recommendationType, modelType, isSurvey, categoryShopId, unitLogDetail);
    }
}
