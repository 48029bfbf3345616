package artistfeed;

import androidx.lifecycle.LifecycleOwner;

import app.dragdrop.UseCaseGroup;
import app.feed.artist.ArtistFeedViewModel;
import app.feed.tracking.ArtistFeedTracker;
import app.inject.Provider;
import com.google.android.gms.internal.ads.ah2;
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider;
import recommendation.engraving.StateHolder;

/**
 * Assisted factory of the artist feed view model: tracker and lifecycle owner come from the
 * caller; the holder keeps the feed loader group's provider in primary, the string provider's in
 * secondary and the follow/empathy use case group's in tertiary, each asked anew on every create.
 */
public final class ArtistFeedViewModelProvider implements ArtistFeedViewModel.Factory {
    public final StateHolder dependencies;

    public ArtistFeedViewModelProvider(StateHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ArtistFeedViewModel create(ArtistFeedTracker logService, LifecycleOwner lifecycleOwner) {
        StateHolder holder = this.dependencies;
        return new ArtistFeedViewModel(logService, lifecycleOwner, (UseCaseGroup) ((Provider) holder.getPrimary()).get(),
                (FeedHomeStringProvider) ((Provider) holder.getSecondary()).get(), (ah2) ((Provider) holder.getTertiary()).get());
    }
}
