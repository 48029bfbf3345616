package app.visibility2;

import androidx.lifecycle.LifecycleOwner;

import tooltip.TooltipState;
import app.feed.tracking.ArtistFeedTracker;
import app.inject.Provider;
import com.google.android.gms.internal.ads.ah2;
import com.google.android.gms.internal.ads.tb_2;
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider;
import providers.ReactionStringProviderImpl;

/**
 * The feed tab's view model factory: the providers give the feed-home use-case group, the two string providers and
 * the feed use-case group for each new view model; the caller gives the log service, the follow tooltip's strings
 * and the lifecycle owner.
 */
public final class ArtistFeedViewModelFactoryImpl implements ArtistFeedViewModel.Factory {
    public final Provider<tb_2> feedHomeUseCaseGroupProvider;
    public final Provider<FeedHomeStringProvider> stringProviderProvider;
    public final Provider<ReactionStringProviderImpl> reactionStringProviderProvider;
    public final Provider<ah2> feedUseCaseGroupProvider;

    public ArtistFeedViewModelFactoryImpl(Provider<tb_2> feedHomeUseCaseGroupProvider, Provider<FeedHomeStringProvider> stringProviderProvider,
            Provider<ReactionStringProviderImpl> reactionStringProviderProvider, Provider<ah2> feedUseCaseGroupProvider) {
        this.feedHomeUseCaseGroupProvider = feedHomeUseCaseGroupProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.reactionStringProviderProvider = reactionStringProviderProvider;
        this.feedUseCaseGroupProvider = feedUseCaseGroupProvider;
    }

    @Override
    public final ArtistFeedViewModel create(ArtistFeedTracker logService, TooltipState tooltipFollowViewModel, LifecycleOwner lifecycleOwner) {
        return new ArtistFeedViewModel(logService, tooltipFollowViewModel, lifecycleOwner, this.feedHomeUseCaseGroupProvider.get(),
                this.stringProviderProvider.get(), this.reactionStringProviderProvider.get(), this.feedUseCaseGroupProvider.get());
    }
}
