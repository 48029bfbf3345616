package dratarex;

import com.google.firebase.messaging.u_2;
import kr.zalnobex.me.idus.presentation.gift.theme.log.DrataRexLogService;
import kr.zalnobex.me.idus.presentation.gift.theme.viewmodel.DrataRexViewModel;
import provider.StringProvider;
import themeusecase.GiftThemeUseCase;

/**
 * Factory of the gift theme screen's view model: the ids, the price range and the log service come from the
 * caller, the rest from the held providers, asked anew on every create (in the view model's constructor order:
 * use case group, gift occasion holder, string provider).
 */
public final class DrataRexViewModelFactory implements DrataRexViewModel.Factory {
    public final javax.inject.Provider<?> useCaseProvider;
    public final javax.inject.Provider<?> occasionManagerProvider;
    public final javax.inject.Provider<?> stringProvider;

    public DrataRexViewModelFactory(javax.inject.Provider<?> useCaseProvider, javax.inject.Provider<?> occasionManagerProvider,
            javax.inject.Provider<?> stringProvider) {
        this.useCaseProvider = useCaseProvider;
        this.occasionManagerProvider = occasionManagerProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final DrataRexViewModel create(Long occasionId, String themeId, String targetId, Long priceGte, Long priceLte,
            DrataRexLogService tracker) {
        return new DrataRexViewModel((GiftThemeUseCase) useCaseProvider.get(), occasionId, themeId, targetId, priceGte,
                priceLte, tracker, (u_2) occasionManagerProvider.get(), (StringProvider) stringProvider.get());
    }
}
