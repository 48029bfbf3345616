package usecase;

import api2.SearchApi;

import app.callbacks2.AddRecentSearchWordUseCase;
import app.callbacks2.SearchQueryStore;
import app.inject.Provider;

/**
 * Switching provider of API-backed use cases, chosen by id from the API provider it wraps:
 * 2 the refund account screen's strings from a Context, 11 the recent-search-word saver and 12 the
 * auto-complete word store, both from the search API. A new instance is built on every get.
 */
public final class UseCaseFactory implements Provider {

    public final Provider apiProvider;
    public final int id;

    public UseCaseFactory(Provider apiProvider, int id) {
        this.apiProvider = apiProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 2:
                return new kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider((android.content.Context) this.apiProvider.get());
            case 7:
                // The search result list's review extract holder (RefundAccountChangeObservables' fourth slot).
                return new app.callbacks2.ApiHolder((api2.ProductApi) this.apiProvider.get());
            case 10:
                // The frequently purchased products' loader over the order API (FrequentlyPurchasedInjector, UseCasePair 3).
                return new kr.zalnobex.me.idus.domain.order.GetFrequentlyPurchasedProductUseCase((api2.OrderApi2) this.apiProvider.get());
            case 11:
                return new AddRecentSearchWordUseCase((SearchApi) this.apiProvider.get());
            case 29:
                // The magazine home's article pages over the artist API.
                return new app.magazine.data.MagazineRepository((api2.ArtistApi) this.apiProvider.get());
            case 12:
                return new SearchQueryStore((SearchApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.id);
        }
    }
}
