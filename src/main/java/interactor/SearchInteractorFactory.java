package interactor;

import app.api2.ApiSubscriber;
import app.callbacks2.AddRecentSearchWordUseCase;
import app.callbacks2.SearchBannerLoader;
import app.callbacks2.SearchQueryStore;
import app.inject.Provider;
import app.ui.state.StateBundle;

/**
 * Provider of the search screen's use-case bundle (kind 2): placeholder banner, auto-complete
 * words, recent-word saving and chatbot status, each taken from its own provider on every get.
 */
public final class SearchInteractorFactory implements Provider {

    public final Provider bannerProvider;
    public final Provider autoCompleteProvider;
    public final Provider recentWordProvider;
    public final Provider chatbotProvider;
    public final int kind;

    public SearchInteractorFactory(Provider bannerProvider, Provider autoCompleteProvider, Provider recentWordProvider, Provider chatbotProvider, int kind) {
        this.bannerProvider = bannerProvider;
        this.autoCompleteProvider = autoCompleteProvider;
        this.recentWordProvider = recentWordProvider;
        this.chatbotProvider = chatbotProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new StateBundle((SearchBannerLoader) this.bannerProvider.get(), (SearchQueryStore) this.autoCompleteProvider.get(), (AddRecentSearchWordUseCase) this.recentWordProvider.get(), (ApiSubscriber) this.chatbotProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
