package repository;

import android.content.Context;
import api2.ArtistApi;
import api2.ChatbotApi;
import api2.SearchApi;
import app.api2.ApiSubscriber;
import app.callbacks2.SearchBannerLoader;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider;

/**
 * Switching provider of API-backed repositories, chosen by id from the API provider it wraps:
 * 6 builds the search placeholder-banner loader from the search API, 21 the chatbot status
 * subscriber from the chatbot API, 14 the product repository from the artist API, 28 the order total
 * string provider from the app Context. A new instance is built on every get.
 */
public final class RepositoryFactory implements Provider {

    public final Provider apiProvider;
    public final int id;

    public RepositoryFactory(Provider apiProvider, int id) {
        this.apiProvider = apiProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 6:
                return new SearchBannerLoader((SearchApi) this.apiProvider.get());
            case 26:
                // The favourite products list's filter facet (UseCaseGroup.filter).
                return new kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteFilterListUseCase((api2.ProductApi) this.apiProvider.get());
            case 21:
                return new ApiSubscriber((ChatbotApi) this.apiProvider.get());
            case 14:
                return new ProductRepository((ArtistApi) this.apiProvider.get());
            case 28:
                return new OrderTotalStringProvider((Context) this.apiProvider.get());
            default:
                throw new AssertionError(this.id);
        }
    }
}
