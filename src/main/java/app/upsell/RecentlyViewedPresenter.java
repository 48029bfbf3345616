package app.upsell;

import addresslist.RecentlyViewedRepository;
import app.artist.product2.ArtistProductListViewModel;
import app.context.ContextProvider;
import app.inject.Provider;
import app.usecase.AddressUseCase;
import artist.productbundle.log.ArtistProductBundleLogger;

/**
 * The up-sell list's view-model factory (UpSellProductListActivityInjector; cached by CachingProvider kind 2,
 * so it is its own instance): the artist, title, nudging message and logger per screen; the use cases come from
 * the pair's source provider, the string provider from its target provider.
 */
public final class RecentlyViewedPresenter implements ArtistProductListViewModel.Factory {
    private final RecentlyViewedRepository providers;

    public RecentlyViewedPresenter(RecentlyViewedRepository providers) {
        this.providers = providers;
    }

    @Override
    public ArtistProductListViewModel create(String artistUuid, String title, CharSequence nudgingMessage, ArtistProductBundleLogger eventService) {
        return new ArtistProductListViewModel((AddressUseCase) ((Provider) providers.getSource()).get(), artistUuid, title, nudgingMessage,
                (ContextProvider) ((Provider) providers.getTarget()).get(), eventService);
    }
}
