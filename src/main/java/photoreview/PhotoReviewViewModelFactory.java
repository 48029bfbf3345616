package photoreview;

import androidx.lifecycle.LifecycleOwner;
import photo.review.log.PhotoReviewTracker;

/**
 * The photo review list's tracker factory (no dependencies): a new PhotoReviewTracker per create().
 */
public final class PhotoReviewViewModelFactory implements PhotoReviewTracker.PhotoReviewTrackerFactory {
    @Override
    public final PhotoReviewTracker create(LifecycleOwner owner, String productUuid) {
        return new PhotoReviewTracker(owner, productUuid);
    }
}
