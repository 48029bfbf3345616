package magazinetracking;

import androidx.lifecycle.LifecycleOwner;
import app.magazine.tracking.MagazineArticleClickTracker;

/**
 * Creates a new MagazineArticleClickTracker for each call, from the arguments passed to create.
 */
public final class MagazineArticleClickTrackerProvider implements MagazineArticleClickTracker.Factory {
    @Override
    public final MagazineArticleClickTracker create(LifecycleOwner lifecycleOwner) {
        return new MagazineArticleClickTracker(lifecycleOwner);
    }
}
