package searchresult;

import api2.ChatbotApi;
import app.api2.ApiSubscriber;
import app.callbacks2.ApiHolder;
import app.callbacks2.ProductListLoader;
import app.callbacks2.SearchKeywordLoader;
import app.callbacks2.SearchResultUseCase;
import app.inject.Provider;
import app.viewmodel2.RefundAccountChangeObservables;
import app.wiring2.WishlistController;

/**
 * The search result list's use-case group (SearchResultViewModel.useCase), built anew on each get from the six
 * sources the generated injector passes, in its order: the product list loader, the wishlist toggle, the recent
 * keywords loader, the review extract holder, the search list use case and the search activity's use-case factory.
 * The listed group's chatbot-status slot has no source among them: it is built over the chatbot API provider.
 */
public final class SearchResultUseCases implements Provider<RefundAccountChangeObservables> {
    public final Provider productListProvider;
    public final Provider wishlistProvider;
    public final Provider recentKeywordProvider;
    public final Provider reviewExtractProvider;
    public final Provider searchListProvider;
    public final Provider searchUseCaseProvider;
    public final Provider<ChatbotApi> chatbotApiProvider;

    public SearchResultUseCases(Provider productListProvider, Provider wishlistProvider, Provider recentKeywordProvider,
            Provider reviewExtractProvider, Provider searchListProvider, Provider searchUseCaseProvider,
            Provider<ChatbotApi> chatbotApiProvider) {
        this.productListProvider = productListProvider;
        this.wishlistProvider = wishlistProvider;
        this.recentKeywordProvider = recentKeywordProvider;
        this.reviewExtractProvider = reviewExtractProvider;
        this.searchListProvider = searchListProvider;
        this.searchUseCaseProvider = searchUseCaseProvider;
        this.chatbotApiProvider = chatbotApiProvider;
    }

    @Override
    public final RefundAccountChangeObservables get() {
        return new RefundAccountChangeObservables((SearchResultUseCase) this.searchListProvider.get(),
                (WishlistController) this.wishlistProvider.get(), (SearchKeywordLoader) this.recentKeywordProvider.get(),
                (ApiHolder) this.reviewExtractProvider.get(), (ProductListLoader) this.productListProvider.get(),
                new ApiSubscriber(this.chatbotApiProvider.get()));
    }
}
