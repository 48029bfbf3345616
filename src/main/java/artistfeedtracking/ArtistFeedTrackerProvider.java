package artistfeedtracking;

import androidx.lifecycle.LifecycleOwner;
import app.feed.tracking.ArtistFeedTracker;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;

/**
 * Creates a new ArtistFeedTracker for each call, from the arguments passed to create.
 */
public final class ArtistFeedTrackerProvider implements ArtistFeedTracker.Factory {
    @Override
    public final ArtistFeedTracker create(LifecycleOwner owner, PageName pageName) {
        return new ArtistFeedTracker(owner, pageName);
    }
}
