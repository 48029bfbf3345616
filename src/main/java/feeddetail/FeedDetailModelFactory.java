package feeddetail;

import app.artist.product.FavoriteArtistCompletableUseCase;
import app.artist.product.FavoriteArtistUseCase;
import app.empathy.LikeEmpathyUseCase;
import app.empathy.RemoveEmpathyUseCase;
import app.inject.Provider;
import app.wiring2.WishlistController;
import feed.detail.model.FeedDetailDependencies;
import repository.OrderRepository;
import repository.ProductRepository;
import repository.UserRepository;

/**
 * Provider of the feed detail's use cases: the eight providers stand in the order of the
 * {@link FeedDetailDependencies} constructor; every get() builds a new group.
 */
public final class FeedDetailModelFactory implements Provider<FeedDetailDependencies> {
    public final javax.inject.Provider<?> detailProvider;
    public final javax.inject.Provider<?> linkedProductsProvider;
    public final javax.inject.Provider<?> linkedArtistsProvider;
    public final javax.inject.Provider<?> updateFavoriteProvider;
    public final javax.inject.Provider<?> addFollowProvider;
    public final javax.inject.Provider<?> removeFollowProvider;
    public final javax.inject.Provider<?> addEmpathyProvider;
    public final javax.inject.Provider<?> removeEmpathyProvider;

    public FeedDetailModelFactory(javax.inject.Provider<?> detailProvider, javax.inject.Provider<?> linkedProductsProvider,
            javax.inject.Provider<?> linkedArtistsProvider, javax.inject.Provider<?> updateFavoriteProvider,
            javax.inject.Provider<?> addFollowProvider, javax.inject.Provider<?> removeFollowProvider,
            javax.inject.Provider<?> addEmpathyProvider, javax.inject.Provider<?> removeEmpathyProvider) {
        this.detailProvider = detailProvider;
        this.linkedProductsProvider = linkedProductsProvider;
        this.linkedArtistsProvider = linkedArtistsProvider;
        this.updateFavoriteProvider = updateFavoriteProvider;
        this.addFollowProvider = addFollowProvider;
        this.removeFollowProvider = removeFollowProvider;
        this.addEmpathyProvider = addEmpathyProvider;
        this.removeEmpathyProvider = removeEmpathyProvider;
    }

    @Override
    public final FeedDetailDependencies get() {
        return new FeedDetailDependencies((UserRepository) detailProvider.get(), (OrderRepository) linkedProductsProvider.get(),
                (ProductRepository) linkedArtistsProvider.get(), (WishlistController) updateFavoriteProvider.get(),
                (FavoriteArtistUseCase) addFollowProvider.get(), (FavoriteArtistCompletableUseCase) removeFollowProvider.get(),
                (LikeEmpathyUseCase) addEmpathyProvider.get(), (RemoveEmpathyUseCase) removeEmpathyProvider.get());
    }
}
