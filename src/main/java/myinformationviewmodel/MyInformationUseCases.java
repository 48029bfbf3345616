package myinformationviewmodel;

import app.apiholder.GetAdvertiseBannerUseCase;
import app.apiholder.GetMyInformationMenuUseCase;
import app.apiholder.GetSignUpBenefitUseCase;
import app.apiholder.GetUserEventBannerUseCase;
import app.apiholder.GetWeldaTroUseCase;
import app.apiholder4.RecentlyViewedApis;
import app.camera.UserEventLogger;
import app.inject.Provider;
import app.wiring2.WishlistController;
import myinfo.menu.MyInfoUseCases;

/**
 * Builds the my-info menu use case group from eight providers, read in constructor order. A new
 * group is built on every get call.
 */
public final class MyInformationUseCases implements Provider {
    public final Provider menuProvider;
    public final Provider signUpBenefitProvider;
    public final Provider userEventBannerProvider;
    public final Provider consumeOfferProvider;
    public final Provider advertiseBannerProvider;
    public final Provider recentlyViewedProvider;
    public final Provider favoriteProvider;
    public final Provider weldaTroProvider;

    public MyInformationUseCases(Provider menuProvider, Provider signUpBenefitProvider, Provider userEventBannerProvider, Provider consumeOfferProvider, Provider advertiseBannerProvider, Provider recentlyViewedProvider, Provider favoriteProvider, Provider weldaTroProvider) {
        this.menuProvider = menuProvider;
        this.signUpBenefitProvider = signUpBenefitProvider;
        this.userEventBannerProvider = userEventBannerProvider;
        this.consumeOfferProvider = consumeOfferProvider;
        this.advertiseBannerProvider = advertiseBannerProvider;
        this.recentlyViewedProvider = recentlyViewedProvider;
        this.favoriteProvider = favoriteProvider;
        this.weldaTroProvider = weldaTroProvider;
    }

    @Override
    public final Object get() {
        return new MyInfoUseCases((GetMyInformationMenuUseCase) this.menuProvider.get(), (GetSignUpBenefitUseCase) this.signUpBenefitProvider.get(), (GetUserEventBannerUseCase) this.userEventBannerProvider.get(), (UserEventLogger) this.consumeOfferProvider.get(), (GetAdvertiseBannerUseCase) this.advertiseBannerProvider.get(), (RecentlyViewedApis) this.recentlyViewedProvider.get(), (WishlistController) this.favoriteProvider.get(), (GetWeldaTroUseCase) this.weldaTroProvider.get());
    }
}
