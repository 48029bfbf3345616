package repository;

import api2.ChatbotApi;
import api2.SearchApi;

import app.api2.ApiSubscriber;
import app.callbacks2.SearchBannerLoader;
import app.inject.Provider;

/**
 * Switching provider of API-backed repositories, chosen by id from the API provider it wraps:
 * 6 builds the search placeholder-banner loader from the search API, 21 the chatbot status
 * subscriber from the chatbot API. A new instance is built on every get.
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
            case 21:
                return new ApiSubscriber((ChatbotApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.id);
        }
    }
}
