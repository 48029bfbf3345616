package app.review.writable;

import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.v2.presentation.review.my.writable.log.WritableReviewLogService;

/**
 * Creates a new WritableReviewLogService for each call, from the arguments passed to create.
 */
public final class WritableReviewFragmentFactory implements WritableReviewLogService.LogServiceFactory {
    @Override
    public final WritableReviewLogService create(LifecycleOwner lifecycleOwner) {
        return new WritableReviewLogService(lifecycleOwner);
    }
}
