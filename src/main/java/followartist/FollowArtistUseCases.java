package followartist;

import app.artist.ArtistDataHolder;
import app.artist.RecommendApisHolder;
import app.inject.Provider;
import datasource.FollowArtistDataSource;
import datasource.RecommendArtistDataSource;
import followviewmodel.FollowArtistRepository;

/**
 * The followed artists tab's repository (FollowArtistViewModel.repository), built anew on each get from the sources
 * the generated injector passes in its order: the followed artists' API holder, the artist API holder, the recommended
 * artists' API holder, the follow and the unfollow use cases. The listed repository pages through the followed and the
 * recommended artists only; the other three sources are kept unread.
 */
public final class FollowArtistUseCases implements Provider<FollowArtistRepository> {
    public final Provider followedProvider;
    public final Provider artistProvider;
    public final Provider recommendProvider;
    public final Provider followProvider;
    public final Provider unfollowProvider;

    public FollowArtistUseCases(Provider followedProvider, Provider artistProvider, Provider recommendProvider,
            Provider followProvider, Provider unfollowProvider) {
        this.followedProvider = followedProvider;
        this.artistProvider = artistProvider;
        this.recommendProvider = recommendProvider;
        this.followProvider = followProvider;
        this.unfollowProvider = unfollowProvider;
    }

    @Override
    public final FollowArtistRepository get() {
        return new FollowArtistRepository(new FollowArtistDataSource(((ArtistDataHolder) this.followedProvider.get()).getApis()),
                new RecommendArtistDataSource(((RecommendApisHolder) this.recommendProvider.get()).getApis()));
    }
}
