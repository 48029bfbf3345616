package app.injection;

import injection.AppComponent;

import app.address.AddressUseCase;
import app.di.ServiceFactory;
import app.feature.FeatureProviderSwitch;
import cache.CachingProvider;
import clip.tracking.ClipTracker;
import clip.tracking.ClipTrackerFactoryImpl;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity;
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel;
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModelFactory;

/**
 * Members injector for ShortsPlayerActivity: a cached clip-tracker factory and a cached view-model
 * factory whose shorts use cases come from the video API and the artist favorite API.
 */
public final class ShortsPlayerActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterProvider;
    public final CachingProvider viewModelProvider;

    public ShortsPlayerActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterProvider = new CachingProvider(2, new ClipTrackerFactoryImpl());
        // Index 2 of the feature switch builds the shorts use cases: the content state (16) and
        // the shorts detail use case (21) over the video API, then the follow (9) and unfollow (6)
        // use cases over the artist favorite API.
        FeatureProviderSwitch shortsUseCases = new FeatureProviderSwitch(new ServiceFactory(appComponent.videoApiProvider, 16), new app.dispatch3.ProviderFactory(appComponent.videoApiProvider, 21), new providers.ServiceFactory(appComponent.artistFavoriteApiProvider, 9), new app.factory.ProviderFactory(appComponent.artistFavoriteApiProvider, 6), 2);
        // Index 26 of the service factory is the artist main string provider over the context.
        this.viewModelProvider = new CachingProvider(2, new ShortsPlayerViewModelFactory(new AddressUseCase(shortsUseCases, new ServiceFactory(appComponent.contextProvider, 26))));
    }

    @Override
    public final void inject(Object o) {
        ShortsPlayerActivity shortsPlayerActivity = (ShortsPlayerActivity) o;
        shortsPlayerActivity.androidInjector = this.component.activityInjector();
        shortsPlayerActivity.playerFactory = (ClipTracker.ClipTrackerFactory) this.presenterProvider.value;
        shortsPlayerActivity.viewModelFactory = (ShortsPlayerViewModel.ShortsPlayerViewModelFactory) this.viewModelProvider.value;
    }
}
