package reviewwritelog;

import app.review.write2.ReviewWriteBaseModel;
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity;
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService;

/**
 * Creates a new ReviewWriteLogService for each call, from the arguments passed to create.
 */
public final class ReviewWriteLogServiceProvider implements ReviewWriteLogService.LogServiceFactory {
    @Override
    public final ReviewWriteLogService create(ReviewWriteBaseModel baseModel, ReviewWriteActivity lifecycleOwner) {
        return new ReviewWriteLogService(baseModel, lifecycleOwner);
    }
}
