/*
 * Builds, at construction, a review tracker factory and a product review view-model factory whose
 * dependencies come from the app component's review API and context providers. Inject hands both,
 * with the activity injector, to a review list activity.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ScreenProviderSwitch;
import app.di.ServiceFactory;
import app.follow.artist.FollowArtistFactory;
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity;
import profile.ProfileUpdateProvider;
import bundle.DependencyPair;
import app.startup.factory.AppInitializerFactory;
import app.startup.factory.ProductReviewTracker;
import app.review.viewmodel.ProductReviewViewModel;
import reviewviewmodel.ProductReviewViewModelProvider;
import routing.RoutingProviderFactory;

public final class ReviewListActivityInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public ReviewListActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new AppInitializerFactory());
        // The review API provider goes to five leaves, all grouped in one ProfileUpdateProvider;
        // two of those leaves are the same RoutingProviderFactory class with different integer
        // arguments. That provider is paired with a context-based ServiceFactory before the
        // view-model provider wraps the pair.
        secondProvider = new CachingProvider(2, new ProductReviewViewModelProvider(new DependencyPair(new ProfileUpdateProvider(new ScreenProviderSwitch(appComponent.reviewApiProvider, 1), new app.dispatch.ProviderFactory(appComponent.reviewApiProvider, 4), new RoutingProviderFactory(appComponent.reviewApiProvider, 22), new FollowArtistFactory(appComponent.reviewApiProvider, 3), new RoutingProviderFactory(appComponent.reviewApiProvider, 5), 1), new ServiceFactory(appComponent.contextProvider, 18))));
    }

    @Override
    public final void inject(Object o) {
        ReviewListActivity instance = (ReviewListActivity) o;
        instance.androidInjector = component.activityInjector();
        // The object from the first wrapper must be a ProductReviewTracker.Factory. It is stored
        // in listComponentFactory.
        instance.listComponentFactory = (ProductReviewTracker.Factory) firstProvider.instance;
        instance.viewModelFactory = (ProductReviewViewModel.Factory) secondProvider.instance;
    }

}
