package dratarex;

import app.dratarex.AdUseCases;
import app.inject.Provider;
import app.recommend2.AdCartRecommendLoader;
import app.recommend2.AdNewProductRecommendLoader;
import app.recommend2.AdSessionRecommendLoader;
import app.recommend2.WeldaTroLoader;
import app.wiring2.WishlistController;

/**
 * The ad recommendation list's use case group: a new AdUseCases on each get, from the five providers in
 * the order of its fields (favourite toggle, session, product-detail related, cart related and new
 * product loaders). The favourite slot is what the generated graph gives it: ContextDependencyProvider
 * kind 2, a WishlistController.
 */
public final class DrataRexUseCase implements Provider<AdUseCases> {
    public final Provider<?> favoriteProvider;
    public final Provider<?> sessionProvider;
    public final Provider<?> pdpRelatedProvider;
    public final Provider<?> cartRelatedProvider;
    public final Provider<?> newProductProvider;

    public DrataRexUseCase(Provider<?> favoriteProvider, Provider<?> sessionProvider, Provider<?> pdpRelatedProvider,
                           Provider<?> cartRelatedProvider, Provider<?> newProductProvider) {
        this.favoriteProvider = favoriteProvider;
        this.sessionProvider = sessionProvider;
        this.pdpRelatedProvider = pdpRelatedProvider;
        this.cartRelatedProvider = cartRelatedProvider;
        this.newProductProvider = newProductProvider;
    }

    @Override
    public AdUseCases get() {
        return new AdUseCases(
                (WishlistController) this.favoriteProvider.get(),
                (AdSessionRecommendLoader) this.sessionProvider.get(),
                (WeldaTroLoader) this.pdpRelatedProvider.get(),
                (AdCartRecommendLoader) this.cartRelatedProvider.get(),
                (AdNewProductRecommendLoader) this.newProductProvider.get());
    }
}
