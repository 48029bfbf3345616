package comments;

import app.inject.Provider;
import com.google.android.gms.internal.ads.ah2;

/**
 * Provider of the feed's follow and empathy use cases as one four-slot group: a follows the artist,
 * b follows it as a completable, c adds an empathy, d removes it (what ArtistFeedController and
 * ContentLikePresenter read). A new group over fresh use cases on every get.
 */
public final class CommentStateHolder implements Provider<ah2> {
    public final javax.inject.Provider<?> favoriteArtistProvider;
    public final javax.inject.Provider<?> favoriteArtistCompletableProvider;
    public final javax.inject.Provider<?> likeEmpathyProvider;
    public final javax.inject.Provider<?> removeEmpathyProvider;

    public CommentStateHolder(javax.inject.Provider<?> favoriteArtistProvider, javax.inject.Provider<?> favoriteArtistCompletableProvider,
            javax.inject.Provider<?> likeEmpathyProvider, javax.inject.Provider<?> removeEmpathyProvider) {
        this.favoriteArtistProvider = favoriteArtistProvider;
        this.favoriteArtistCompletableProvider = favoriteArtistCompletableProvider;
        this.likeEmpathyProvider = likeEmpathyProvider;
        this.removeEmpathyProvider = removeEmpathyProvider;
    }

    @Override
    public final ah2 get() {
        return new ah2(favoriteArtistProvider.get(), favoriteArtistCompletableProvider.get(), likeEmpathyProvider.get(),
                removeEmpathyProvider.get());
    }
}
