package dratarex;

import api2.GiftApi;
import app.api2.ApiSubscriber;
import app.favorite.UpdateFavoriteUseCase;
import app.inject.Provider;
import kr.zalnobex.me.idus.domain.gift.theme.GetDrataRexListUseCase;
import themeusecase.GiftThemeUseCase;

/**
 * Provider of the gift theme screen's use case group: its page loader over the gift API, the chatbot status
 * subscriber and the favorite toggle (the slots DrataRexViewModel reads); a new group over fresh values on every get.
 */
public final class GiftThemeUseCaseProvider implements Provider<GiftThemeUseCase> {
    public final javax.inject.Provider<?> giftApiProvider;
    public final javax.inject.Provider<?> chatbotProvider;
    public final javax.inject.Provider<?> favoriteProvider;

    public GiftThemeUseCaseProvider(javax.inject.Provider<?> giftApiProvider, javax.inject.Provider<?> chatbotProvider,
            javax.inject.Provider<?> favoriteProvider) {
        this.giftApiProvider = giftApiProvider;
        this.chatbotProvider = chatbotProvider;
        this.favoriteProvider = favoriteProvider;
    }

    @Override
    public final GiftThemeUseCase get() {
        return new GiftThemeUseCase(new GetDrataRexListUseCase((GiftApi) giftApiProvider.get()),
                (ApiSubscriber) chatbotProvider.get(), (UpdateFavoriteUseCase) favoriteProvider.get());
    }
}
