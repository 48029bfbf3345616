package reviewwritelog;

import app.review.write2.ReviewWriteBaseModel;
import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService;

/**
 * Creates a new ReviewWriteLogService for each call, from the arguments passed to create.
 */
public final class ReviewWriteLogServiceProvider implements ReviewWriteLogService.LogServiceFactory {
    @Override
    public final ReviewWriteLogService create(ReviewWriteBaseModel baseModel, LifecycleOwner lifecycleOwner) {
        return new ReviewWriteLogService(baseModel, lifecycleOwner);
    }
}
