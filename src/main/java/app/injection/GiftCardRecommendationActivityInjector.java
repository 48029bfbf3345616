package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity;
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogService;
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogServiceFactory;
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel;
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModelFactory;

/**
 * Members injector for GiftCardRecommendationActivity: a cached log service factory and a cached
 * view-model factory over the gift card API.
 */
public final class GiftCardRecommendationActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterProvider;
    public final CachingProvider viewModelProvider;

    public GiftCardRecommendationActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterProvider = new CachingProvider(2, new GiftCardRecommendationLogServiceFactory());
        this.viewModelProvider = new CachingProvider(2, new GiftCardRecommendationViewModelFactory(appComponent.giftCardApiProvider));
    }

    @Override
    public final void inject(Object o) {
        GiftCardRecommendationActivity giftCardRecommendationActivity = (GiftCardRecommendationActivity) o;
        giftCardRecommendationActivity.androidInjector = this.component.activityInjector();
        giftCardRecommendationActivity.checkoutTrackerFactory = (GiftCardRecommendationLogService.LogServiceFactory) this.presenterProvider.value;
        giftCardRecommendationActivity.viewModelFactory = (GiftCardRecommendationViewModel.Factory) this.viewModelProvider.value;
    }
}
